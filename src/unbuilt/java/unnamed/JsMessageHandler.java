/*
 * Serves one kind of incoming channel message by forwarding it to a player callback and answering
 * on the same channel. handleCall takes a List of arguments. It null-checks and casts the first
 * element to the callback, the second, where used, to a ReplyHandler, and in two cases a third
 * value. It then runs the single operation chosen by caseIndex. Every path that gets past
 * unpacking wraps either a null success value or an error triple through ChannelArguments and
 * hands it to channel.reply.
 */
package unnamed;

import android.util.Log;

import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage.MsgChannel;
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage.MsgType;
import com.google.ads.interactivemedia.v3.impl.data.VolumeUpdateData;

import java.util.List;

// One handler per channel message; caseIndex selects which message is served.
public final class JsMessageHandler implements ChannelMessageHandler {
    /**
     * Fixed at construction. Values 0 to 8 pick a specific case, and every other int, negatives
     * included, falls through to the default volume case.
     */
    public final int caseIndex;
    /**
     * Inside each try this field is only null-checked. A null target raises a NullPointerException
     * that the catch turns into an error reply, so it does not propagate out of handleCall.
     */
    public final AdEventHandler target;

    public JsMessageHandler(AdEventHandler adEventHandler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = adEventHandler;
    }

    /**
     * Precondition: obj is a List whose leading elements have the types the selected case expects.
     * Unpacking runs before the try, so a null, too short or mistyped list throws out of
     * handleCall and channel.reply is never called.
     */
    @Override
    public final void handleCall(Object obj, NavigationRequester channel) {
        switch (this.caseIndex) {
            // Case 0 takes three arguments: the callback, a ReplyHandler passed as media, and a
            // MediaUpdate. All three go to notifyUpdate.
            case 0: {
                // Calling getClass() on a null reference throws NullPointerException, so each of
                // these calls acts as a null check on a message argument before the cast.
                obj.getClass();
                List args = (List) obj;
                Object first = args.get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                Object second = args.get(1);
                second.getClass();
                ReplyHandler media = (ReplyHandler) second;
                Object third = args.get(2);
                third.getClass();
                MediaUpdate update = (MediaUpdate) third;
                List result;
                // The try covers only the callback call and the success wrapping. Any Throwable
                // they raise, including Errors, becomes an error reply instead of leaving
                // handleCall.
                try {
                    this.target.getClass();
                    ((PlayerCallbackImpl) callback).notifyUpdate(media, update);
                    // A successful call always answers with a wrapped null, never a value from the
                    // callback.
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    // A PigeonError keeps its own code, message and details, and the three are
                    // sent in that order as the error payload.
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        // Any other throwable is described by simple class name, toString and a
                        // cause-plus-stack-trace string. For example, IllegalStateException("x")
                        // with no cause yields "IllegalStateException",
                        // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ...".
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                // The reply comes after the try/catch, so success and failure both answer the
                // channel once.
                channel.reply(result);
                return;
            }
            // Case 1 takes two arguments and sends a waiting event for the media with no payload.
            case 1: {
                obj.getClass();
                List args = (List) obj;
                Object first = args.get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                Object second = args.get(1);
                second.getClass();
                ReplyHandler media = (ReplyHandler) second;
                List result;
                try {
                    this.target.getClass();
                    ((PlayerCallbackImpl) callback).sendEvent(MsgType.waiting, media, null);
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                channel.reply(result);
                return;
            }
            // Case 2 reads only the first element, so a one-element list is enough and any further
            // elements are ignored.
            case 2: {
                obj.getClass();
                Object first = ((List) obj).get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                List result;
                try {
                    this.target.getClass();
                    // The cast chain requires the callback's controller.host to be an AdsHost
                    // whose session is an AdSession. Because these casts sit inside the try, a
                    // mismatch becomes an error reply.
                    PlayerCallbackImpl impl = (PlayerCallbackImpl) callback;
                    MsgChannel adsLoaderChannel = MsgChannel.adsLoader;
                    MsgType contentComplete = MsgType.contentComplete;
                    // The message goes on the adsLoader channel with type contentComplete, the
                    // literal "*" as its third argument and null for both remaining arguments.
                    BridgeMessage message = new BridgeMessage(adsLoaderChannel, contentComplete, "*", null, null);
                    ((AdSession) ((AdsHost) impl.controller.host).session).send(message);
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                channel.reply(result);
                return;
            }
            // Case 3 takes two arguments and hands only the media to notifyEnded.
            case 3: {
                obj.getClass();
                List args = (List) obj;
                Object first = args.get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                Object second = args.get(1);
                second.getClass();
                ReplyHandler media = (ReplyHandler) second;
                List result;
                try {
                    this.target.getClass();
                    ((PlayerCallbackImpl) callback).notifyEnded(media);
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                channel.reply(result);
                return;
            }
            // Case 4 takes two arguments and passes just the media to notifyError, so no error
            // details travel with it.
            case 4: {
                obj.getClass();
                List args = (List) obj;
                Object first = args.get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                Object second = args.get(1);
                second.getClass();
                ReplyHandler media = (ReplyHandler) second;
                List result;
                try {
                    this.target.getClass();
                    ((PlayerCallbackImpl) callback).notifyError(media);
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                channel.reply(result);
                return;
            }
            // Case 5 takes two arguments and sends a loaded event with no payload.
            case 5: {
                obj.getClass();
                List args = (List) obj;
                Object first = args.get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                Object second = args.get(1);
                second.getClass();
                ReplyHandler media = (ReplyHandler) second;
                List result;
                try {
                    this.target.getClass();
                    ((PlayerCallbackImpl) callback).sendEvent(MsgType.loaded, media, null);
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                channel.reply(result);
                return;
            }
            // Case 6 takes two arguments and sends a pause event with no payload.
            case 6: {
                obj.getClass();
                List args = (List) obj;
                Object first = args.get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                Object second = args.get(1);
                second.getClass();
                ReplyHandler media = (ReplyHandler) second;
                List result;
                try {
                    this.target.getClass();
                    ((PlayerCallbackImpl) callback).sendEvent(MsgType.pause, media, null);
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                channel.reply(result);
                return;
            }
            // Case 7 needs the same two non-null arguments of the same types as case 1. When they
            // pass, the answer is a wrapped null success value.
            case 7: {
                obj.getClass();
                List args = (List) obj;
                Object first = args.get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                Object second = args.get(1);
                second.getClass();
                ReplyHandler media = (ReplyHandler) second;
                List result;
                try {
                    this.target.getClass();
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                channel.reply(result);
                return;
            }
            // Case 8 takes two arguments and sends a play event with no payload.
            case 8: {
                obj.getClass();
                List args = (List) obj;
                Object first = args.get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                Object second = args.get(1);
                second.getClass();
                ReplyHandler media = (ReplyHandler) second;
                List result;
                try {
                    this.target.getClass();
                    ((PlayerCallbackImpl) callback).sendEvent(MsgType.play, media, null);
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                channel.reply(result);
                return;
            }
            // The default case takes three arguments, and the third must be a boxed Long. A boxed
            // Integer fails the cast below with ClassCastException outside the try, so no reply is
            // sent.
            default: {
                obj.getClass();
                List args = (List) obj;
                Object first = args.get(0);
                first.getClass();
                PlayerCallback callback = (PlayerCallback) first;
                Object second = args.get(1);
                second.getClass();
                ReplyHandler media = (ReplyHandler) second;
                Object third = args.get(2);
                third.getClass();
                long volume = (Long) third;
                List result;
                try {
                    this.target.getClass();
                    PlayerCallbackImpl impl = (PlayerCallbackImpl) callback;
                    // The (int) cast keeps the low 32 bits, so an in-range value such as 75L
                    // becomes a volumePercentage of 75. The builder sets no other field.
                    VolumeUpdateData data = VolumeUpdateData.builder().volumePercentage((int) volume).build();
                    // Unlike the other sendEvent cases, this one passes a payload: the volume data
                    // just built.
                    impl.sendEvent(MsgType.volumeChange, media, data);
                    result = ChannelArguments.wrapResult(null);
                } catch (Throwable e) {
                    if (e instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) e;
                        result = ChannelArguments.wrapError(new Object[]{pigeonError.code, pigeonError.message, pigeonError.details});
                    } else {
                        StringBuilder builder = new StringBuilder("Cause: ");
                        builder.append(e.getCause());
                        builder.append(", Stacktrace: ");
                        builder.append(Log.getStackTraceString(e));
                        result = ChannelArguments.wrapError(new String[]{e.getClass().getSimpleName(), e.toString(), builder.toString()});
                    }
                }
                channel.reply(result);
                return;
            }
        }
    }
}
