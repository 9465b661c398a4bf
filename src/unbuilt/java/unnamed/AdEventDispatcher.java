/*
 * Turns messages from the ads JavaScript layer into ad events for a sink. handleMessage wraps any
 * ad data in the payload, picks a branch by message type, builds an AdEvent or AdErrorEvent and
 * hands it to the AdEventSink. Several branches also change state kept on the sink: they clear its
 * pending error, set whether the ad UI is shown, or end the current ad. Click-through navigation
 * may first rewrite the click URL and start an asynchronous attribution registration. A navigation
 * the handler refuses is reported back over the session as a message.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgChannel;
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgType;
import com.google.ads.interactivemedia.v3.impl.data.AdData;
import com.google.ads.interactivemedia.v3.impl.data.CuePointData;
import com.google.ads.interactivemedia.v3.impl.data.JavaScriptMsgData;
import com.google.ads.interactivemedia.v3.impl.data.customui.UiConfigImpl;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.concurrent.Executor;

public final class AdEventDispatcher implements MessageHandler {
    /**
     * Receives every event built here; it also holds the session, navigation handler, attribution
     * helper, ad id, pending error and UI flag that individual branches read or change.
     */
    public final AdEventSink adEventSink;

    public AdEventDispatcher(AdEventSink adEventSink) {
        this.adEventSink = adEventSink;
    }

    /**
     * Produces at most one dispatched event, error notification or navigation per recognised type.
     * The payload is cast to JavaScriptMsgData, and most branches read it without a null check, so
     * those types expect a payload to be present.
     */
    @Override
    public final void handleMessage(JavaScriptMessage message) {
        JavaScriptMessage$MsgType type = message.type;
        JavaScriptMsgData data = (JavaScriptMsgData) message.data;
        AdDataWrapper adDataWrapper;
        // A wrapper is built only when both the payload and its adData exist, so events that
        // accept one may receive null.
        if (data != null && data.adData() != null) {
            AdData adData = data.adData();
            adDataWrapper = new AdDataWrapper(adData);
        } else {
            adDataWrapper = null;
        }
        // The case labels are ordinals of JavaScriptMessage$MsgType, so they follow that enum's
        // declaration order; inserting or reordering constants there changes which branch a type
        // reaches.
        int ordinal = type.ordinal();
        AdEventSink adEventSink = this.adEventSink;
        switch (ordinal) {
            case 1:
                adEventSink.dispatch(new AdEvent(AdEventType.AD_BREAK_ENDED, adDataWrapper, null));
                return;
            case 2: {
                AdEvent event = new AdEvent(AdEventType.AD_BREAK_FETCH_ERROR, null, null);
                String adBreakTime = data.adBreakTime();
                // The break time travels as a single-entry extra map only when the payload has it;
                // otherwise extraData stays null. The ready branch below follows the same rule.
                event.extraData = adBreakTime != null ? MapFactory.singleton("adBreakTime", adBreakTime) : null;
                adEventSink.dispatch(event);
                return;
            }
            case 3: {
                AdEvent event = new AdEvent(AdEventType.AD_BREAK_READY, null, null);
                String adBreakTime = data.adBreakTime();
                event.extraData = adBreakTime != null ? MapFactory.singleton("adBreakTime", adBreakTime) : null;
                adEventSink.dispatch(event);
                return;
            }
            case 4:
                adEventSink.dispatch(new AdEvent(AdEventType.AD_BREAK_STARTED, adDataWrapper, null));
                return;
            case 5:
                adEventSink.dispatch(new AdEvent(AdEventType.AD_BUFFERING, null, null));
                return;
            case 8:
                adEventSink.dispatch(new AdEvent(AdEventType.AD_PERIOD_ENDED, null, null));
                return;
            case 9: {
                AdEvent event = new AdEvent(AdEventType.AD_PERIOD_STARTED, null, null);
                OptionalValue.ofNullable(data.totalAds());
                OptionalValue.ofNullable(data.adsDuration());
                OptionalValue.ofNullable(data.totalDuration());
                OptionalValue.ofNullable(data.slateDuration());
                event.metadata = new MergedLambda(26);
                adEventSink.dispatch(event);
                return;
            }
            case 10: {
                AdEvent event = new AdEvent(AdEventType.AD_PROGRESS, adDataWrapper, null);
                OptionalValue currentTime = OptionalValue.ofNullable(data.currentTime());
                OptionalValue duration = OptionalValue.ofNullable(data.duration());
                OptionalValue position = OptionalValue.ofNullable(data.adPosition());
                OptionalValue totalAds = OptionalValue.ofNullable(data.totalAds());
                OptionalValue breakDuration = OptionalValue.ofNullable(data.adBreakDuration());
                OptionalValue podDuration = OptionalValue.ofNullable(data.adPeriodDuration());
                data.adsDurationsMs();
                // Each of the six progress fields becomes an empty optional when the payload lacks
                // it, so listeners can tell a missing value from zero.
                event.progressData = new AdEventProgress(currentTime, duration, position, totalAds, breakDuration, podDuration);
                adEventSink.dispatch(event);
                return;
            }
            case 12:
                adEventSink.dispatch(new AdEvent(AdEventType.ALL_ADS_COMPLETED, null, null));
                return;
            case 16:
                adEventSink.dispatch(new AdEvent(AdEventType.CLICKED, adDataWrapper, null));
                return;
            case 20:
                adEventSink.dispatch(new AdEvent(AdEventType.COMPLETED, adDataWrapper, null));
                return;
            case 22:
                adEventSink.dispatch(new AdEvent(AdEventType.CONTENT_PAUSE_REQUESTED, null, null));
                return;
            case 23:
                adEventSink.dispatch(new AdEvent(AdEventType.CONTENT_RESUME_REQUESTED, null, null));
                return;
            case 26: {
                AdEvent event = new AdEvent(AdEventType.CUEPOINTS_CHANGED, null, null);
                if (data.cuepoints() != null) {
                    List<CuePointData> cuePoints = data.cuepoints();
                    // The list view is chosen by whether the source list supports random access. A
                    // missing list becomes a new empty list, so this event never carries null cue
                    // points.
                    event.cuePoints = cuePoints instanceof RandomAccess
                            ? new RandomAccessCuePointList(cuePoints) : new SequentialCuePointList(cuePoints);
                } else {
                    event.cuePoints = new ArrayList<>();
                }
                adEventSink.dispatch(event);
                return;
            }
            case 33: {
                OptionalValue errorCode = OptionalValue.ofNullable(data.errorCode());
                String errorMessage = AdErrorEvent.formatMessage(data.errorMessage(), data.innerError());
                // A missing error code falls back to the code of UNKNOWN_ERROR. For example, a
                // payload with only an error message yields a PLAY error with that fallback code
                // and the text formatMessage builds from the message and any inner error.
                int code = (Integer) errorCode.orElse(AdErrorCode.UNKNOWN_ERROR.getCode());
                AdErrorEvent errorEvent = new AdErrorEvent(new AdError(AdErrorType.PLAY, code, errorMessage));
                // The pending error is cleared before the listener is notified; the missing-adData
                // branch of the loaded message repeats the same two steps.
                adEventSink.pendingError = null;
                adEventSink.errorListener.notifyError(errorEvent);
                return;
            }
            case 34:
                adEventSink.dispatch(new AdEvent(AdEventType.FIRST_QUARTILE, adDataWrapper, null));
                return;
            case 39:
                // The flag is updated before dispatch, so the sink already records the UI as
                // hidden when HIDE_AD_UI reaches listeners.
                adEventSink.adUiShown = false;
                adEventSink.dispatch(new AdEvent(AdEventType.HIDE_AD_UI, adDataWrapper, null));
                return;
            case 42:
                adEventSink.dispatch(new AdEvent(AdEventType.ICON_FALLBACK_IMAGE_CLOSED, null, null));
                return;
            case 47:
                // This type produces no event here; ending the ad is left entirely to finishAd on
                // the sink.
                adEventSink.finishAd();
                return;
            case 51: {
                // LOADED must carry ad data; without it, the message is logged and turned into a
                // LOAD error with INTERNAL_ERROR instead of an event.
                if (adDataWrapper != null) {
                    adEventSink.dispatch(new AdEvent(AdEventType.LOADED, adDataWrapper, null));
                    return;
                }
                Logger.debug("Ad loaded message requires adData");
                AdErrorEvent loadError = new AdErrorEvent(new AdError(AdErrorType.LOAD, AdErrorCode.INTERNAL_ERROR,
                        "Ad loaded message did not contain adData."));
                adEventSink.pendingError = null;
                adEventSink.errorListener.notifyError(loadError);
                return;
            }
            case 52: {
                AdEvent event = new AdEvent(AdEventType.LOG, adDataWrapper, null);
                JavaScriptMsgData.LogData logData = data.logData();
                // Log details become extra data through constructMap; a payload without logData
                // gives a LOG event with null extras.
                event.extraData = logData != null ? logData.constructMap() : null;
                adEventSink.dispatch(event);
                return;
            }
            case 53:
                adEventSink.dispatch(new AdEvent(AdEventType.MIDPOINT, adDataWrapper, null));
                return;
            case 58: {
                String url = data.url();
                String attributionSrc = data.attributionSrc();
                NavigationHandler navigationHandler = adEventSink.navigationHandler;
                AdSession session = adEventSink.session;
                // The URL is rewritten only when both the click URL and the attribution source are
                // non-empty; otherwise the original url goes straight to navigation unchanged.
                if (!StringChecks.isNullOrEmpty(url) && !StringChecks.isNullOrEmpty(attributionSrc)) {
                    AttributionHelper attributionHelper = adEventSink.attributionHelper;
                    Uri uri = Uri.parse(url);
                    Uri attributionUri = Uri.parse(attributionSrc);
                    OptionalValue attributionConfig = session.sdkContext.settings.attributionConfig;
                    // Elapsed-realtime milliseconds act as a shared key appended as uk to both
                    // URLs, so the click and its attribution registration carry the same value,
                    // e.g. 84213 on both.
                    String uniqueKey = String.valueOf(SystemClock.elapsedRealtime());
                    Uri.Builder builder = uri.buildUpon();
                    Uri resultUri;
                    // When the click URL asks for it (ase=3), the attribution source is registered asynchronously.
                    build: {
                        if (attributionUri == null) {
                            resultUri = builder.build();
                        } else if (!Objects.equals(uri.getQueryParameter("ase"), "3")) {
                            resultUri = builder.build();
                        } else if (!attributionConfig.isPresent()) {
                            builder.appendQueryParameter("nis", "11");
                            resultUri = builder.build();
                        } else {
                            AttributionClient attributionClient = (AttributionClient) attributionHelper.attributionClient;
                            if (attributionClient == null) {
                                builder.appendQueryParameter("nis", "10");
                                resultUri = builder.build();
                            } else {
                                Uri.Builder attributionBuilder = attributionUri.buildUpon();
                                builder.appendQueryParameter("uk", uniqueKey);
                                attributionBuilder.appendQueryParameter("uk", uniqueKey);
                                // The attribution URI is marked with nis 12 and asr 1 before it is
                                // handed to the registration.
                                attributionBuilder.appendQueryParameter("nis", "12");
                                attributionBuilder.appendQueryParameter("asr", "1");
                                try {
                                    // The client's status future is adapted to a ChainedFuture
                                    // when needed and chained into a TransformFuture together with
                                    // the AttributionRegistration.
                                    ListenableFuture statusFuture = attributionClient.fetchStatus();
                                    int chainedTag = ChainedFuture.TAG;
                                    ChainedFuture chainedFuture;
                                    if (statusFuture instanceof ChainedFuture) {
                                        chainedFuture = (ChainedFuture) statusFuture;
                                    } else {
                                        chainedFuture = new ForwardingChainedFuture(statusFuture);
                                    }
                                    AttributionRegistration registration = new AttributionRegistration(attributionBuilder,
                                            attributionConfig, attributionClient);
                                    Executor executor = (Executor) attributionHelper.executor;
                                    int transformTag = TransformFutureBase.TAG;
                                    TransformFuture transformFuture = new TransformFuture(chainedFuture, registration);
                                    executor.getClass();
                                    // The inline executor is passed through as is; any other
                                    // executor is wrapped together with the transform future
                                    // before it runs the listener.
                                    chainedFuture.addListener(transformFuture,
                                            executor == InlineExecutor.INSTANCE ? executor
                                                    : new DelegatingExecutor(executor, transformFuture, 1));
                                    // A callback on the same executor observes completion of the
                                    // transform; building the click URL does not wait for it.
                                    FutureUtils.addCallback(transformFuture, new MergedCallback(17), executor);
                                } catch (RuntimeException e) {
                                    builder.appendQueryParameter("nis", "9");
                                    resultUri = builder.build();
                                    // Leaving the block here skips the success tagging below, so
                                    // nis 9 is not followed by a second nis value.
                                    break build;
                                }
                                // Reached only when wiring succeeded; the click URL then gets nis
                                // 12 next to its uk.
                                builder.appendQueryParameter("nis", "12");
                                resultUri = builder.build();
                            }
                        }
                    }
                    url = resultUri.toString();
                }
                // If the handler refuses the URL, a navigationRequestedFailed message carrying the
                // final url goes back on the adsManager channel, tagged with the sink's ad id.
                if (!navigationHandler.navigate(url)) {
                    JavaScriptMessage$MsgType navigationRequestedFailed = JavaScriptMessage$MsgType.navigationRequestedFailed;
                    SingleEntryMap params = MapFactory.singleton("url", url);
                    JavaScriptMessage$MsgChannel adsManager = JavaScriptMessage$MsgChannel.adsManager;
                    session.sendMessage(new JavaScriptMessage(adsManager, navigationRequestedFailed, adEventSink.adId,
                            params, null));
                }
                return;
            }
            case 63:
                adEventSink.dispatch(new AdEvent(AdEventType.PAUSED, adDataWrapper, null));
                return;
            case 65:
                adEventSink.dispatch(new AdEvent(AdEventType.PAUSE_AD_READY, null, null));
                return;
            case 75:
                adEventSink.dispatch(new AdEvent(AdEventType.RESUMED, adDataWrapper, null));
                return;
            case 77:
                // SHOW_AD_UI is dispatched only when the payload has a UI config; without one, the
                // message is dropped and adUiShown keeps its previous value.
                if (data.uiConfig() != null) {
                    adEventSink.adUiShown = true;
                    UiConfigImpl uiConfig = UiConfigImpl.createFromJavaScriptMessage(data.uiConfig());
                    UiConfigHandle uiConfigHandle = new UiConfigHandle(uiConfig, adEventSink.session, adEventSink.adId);
                    adEventSink.dispatch(new AdEvent(AdEventType.SHOW_AD_UI, adDataWrapper, uiConfigHandle));
                }
                return;
            case 79: {
                AdEvent event = new AdEvent(AdEventType.SKIPPED, null, null);
                Double seekTime = data.seekTime();
                // The seek time is set only when present; otherwise the event keeps AdEvent's
                // default for that field.
                if (seekTime != null) {
                    event.seekTime = seekTime;
                }
                adEventSink.dispatch(event);
                return;
            }
            case 80:
                adEventSink.dispatch(new AdEvent(AdEventType.SKIPPABLE_STATE_CHANGED, adDataWrapper, null));
                return;
            case 81:
                adEventSink.dispatch(new AdEvent(AdEventType.STARTED, adDataWrapper, null));
                return;
            case 87:
                adEventSink.dispatch(new AdEvent(AdEventType.THIRD_QUARTILE, adDataWrapper, null));
                return;
            case 93:
                adEventSink.dispatch(new AdEvent(AdEventType.TAPPED, adDataWrapper, null));
                return;
            case 94: {
                AdEvent event = new AdEvent(AdEventType.ICON_TAPPED, null, null);
                // This is the only branch that checks the payload for null; ICON_TAPPED is
                // dispatched either way.
                if (data != null) {
                    data.iconClickFallbackImages();
                }
                adEventSink.dispatch(event);
                return;
            }
            // Every other type is ignored without logging or error.
            default:
                return;
        }
    }
}
