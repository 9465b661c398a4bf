/*
 * Pairs an EntryKey with a boolean flag as a value key: two keys are equal only when both the keys
 * and the flags match, and both parts feed the hash.
 */
package unnamed;

public final class CacheKey {
    public final EntryKey key;
    public final boolean flag;

    public CacheKey(EntryKey key, boolean value) {
        this.key = key;
        this.flag = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CacheKey) {
            if (((CacheKey) other).key.equals(key) && ((CacheKey) other).flag == flag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal keys with equal flags give equal hashes, since both parts enter the XOR; flipping
        // the flag alone changes the hash.
        return Boolean.valueOf(flag).hashCode() ^ ((key.hashCode() ^ 1000003) * 1000003);
    }
}
