/*
 * Runnable that forwards one EventData to an EventStreamHandler's sink, encoding it with
 * EventDataEncoder and passing the result to success. Both branches of variant take the same
 * steps.
 */
package unnamed;

public final class SuccessNotifier implements Runnable {
    public final int variant;
    public final EventStreamHandler handler;
    public final EventData data;

    public SuccessNotifier(EventStreamHandler streamHandler, EventData eventData, int i) {
        this.variant = i;
        this.handler = streamHandler;
        this.data = eventData;
    }

    @Override
    public final void run() {
        // The sink is read when run executes, not at construction, so if eventSink is null by then
        // the event is dropped without error.
        if (this.variant != 0) {
            EventData eventData = this.data;
            EventStreamHandler streamHandler = this.handler;
            SuccessSink sink = streamHandler.eventSink;
            if (sink != null) {
                Object value = EventDataEncoder.encode(eventData);
                sink.success(value);
            }
            return;
        }
        EventData eventData2 = this.data;
        EventStreamHandler streamHandler2 = this.handler;
        SuccessSink sink2 = streamHandler2.eventSink;
        if (sink2 != null) {
            Object value2 = EventDataEncoder.encode(eventData2);
            sink2.success(value2);
        }
        return;
    }
}
