/*
 * Bundles many unrelated callback and factory roles into one class. The kind field records which
 * role an instance was built for, and delegate holds the object that role acts on. Each method
 * casts delegate to the type it expects, so it works only on an instance built for that role.
 * Groups of methods share a delegate type: a HashMap of item buffers for the batching methods, a
 * Context for credential-provider lookup, a DataReader for WebVTT parsing, a controller for
 * embedded platform views, and a WebView provider factory for the boundary getters. get,
 * onSuccess, onFailure and toString also branch on kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.android.billingclient.api.ProxyBillingActivityV2;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * An instance is only as useful as the pairing of kind and delegate chosen by its constructor.
 * Calling a method meant for another role fails with a ClassCastException on delegate.
 */
public final class MultiRoleAdapter implements Mapper, InstanceFactory, ValueProvider, ProxyControllerSource, FeatureListSource, CueParser, ReplacementPolicy, TaskContinuation, ChannelSource, ConverterSource, WebViewFactory, TracingControllerSource, ValueConsumer, OutcomeCallback {
    /** Selects which of the roles this instance plays. */
    public final int kind;

    /** The object the current role works on. */
    public Object delegate;

    /**
     * Hands the posted message's text to the MessageHandler delegate along with the fixed tag "4".
     * The web view, origin, frame flag and reply proxy are not used.
     */
    @Override
    public void onPostMessage(WebView webView, PostedMessage message, Uri uri, boolean isMainFrame, ReplyProxy replyProxy) {
        String data = message.getData();
        ((MessageHandler) delegate).handle(data, "4");
    }

    /**
     * Picks a starting delegate from kind. Kind 15 gets the DataReader that parse reuses. Kind 17
     * leaves delegate null. Every unlisted kind gets the empty HashMap that the buffer methods
     * (dispatchEntries, getOrCreateCacheFor, countBufferedItems, keys) expect.
     */
    public  MultiRoleAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 3:
                this.delegate = DefaultHolder.INSTANCE;
                return;
            case 4:
                this.delegate = new StateStore();
                break;
            case 14:
                // The delegate is whatever the device quirk source holds for this quirk type,
                // which may be null if no such quirk is present.
                ExtraCroppingQuirk extraCroppingQuirk = (ExtraCroppingQuirk) DeviceQuirkSource.all().get(ExtraCroppingQuirk.class);
                this.delegate = extraCroppingQuirk;
                return;
            case 15:
                this.delegate = new DataReader();
                return;
            case 17:
                return;
            default:
                this.delegate = new HashMap();
                return;
        }
    }

    private final void ignoreException(Throwable th) {
    }

    /**
     * Chooses a credential backend in steps. A clear-restore-credential request, a TV (leanback)
     * or automotive device, or an API level below 34 all go straight to the provider declared in
     * the app's manifest. From API 34 the framework backend is used if it reports itself
     * available, and otherwise the manifest provider again. The adapter's delegate must be a
     * Context.
     */
    public static ProviderBackend pickCredentialProvider(MultiRoleAdapter adapter, Object request) {
        if (request.equals("androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL")) {
            return adapter.findCredentialProvider();
        }
        if (request instanceof OptionsRequest) {
            // Each option is only type-checked here.
            Iterator it = ((List) ((OptionsRequest) request).options).iterator();
            while (it.hasNext()) {
                RequestOption option = (RequestOption) it.next();
            }
        }
        // The getClass call only forces a NullPointerException when the delegate is null, before
        // any package-manager use.
        Context context = (Context) adapter.delegate;
        context.getClass();
        if (context.getPackageManager().hasSystemFeature("android.software.leanback") || context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return adapter.findCredentialProvider();
        }
        if (Build.VERSION.SDK_INT < 34) {
            if (Build.VERSION.SDK_INT > 33) {
                return null;
            }
            return adapter.findCredentialProvider();
        }
        // This step is reached only on API 34 or higher, because every lower level has already
        // returned.
        FrameworkBackend frameworkBackend = new FrameworkBackend(context);
        return frameworkBackend.isAvailableOnDevice() ? frameworkBackend : adapter.findCredentialProvider();
    }

    /**
     * Copies every item in the batch into the buffer for its key. If the batch is marked as
     * crashing, or reading its entries throws, the throwable goes to CrashShield and nothing is
     * dispatched. Keys for which no buffer can be made are skipped, so their items are dropped.
     */
    public synchronized void dispatchEntries(final ItemBatch batch) {
        Iterable<Map.Entry<BufferKey, List<BufferedItem>>> it;
        if (CrashShield.crashingObjects.contains(batch)) {
            it = null;
        } else {
            try {
                Set entrySet = batch.entries.entrySet();
                entrySet.getClass();
                it = entrySet;
            } catch (Throwable th) {
                CrashShield.handleThrowable(batch, th);
                it = null;
            }
        }
        if (it == null) {
            return;
        }
        for (Map.Entry<BufferKey, List<BufferedItem>> entry : it) {
            // getOrCreateCacheFor takes the same monitor this synchronized method already holds,
            // so the lookup and insert are atomic with the loop.
            ItemBuffer buffer = getOrCreateCacheFor(entry.getKey());
            if (buffer != null) {
                for (BufferedItem item : entry.getValue()) {
                    buffer.add(item);
                }
            }
        }
    }

    /**
     * Writes the remaining entries as key=value pairs, with the joiner's separator between pairs
     * and none before the first. If EntryJoiner.toText renders them as plain text, entries a→1 and
     * b→2 with separator "&" append "a=1&b=2". An exhausted iterator appends nothing.
     */
    public void appendQueryParams(StringBuilder sb, Iterator it) throws IOException {
        EntryJoiner joiner = (EntryJoiner) delegate;
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(EntryJoiner.toText(entry.getKey()));
            sb.append("=");
            sb.append(EntryJoiner.toText(entry.getValue()));
            while (it.hasNext()) {
                sb.append((CharSequence) joiner.separator);
                Map.Entry entry2 = (Map.Entry) it.next();
                sb.append(EntryJoiner.toText(entry2.getKey()));
                sb.append("=");
                sb.append(EntryJoiner.toText(entry2.getValue()));
            }
        }
    }

    @Override
    public Object get() {
        // Kind 8 returns the module's component after the provision check. Every other kind calls
        // the Source delegate on each call and wraps the result in a new DependencyWrapper.
        switch (this.kind) {
            case 8:
                Component component = (Component) ((ModuleHolder) delegate).component;
                ProvisionChecks.checkProvided(component);
                return component;
            default:
                Dependency dependency = (Dependency) ((Source) delegate).get();
                return new DependencyWrapper(dependency);
        }
    }

    @Override
    public FileChannel getChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) delegate;
        // A stat size of -1 means the descriptor is not a regular file, such as a pipe or socket.
        // In that case it is closed and reported instead of being handed out as a channel.
        if (parcelFileDescriptor.getStatSize() != -1) {
            // The AutoCloseInputStream takes over the descriptor, so closing the channel or stream
            // also closes the descriptor.
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        Diagnostics.report("Not a file: " + parcelFileDescriptor);
        // Reached only if Diagnostics.report returns. Callers then get a null channel and must
        // check for it.
        return null;
    }

    @Override
    public ProxyControllerBoundaryInterface getProxyController() {
        // Each boundary getter fetches the raw object from the factory delegate and wraps it
        // through BoundaryProxies so it is seen as the typed boundary interface. The two-step
        // pattern is the same for statics, tracing, converter and web view creation.
        return (ProxyControllerBoundaryInterface) BoundaryProxies.wrap(ProxyControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).getProxyController());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxies.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).getStatics());
    }

    @Override
    public TracingControllerBoundaryInterface getTracingController() {
        return (TracingControllerBoundaryInterface) BoundaryProxies.wrap(TracingControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).getTracingController());
    }

    @Override
    public int getReplacementBehavior() {
        return 2;
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryProxies.wrap(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).getWebkitToCompatConverter());
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryProxies.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).createWebView(webView));
    }

    @Override
    public String[] getSupportedFeatures() {
        // Unlike the other factory getters, the feature list is returned unwrapped because it is a
        // plain String array.
        return ((WebViewProviderFactoryBoundaryInterface) delegate).getSupportedFeatures();
    }

    @Override
    public Object getInstance(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Delegates cipher creation to the CipherEngine delegate with a null second argument. The
        // checked algorithm and padding exceptions pass through to the caller.
        return ((CipherEngine) delegate).create(str, null);
    }

    /**
     * Parses an MP4-embedded WebVTT sample from bytes[offset, offset + length) into captions. Each
     * top-level box is an 8-byte header (size, then type) followed by its body. Cue boxes are
     * opened and read, and every other box is skipped by its declared size. When the reader runs
     * out, the sink receives one TimedCaptions holding all cues found, in order.
     */
    @Override
    public void parse(byte[] bytes, int offset, int length, ParseOptions options, final Sink sink) {
        DataReader dataReader = (DataReader) delegate;
        // The reader's limit is set to offset + length, so bytesLeft counts only this sample and
        // not the rest of the array.
        dataReader.reset(offset + length, bytes);
        dataReader.setPosition(offset);
        ArrayList captions = new ArrayList();
        while (true) {
            if (!(dataReader.bytesLeft() > 0)) {
                sink.accept(new TimedCaptions(-9223372036854775807L, -9223372036854775807L, captions));
                return;
            }
            InputChecks.require("Incomplete Mp4Webvtt Top Level box header found.", dataReader.bytesLeft() >= 8);
            int boxSize = dataReader.readInt();
            // 1987343459 is the 'vttc' cue box type.
            if (dataReader.readInt() == 1987343459) {
                // remaining counts the cue box's body bytes still unread. For a cue box of size 40
                // it starts at 32, and a child box of size 20 (12-byte payload) leaves 32 - 8 - 12
                // = 12.
                int remaining = boxSize - 8;
                CaptionBuilder builder = null;
                CharSequence text = null;
                while (remaining > 0) {
                    InputChecks.require("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = dataReader.readInt();
                    int childType = dataReader.readInt();
                    int payloadSize = childSize - 8;
                    String description = SystemInfo.DESCRIPTION;
                    // The payload is decoded as UTF-8 straight from the reader's backing array at
                    // its current position, and the position is advanced past it on the next line.
                    String payload = new String(dataReader.data, dataReader.position, payloadSize, StandardCharsets.UTF_8);
                    dataReader.skipBytes(payloadSize);
                    remaining = (remaining - 8) - payloadSize;
                    // 1937011815 is 'sttg' (settings), 1885436268 is 'payl' (text payload).
                    if (childType == 1937011815) {
                        CueSettings settings = new CueSettings();
                        VttCueTextParser.parseSettings(payload, settings);
                        builder = settings.toBuilder();
                    } else if (childType == 1885436268) {
                        text = VttCueTextParser.parseText(null, payload.trim(), Collections.emptyList());
                    }
                }
                // A cue with no payload child still produces a caption, with empty text.
                if (text == null) {
                    text = "";
                }
                Caption caption;
                if (builder != null) {
                    builder.text = text;
                    // When settings are present, their builder supplies position and layout. Its
                    // text is replaced by the parsed payload, and its alignment is cleared.
                    builder.alignment = null;
                    caption = builder.build();
                } else {
                    Pattern pattern = VttCueTextParser.HEADER_PATTERN;
                    CueSettings settings2 = new CueSettings();
                    settings2.text = text;
                    caption = settings2.toBuilder().build();
                }
                captions.add(caption);
            } else {
                // Skips the body of a non-cue top-level box, since its 8 header bytes have already
                // been read.
                dataReader.skipBytes(boxSize - 8);
            }
        }
    }

    /**
     * Forwards the result of the external-link billing flow to the proxy activity's result
     * receiver, then always finishes the activity. A result code other than -1
     * (Activity.RESULT_OK) adds the two internal log-error extras, creating the bundle if the
     * intent had none.
     */
    @Override
    public void onResult(Object obj) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) delegate;
        SavedValue saved = (SavedValue) obj;
        Intent intent = saved.intent;
        int resultCode = saved.resultCode;
        Bundle extras = intent == null ? null : intent.getExtras();
        if (resultCode != -1) {
            if (extras == null) {
                extras = new Bundle();
            }
            BillingLog.warn("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: " + resultCode);
            extras.putInt("INTERNAL_LOG_ERROR_REASON", LogErrorReason.ERROR_IN_ACTIVITY_RESULT.getCode());
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "Launch external link flow finished with error resultCode: " + resultCode);
        }
        // The billing response code is read from the intent itself, not from the activity result
        // code. A cancelled activity with no intent still yields whatever code resultFromIntent
        // gives for a null intent.
        int responseCode = BillingLog.resultFromIntent(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = activity.B0;
        // With no receiver, the outcome is only logged. The finish call below still runs.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, extras);
        } else {
            BillingLog.warn("ProxyBillingActivityV2", "Launch external link flow result receiver is null");
        }
        if (responseCode != 0) {
            BillingLog.warn("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: " + responseCode);
        }
        activity.finish();
    }

    /**
     * Stores a copy of the product list as the new delegate only if it is non-empty and, ignoring
     * "play_pass_subs" entries, uses at most one product type. For example, [subs, play_pass_subs]
     * is accepted, while [inapp, subs] is reported and the delegate keeps its old value.
     */
    public void setProducts(ArrayList products) {
        if (products.isEmpty()) {
            Diagnostics.report("Product list cannot be empty.");
            return;
        }
        HashSet productTypes = new HashSet();
        Iterator it = products.iterator();
        while (it.hasNext()) {
            Product product = (Product) it.next();
            if (!"play_pass_subs".equals(product.productType)) {
                productTypes.add(product.productType);
            }
        }
        if (productTypes.size() > 1) {
            Diagnostics.report("All products should be of the same product type.");
            return;
        }
        this.delegate = ListSnapshots.copy(products);
    }

    /**
     * Sums the item counts across all buffers while holding this adapter's monitor, and locks each
     * buffer while reading its size. A buffer marked as crashing, or one whose size read throws,
     * counts as zero rather than failing the total.
     */
    public synchronized int countBufferedItems() {
        int i = 0;
        for (Object obj : ((HashMap) delegate).values()) {
            ItemBuffer buffer = (ItemBuffer) obj;
            int size;
            synchronized (buffer) {
                if (!CrashShield.crashingObjects.contains(buffer)) {
                    try {
                        size = buffer.items.size();
                    } catch (Throwable th) {
                        CrashShield.handleThrowable(buffer, th);
                        size = 0;
                    }
                } else {
                    size = 0;
                }
            }
            i += size;
        }
        return i;
    }

    /**
     * Returns the buffer for key, creating one from the app's identifiers and anonymous device id
     * when none exists. If the identifiers cannot be fetched, it returns null and stores nothing,
     * so the next call tries again.
     */
    public ItemBuffer getOrCreateCacheFor(BufferKey key) {
        synchronized (this) {
            ItemBuffer buffer = (ItemBuffer) ((HashMap) delegate).get(key);
            if (buffer == null) {
                Context context = AppContext.get();
                Identifiers identifiers = IdentifierSource.fetch(context);
                if (identifiers != null) {
                    buffer = new ItemBuffer(identifiers, DeviceIds.anonymousId(context));
                }
            }
            if (buffer == null) {
                return null;
            }
            ((HashMap) delegate).put(key, buffer);
            return buffer;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Prefers the host's activity when the screen has a host. Otherwise requireActivity is
        // used, which throws if the screen is not attached.
        ScreenBase screen = (Screen) delegate;
        ScreenHost host = screen.host;
        if (host != null) {
            return host.activity.getActivityResultRegistry();
        }
        return screen.requireActivity().getActivityResultRegistry();
    }

    /**
     * The returned set is the HashMap's live key view and not a copy. Buffers added or removed
     * later show through it, and the lock is released once the method returns.
     */
    public synchronized Set keys() {
        Set keySet;
        keySet = ((HashMap) delegate).keySet();
        keySet.getClass();
        return keySet;
    }

    /**
     * Delivers a touch described by the payload to the hosted view with that id, after logging and
     * dropping the touch if the view is unknown or null. A MotionEvent stored in the tracker under
     * the payload's id is reused. Otherwise a new one is built from the payload's fields.
     */
    public void sendTouchEvent(TouchPayload payload) {
        int viewId = payload.viewId;
        EmbeddedViewController controller = (EmbeddedViewController) delegate;
        float density = controller.context.getResources().getDisplayMetrics().density;
        SparseArray<HostedView> views = controller.views;
        HostedView hostedView = views.get(viewId);
        if (hostedView == null) {
            Log.e("PlatformViewsController2", "Sending touch to an unknown view with id: " + viewId);
            return;
        }
        View view = hostedView.getView();
        if (view == null) {
            Log.e("PlatformViewsController2", "Sending touch to a null view with id: " + viewId);
            return;
        }
        long motionEventId = payload.motionEventId;
        int pointerCount = payload.pointerCount;
        MotionEventId eventId = new MotionEventId(motionEventId);
        // pop takes the tracked event out of the tracker, so a second payload with the same id
        // finds none and falls back to a synthesized event.
        MotionEvent event = controller.motionEventTracker.pop(eventId);

        ArrayList coordsList = new ArrayList();
        for (List list : (List<List>) payload.rawPointerCoords) {
            MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
            pointerCoords.orientation = (float) ((Double) list.get(0)).doubleValue();
            pointerCoords.pressure = (float) ((Double) list.get(1)).doubleValue();
            pointerCoords.size = (float) ((Double) list.get(2)).doubleValue();
            // Tool and touch sizes and x/y arrive in logical pixels and are multiplied by the
            // display density. Orientation, pressure and size are copied unscaled. At density 2.0,
            // an x of 12.5 becomes 25.
            pointerCoords.toolMajor = (float) (((Double) list.get(3)).doubleValue() * density);
            pointerCoords.toolMinor = (float) (((Double) list.get(4)).doubleValue() * density);
            pointerCoords.touchMajor = (float) (((Double) list.get(5)).doubleValue() * density);
            pointerCoords.touchMinor = (float) (((Double) list.get(6)).doubleValue() * density);
            pointerCoords.x = (float) (((Double) list.get(7)).doubleValue() * density);
            pointerCoords.y = (float) (((Double) list.get(8)).doubleValue() * density);
            coordsList.add(pointerCoords);
        }
        MotionEvent.PointerCoords[] pointerCoordsArr = (MotionEvent.PointerCoords[]) coordsList.toArray(new MotionEvent.PointerCoords[pointerCount]);
        if (event != null) {
            if (pointerCoordsArr.length >= 1) {
                // A reused event is only shifted so its first pointer lands on the payload's first
                // coordinate. If the event's x is 10 and the payload's x scales to 25, it moves by
                // +15. Other pointers move by the same offset.
                event.offsetLocation(pointerCoordsArr[0].x - event.getX(), pointerCoordsArr[0].y - event.getY());
            }
        } else {
            ArrayList propertiesList = new ArrayList();
            Iterator it = ((List) payload.rawPointerProperties).iterator();
            while (it.hasNext()) {
                List list2 = (List) it.next();
                MotionEvent.PointerProperties pointerProperties = new MotionEvent.PointerProperties();
                pointerProperties.id = ((Integer) list2.get(0)).intValue();
                pointerProperties.toolType = ((Integer) list2.get(1)).intValue();
                propertiesList.add(pointerProperties);
            }
            MotionEvent.PointerProperties[] pointerPropertiesArr = (MotionEvent.PointerProperties[]) propertiesList.toArray(new MotionEvent.PointerProperties[pointerCount]);
            // The synthesized event takes every field from the payload. The property and
            // coordinate arrays are sized to the payload's pointer count.
            event = MotionEvent.obtain(payload.downTime.longValue(), payload.eventTime.longValue(), payload.action, payload.pointerCount,
                    pointerPropertiesArr, pointerCoordsArr, payload.metaState, payload.buttonState, payload.xPrecision,
                    payload.yPrecision, payload.deviceId, payload.edgeFlags, payload.source, payload.flags);
        }
        view.dispatchTouchEvent(event);
    }

    @Override
    public void onFailure(Throwable th) {
        // Only kind 10 forwards failures, rejecting the owned future. Every other kind ignores
        // them.
        switch (this.kind) {
            case 10:
                ((FutureOwner) delegate).reject(th);
                return;
            default:
                return;
        }
    }

    /**
     * Takes the list produced by the finished task. A null or empty list short-circuits to an
     * immediately completed empty list. Otherwise it waits for all entries and combines them on
     * the default executor. Either way, the final handler runs on the coordinator's executor and
     * receives the original list.
     */
    @Override
    public Object then(PendingTask task) {
        SyncCoordinator coordinator = (SyncCoordinator) delegate;
        coordinator.getClass();
        Collection list = (List) task.getResult();
        final TaskExecutor taskExecutor = TaskExecutors.DEFAULT;
        FutureChain chain = list != null && !list.isEmpty()
                ? FutureChains.whenAll(list).chainAsync(taskExecutor, new ResultCombiner(10, list))
                : FutureChains.immediate(Collections.emptyList());
        return chain.onComplete(coordinator.executor, new ResultHandler(29, list));
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 10 resolves the owned future and rejects it if resolving throws. Kind 20 runs the
        // pending action. Every other kind treats delegate as a ListenerHandle and refreshes its
        // owner's controller.
        switch (this.kind) {
            case 10:
                FutureOwner futureOwner = (FutureOwner) delegate;
                try {
                    futureOwner.resolve(obj);
                    return;
                } catch (Throwable th) {
                    futureOwner.reject(th);
                    return;
                }
            case 20:
                ((PendingAction) delegate).run();
                return;
            default:
                ((OwnerState) ((ListenerHandle) delegate).owner).controller.refresh();
                return;
        }
    }

    @Override
    public String toString() {
        int i = this.kind;
        if (i == 13) {
            // For kind 13, a delegate of 42 prints as "[Result: <Value: 42>]". Other kinds use
            // Object's default form.
            return "[Result: <" + ("Value: " + delegate) + ">]";
        }
        return super.toString();
    }

    /**
     * Tears down the platform view with id i in order: untrack it, detach its view from any
     * parent, drop it from the view registry, dispose it, then release and detach its wrapper.
     * Tracking is removed even when the id turns out to be unknown.
     */
    public void disposePlatformView(int i) {
        EmbeddedViewController controller = (EmbeddedViewController) delegate;
        SparseArray<ViewWrapper> wrappers = controller.viewWrappers;
        controller.trackedViews.remove(i);
        SparseArray<HostedView> views = controller.views;
        HostedView hostedView = views.get(i);
        if (hostedView == null) {
            Log.e("PlatformViewsController2", "Disposing unknown platform view with id: " + i);
            return;
        }
        if (hostedView.getView() != null) {
            View view = hostedView.getView();
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        views.remove(i);
        // An exception from the view's own dispose is logged and swallowed, so the wrapper below
        // is still released and removed.
        try {
            hostedView.dispose();
        } catch (RuntimeException e) {
            Log.e("PlatformViewsController2", "Disposing platform view threw an exception", e);
        }
        ViewWrapper wrapper = wrappers.get(i);
        if (wrapper == null) {
            return;
        }
        wrapper.removeAllViews();
        wrapper.release();
        ViewGroup viewGroup2 = (ViewGroup) wrapper.getParent();
        if (viewGroup2 != null) {
            viewGroup2.removeView(wrapper);
        }
        wrappers.remove(i);
    }

    /**
     * Applies layout direction i2 to the view registered under id i. An unknown id or a null view
     * is logged and ignored.
     */
    public void setViewDirection(int i, int i2) {
        HostedView hostedView = (HostedView) ((EmbeddedViewController) delegate).views.get(i);
        if (hostedView == null) {
            Log.e("PlatformViewsController2", "Setting direction to an unknown view with id: " + i);
            return;
        }
        View view = hostedView.getView();
        if (view == null) {
            Log.e("PlatformViewsController2", "Setting direction to a null view with id: " + i);
            return;
        }
        view.setLayoutDirection(i2);
    }

    /**
     * Clears focus on the view registered under id i. An unknown id or a null view is logged and
     * ignored, the same as setViewDirection.
     */
    public void clearViewFocus(int i) {
        HostedView hostedView = (HostedView) ((EmbeddedViewController) delegate).views.get(i);
        if (hostedView == null) {
            Log.e("PlatformViewsController2", "Clearing focus on an unknown view with id: " + i);
            return;
        }
        View view = hostedView.getView();
        if (view == null) {
            Log.e("PlatformViewsController2", "Clearing focus on a null view with id: " + i);
            return;
        }
        view.clearFocus();
    }

    /**
     * Builds a platform view with the factory registered for the request's type, decoding creation
     * arguments with that factory's codec when params are present. The view is registered under
     * the request's id only if getView returns non-null, and it is told about the Flutter view
     * only when one is already attached.
     */
    public void createPlatformView(ViewCreationRequest request) {
        EmbeddedViewController controller = (EmbeddedViewController) delegate;
        ViewFactoryRegistry registry = controller.registry;
        String viewType = request.viewType;
        int viewId = request.viewId;
        ByteBuffer params = request.params;
        HostedViewFactory factory = (HostedViewFactory) registry.factories.get(viewType);
        if (factory == null) {
            // Failures.raise reports an unregistered type. The return is reached only if raise
            // does not throw, and then nothing is created.
            Failures.raise(viewType, "Trying to create a platform view of unregistered type: ");
            return;
        }
        Object args = params != null ? factory.getCreateArgsCodec().decode(params) : null;
        HostedView created = factory.create(controller.context, viewId, args);
        View view = created.getView();
        if (view != null) {
            view.setLayoutDirection(request.direction);
            controller.views.put(viewId, created);
            FlutterHostView flutterView = controller.flutterView;
            if (flutterView == null) {
                return;
            }
            created.onFlutterViewAttached(flutterView);
            return;
        }
        StateErrors.raise("PlatformView#getView() returned null, but an Android view reference was expected.");
    }

    /**
     * Reads the app's own services and collects each class named in their credential-provider
     * meta-data. Each class is instantiated through its Context constructor. Classes that fail to
     * load or construct, and backends that are not available on the device, are skipped.
     */
    public ProviderBackend findCredentialProvider() {
        try {
            Context context = (Context) delegate;
            // 132 = GET_SERVICES | GET_META_DATA
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 132);
            ArrayList providerClasses = new ArrayList();
            ServiceInfo[] services = packageInfo.services;
            if (services != null) {
                for (ServiceInfo info : services) {
                    BaseBundle metaData = info.metaData;
                    if (metaData != null) {
                        String className = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY");
                        if (className != null) {
                            providerClasses.add(className);
                        }
                    }
                }
            }
            List candidates = ListUtils.toList(providerClasses);
            if (candidates.isEmpty()) {
                return null;
            }
            ProviderBackend found = null;
            for (String className : (List<String>) candidates) {
                try {
                    Object instance = Class.forName(className).getConstructor(Context.class).newInstance(context);
                    instance.getClass();
                    ProviderBackend backend = (ProviderBackend) instance;
                    if (!backend.isAvailableOnDevice()) {
                        continue;
                    }
                    // The first available backend is kept, and checking continues. A second
                    // available backend is logged and falls through to the return null below.
                    if (found == null) {
                        found = backend;
                        continue;
                    }
                    Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed");
                } catch (Throwable e) {
                    continue;
                }
                // A second available provider makes the choice ambiguous.
                return null;
            }
            // Reached with found still null when every candidate was skipped, and with exactly one
            // backend when only one was available.
            return found;
        } catch (Throwable thrown) {
            // Failures from the package lookup, such as the package not being found, are rethrown
            // unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 25 keeps the connection source as its delegate. The options argument is not stored.
     */
    public MultiRoleAdapter(ConnectionSource source, ConnectionOptions options) {
        this.kind = 25;
        this.delegate = source;
    }

    /**
     * Kind 26 stores only the listener handle. The scope is checked for null but not kept.
     */
    public MultiRoleAdapter(RegistrationScope scope, ListenerHandle handle) {
        this.kind = 26;
        this.delegate = handle;
        Objects.requireNonNull(scope);
    }

    /**
     * General constructor that pairs any kind with a caller-chosen delegate without checking that
     * they match.
     */
    public MultiRoleAdapter(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * Kind 23 holds its owner weakly, so the adapter does not keep the owner from being
     * garbage-collected.
     */
    public MultiRoleAdapter(ObservedOwner owner) {
        this.kind = 23;
        this.delegate = new WeakReference(owner);
    }

    public MultiRoleAdapter(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = 0;
        this.delegate = workDatabase_Impl;
        new DatabaseHelper(workDatabase_Impl, 3);
    }

    public MultiRoleAdapter(Context context) {
        this.kind = 5;
        context.getClass();
        this.delegate = context;
    }

    public MultiRoleAdapter(WorkDatabase workDatabase) {
        this.kind = 11;
        workDatabase.getClass();
        this.delegate = workDatabase;
    }

    /**
     * Kind 19 registers a spell-check method handler bound to this adapter on the
     * "flutter/spellcheck" channel. Delegate is left null.
     */
    public MultiRoleAdapter(MessageTransport transport) {
        this.kind = 19;
        new MethodChannel(transport, "flutter/spellcheck", StandardCodec.INSTANCE, null).setMethodCallHandler(new SpellCheckCallHandler(this));
    }

    /** Rethrows a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // declared return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
