/*
 * Declares one callback that receives a ByteBuffer to process.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferConsumer {
    void consume(ByteBuffer byteBuffer);
}
