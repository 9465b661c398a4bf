/*
 * Lazy value supplier for camera use-case components, where caseIndex chooses what invoke returns.
 * Index 0 gives the current camera session from its provider. Any other index builds a read-only
 * map from each output configuration to the id of the stream registered for its key.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
   public final int caseIndex;
   public final UseCaseComponents owner;

   public ValueProvider(UseCaseComponents owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      UseCaseComponents components = this.owner;
      switch(index) {
      case 0:
         return (CameraSession)components.sessionProvider.get();
      default:
         // A LinkedHashMap keeps the entries in the order the configuration map's iterator returns
         // them.
         LinkedHashMap result = new LinkedHashMap();
         Map configs = (Map)components.outputConfigProvider.get();
         Iterator iterator = ((Set)configs.entrySet()).iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            StreamKey key = (StreamKey)entry.getKey();
            OutputConfig value = (OutputConfig)entry.getValue();
            StreamRegistry registry = components.graph().streamRegistry;
            // Both getClass calls fail at once if the registry or the key is null.
            registry.getClass();
            key.getClass();
            // Keys with no registered stream are skipped, so the result can be smaller than the
            // configuration map. For example, three configurations with only two registered keys
            // give two entries.
            StreamInfo info = (StreamInfo)registry.streamsByKey.get(key);
            if (info != null) {
               int id = info.id;
               result.put(value, new StreamId(id));
            }
         }

         return MapSupport.toReadOnly(result);
      }
   }
}
