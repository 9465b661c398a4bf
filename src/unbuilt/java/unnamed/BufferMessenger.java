/*
 * Messaging contract over named channels that carry ByteBuffer payloads: one-way sends, sends with
 * a reply callback, handlers registered per channel with a task queue, and creation of task queues
 * from options.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferMessenger {

    void sendWithCallback(
            String channel,
            ByteBuffer message,
            ByteBufferConsumer callback);

    void send(String channel, ByteBuffer message);

    void registerHandler(
            String channel, MessageHandler handler, TaskQueue taskQueue);

    void unregisterHandler(
            String channel, MessageHandler handler);

    TaskQueue createFuture(TaskQueueOptions options);
}
