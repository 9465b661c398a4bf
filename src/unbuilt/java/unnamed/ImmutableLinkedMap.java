/*
 * An insertion-ordered map that can be frozen: put, putAll, remove and clear first call
 * checkMutable, which goes to UnsupportedOps.fail when the flag is false. Null keys and values are
 * rejected. Byte-array values are compared and hashed by content rather than by identity. EMPTY is
 * a shared frozen empty map, and mutableCopy returns a writable map holding the same entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {

    public static final ImmutableLinkedMap EMPTY;
    /**
     * The no-arg constructor sets this to true, but the copy constructor leaves it false, so code
     * using that constructor must set it afterwards.
     */
    public boolean mutable;

    static {
        // Built writable and then frozen, so any later put, putAll, remove or clear on EMPTY goes
        // to UnsupportedOps.fail.
        ImmutableLinkedMap unmodifiable = new ImmutableLinkedMap();
        unmodifiable.mutable = false;
        ImmutableLinkedMap immutable = unmodifiable;
        EMPTY = immutable;
    }

    public ImmutableLinkedMap() {
        this.mutable = true;
    }

    public ImmutableLinkedMap(Map params) {
        super(params);
    }

    /**
     * Byte arrays hash by content through ByteHashing, with a result of 0 turned into 1; ProtoEnum
     * values go to UnsupportedOps.fail and give 0 if that returns; everything else uses its own
     * hashCode.
     */
    public static int hashOf(Object value) {
        if (value instanceof byte[]) {
            byte[] array = (byte[]) value;
            int hashCode = ByteHashing.hash(array.length, 0, array.length, array);
            return hashCode == 0 ? 1 : hashCode;
        } else {
            if (!(value instanceof ProtoEnum)) {
                return value.hashCode();
            }
            UnsupportedOps.fail();
            return 0;
        }
    }

    public final ImmutableLinkedMap mutableCopy() {
        // An empty source, EMPTY included, gives a fresh writable map instead of a copy.
        if (isEmpty()) {
            return new ImmutableLinkedMap();
        }
        ImmutableLinkedMap copy = new ImmutableLinkedMap(this);
        // Needed because the copy constructor leaves the flag false.
        copy.mutable = true;
        return copy;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        // Every key and value is checked before any entry is added, so one null anywhere throws
        // and leaves the map unchanged.
        for (Object element : map.keySet()) {
            Objects.requireNonNull(element);
            Objects.requireNonNull(map.get(element));
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object object) {
        checkMutable();
        return super.remove(object);
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared empty set rather than the live entry view.
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        } else {
            return super.entrySet();
        }
    }

    @Override
    public final boolean equals(Object value) {
        boolean isEqual = true;

        if (!(value instanceof Map)) {
            isEqual = false;
        } else if (this == value) {
            // same instance
        } else if (size() != ((Map) value).size()) {
            isEqual = false;
        } else {
            for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                if (!((Map) value).containsKey(entry.getKey())) {
                    isEqual = false;
                    break;
                }
                Object left = entry.getValue();
                Object right = ((Map) value).get(entry.getKey());
                // Byte arrays are compared by content, so two distinct arrays holding the same
                // bytes count as equal; other values use left.equals(right).
                if (left instanceof byte[] && right instanceof byte[]) {
                    if (!Arrays.equals((byte[]) left, (byte[]) right)) {
                        isEqual = false;
                        break;
                    }
                } else if (!left.equals(right)) {
                    isEqual = false;
                    break;
                }
            }
        }
        return isEqual;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            Object key = entry.getKey();
            int keyHash = hashOf(key);
            int valueHash = hashOf(entry.getValue());
            // Adding per-entry XORs makes the result independent of insertion order, so maps with
            // equal contents hash alike.
            hash = hash + (keyHash ^ valueHash);
        }
        return hash;
    }

    public final void checkMutable() {
        if (mutable) {
            return;
        } else {
            UnsupportedOps.fail();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }
}
