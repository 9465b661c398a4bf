/*
 * Immutable result pairing a map of stream specs with an int stored as maxSupportedFrameRate. The
 * constructor copies the int unchanged, and equals, hashCode and toString are each built from both
 * fields.
 */
package unnamed;

import java.util.Map;

public final class StreamSpecQueryResult {
    public final Map streamSpecs;
    public final int maxSupportedFrameRate;

    public StreamSpecQueryResult(int supportedFrameRatesBitMask, Map streamSpecs) {
        // getClass() throws NullPointerException on a null map, so hashCode can call
        // streamSpecs.hashCode() without its own null check.
        streamSpecs.getClass();
        this.streamSpecs = streamSpecs;
        this.maxSupportedFrameRate = supportedFrameRatesBitMask;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof StreamSpecQueryResult)) {
            return false;
        }

        if(!java.util.Objects.equals(this.streamSpecs, ((StreamSpecQueryResult)other).streamSpecs)) {
            return false;
        }

        return this.maxSupportedFrameRate == ((StreamSpecQueryResult)other).maxSupportedFrameRate;
    }

    @Override
    public final int hashCode() {
        int result = this.streamSpecs.hashCode();
        // Integer.hashCode returns its argument, so the hash is 31 * mapHash + rate; for example,
        // a map hash of 2 and a rate of 30 gives 62 + 30 = 92.
        return Integer.hashCode(this.maxSupportedFrameRate) + result * 0x1F;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StreamSpecQueryResult(streamSpecs=");
        builder.append(this.streamSpecs);
        builder.append(", maxSupportedFrameRate=");
        builder.append(this.maxSupportedFrameRate);
        builder.append(')');
        return builder.toString();
    }
}
