/*
 * Turns an ad object that the instance registry does not yet track into a Dart-side instance.
 * onAdEvent first checks the host's ignore flag and reports a failure if calls to Dart are
 * ignored. Otherwise, for an ad that the instance manager does not yet hold, it registers the ad
 * and reads each field from the wrapped AdData. It replaces missing optional values with defaults
 * and sends 28 positional arguments over a Pigeon message channel built from the host's messenger
 * and codec.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.impl.data.AdData;
import com.google.ads.interactivemedia.v3.impl.data.CompanionAdData;
import com.google.ads.interactivemedia.v3.impl.data.UniversalAdIdData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sends ads that Dart does not know yet to Dart as new instances. */
public final class AdEventHandler {
    public AdEventHandler(InstanceRegistry host) {
        this.host = host;
    }
    
    /**
     * The reply or failure goes to eventLogger; its target field is only used as the tag on the
     * ignored-calls path. An event that is already registered sends nothing at all.
     */
    public void onAdEvent(AdModel event, ImaEventLogger eventLogger) {
        Object tag = eventLogger.target;
        // getClass() on a value serves as a non-null check: a null event throws
        // NullPointerException before anything else runs. The same idiom on later fields makes
        // those fields required.
        event.getClass();
        
        final InstanceRegistry host = this.host;
        InstanceManager instanceManager = (InstanceManager) host.instanceManager;
        
        // When Dart calls are ignored, no instance is registered. The caller instead gets a
        // ResultFailure that wraps an "ignore-calls-error" PigeonError.
        if (host.ignoreCallsToDart) {
            PigeonError error =
                            new PigeonError(
                                    "ignore-calls-error", "Calls to Dart are being ignored.", "");
            DebugLogger.invokeCallback("", tag, ResultWrapper.box(new ResultFailure(error)));
        } else if (!instanceManager.containsInstance(event)) {
            // Registering before the send means a repeated event for the same ad object fails the
            // containsInstance check and is not sent again. The returned id becomes args[0].
            long instanceId = instanceManager.addHostCreatedInstance(event);
            // The cast assumes that every AdModel reaching this point is an AdDataWrapper, and a
            // different subtype throws ClassCastException. The pod info and duration come from the
            // wrapper, not from AdData.
            AdDataWrapper adDataWrapper = (AdDataWrapper) event;
            AdData adData = adDataWrapper.adData;
            String adId = adData.adId();
            adId.getClass();
            AdPodInfoModel adInfo = adDataWrapper.podInfo();
            String adSystem = adData.adSystem();
            adSystem.getClass();
            
            List wrapperCreativeIds = adData.adWrapperCreativeIds();
            String[] wrapperCreativeIdsArray;
            if (wrapperCreativeIds == null) {
                wrapperCreativeIdsArray = null;
            } else {
                wrapperCreativeIdsArray = (String[]) wrapperCreativeIds.toArray(new String[0]);
            }
            wrapperCreativeIdsArray.getClass();
            // Arrays.asList gives a fixed-size list backed by the array, so this list cannot grow
            // or shrink. The same holds for the ad-wrapper id and system lists below.
            List wrapperCreativeIdsList = Arrays.asList(wrapperCreativeIdsArray);
            wrapperCreativeIdsList.getClass();
            
            List adWrapperIds = adData.adWrapperIds();
            String[] adWrapperIdsArray;
            if (adWrapperIds == null) {
                adWrapperIdsArray = null;
            } else {
                adWrapperIdsArray = (String[]) adWrapperIds.toArray(new String[0]);
            }
            adWrapperIdsArray.getClass();
            List adWrapperIdsList = Arrays.asList(adWrapperIdsArray);
            adWrapperIdsList.getClass();
            
            List adWrapperSystems = adData.adWrapperSystems();
            String[] adWrapperSystemsArray;
            if (adWrapperSystems == null) {
                adWrapperSystemsArray = null;
            } else {
                adWrapperSystemsArray = (String[]) adWrapperSystems.toArray(new String[0]);
            }
            adWrapperSystemsArray.getClass();
            List adWrapperSystemsList = Arrays.asList(adWrapperSystemsArray);
            adWrapperSystemsList.getClass();
            
            String advertiserName = adData.advertiserName();
            advertiserName.getClass();
            
            List<CompanionAdData> companions = adData.companions();
            List companionList;
            // Unlike the wrapper lists, a null companion list becomes an empty list rather than
            // failing. Each CompanionAdData is wrapped one for one, keeping its order.
            if (companions == null) {
                companionList = Arrays.asList(new CompanionAdWrapper[0]);
            } else {
                companionList = new ArrayList();
                for (CompanionAdData companion : companions) {
                    companionList.add(new CompanionAdWrapper(companion));
                }
            }
            companionList.getClass();
            
            String contentType = adData.contentType();
            String creativeAdId = adData.creativeAdId();
            creativeAdId.getClass();
            String creativeId = adData.creativeId();
            creativeId.getClass();
            String dealId = adData.dealId();
            dealId.getClass();
            String description = adData.description();
            
            double duration = adDataWrapper.duration();
            
            Integer height = adData.height();
            // A missing height is sent as 0. Any present Integer is widened to long.
            long heightLong = height == null ? 0 : height.intValue();
            
            Double skipOffset = adData.skipTimeOffset();
            // A missing skip offset is sent as -1.0, not 0, so it stays apart from a real offset
            // of zero seconds.
            double skipTimeOffset = skipOffset == null ? -1.0 : skipOffset.doubleValue();
            
            String surveyUrl = adData.surveyUrl();
            String title = adData.title();
            String traffickingParameters = adData.traffickingParameters();
            traffickingParameters.getClass();
            
            Iterable uiElements = adData.uiElements();
            int limit = UiElementLimits.LIMIT;
            Iterable defaultUiElements = EmptyIterables.EMPTY;
            
            // A null uiElements falls back to the shared empty iterable, so the loop below runs
            // zero times and Dart gets an empty list.
            Iterable iterable;
            if (uiElements == null) {
                if (defaultUiElements == null) {
                    TraceLogger.report("Both parameters are null");
                    return;
                }
                iterable = defaultUiElements;
            } else {
                iterable = uiElements;
            }
            
            // The list is presized from the iterable's size, with 10 passed as the default to
            // sizeOrDefault.
            ArrayList uiElementList = new ArrayList(IterableSizes.sizeOrDefault(iterable, 10));
            for (UiElementType element : (Iterable<UiElementType>) iterable) {
                // The mapping is AD_ATTRIBUTION to AD_ATTRIBUTION and COUNTDOWN to COUNTDOWN; any
                // other element, for example a newer SDK value, maps to UNKNOWN.
                UiElementKind mappedElement =
                                Checks.areEqual(element, UiElementType.AD_ATTRIBUTION)
                                        ? UiElementKind.AD_ATTRIBUTION
                                        : Checks.areEqual(element, UiElementType.COUNTDOWN) ? UiElementKind.COUNTDOWN : UiElementKind.UNKNOWN;
                uiElementList.add(mappedElement);
            }
            
            List<UniversalAdIdData> universalAdIds = adData.universalAdIds();
            // zero is set to 0 on both branches and later used as the default for bitrate, VAST
            // height, VAST width and width when they are missing.
            int zero;
            UniversalAdIdWrapper[] universalArray;
            if (universalAdIds == null) {
                zero = 0;
                universalArray = null;
            } else {
                ArrayList universalList = new ArrayList();
                zero = 0;
                for (UniversalAdIdData data : universalAdIds) {
                    UniversalAdIdWrapper item = new UniversalAdIdWrapper(data);
                    universalList.add(item);
                }
                universalArray = (UniversalAdIdWrapper[]) universalList.toArray(new UniversalAdIdWrapper[0]);
            }
            universalArray.getClass();
            List universalAdIdList = ArrayUtils.toList(universalArray);
            
            Integer vastMediaBitrate = adData.vastMediaBitrate();
            long vastMediaBitrateLong = vastMediaBitrate == null ? zero : vastMediaBitrate.intValue();
            
            Integer vastMediaHeight = adData.vastMediaHeight();
            long vastMediaHeightLong = vastMediaHeight != null ? vastMediaHeight.intValue() : zero;
            
            Integer vastMediaWidth = adData.vastMediaWidth();
            long vastMediaWidthLong = vastMediaWidth == null ? zero : vastMediaWidth.intValue();
            
            Integer width = adData.width();
            long widthLong = width == null ? zero : width.intValue();
            
            Boolean linear = adData.linear();
            // A null linear or skippable flag is sent as false.
            boolean isLinear = linear == null ? false : linear.booleanValue();
            
            Boolean skippable = adData.skippable();
            boolean isSkippable = skippable == null ? false : skippable.booleanValue();
            
            BufferMessenger messenger = (BufferMessenger) host.messenger;
            PigeonCodec codec = host.codec();
            // The array holds one slot per field, and the fixed indices below set which value each
            // position carries. Adding a field means growing the array while keeping the existing
            // indices.
            Object[] args = new Object[28];
            PigeonMessageChannel channel = new PigeonMessageChannel(
                            messenger, "dev.flutter.pigeon.interactive_media_ads.Ad.pigeon_newInstance", codec, null);
            
            args[0] = instanceId;
            args[1] = adId;
            args[2] = adInfo;
            args[3] = adSystem;
            args[4] = wrapperCreativeIdsList;
            args[5] = adWrapperIdsList;
            args[6] = adWrapperSystemsList;
            args[7] = advertiserName;
            args[8] = companionList;
            args[9] = contentType;
            args[10] = creativeAdId;
            args[11] = creativeId;
            args[12] = dealId;
            args[13] = description;
            args[14] = duration;
            args[15] = heightLong;
            args[16] = skipTimeOffset;
            args[17] = surveyUrl;
            args[18] = title;
            args[19] = traffickingParameters;
            args[20] = uiElementList;
            args[21] = universalAdIdList;
            args[22] = vastMediaBitrateLong;
            args[23] = vastMediaHeightLong;
            args[24] = vastMediaWidthLong;
            args[25] = widthLong;
            args[26] = isLinear;
            args[27] = isSkippable;
            // The 28 values are sent as one list. The CallbackAdapter receives the channel's reply
            // and passes it on to eventLogger.
            channel.send(
                            ListUtils.listOf(args),
                            new CallbackAdapter(26, eventLogger));
        }
    }
    
    /**
     * This supplies the instance manager, the ignore flag, the messenger and the codec that
     * onAdEvent reads on each call.
     */
    public final InstanceRegistry host;
}
