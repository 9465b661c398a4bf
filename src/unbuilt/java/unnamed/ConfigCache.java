/*
 * On a cache miss, create loads the stored config bytes for an app id, parses and stores them
 * through ConfigManager, then copies the owner's config cache and returns the entry for that id.
 * It returns null when the database has no record. The constructor passes 20 to the bounded base
 * cache.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Cache of EES configs, populated from the database on a cache miss. */
public final class ConfigCache extends BoundedCache {

    public final ConfigManager owner;

    public ConfigCache(ConfigManager configManager) {
        super(20);
        owner = configManager;
    }

    @Override
    public final Object create(Object obj) {
        String str = (String) obj;
        Preconditions.checkNotEmpty(str);
        // The owner's worker-thread check runs before the database is touched.
        owner.checkOnWorkerThread();
        Preconditions.checkNotEmpty(str);
        ConfigDatabase database = owner.service.database;
        Components.checkInitialized(database);
        RecordPair record = database.loadConfig(str);
        if (record == null) {
            return null;
        }
        MeasurementHost host = (MeasurementHost) owner.host;
        Logger logger = host.logger;
        MeasurementHost.ensureInitialized(logger);
        logger.debug.log(str, "Populate EES config from database on cache miss. appId");
        ConfigManager manager = owner;
        // record.second holds the raw config bytes; they are parsed and then stored under the same
        // app id.
        manager.storeConfig(str, manager.parseConfig(str, (byte[]) record.second));
        BoundedCache cache = owner.configCache;
        LinkedHashMap linkedHashMap;
        // The copy is made while holding the cache lock, so iterating over it cannot race with
        // concurrent changes to the map.
        synchronized (cache.lock) {
            Set set = ((LinkedHashMap) cache.storage.map).entrySet();
            int size = set.size();
            linkedHashMap = new LinkedHashMap<>(size);
            Iterable iterable = ((LinkedHashMap) cache.storage.map).entrySet();
            for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // Returns null if the copied map has no entry keyed by str.
        return (CachedConfig) linkedHashMap.get(str);
    }
}
