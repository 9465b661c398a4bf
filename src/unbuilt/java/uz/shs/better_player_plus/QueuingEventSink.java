/*
 * Buffers Flutter event-channel messages (success values, errors and end-of-stream) until a
 * delegate sink is set, then replays them to it in arrival order. Each public call enqueues and
 * then tries to flush, and errors and the end marker are wrapped in holder objects so they can
 * share one queue with ordinary values.
 */
package uz.shs.better_player_plus;

import java.util.ArrayList;

import io.flutter.plugin.common.EventChannel.EventSink;

/**
 * A sink for event messages that may queue any events received before its delegate is set.
 */
public final class QueuingEventSink implements EventSink {

   private EventSink delegate;
   private final ArrayList<Object> eventQueue = new ArrayList<>();
   private boolean done;

   /**
    * Does nothing while no delegate is set, so events pile up; with a delegate, each queued item
    * is dispatched by its type and the queue is emptied, and setting the delegate back to null
    * pauses delivery without losing later events.
    */
   private void maybeFlush() {
      if (delegate == null) return;

      for (Object event : eventQueue) {
         if (event instanceof EndOfStreamEvent) {
            delegate.endOfStream();
         } else if (event instanceof ErrorEvent event1) {
            delegate.error(event1.getCode(), event1.getMessage(), event1.getDetails());
         } else {
            delegate.success(event);
         }
      }

      eventQueue.clear();
   }

   /**
    * After end-of-stream has been recorded, later events are dropped silently.
    */
   private void enqueue(Object event) {
      if (done) return;
      eventQueue.add(event);
   }

   @Override
   public void endOfStream() {
      enqueue(new EndOfStreamEvent());
      maybeFlush();
      // done is set only after the end marker is queued and flushed, so enqueue does not reject
      // the marker itself; with no delegate yet, it stays queued until setDelegate delivers it.
      done = true;
   }

   @Override
   public void error(String errorCode, String errorMessage, Object errorDetails) {
      enqueue(new ErrorEvent(errorCode, errorMessage, errorDetails));
      maybeFlush();
   }

   public final void setDelegate(EventSink delegate) {
      this.delegate = delegate;
      maybeFlush();
   }

   @Override
   public void success(Object event) {
      enqueue(event);
      maybeFlush();
   }

   public static final class EndOfStreamEvent {}

   public static final class ErrorEvent {
      private String code;
      private Object details;
      private String message;

      public ErrorEvent(String code, String message, Object details) {
         this.code = code;
         this.message = message;
         this.details = details;
      }

      public final String getCode() {
         return this.code;
      }

      public final Object getDetails() {
         return this.details;
      }

      public final String getMessage() {
         return this.message;
      }

      public final void setCode(String code) {
         this.code = code;
      }

      public final void setDetails(Object details) {
         this.details = details;
      }

      public final void setMessage(String message) {
         this.message = message;
      }
   }
}
