/*
 * Lifecycle observer binding one key to a SavedStateController. Start registers the key and
 * delivers any waiting values, stop unregisters it, destroy removes it from the controller, and
 * other events do nothing.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateRestoreObserver implements LifecycleStateObserver {

  public final String key;
  public final ValueConsumer consumer;
  public final ValueRestorer restorer;
  public final SavedStateController registry;

  public StateRestoreObserver(SavedStateController registry, String key, ValueConsumer consumer, ValueRestorer restorer) {
    this.registry = registry;
    this.key = key;
    this.consumer = consumer;
    this.restorer = restorer;
  }

  @Override
  public final void onStateChanged(LifecycleHolder owner, LifecycleEvent event) {
    SavedStateController registry = this.registry;
    Bundle bundle = registry.bundle;
    Map entries = registry.entries;
    LinkedHashMap pending = registry.pending;

    if (LifecycleEvent.ON_START == event) {
      entries.put(key, new ObserverEntry(restorer, consumer));
      // A pending value is delivered and removed before the saved bundle is read, so if both exist
      // the consumer receives two values in that order.
      if (pending.containsKey(key)) {
        Object value = pending.get(key);
        pending.remove(key);
        consumer.accept(value);
      }
      SavedValue savedValue = (SavedValue) BundleUtils.get(bundle, key, SavedValue.class);
      if (savedValue != null) {
        // Removing the bundle entry before delivery means a later ON_START will not restore the
        // same saved value again.
        bundle.remove(key);
        consumer.accept(restorer.restore(savedValue.value, savedValue.kind));
      }
    } else if (LifecycleEvent.ON_STOP == event) {
      entries.remove(key);
    } else if (LifecycleEvent.ON_DESTROY == event) {
      registry.remove(key);
    }
  }
}
