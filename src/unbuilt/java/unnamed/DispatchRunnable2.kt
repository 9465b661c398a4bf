/*
 * Wraps one of many deferred actions in a single Runnable: the three captured values have no fixed
 * type, and run() picks a branch by kind, casts the values to what that branch needs and performs
 * the action. Kinds 0 to 28 each have their own branch, and any other kind falls through to the
 * billing query branch that expects a CurrentBillingWrapper. Whoever builds an instance must pair
 * each kind with values of exactly the types its branch casts to, because a mismatch only fails
 * with ClassCastException when the runnable executes, not when it is built. Many branches report
 * their outcome through a captured callback, signal or pending result rather than a return value.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.view.View
import android.view.ViewGroup

import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver

import java.lang.reflect.Proxy
import java.util.concurrent.ThreadPoolExecutor

import kotlin.jvm.internal.Ref

/** Runs one of several deferred actions, selected by [kind], on the three captured values. */
class DispatchRunnable2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    /**
     * Fixes kind 14, whose branch runs the job on the ScopedHost runner and then completes the
     * signal.
     */
    constructor(host: ScopedHost, job: PendingJob, signal: ResultSignal) : this(host, job, signal, 14)

    /**
     * Only dispatcher, request and payload become the three values and kind is passed through;
     * kinds 7 and 8 are the branches that cast to these types, with the payload read as
     * ResultPayload or FailureInfo respectively.
     */
    constructor(
        dispatcher: ResultDispatcher,
        converter: RequestConverter,
        request: SourceRequest,
        payload: Any?,
        kind: Int
    ) : this(dispatcher, request, payload, kind)

    /**
     * Fixes kind 17, the WorkerHost counterpart of kind 14.
     */
    constructor(host: WorkerHost, job: PendingJob, signal: ResultSignal) : this(host, job, signal, 17)

    /**
     * Exactly one branch executes per call, and each returns right after its action, so a runnable
     * never performs two actions.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // A non-null throwable takes precedence; the list is delivered only when the
                // throwable is null, and the list itself may be null.
                val th = first as Throwable?
                val request = second as PendingListRequest
                val list = third as List<*>?
                if (th != null) {
                    request.callback.onFailure(th)
                } else {
                    request.callback.onResult(list)
                }
                return
            }
            1 -> {
                // Forwards the three values unchanged; the nullable casts mean null values pass
                // through without failing here.
                AudioRendererEventListener.EventDispatcher.i(
                    first as AudioRendererEventListener.EventDispatcher?,
                    second as TrackFormat?,
                    third as DecoderReuseEvaluation?
                )
                return
            }
            2 -> {
                // Forwards the track, handler and listener as they are; nullable casts let nulls
                // through.
                AudioTrackAudioOutput.a(first as AudioTrack?, second as Handler?, third as OutputListener?)
                return
            }
            3 -> {
                // Forwards manager, item and media source unchanged.
                BasePreloadManager.e(first as BasePreloadManager?, second as PreloadItem?, third as MediaSource?)
                return
            }
            4 -> {
                // Same manager and item as kind 3, but with an outcome as the third value.
                BasePreloadManager.c(first as BasePreloadManager?, second as PreloadItem?, third as PreloadOutcome?)
                return
            }
            5 -> {
                val plugin = first as ChannelPlugin
                val ref = second as Ref.ObjectRef<*>
                val result = third as io.flutter.plugin.common.a
                // Reads the referenced element as a Number and replies with its whole-number value
                // as text, so 42.9 becomes "42"; the call is then marked complete on the plugin.
                result.success((ref.element as Number).toLong().toString())
                plugin.completeCall(result)
                return
            }
            6 -> {
                val plugin = first as ChannelPlugin
                val items = second as ArrayList<*>
                val result = third as io.flutter.plugin.common.a
                val processor = plugin.processor
                // When the plugin has no processor, the safe call yields null and success(null) is
                // sent.
                result.success(processor?.process(items))
                plugin.completeCall(result)
                return
            }
            7 -> {
                val dispatcher = first as ResultDispatcher
                val request = second as SourceRequest
                val payload = third as ResultPayload
                // The request is converted before delivery, so the dispatcher receives the
                // converted form together with the payload.
                dispatcher.deliverResult(RequestConverter.convert(request), payload)
                return
            }
            8 -> {
                val dispatcher = first as ResultDispatcher
                val request = second as SourceRequest
                val failure = third as FailureInfo
                // Same conversion as kind 7, but the failure info goes to the error path.
                dispatcher.deliverError(RequestConverter.convert(request), failure)
                return
            }
            9 -> {
                val entries = first as ArrayList<*>
                val event = second as StateEvent
                val key = third as String?
                try {
                    // Linear search for the first entry whose key equals the given key; == also
                    // matches a null key to an entry with a null key.
                    var match: Any? = null
                    for (candidate in entries) {
                        if ((candidate as RegisteredEntry).key() == key) {
                            match = candidate
                            break
                        }
                    }
                    val entry = match as RegisteredEntry?
                    if (entry != null) {
                        val listener = entry.listener()
                        if (listener != null) {
                            listener.onStateEvent(event)
                        }
                    }
                } catch (unused: IllegalArgumentException) {
                }
                return
            }
            10 -> {
                val activityListener = first as ArmActivityListener
                val armKey = second as String?
                val config = third as ConfigSnapshot
                val tracker = activityListener.tracker
                // With no analytics sink available, the whole branch is skipped and no event is
                // logged.
                val sink = (tracker.connectorProvider as LazyProvider).get() as AnalyticsSink?
                if (sink != null) {
                    val metadata = config.personalizationMetadata
                    // Both the metadata and the config values must be non-empty, the arm key must
                    // have its own metadata object, and that object must carry a non-empty
                    // choiceId before anything is logged.
                    if (metadata.length() >= 1) {
                        val values = config.configValues
                        if (values.length() >= 1) {
                            val armMetadata = metadata.optJSONObject(armKey)
                            if (armMetadata != null) {
                                val choiceId = armMetadata.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    @Suppress("UNCHECKED_CAST")
                                    val choices = tracker.armChoices as MutableMap<String?, String>
                                    // The compare and put happen under one lock so that two
                                    // concurrent runs with the same choice for the same arm key
                                    // log only once; returning inside the block releases the lock.
                                    synchronized(choices) {
                                        if (choiceId == choices[armKey]) {
                                            return
                                        }
                                        choices.put(armKey, choiceId)
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("arm_key", armKey)
                                    bundle.putString("arm_value", values.optString(armKey))
                                    bundle.putString("personalization_id", armMetadata.optString("personalizationId"))
                                    // A missing armIndex is recorded as -1.
                                    bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1))
                                    bundle.putString("group", armMetadata.optString("group"))
                                    val sinkImpl = sink as AnalyticsSinkImpl
                                    // Two events are logged per new assignment, first the full
                                    // assignment and then one carrying only the choice id.
                                    sinkImpl.logEvent("fp", "personalization_assignment", bundle)
                                    val bundle2 = Bundle()
                                    bundle2.putString("_fpid", choiceId)
                                    sinkImpl.logEvent("fp", "_fpc", bundle2)
                                }
                            }
                        }
                    }
                }
                return
            }
            11 -> {
                val runner = first as TaskRunner
                val request = second as TaskRequest
                val bundle = third as Bundle?
                try {
                    // finish receives the bundle and no error only after handle returns normally.
                    runner.handle(request, bundle)
                    runner.finish(request, bundle, null)
                } catch (e: TaskException) {
                    // On TaskException finish receives the exception and a null bundle; other
                    // exception types propagate and finish is not called.
                    runner.finish(request, null, e)
                }
                return
            }
            12 -> {
                val group = first as ViewGroup
                val view = second as View?
                val effect = third as ViewAnimationEffect
                // The transition is ended on the group before the effect's controller is told it
                // completed.
                group.endViewTransition(view)
                (effect.info.operation as EffectController).onEffectCompleted(effect)
                return
            }
            13 -> {
                val host = first as ScopedHost
                val runnable = second as Runnable
                val runnable2 = third as Runnable
                // The flag is read when the runnable executes, not when it is built, so exactly
                // one of the two runnables runs depending on the state at that moment.
                if (host.isEnabled) {
                    runnable.run()
                } else {
                    runnable2.run()
                }
                return
            }
            14 -> {
                val host = first as ScopedHost
                val job = second as PendingJob
                val signal = third as ResultSignal
                try {
                    // succeed(null) is reached only if execute returns; a RuntimeException is
                    // routed to fail instead, while checked throwables and errors propagate.
                    host.runner.execute(job)
                    signal.succeed(null)
                } catch (e: RuntimeException) {
                    signal.fail(e)
                }
                return
            }
            15 -> {
                // Forwards dispatcher, listener and exception unchanged.
                DrmSessionEventListener.EventDispatcher.d(
                    first as DrmSessionEventListener.EventDispatcher?,
                    second as DrmSessionEventListener?,
                    third as Exception?
                )
                return
            }
            16 -> {
                // Forwards dispatcher, listener and key request info unchanged.
                DrmSessionEventListener.EventDispatcher.f(
                    first as DrmSessionEventListener.EventDispatcher?,
                    second as DrmSessionEventListener?,
                    third as KeyRequestInfo?
                )
                return
            }
            17 -> {
                val host = first as WorkerHost
                val job = second as PendingJob
                val signal = third as ResultSignal
                try {
                    // Same success and failure handling as kind 14, using the WorkerHost runner.
                    host.runner.execute(job)
                    signal.succeed(null)
                } catch (e: RuntimeException) {
                    signal.fail(e)
                }
                return
            }
            18 -> {
                val host = first as WorkerHost
                val runnable = second as Runnable
                val runnable2 = third as Runnable
                if (host.isEnabled) {
                    // Same choice as kind 13, based on the WorkerHost flag.
                    runnable.run()
                } else {
                    runnable2.run()
                }
                return
            }
            19 -> {
                val task = first as EmojiLoaderTask
                val callback = second as LoadCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val config = EmojiConfigFactory.create(task.context)
                    // A missing config is turned into an exception so that it takes the same
                    // failure path as any other error below.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = config.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's own lock before loading starts.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    // The wrapped callback is bound to the same executor passed in with the task.
                    config.metadataLoader.load(ExecutorLoadCallback(callback, executor))
                } catch (th: Throwable) {
                    callback.onFailed(th)
                    // The executor is shut down only on failure; on the normal path it stays in
                    // use by the loader.
                    executor.shutdown()
                }
                return
            }
            20 -> {
                val service = first as FirebaseMessagingService
                val intent = second as Intent?
                val signal = third as TaskSignal
                try {
                    // The finally block completes the signal even if the service call throws, and
                    // that exception still propagates afterward.
                    service.b(intent)
                } finally {
                    signal.setResult(null)
                }
                return
            }
            21 -> {
                val plugin = first as AnalyticsPlugin
                val value = second as String?
                val signal = third as TaskSignal
                try {
                    val analytics: FirebaseAnalytics = plugin.analytics
                    val client = analytics.a
                    // The value is wrapped in a task and queued on the analytics client; the
                    // signal gets a null result once queueing returns, and any Exception goes to
                    // the signal instead.
                    client.enqueue(MeasurementTask(client, value, 0))
                    signal.setResult(null)
                } catch (e: Exception) {
                    signal.setException(e)
                }
                return
            }
            22 -> {
                val value = first as String?
                @Suppress("UNCHECKED_CAST")
                val callback = second as (Result<Unit>) -> Unit
                val plugin = third as CrashReportingPlugin
                try {
                    val crashlytics = CrashReporter.getInstance().core
                    (crashlytics.workers.commonWorker as AnalyticsHelper).submit(CoreAction(crashlytics, 8, value))
                    callback.invoke(Result.success(Unit))
                } catch (e: Exception) {
                    CrashReportingPlugin.failWith(callback, e)
                }
                return
            }
            23 -> {
                val message = first as String?
                @Suppress("UNCHECKED_CAST")
                val callback = second as (Result<Unit>) -> Unit
                val plugin = third as CrashReportingPlugin
                try {
                    val crashlytics = CrashReporter.getInstance().core
                    // Milliseconds since the core's recorded start time; a start of 1000 and a
                    // current time of 1500 give an elapsed value of 500.
                    val elapsed = System.currentTimeMillis() - crashlytics.startTime
                    (crashlytics.workers.commonWorker as AnalyticsHelper).submitTask(
                        TimedCoreAction(crashlytics, elapsed, message)
                    )
                    callback.invoke(Result.success(Unit))
                } catch (e: Exception) {
                    CrashReportingPlugin.failWith(callback, e)
                }
                return
            }
            24 -> {
                val message = first as PushMessage
                val context = second as Context
                val result = third as BroadcastReceiver.PendingResult
                FlutterFirebaseMessagingReceiver.a
                try {
                    // Only messages that carry a notification are posted to the live data.
                    if (message.notification() != null) {
                        MessageLiveData.getInstance().postMessage(message)
                    }
                    if (AppStateUtils.isForeground(context)) {
                        // The foreground dispatcher is created on first use and reused after that.
                        if (ForegroundDispatcher.instance == null) {
                            ForegroundDispatcher.instance = ForegroundDispatcher()
                        }
                        ForegroundDispatcher.instance!!.dispatch(message)
                    } else {
                        val intent = Intent(context, FlutterFirebaseMessagingBackgroundService::class.java)
                        // The message is written into a parcel and its raw bytes are attached to
                        // the service intent under "notification".
                        val parcel = Parcel.obtain()
                        message.writeToParcel(parcel, 0)
                        intent.putExtra("notification", parcel.marshall())
                        val data = message.data
                        // The original priority is preferred, and the plain priority is used only
                        // when the original is missing.
                        var priority = data.getString("google.original_priority")
                        if (priority == null) {
                            priority = data.getString("google.priority")
                        }
                        // Only "high" yields true; "normal", a missing value or any other string
                        // leaves it false.
                        var isHighPriority = false
                        if ("high" == priority) {
                            isHighPriority = true
                        } else if ("normal" == priority) {
                            isHighPriority = false
                        }
                        FlutterFirebaseMessagingBackgroundService.d(context, intent, isHighPriority)
                    }
                } finally {
                    // The pending broadcast result is finished in every case, including when
                    // dispatch throws.
                    result.finish()
                }
                return
            }
            25 -> {
                val traceName = first as String?
                @Suppress("UNCHECKED_CAST")
                val callback = second as (Result<Long>) -> Unit
                val plugin = third as PerformancePlugin
                try {
                    PerformanceMonitor.getInstance()
                    // The trace is built and started before an id is assigned, so a constructor or
                    // start failure consumes no id.
                    val trace = Trace(
                        traceName,
                        MetricTransport.shared,
                        ClockSource(6),
                        AppStateTracker.getInstance(),
                        GaugeManager.getInstance()
                    )
                    trace.start()
                    // Ids come from a shared counter: with nextTraceId at 3 the trace is stored
                    // under 3, the counter becomes 4 and the callback receives 3L.
                    val traceId = PerformancePlugin.nextTraceId
                    PerformancePlugin.nextTraceId = traceId + 1
                    PerformancePlugin.traces.put(traceId, trace)
                    callback.invoke(Result.success(traceId.toLong()))
                } catch (e: Exception) {
                    PerformancePlugin.failWith(callback, e)
                }
                return
            }
            26 -> {
                val request = first as HttpMetricRequest
                @Suppress("UNCHECKED_CAST")
                val callback = second as (Result<Long>) -> Unit
                val plugin = third as PerformancePlugin
                try {
                    // The request's method is turned into a name before the metric is built for
                    // the request URL.
                    val method = HttpMethods.toName(request.method)
                    PerformanceMonitor.getInstance()
                    val url = request.url
                    val metric = NetworkMetric(url, method, MetricTransport.shared, StopwatchTimer())
                    val timer = metric.timer
                    // The timer is reset first so that the recorded request start is this moment.
                    timer.reset()
                    metric.builder.setRequestStartMicros(timer.startMicros)
                    // Metric ids follow the same counter scheme as trace ids, with a separate
                    // counter and map.
                    val metricId = PerformancePlugin.nextHttpMetricId
                    PerformancePlugin.nextHttpMetricId = metricId + 1
                    PerformancePlugin.httpMetrics.put(metricId, metric)
                    callback.invoke(Result.success(metricId.toLong()))
                } catch (e: Exception) {
                    PerformancePlugin.failWith(callback, e)
                }
                return
            }
            27 -> {
                val ref = first as Ref.ObjectRef<*>
                val logger = second as PurchaseLogger
                val context = third as Context
                // Once the launcher class is marked as crashing, the subscription query is skipped
                // entirely; any throwable from the query is handed to the shield rather than
                // propagated.
                if (!CrashShield.crashingClasses.contains(PurchaseQueryLauncher::class.java)) {
                    try {
                        (ref.element as LegacyBillingWrapper).queryPurchases(
                            ProductType.SUBS,
                            PurchaseQueryCallback(logger, context, 1)
                        )
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(PurchaseQueryLauncher::class.java, th)
                    }
                }
                return
            }
            28 -> {
                val wrapper = first as ModernBillingWrapper
                val productType = second as ProductType
                val callback = third as Runnable
                if (!CrashShield.crashingClasses.contains(ModernBillingWrapper::class.java)) {
                    try {
                        // Builds a dynamic proxy implementing the listener interface whose calls
                        // go to the response handler, then reflectively invokes the query method
                        // with the product type code and the proxy.
                        val listenerClass = wrapper.listenerClass
                        val interfaces = arrayOf<Class<*>>(listenerClass)
                        val proxy = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            interfaces,
                            QueryResponseHandler(wrapper, productType, callback)
                        )
                        val client = wrapper.getClient()
                        val args = arrayOf<Any?>(productType.code(), proxy)
                        ReflectionHelper.invokeMethod(wrapper.clientClass, wrapper.queryMethod, client, args)
                    } catch (th: Throwable) {
                        // Any throwable, including ones from the reflective call, is reported to
                        // the shield under this wrapper class and not rethrown.
                        CrashShield.handleThrowable(ModernBillingWrapper::class.java, th)
                    }
                }
                return
            }
            else -> {
                // Reached for every kind not matched above; it works like kind 28 except that the
                // query arguments come from queryParams and the proxy handler carries the product
                // type and callback.
                val wrapper = first as CurrentBillingWrapper
                val productType = second as ProductType
                val callback = third as Runnable
                if (!CrashShield.crashingClasses.contains(CurrentBillingWrapper::class.java)) {
                    try {
                        val listenerClass = wrapper.listenerClass
                        val interfaces = arrayOf<Class<*>>(listenerClass)
                        val proxy = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            interfaces,
                            ProxyInvocationHandler(wrapper, arrayOf<Any?>(productType, callback), 2)
                        )
                        val client = wrapper.getClient()
                        val args = arrayOf<Any?>(wrapper.queryParams(productType), proxy)
                        ReflectionHelper.invokeMethod(wrapper.clientClass, wrapper.queryMethod, client, args)
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(CurrentBillingWrapper::class.java, th)
                    }
                }
                return
            }
        }
    }
}
