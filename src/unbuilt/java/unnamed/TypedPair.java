/*
 * Immutable holder pairing an l00 with a yz0.
 */
package unnamed;

public final class TypedPair {
    public final l00 first;
    public final yz0 second;

    public TypedPair(l00 first, yz0 second) {
        this.first = first;
        this.second = second;
    }
}
