/*
 * Wraps an int mode value with value-based equals, hashCode and toString; values holds seven
 * instances, for 0 through 6.
 */
package unnamed;

import java.util.List;

public final class AeMode {
    public static final List values = java.util.Arrays.asList(new AeMode[]{new AeMode(0), new AeMode(1), new AeMode(2), new AeMode(3), new AeMode(4), new AeMode(5), new AeMode(6)});
    public final int value;

    public AeMode(int i) {
        this.value = i;
    }

    /**
     * Equality looks only at value, so new AeMode(3) equals values.get(3) and has the same hash.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof AeMode) {
            return this.value == ((AeMode) obj).value;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        return "AeMode(value=" + this.value + ')';
    }
}
