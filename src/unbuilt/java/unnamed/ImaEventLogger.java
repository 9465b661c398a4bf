/*
 * A Kotlin one-argument function that logs failed results under a tag chosen by kind. invoke casts
 * its argument to ResultWrapper and reads its value. When that value is a ResultFailure, it passes
 * the tag, the stored target and what ResultWrapper.getFailure returns to DebugLogger.log. A
 * successful value is not logged. Every path returns the Kotlin unit instance, so the caller gets
 * no result back from this function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ImaEventLogger implements Function1 {
   /**
    * Selects the log tag. Values 0 to 25 each map to their own tag, and any other value maps to
    * "ViewGroup".
    */
   public final int kind;
   /**
    * The object the result relates to. It is passed unchanged to each log call and is not
    * otherwise used here.
    */
   public final Object target;

   public ImaEventLogger(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Called with the outcome of an operation. It returns unit whether or not anything was logged,
    * and it does not rethrow the failure itself.
    */
   @Override
   public final Object invoke(Object result) {
      int kind = this.kind;
      KotlinUnit unit = KotlinUnit.INSTANCE;
      Object target = this.target;
      // The argument must be a ResultWrapper, or this cast throws ClassCastException before
      // anything is logged. A null argument passes the cast but then fails when its value field is
      // read.
      ResultWrapper wrapper = (ResultWrapper) result;
      Object value;
      // Each case repeats the same read, test and log steps and differs only in the tag string.
      // Example: kind 13 with a failed result logs under "AdErrorEvent"; the same kind with a
      // successful value returns unit without logging.
      switch (kind) {
         case 0:
            value = wrapper.value;
            // Only failure values are logged. The logger receives the failure that getFailure
            // extracts, not the wrapper itself.
            if (value instanceof ResultFailure) {
               DebugLogger.log("VideoAdPlayerCallback", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 1:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdEventListener", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 2:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdsRenderingSettings", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 3:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdProgressInfo", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 4:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("CompanionAd", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 5:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("UniversalAdId", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 6:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdsLoader", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 7:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdDisplayContainer", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 8:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("Ad", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 9:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("CompanionAdSlotClickListener", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 10:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("CompanionAdSlot", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 11:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdSlot", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 12:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdsManagerLoadedEvent", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 13:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdErrorEvent", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 14:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdError", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 15:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdsRequest", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 16:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("ContentProgressProvider", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 17:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdsManager", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 18:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdEvent", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 19:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("BaseManager", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 20:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("ImaSdkFactory", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 21:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("ImaSdkSettings", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 22:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("VideoProgressUpdate", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 23:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdMediaInfo", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 24:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("AdPodInfo", target, ResultWrapper.getFailure(value));
            }

            return unit;
         case 25:
            value = wrapper.value;
            // Kind 25 is the last explicit case. Kind 26 and above, and all negative kinds, fall
            // through to the default branch below.
            if (value instanceof ResultFailure) {
               DebugLogger.log("FrameLayout", target, ResultWrapper.getFailure(value));
            }

            return unit;
         // Catches every kind the cases above do not cover, so an unexpected kind still logs its
         // failures, under "ViewGroup".
         default:
            value = wrapper.value;
            if (value instanceof ResultFailure) {
               DebugLogger.log("ViewGroup", target, ResultWrapper.getFailure(value));
            }

            return unit;
      }
   }
}
