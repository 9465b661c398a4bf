/*
 * Configures a VarLengthCodec with a fixed maximum size of 10 and an offset length that depends
 * only on the given length.
 */
package unnamed;

public final class ByteLengthCodec extends VarLengthCodec {

    @Override
    public final int getMaxSize() {
        return 10;
    }

    public ByteLengthCodec(boolean isForwards, int radix, int start, int end, int uprBound, int prefixLength, int prefixByte, int suffixByte) {
        super(isForwards, radix, start, end, uprBound, prefixLength, prefixByte, suffixByte);
    }

    @Override
    public final int getOffsetLength(int length) {
        // Lengths up to and including 8 give 156, so 8 gives 156 while 9 gives 155.
        return length <= 8 ? 156 : 155;
    }
}
