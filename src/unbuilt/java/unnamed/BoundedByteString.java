package unnamed;

public final class BoundedByteString extends ArrayByteString {

    /** The offset in the underlying {@code byte[]} of the first accessible byte. */
    public final int offset;

    /** The number of accessible bytes in this ByteString. */
    public final int length;

    public BoundedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        ByteSequence.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    /** Returns the byte at the given index after checking the index against the length. */
    @Override
    public final byte byteAt(int index) {
        ByteSequence.checkIndex(index, length);
        return bytes[offset + index];
    }

    /**
     * Gets the byte at the given index without checking it against the length.
     *
     * @return the value at the given index
     */
    @Override
    public final byte internalByteAt(int index) {
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final void copyBytes(int sourceOffset, int targetOffset, int numberToCopy, byte[] target) {
        System.arraycopy(
            bytes,
            offset + sourceOffset, // index in sourceBytes to start reading from
            target, // destination array
            targetOffset, // index in target to start writing to
            numberToCopy); // number of bytes to copy
    }

    @Override
    public final int getOffsetIntoBytes() {
        return offset;
    }
}
