/*
 * Carries one deferred action as an opcode plus an owner and three untyped arguments, so a single
 * Runnable type can be handed to a handler or executor for many unrelated callbacks. The
 * constructor only stores the five values. run() switches on the opcode, casts owner and arguments
 * to the types that branch expects, and performs the action: preload and camera capture callbacks,
 * event dispatch, analytics and crash-report calls, reflective proxy registration, work
 * scheduling, metadata writes, predictions, web view callbacks sent over a channel, and profiling
 * and screenshot helpers. Each opcode must be paired with objects of the matching types, since a
 * mismatch shows up as a ClassCastException inside run().
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.work.impl.WorkDatabase;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.plugins.firebase.crashlytics.FlutterError;
import io.sentry.ILogger;
import io.sentry.IScopes;
import io.sentry.ProfileChunk;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.ScreenshotEventProcessor;
import io.sentry.util.AutoClosableReentrantLock;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 22 each have their own case, and any other value,
     * negative ones included, falls to the default view-drawing branch.
     */
    public final int opCode;

    /**
     * The receiver or context for the chosen branch, and its expected type depends on opCode: a
     * WebViewWrapper for 15 to 18, a List of work tasks for 12, a String key for 6.
     */
    public final Object owner;

    /**
     * The first input of the branch. Opcodes 9 passes it on without any cast.
     */
    public final Object argA;

    /**
     * The second input of the branch, cast per opcode; opcode 8 reads it as the log tag.
     */
    public final Object argB;

    /**
     * The third input of the branch. Opcode 8 passes it to the logger uncast, and several branches
     * use it as the latch or completion object.
     */
    public final Object argC;

    /**
     * The parameter order differs from the field order: opCode comes last here. Callers building
     * instances positionally must keep the sequence owner, argA, argB, argC, opCode.
     */
    public TaskRunner(Object owner, Object argA, Object argB, Object argC, int opCode) {
        this.opCode = opCode;
        this.owner = owner;
        this.argA = argA;
        this.argB = argB;
        this.argC = argC;
    }

    @Override
    public final void run() {
        // The fields are copied to locals once so each branch reads one snapshot. unit is the
        // value wrapped into the success replies of opcodes 6 and 7.
        int i = this.opCode;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        Object arg3 = this.argC;
        Object arg2 = this.argB;
        Object arg1 = this.argA;
        Object obj = this.owner;
        switch (i) {
            // Opcodes 0 and 1 differ only in whether the second value is a cached holder or a
            // plain media source. Both pass the manager, that value, the condition and the
            // exception through unchanged.
            case 0: {
                BasePreloadManager manager = (BasePreloadManager) obj;
                PreloadSourceHolder cachedEntry = (PreloadSourceHolder) arg1;
                PreloadCondition predicate = (PreloadCondition) arg2;
                PreloadException error = (PreloadException) arg3;

                BasePreloadManager.i(manager, cachedEntry, predicate, error);
                return;
            }
            case 1: {
                BasePreloadManager manager = (BasePreloadManager) obj;
                MediaSource source = (MediaSource) arg1;
                PreloadCondition predicate = (PreloadCondition) arg2;
                PreloadException error = (PreloadException) arg3;

                BasePreloadManager.j(manager, source, predicate, error);
                return;
            }
            // Opcodes 2 and 3 relay a capture completion or a capture failure to the holder's
            // inner callback, passing the session and request unchanged.
            case 2: {
                CaptureCallbackHolder callback = (CaptureCallbackHolder) obj;
                CameraCaptureSession session = (CameraCaptureSession) arg1;
                CaptureRequest request = (CaptureRequest) arg2;
                TotalCaptureResult result = (TotalCaptureResult) arg3;

                callback.callback.onCaptureCompleted(session, request, result);
                return;
            }
            case 3: {
                CaptureCallbackHolder callback = (CaptureCallbackHolder) obj;
                CameraCaptureSession session = (CameraCaptureSession) arg1;
                CaptureRequest request = (CaptureRequest) arg2;
                CaptureFailure failure = (CaptureFailure) arg3;

                callback.callback.onCaptureFailed(session, request, failure);
                return;
            }
            // Looks up a transport backend by the envelope's name, encodes the event and queues a
            // SchedulingTask, reporting the outcome to callback2.
            case 4: {
                EventDispatcher dispatcher = (EventDispatcher) obj;
                EventEnvelope envelope = (EventEnvelope) arg1;
                // The name is read before the try, so a null envelope throws out of run() instead
                // of reaching callback2.
                String backendName = envelope.transportName;
                ResultCallback callback2 = (ResultCallback) arg2;
                Event event = (Event) arg3;

                String errorMessage;
                try {
                    // An unknown backend name produces a warning and an IllegalArgumentException
                    // passed to onResult. A queued event produces onResult(null). If the lookup,
                    // the encoding or the queueing throws, the caught exception is passed instead.
                    TransportBackend backend = dispatcher.backends.get(backendName);
                    if (backend == null) {
                        errorMessage = "Transport backend '" + backendName + "' is not registered";
                        EventDispatcher.LOG.warning(errorMessage);
                        callback2.onResult(new IllegalArgumentException(errorMessage));
                    } else {
                        // The event is replaced by the backend's encoded form before scheduling,
                        // so SchedulingTask (mode 3) receives the encoded value. Success is
                        // reported once the task is handed to the executor, not when it finishes.
                        event = ((EventEncoder) backend).encode(event);
                        dispatcher.executor.execute(new SchedulingTask(dispatcher, envelope, event, 3));
                        callback2.onResult(null);
                    }
                } catch (Exception e) {
                    EventDispatcher.LOG.warning("Error scheduling event " + e.getMessage());
                    callback2.onResult(e);
                }
                return;
            }
            // Logs a named analytics event with its parameters and completes the promise with
            // null, or with the exception if anything throws.
            case 5: {
                AnalyticsHolder holder = (AnalyticsHolder) obj;
                String eventName = (String) arg1;
                String eventParams = (String) arg2;
                final Completer promise = (Completer) arg3;

                try {
                    FirebaseAnalytics analytics = holder.analytics;
                    // An unset analytics field raises the uninitialized-property exception, which
                    // the catch below reports through promise.failure rather than letting it leave
                    // run().
                    if (analytics == null) {
                        KotlinChecks.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    MeasurementClient client = analytics.a;
                    // The event is only submitted to the measurement client here, so
                    // promise.success means it was queued, not delivered.
                    client.submit(new EventTask(client, null, eventName, eventParams, false));
                    promise.success(null);
                } catch (Exception e) {
                    promise.failure(e);
                }
                return;
            }
            // Sets one custom key/value through the crash reporter core's task queue and answers
            // the callback with a unit result. Any exception, including one from getInstance, goes
            // back through Callbacks.sendError.
            case 6: {
                String key = (String) obj;
                String value = (String) arg1;
                ResultFunction callback = (ResultFunction) arg2;
                Callbacks callbacks = (Callbacks) arg3;

                try {
                    CrashReporterCore core = CrashReporter.getInstance().core;
                    ((TaskQueue) core.handlers.executor).submit(new CustomKeyTask(core, key, value, 0));
                    callback.invoke(new ResultWrapper(unit));
                } catch (Exception e) {
                    Callbacks.sendError(callback, e);
                }
                return;
            }
            // Records a Dart-side error report. Build IDs and the reason key are queued first.
            // Then a FlutterError carrying rebuilt stack frames is reported as fatal or non-fatal.
            // Finally callback3 receives a unit result or the exception.
            case 7: {
                ErrorReport report = (ErrorReport) obj;
                Callbacks callbacks = (Callbacks) arg1;
                ResultFunction callback3 = (ResultFunction) arg2;
                Handler handler = (Handler) arg3;

                try {
                    CrashReporter crashReporter = CrashReporter.getInstance();
                    CrashReporterCore core = crashReporter.core;

                    String exceptionMessage = report.exception;
                    String reason = report.reason;
                    String information = report.information;
                    boolean fatal = report.fatal;
                    String buildId = report.buildId;
                    Iterable buildIds = report.buildIds;
                    // A non-null buildIdOverride on callbacks replaces the report's own build ID,
                    // and a null override keeps it.
                    String buildIdOverride = callbacks.buildIdOverride;
                    if (buildIdOverride != null) {
                        buildId = buildIdOverride;
                    }

                    // The primary build ID always uses suffix .0 and is skipped when empty.
                    // buildId must be non-null here, or length() throws and the error goes to
                    // sendError.
                    if (buildId.length() > 0) {
                        CrashReporterCore buildIdCore = CrashReporter.getInstance().core;
                        ((TaskQueue) buildIdCore.handlers.executor).submit(
                                new CustomKeyTask(buildIdCore, "com.crashlytics.flutter.build-id.0", buildId, 1));
                    }

                    // Extra build IDs take suffixes starting at 1, so they never collide with the
                    // .0 key. For buildIds ["a", "b"], keyIndex becomes 1 and then 2, queuing
                    // build-id.1 = a and build-id.2 = b.
                    int index = 0;
                    Iterator iterator = buildIds.iterator();

                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int keyIndex = index + 1;

                        // index goes negative only after int overflow, and the helper then throws
                        // instead of queuing a key with a wrapped number.
                        if (index < 0) {
                            ChannelArguments.throwIndexOverflow();
                            throw null;
                        }

                        String value = (String) item;
                        CrashReporterCore keyCore = CrashReporter.getInstance().core;

                        String keyString = "com.crashlytics.flutter.build-id." + keyIndex;
                        ((TaskQueue) keyCore.handlers.executor).submit(new CustomKeyTask(keyCore, keyString, value, 1));
                        index = keyIndex;
                    }

                    FlutterError error;
                    // With exception "Boom" and reason "during build", the message becomes "Boom.
                    // Error thrown during build.", and the listener and the flutter_error_reason
                    // key receive "thrown during build". Without a reason, the message is the
                    // exception text alone.
                    if (reason != null)
                    {
                        final String errorReason = "thrown ".concat(reason);
                        ThrowableListener listener = callbacks.listener;
                        if (listener != null)
                        {
                            // The listener call is posted to the handler rather than made here, so
                            // it runs on the handler's thread after this branch has moved on.
                            handler.post(new ListenerCall(listener, 7, errorReason));
                        }
                        ((TaskQueue) core.handlers.executor).submit(
                                new CustomKeyTask(core, "flutter_error_reason", errorReason, 0));
                        error = new FlutterError(exceptionMessage + ". Error thrown " + reason + ".");
                    } else {
                        error = new FlutterError(exceptionMessage);
                    }
                    ((TaskQueue) core.handlers.executor).submit(
                            new CustomKeyTask(core, "flutter_error_exception", exceptionMessage, 0));
                    Iterable frames = report.stackTraceElements;
                    ArrayList<StackTraceElement> elements = new ArrayList<>();
                    Iterator frameIterator = frames.iterator();

                    // Each Dart frame becomes a StackTraceElement. A null class name becomes an
                    // empty string, and a frame whose lineNumber does not parse as an integer is
                    // logged and dropped without aborting the report.
                    while (frameIterator.hasNext()) {
                        StackFrame frame = (StackFrame) frameIterator.next();
                        StackTraceElement elem = null;
                        try {
                            String className = frame.className;
                            if (className == null) {
                                className = "";
                            }
                            elem = new StackTraceElement(className, frame.methodName, frame.fileName,
                                    Integer.parseInt(frame.lineNumber));
                        }
                        catch (Exception ex) {
                            Log.e("FLTFirebaseCrashlytics", "Unable to generate stack trace element from Dart error.");
                        }
                        if (elem != null) {
                            elements.add(elem);
                        }

                    }

                    // Setting the stack trace makes the report show the Dart frames instead of the
                    // Java frames of this Runnable.
                    error.setStackTrace((StackTraceElement[]) elements.toArray(new StackTraceElement[0]));

                    // Non-empty information is logged with the milliseconds elapsed since the
                    // core's startTime, and an empty string adds no log entry.
                    if (information.length() > 0) {
                        CrashReporterCore logCore = crashReporter.core;
                        long elapsed = System.currentTimeMillis() - logCore.startTime;

                        ((TaskQueue) logCore.handlers.executor).submitTask(new LogTask(logCore, elapsed, information));
                    }

                    // Fatal errors go straight to FatalErrorReporter, and non-fatal ones are
                    // queued as an ErrorTask on the core's executor.
                    if (fatal) {
                        FatalErrorReporter.report(error);
                    } else {
                        CrashReporterCore errorCore = crashReporter.core;
                        Map map = Collections.EMPTY_MAP;
                        ((TaskQueue) errorCore.handlers.executor).submit(new ErrorTask(errorCore, error, 0));
                    }

                    // Success is reported once everything is queued, not after the queued tasks
                    // run.
                    callback3.invoke(new ResultWrapper(unit));
                    return;
                } catch (Exception e) {
                    Callbacks.sendError(callback3, e);
                    return;
                }
            }
            // Forwards to the wrapped logger. arg3 is passed uncast, so it must be whatever the
            // logger's error method accepts.
            case 8: {
                ErrorLogger errorLogger = (ErrorLogger) obj;
                String message = (String) arg1;
                String tag = (String) arg2;

                errorLogger.logger.error(message, tag, arg3);
                return;
            }
            // Only the scheme string and the future owner are typed here, and arg1 goes through as
            // a plain Object.
            case 9: {
                HlsInterstitialsAdsLoader loader = (HlsInterstitialsAdsLoader) obj;
                String scheme = (String) arg2;
                FutureOwner futureOwner = (FutureOwner) arg3;

                HlsInterstitialsAdsLoader.f(loader, arg1, scheme, futureOwner);
                return;
            }
            // Does nothing while ProxyInvoker is listed in crashingClasses. Otherwise it builds a
            // dynamic proxy implementing callbackInterface, with handler mode 1 wrapping task,
            // then creates an argument from the method holder and the list. It then invokes the
            // register method reflectively on the instance with the argument and the proxy.
            case 10: {
                final ProxyInvoker invoker = (ProxyInvoker) obj;
                final Runnable task = (Runnable) arg1;
                final MethodHolder methodHolder = (MethodHolder) arg2;
                final ArrayList arrayList = (ArrayList) arg3;

                if (!ReflectionHelper.crashingClasses.contains(ProxyInvoker.class)) {
                    try {
                        Object proxy = Proxy.newProxyInstance(invoker.callbackInterface.getClassLoader(),
                                new Class[] { invoker.callbackInterface }, new ProxyHandler(invoker, task, 1));

                        Object argument = invoker.argumentFactory.createArgument(methodHolder, arrayList);

                        ReflectionInvoker.invokeQuietly(invoker.targetClass, invoker.registerMethod,
                                invoker.getInstance(), new Object[] { argument, proxy });
                    }
                    catch (Throwable th) {
                        // Any Throwable, errors included, is routed to handleThrowable under
                        // ProxyInvoker instead of propagating out of run().
                        ReflectionHelper.handleThrowable(ProxyInvoker.class, th);
                    }
                }
                return;
            }
            // Same shape as opcode 10, except the handler receives task inside a one-element array
            // with mode 2. Registration is also skipped when invokeMethod returns null.
            case 11: {
                ProxyInvoker2 invoker = (ProxyInvoker2) obj;
                Runnable task = (Runnable) arg1;
                MethodHolder methodHolder = (MethodHolder) arg2;
                ArrayList arrayList = (ArrayList) arg3;

                if (!ReflectionHelper.crashingClasses.contains(ProxyInvoker2.class)) {
                    try {
                        Object proxy = Proxy.newProxyInstance(invoker.callbackInterface.getClassLoader(),
                                new Class[] { invoker.callbackInterface },
                                new ProxyHandler(invoker, new Object[] { task }, 2));

                        Object argument = invoker.invokeMethod(methodHolder, arrayList);
                        if (argument != null) {
                            ReflectionInvoker.invokeQuietly(invoker.targetClass, invoker.registerMethod,
                                    invoker.getInstance(), argument, proxy);
                        }
                    }
                    catch (Throwable th) {
                        // Failures here are attributed to ProxyInvoker2, keeping them apart from
                        // opcode 10's entries.
                        ReflectionHelper.handleThrowable(ProxyInvoker2.class, th);
                    }
                }
                return;
            }
            // Every work task is bound to the work spec's id before the list is scheduled, so
            // schedule sees the ids already applied. An empty list still reaches schedule.
            case 12: {
                List tasks = (List) obj;
                WorkSpecHolder workSpec = (WorkSpecHolder) arg1;
                WorkManagerConfig config = (WorkManagerConfig) arg2;
                WorkDatabase workDatabase = (WorkDatabase) arg3;

                for (WorkTask task : (List<WorkTask>) tasks) {
                    task.applyTo(workSpec.workSpecId);
                }

                WorkerHelper.schedule(config, workDatabase, tasks);
                return;
            }
            // Writes up to three entries under key s. The marked reference's string is written
            // only when non-null, the map only when non-empty (with false as the third argument),
            // and the list only when non-empty. Absent parts are skipped rather than written
            // empty.
            case 13: {
                MetadataHolder holder = (MetadataHolder) obj;
                String s = (String) arg1;
                Map map = (Map) arg2;
                List arg = (List) arg3;

                MetadataWriter writer = (MetadataWriter) holder.writer;
                AtomicMarkableReference reference = (AtomicMarkableReference) holder.reference;
                if ((String) reference.getReference() != null) {
                    writer.putString(s, (String) reference.getReference());
                }

                if (!map.isEmpty()) {
                    writer.putMap(s, map, false);
                }

                if (!arg.isEmpty()) {
                    writer.putList(s, arg);
                }
                return;
            }
            // Runs an app-event prediction for a view described by the JSON. Dense features come
            // from the JSON and the lowercased app name. A text feature comes from s, the activity
            // name and the app name. Both feed a single-row model prediction.
            case 14: {
                JSONObject jsonObject = (JSONObject) obj;
                String s = (String) arg1;
                PredictionHolder holder = (PredictionHolder) arg2;
                String predictionKey = (String) arg3;

                if (!ReflectionHelper.crashingClasses.contains(PredictionHolder.class)) {
                    // The inner catch swallows ordinary exceptions from feature extraction or
                    // prediction. Only throwables that are not Exceptions reach the outer handler,
                    // which records them against PredictionHolder.
                    try {
                        try {
                            String appName = AppInfoUtils.getAppName(SdkHolder.getApplicationContext()).toLowerCase();
                            float[] arr = Predictor.getDenseFeatures(appName, jsonObject);
                            String textFeature = Predictor.getTextFeature(s, holder.activityName, appName);

                            // A null feature array or a null prediction array ends the branch with
                            // nothing logged.
                            if (arr != null) {
                                String[] arr2 = PredictionModel.predict(PredictionType.MTML_APP_EVENT_PREDICTION,
                                        new float[][]{arr}, new String[]{textFeature});
                                if (arr2 != null) {
                                    String str2 = arr2[0];
                                    // Every label, "other" included, is logged under
                                    // predictionKey. Only other labels go on to
                                    // processPredictedResult with the text and the features.
                                    FeatureLogger.addPrediction(predictionKey, str2);
                                    if (!KotlinChecks.areEqual(str2, "other")) {
                                        HashSet s2 = PredictionHolder.processedKeys;
                                        EventLog.processPredictedResult(str2, s, arr);
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            // a failed prediction is ignored
                        }
                    }
                    catch (Throwable th) {
                        ReflectionHelper.handleThrowable(PredictionHolder.class, th);
                    }
                }
                return;
            }
            // Opcodes 15 to 18 forward a web view client callback over a channel named after that
            // callback, sending the wrapper, the web view and the two callback values as one list.
            // This branch handles form resubmission.
            case 15: {
                WebViewWrapper wrapper = (WebViewWrapper) obj;
                WebView webView = (WebView) arg1;
                Message dontResend = (Message) arg2;
                Message resend = (Message) arg3;

                WebViewClientHelper helper = wrapper.clientApi;
                VoidReply reply = new VoidReply(19);
                PigeonUtil registrar = helper.registrar;
                // A wrapper that is not in the instance manager only builds a missing-instance
                // error and sends nothing. Otherwise the reply is handled by a ReplyCallback
                // holding the VoidReply.
                if (!((PigeonInstanceRegistry) registrar.instanceManager).containsInstance(wrapper)) {
                    new PigeonError("missing-instance-error",
                            "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    PigeonMessenger messenger = (PigeonMessenger) registrar.messenger;
                    PigeonCodec codec = registrar.getCodec();
                    new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                            codec, null).send(ChannelArguments.listOf(wrapper, webView, dontResend, resend),
                            new ReplyCallback(6, reply));
                }
                return;
            }
            // Same flow as opcode 15 for SSL errors, with the SslErrorHandler and the SslError as
            // the last two list items.
            case 16: {
                WebViewWrapper wrapper = (WebViewWrapper) obj;
                WebView webView = (WebView) arg1;
                SslErrorHandler sslErrorHandler = (SslErrorHandler) arg2;
                SslError error2 = (SslError) arg3;

                WebViewClientHelper helper = wrapper.clientApi;
                VoidReply reply = new VoidReply(19);
                PigeonUtil registrar = helper.registrar;
                if (!((PigeonInstanceRegistry) registrar.instanceManager).containsInstance(wrapper)) {
                    new PigeonError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    PigeonMessenger messenger = (PigeonMessenger) registrar.messenger;
                    PigeonCodec codec = registrar.getCodec();
                    new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                            codec, null).send(ChannelArguments.listOf(wrapper, webView, sslErrorHandler, error2),
                            new ReplyCallback(7, reply));
                }
                return;
            }
            // Same flow for request errors, sending the WebResourceRequest and the
            // WebResourceError.
            case 17: {
                WebViewWrapper wrapper = (WebViewWrapper) obj;
                WebView webView = (WebView) arg1;
                WebResourceRequest request = (WebResourceRequest) arg2;
                WebResourceError resourceError = (WebResourceError) arg3;

                WebViewClientHelper helper = wrapper.clientApi;
                VoidReply reply = new VoidReply(19);
                PigeonUtil registrar = helper.registrar;
                if (!((PigeonInstanceRegistry) registrar.instanceManager).containsInstance(wrapper)) {
                    new PigeonError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    PigeonMessenger messenger = (PigeonMessenger) registrar.messenger;
                    PigeonCodec codec = registrar.getCodec();
                    new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                            codec, null).send(ChannelArguments.listOf(wrapper, webView, request, resourceError),
                            new ReplyCallback(3, reply));
                }
                return;
            }
            // Same flow for HTTP errors, except the reply goes through ResultReplyCallback instead
            // of ReplyCallback.
            case 18: {
                WebViewWrapper wrapper = (WebViewWrapper) obj;
                WebView webView = (WebView) arg1;
                WebResourceRequest request = (WebResourceRequest) arg2;
                WebResourceResponse response = (WebResourceResponse) arg3;

                WebViewClientHelper helper = wrapper.clientApi;
                VoidReply reply = new VoidReply(19);
                PigeonUtil registrar = helper.registrar;
                if (!((PigeonInstanceRegistry) registrar.instanceManager).containsInstance(wrapper)) {
                    new PigeonError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    PigeonMessenger messenger = (PigeonMessenger) registrar.messenger;
                    PigeonCodec codec = registrar.getCodec();
                    new PigeonChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                            codec, null).send(ChannelArguments.listOf(wrapper, webView, request, response),
                            new ResultReplyCallback(26, reply));
                }
                return;
            }
            // The lock is held around the check and the call, and it is released on both the
            // normal and the throwing path. If close throws while another throwable is in flight,
            // that failure is attached as suppressed and the first one is rethrown.
            case 19: {
                EnvelopeFileObserverIntegration integration = (EnvelopeFileObserverIntegration) obj;
                IScopes iScopes = (IScopes) arg1;
                SentryOptions sentryOptions2 = (SentryOptions) arg2;
                String path = (String) arg3;

                AutoClosableReentrantLock lock = integration.M;
                lock.a();
                try {
                    // The flag is read under the same lock as the call, so the check and the call
                    // happen as one step with respect to other holders of the lock.
                    if (!integration.L) {
                        integration.a(iScopes, sentryOptions2, path);
                    }
                } catch (Throwable th) {
                    try {
                        lock.close();
                    } catch (Throwable th3) {
                        th.addSuppressed(th3);
                    }
                    throw th;
                }
                lock.close();
                return;
            }
            // When D0 reads false, a ProfileChunk is built from item's fields and the options, its
            // C0 is copied from item.g, and the chunk is passed to captureProfileChunk. When D0 is
            // true, nothing is captured.
            case 20: {
                io.sentry.android.core.m1 profiler = (io.sentry.android.core.m1) obj;
                IScopes iScopes = (IScopes) arg1;
                io.sentry.y1 item = (io.sentry.y1) arg2;
                SentryOptions sentryOptions = (SentryOptions) arg3;

                if (!profiler.D0.get()) {
                    ProfileChunk profileChunk = new ProfileChunk(item.a, item.b, item.d, item.c, item.e, item.f, sentryOptions);
                    profileChunk.C0 = item.g;
                    iScopes.captureProfileChunk(profileChunk);
                }
                return;
            }
            // The finally counts the latch down even when c throws, so a waiting thread is
            // released either way. On a throw, reference keeps its prior value.
            case 21: {
                ScreenshotEventProcessor processor = (ScreenshotEventProcessor) obj;
                AtomicReference reference = (AtomicReference) arg1;
                Activity activity = (Activity) arg2;
                CountDownLatch latch = (CountDownLatch) arg3;

                try {
                    reference.set(processor.c(activity));
                    return;
                } finally {
                    latch.countDown();
                }
            }
            // Acts only when the window already has a decor view: windowCallback is set on the
            // window and j.b is called with the view, the runnable and the tracker. With no decor
            // view, the branch does nothing.
            case 22: {
                Window window = (Window) obj;
                Window.Callback windowCallback = (Window.Callback) arg1;
                Runnable runnable = (Runnable) arg2;
                io.sentry.android.core.q0 tracker = (io.sentry.android.core.q0) arg3;

                View view = window.peekDecorView();
                if (view != null) {
                    window.setCallback(windowCallback);
                    io.sentry.android.core.internal.util.j.b(view, runnable, tracker);
                }
                return;
            }

            // Draws the view into the canvas and counts the latch down on every path. That covers
            // a normal draw, a failed draw that was logged, and the case where logging itself
            // throws, when the count happens before the rethrow, so a waiter is never left blocked
            // by this branch.
            default: {
                View view = (View) obj;
                Canvas canvas = (Canvas) arg1;
                ILogger logger = (ILogger) arg2;
                CountDownLatch latch = (CountDownLatch) arg3;

                try {
                    view.draw(canvas);
                } catch (Throwable th) {
                    try {
                        logger.h(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", th);
                    } catch (Throwable th2) {
                        latch.countDown();
                        throw th2;
                    }
                }
                latch.countDown();
            }
        }
    }
}
