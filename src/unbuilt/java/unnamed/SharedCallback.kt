/*
 * Single adapter that implements many callback interfaces: target holds the object each callback
 * forwards to, and kind picks a behaviour in the methods that serve more than one role. The
 * callbacks cover loading a weight file into a model and fetching its rule files, camera frame
 * analysis feeding a barcode scanner, IME content commits, platform-channel replies, surface
 * requests, zoom, token retry and several one-line forwards. Each method casts target to the type
 * it expects, so an instance works only for the callbacks that match its kind and target; a
 * mismatched call throws ClassCastException. Frame analysis creates more instances, with kind 19,
 * to receive scanner results.
 */
package unnamed

import android.content.ClipData
import android.graphics.Bitmap
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.Surface
import androidx.media3.exoplayer.hls.HlsContentSteeringTracker
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.video.FixedFrameRateEstimator
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.common.InputImage
import io.flutter.view.TextureRegistry.SurfaceProducer
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

// kind selects which of the wrapped callbacks this instance serves
class SharedCallback(val kind: Int, val target: Any?) : FutureTransform, ValueConsumer, SurfaceRequestHandler,
    ContentCommitListener, UpdateListener, TimedDataConsumer, SampleIndexMapper, MessageReply, PairTransform,
    FrameAnalyzer, FixedFrameRateEstimator.Listener, CompletionListener, DataSourceProvider, FailureListener,
    ZoomSuggestionOptions.ZoomCallback, SuccessListener, TaskContinuation {

    /**
     * Ignores the session and binds kind 18 with the surface producer as target, which is the
     * shape onSurfaceRequested expects.
     */
    constructor(session: ScannerSession?, producer: SurfaceProducer) : this(18, producer)

    /**
     * Parses a tensor file, renames its keys through the alias table, builds a model, and then
     * makes sure every task in the target list gets its rule file. A failure in parsing, renaming
     * or model construction leaves the model null, and then no task is handled.
     */
    override fun onFileAvailable(file: File) {
        val tasks = target as ArrayList<*>
        val keyAliases = WeightModel.keyAliases
        var weights: HashMap<String, Tensor>? = null
        run parse@{
            // A class already recorded by the crash guard is skipped. A Throwable that is not an
            // Exception is passed to the guard, which can disable later parses.
            if (!CrashGuard.crashedClasses.contains(ModelStore::class.java)) {
                try {
                    val stream: InputStream = FileInputStream(file)
                    val available: Int
                    val bytes: ByteArray
                    try {
                        // available() is treated as the whole file length; the buffer and every
                        // bound check below use it.
                        available = stream.available()
                        val dataStream = DataInputStream(stream)
                        bytes = ByteArray(available)
                        dataStream.readFully(bytes)
                        dataStream.close()
                    } finally {
                        stream.close()
                    }
                    // layout: little-endian length of a JSON shape description, the JSON, then the float data
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.getInt()
                        // offset starts past the 4-byte length and the JSON; for example, a length
                        // of 20 puts the first tensor at byte 24.
                        var offset = jsonLength + 4
                        // If the JSON does not fit in the file, no weights are produced.
                        if (available >= offset) {
                            val json = String(bytes, 4, jsonLength, CharsetHolder.UTF_8)
                            val description = JSONObject(json)
                            val names = description.names()
                            val count = names.length()
                            val keys = arrayOfNulls<String>(count)
                            for (index in 0 until count) {
                                keys[index] = names.getString(index)
                            }
                            // Keys are sorted, so tensors are read from the data area in name
                            // order, and the file's data must be laid out in that same order.
                            if (count > 1) {
                                Arrays.sort(keys)
                            }
                            val result = HashMap<String, Tensor>()
                            for (index in 0 until count) {
                                val key = keys[index]
                                if (key != null) {
                                    val shapeArray = description.getJSONArray(key)
                                    val dimensions = shapeArray.length()
                                    val shape = IntArray(dimensions)
                                    // The element count is the product of the dimensions: shape
                                    // [2,3] gives 6 floats, or 24 bytes, and an empty shape gives
                                    // 1 element.
                                    var elementCount = 1
                                    for (dimension in 0 until dimensions) {
                                        shape[dimension] = shapeArray.getInt(dimension)
                                        elementCount *= shape[dimension]
                                    }
                                    val byteCount = elementCount * 4
                                    val end = offset + byteCount
                                    // A tensor that runs past the file abandons the whole parse,
                                    // so weights stays null rather than holding only part of the
                                    // tensors.
                                    if (end > available) {
                                        return@parse
                                    }
                                    val slice = ByteBuffer.wrap(bytes, offset, byteCount)
                                    slice.order(ByteOrder.LITTLE_ENDIAN)
                                    val tensor = Tensor(shape)
                                    slice.asFloatBuffer().get(tensor.data, 0, elementCount)
                                    result[key] = tensor
                                    // Each tensor's bytes start right where the previous tensor's
                                    // bytes end.
                                    offset = end
                                }
                            }
                            weights = result
                        }
                    }
                } catch (e: Exception) {
                    // an unreadable file leaves no weights
                } catch (e: Throwable) {
                    CrashGuard.handle(ModelStore::class.java, e)
                }
            }
        }
        var renamed: HashMap<String, Tensor>? = null
        run rename@{
            val source = weights
            if (source != null) {
                val result = HashMap<String, Tensor>()
                val aliases: Map<*, *>?
                if (!CrashGuard.crashedClasses.contains(WeightModel::class.java)) {
                    aliases = try {
                        WeightModel.keyAliases
                    } catch (e: Throwable) {
                        CrashGuard.handle(WeightModel::class.java, e)
                        null
                    }
                } else {
                    aliases = null
                }
                for (entry in source.entries) {
                    val original = entry.key
                    val key: String
                    // A key with no alias keeps its name. An alias entry whose value is null
                    // aborts renaming, so no model is built.
                    if (aliases != null && aliases.containsKey(original)) {
                        key = aliases[original] as String? ?: return@rename
                    } else {
                        key = original
                    }
                    // If two keys map to the same name, the later one in the map's iteration order
                    // wins.
                    result[key] = entry.value
                }
                renamed = result
            }
        }
        val loaded = renamed
        // A constructor exception leaves the model null, which skips every task.
        val model: WeightModel? = if (loaded != null) {
            try {
                WeightModel(loaded)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (item in tasks) {
                val task = item as ModelTask
                // Each task looks for its own rule file in the model directory, under a name built
                // from its use case and version.
                val fileName = StringUtil.appendAndBuild(StringBuilder().append(task.useCase).append('_'), task.version, "_rule")
                val ruleUrl = task.ruleUrl
                val callback = ModelFileCallback(task, 12, model)
                val ruleFile = File(ModelStore.modelDirectory(), fileName)
                // A missing rule file with a known URL is downloaded first, and the callback runs
                // after the download. Otherwise the callback gets the file directly, even when it
                // does not exist and no URL is set.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, callback).execute()
                    continue
                }
                callback.onFileAvailable(ruleFile)
            }
        }
    }

    override fun apply(o: Any?): ListenableFuture<*> {
        return (target as FutureFactory).invoke(o) as ListenableFuture<*>
    }

    override fun toSampleIndex(l: Long): Long {
        val info = target as StreamInfoHolder
        // Microseconds are converted to a sample index and clamped to the range from 0 to the last
        // sample. For example, at 44100 Hz, 500000 µs gives 22050. Multiplying before dividing
        // keeps precision.
        return MathUtil.constrainValue(l * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }

    override fun consume(l: Long, data: ParsableBytes) {
        CaptionUtil.consume(l, data, (target as SeiSource).outputs)
    }

    override fun createDataSource(): StreamDataSource {
        return HlsContentSteeringTracker.a(target as HlsDataSourceFactory)
    }

    /**
     * Kind 7 forwards to another instance; any other kind sends the frame through the scanner
     * session.
     */
    override fun analyze(frame: ImageFrame) {
        when (kind) {
            7 -> {
                (target as SharedCallback).analyze(frame)
                return
            }
            else -> {
                val info = frame.info
                val session = target as ScannerSession
                val image: Image? = frame.source.mediaImage()
                // A frame with no media image is closed and dropped.
                if (image == null) {
                    frame.close()
                } else {
                    val speed = session.detectionSpeed
                    val onError = session.onError
                    val normal = DetectionSpeed.NORMAL
                    // At NORMAL speed only one frame is processed at a time, and frames that
                    // arrive while busy are closed. Otherwise busy is set, and a task is posted to
                    // the main looper to run after the session's timeout.
                    if (speed == normal && session.isBusy) {
                        frame.close()
                    } else {
                        if (speed == normal) {
                            session.isBusy = true
                            val mainLooper = Looper.getMainLooper()
                            Handler(mainLooper).postDelayed(TaskRunnable(16, session), session.detectionTimeoutMs)
                        }
                        // ref holds the transformed bitmap, if there is one, and processing starts
                        // false. Both go to releaseFrame and to every listener, so whichever path
                        // ends the frame sees the same state.
                        val ref = Ref.ObjectRef<Any?>()
                        val processing = AtomicBoolean(false)
                        val inputImage: InputImage = try {
                            if (session.transformBitmap) {
                                val bitmap = FrameBitmaps.toBitmap(frame)
                                try {
                                    ref.element = BitmapTransforms.transform(bitmap)
                                } finally {
                                    // The source bitmap is recycled right after the transform; the
                                    // transformed copy in ref lives until the frame is released.
                                    bitmap.recycle()
                                }
                                InputImage.fromBitmap(ref.element as Bitmap, info.rotationDegrees())
                            } else {
                                session.imageConverter.invoke(image, info.rotationDegrees()) as InputImage
                            }
                        } catch (e: Exception) {
                            // A conversion failure releases the frame and reports the localized
                            // message, falling back to toString when there is none.
                            val error: Throwable = e
                            ScannerSession.releaseFrame(processing, ref, frame)
                            val localizedMessage = error.localizedMessage
                            onError.invoke(localizedMessage ?: error.toString())
                            return
                        }
                        val scanner = session.scanner
                        // With no scanner, the frame is released without detection.
                        if (scanner == null) {
                            ScannerSession.releaseFrame(processing, ref, frame)
                        } else {
                            try {
                                val task = scanner.process(inputImage)
                                val handler = BarcodeSuccessHandler(session, frame, inputImage, processing, ref)
                                // Success is wrapped in a kind 19 instance so onSuccess routes it
                                // to the barcode handler. The failure and completion listeners
                                // also get the frame state, and all three run on the main-thread
                                // executor.
                                val listener = SharedCallback(19, handler)
                                val taskImpl = task as PendingTaskImpl
                                val executor = TaskExecutorSet.mainThread
                                taskImpl.addOnSuccessListener(executor, listener)
                                taskImpl.addOnFailureListener(executor, MultiFailureCallback(session, processing, ref, frame, 3))
                                taskImpl.addOnCompleteListener(executor, MultiCompleteCallback(processing, ref, frame, 11))
                            } catch (e: Exception) {
                                val error: Throwable = e
                                // If starting the scan throws, no listener will run, so the frame
                                // is released and the error reported here.
                                ScannerSession.releaseFrame(processing, ref, frame)
                                val localizedMessage = error.localizedMessage
                                onError.invoke(localizedMessage ?: error.toString())
                            }
                        }
                    }
                }
                return
            }
        }
    }

    override fun accept(o: Any?) {
        (target as CallbackInvoker).invoke(o as CallbackResult)
    }

    /**
     * Turns an IME content commit into a receive-content call on the edit text. It returns true
     * only when performReceiveContent returns null.
     */
    override fun onCommitContent(holder: TaggedHolder, flags: Int, bundle: Bundle?): Boolean {
        val view = target as ReceivingEditText
        var extras = bundle
        val sdk = Build.VERSION.SDK_INT
        // On API 25 and above, when flag bit 1 is set, permission must be granted before the
        // content URI is read; if the request throws, the commit is rejected.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (holder.value as InputContentInfoWrapper).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (holder.value as InputContentInfoWrapper).unwrap() as Parcelable
            // The extras are copied rather than changed in place, and the input content info is
            // added under the compat key.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val info = holder.value as InputContentInfoWrapper
        val data = ClipData(info.getDescription(), ClipData.Item(info.contentUri()))
        val builder: ContentInfoBuilder
        // Both builders get source 2. API 31 and above use the platform-backed builder; older
        // versions set the compat fields directly.
        if (sdk >= 31) {
            builder = ContentInfoBuilderApi31(data, 2)
        } else {
            val compat = ContentInfoBuilderCompat()
            builder = compat
            compat.clip = data
            compat.source = 2
        }
        builder.setLinkUri(info.linkUri())
        builder.setExtras(extras)
        return ViewCompatUtil.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Maps each element of the list through a binding of the owner's holder and the first
     * argument.
     */
    override fun combine(o: Any?, o1: Any?): Any? {
        val owner = target as StateOwner
        val list = o1 as Collection<*> as List<*>
        val holder = owner.holder
        return ListMapping.mapWith(HolderBinding(holder, o), list)
    }

    /**
     * Handles a channel reply. A list with more than one element is read as an error of code,
     * message and details, a shorter list means success, and anything that is not a list means the
     * channel could not be reached.
     */
    override fun reply(o: Any?) {
        val unit = UnitValue.INSTANCE
        var handled = false
        val owner = target
        when (kind) {
            // Kind 9 only logs failures together with the identifier; success is silent and no
            // callback is invoked.
            9 -> {
                val identifier = (owner as LongHolder).value
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        val error = ChannelError(code, message, details)
                        CallFailure(error)
                        Log.e("PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: " + identifier)
                    }
                } else {
                    val error = ChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.interactive_media_ads.PigeonInternalInstanceManager.removeStrongReference'.",
                        "")
                    CallFailure(error)
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier)
                }
                return
            }
            11 -> {
                val callback = owner as SharedCallback
                // A null reply or JSON that cannot be read counts as not handled, so the key event
                // completes with false.
                if (o != null) {
                    try {
                        handled = (o as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e)
                    }
                }
                (callback.target as KeyEventResponse).complete(handled)
                return
            }
            // Kinds 26, 27, 28 and the default differ only in the channel named in the connection
            // error.
            26 -> {
                val callback = owner as ReplyCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        val error = ChannelError(code, message, details)
                        val failure = CallFailure(error)
                        callback.invoke(CallResult(failure))
                    } else {
                        // A list with one element or none is a success with Unit.
                        callback.invoke(CallResult(unit))
                    }
                } else {
                    val error = ChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.interactive_media_ads.Ad.pigeon_newInstance'.",
                        "")
                    val failure = CallFailure(error)
                    callback.invoke(CallResult(failure))
                }
                return
            }
            27 -> {
                val callback = owner as ReplyCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        val error = ChannelError(code, message, details)
                        val failure = CallFailure(error)
                        callback.invoke(CallResult(failure))
                    } else {
                        callback.invoke(CallResult(unit))
                    }
                } else {
                    val error = ChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.interactive_media_ads.AdDisplayContainer.pigeon_newInstance'.",
                        "")
                    val failure = CallFailure(error)
                    callback.invoke(CallResult(failure))
                }
                return
            }
            28 -> {
                val callback = owner as ReplyCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        val error = ChannelError(code, message, details)
                        val failure = CallFailure(error)
                        callback.invoke(CallResult(failure))
                    } else {
                        callback.invoke(CallResult(unit))
                    }
                } else {
                    val error = ChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.interactive_media_ads.AdError.pigeon_newInstance'.",
                        "")
                    val failure = CallFailure(error)
                    callback.invoke(CallResult(failure))
                }
                return
            }
            else -> {
                val callback = owner as ReplyCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val code = o[0] as String
                        val message = o[1] as String
                        val details = o[2] as String?
                        val error = ChannelError(code, message, details)
                        val failure = CallFailure(error)
                        callback.invoke(CallResult(failure))
                    } else {
                        callback.invoke(CallResult(unit))
                    }
                } else {
                    val error = ChannelError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.interactive_media_ads.AdErrorEvent.pigeon_newInstance'.",
                        "")
                    val failure = CallFailure(error)
                    callback.invoke(CallResult(failure))
                }
                return
            }
        }
    }

    /**
     * Registers a callback holding the request, sizes the producer to the requested resolution,
     * and then hands over its surface. setSize comes before the surface is read.
     */
    override fun onSurfaceRequested(request: SurfaceRequestInfo) {
        val producer = target as SurfaceProducer
        producer.setCallback(TaggedHolder(16, request))
        val size: Size = request.resolution
        producer.setSize(size.width, size.height)
        val surface: Surface = producer.surface
        // Each request creates a new single-thread executor to run the consumer that goes with the
        // surface.
        request.provideSurface(surface, Executors.newSingleThreadExecutor(), TaggedConsumer(1, surface))
    }

    override fun onUpdate(event: UpdateEvent) {
        val source = target as RefCountedSource
        // pendingCount is raised under the source's lock before the event is handled.
        synchronized(source.lock) {
            source.pendingCount++
        }
        source.handle(event)
    }

    override fun onComplete(task: PendingTask) {
        val scanner = target as BarcodeScanner
        // The scanner is closed when the task completes, whether it succeeded or failed.
        scanner.close()
    }

    override fun onFailure(e: Exception) {
        // Every failure is reported as an authorize failure that carries the exception message.
        ErrorDispatch.fail(target as AuthCallback, AuthError(AuthErrorType.AUTHORIZE_FAILURE, e.message, null))
    }

    override fun onFrameRateEstimateChanged(f: Float) {
        MediaCodecVideoRenderer.b(target as MediaCodecVideoRenderer, f)
    }

    /**
     * Kinds 3 and 19 forward to their own handlers; every other kind expects an image-scan handler
     * as target.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            3 -> {
                (target as ValueHandler).invoke(o)
                return
            }
            19 -> {
                (target as BarcodeSuccessHandler).invoke(o)
                return
            }
            else -> {
                (target as ImageScanSuccessHandler).invoke(o)
                return
            }
        }
    }

    /**
     * Returns false only when the session has no camera. With no camera control it still returns
     * true but does not zoom.
     */
    override fun setZoom(f: Float): Boolean {
        val plugin = target as ScannerPlugin
        try {
            val session = plugin.session
            val d = f.toDouble()
            val camera = session.camera ?: throw CameraUnavailableException()
            val control = camera.cameraControl()
            if (control != null) {
                (control as CameraControlImpl).setZoomRatio(d.toFloat())
            }
            return true
        } catch (e: CameraUnavailableException) {
            return false
        }
    }

    override fun then(task: PendingTask): Any? {
        val request = target as TokenRequest
        if (!task.isSuccessful()) {
            val e = task.getException()
            // Only a failed task whose message contains FID_ALREADY_USED: deletes the
            // installations data file and returns the retry. Every other result passes the task
            // through unchanged.
            if (e != null && !TextUtils.isEmpty(e.message) && e.message!!.contains("FID_ALREADY_USED:")) {
                Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!")
                ((request.installations as InstallationsApi) as InstallationsImpl).persistence.dataFile().delete()
                return request.retry()
            }
        }
        return task
    }

    override fun transform(o: Any?): Any? {
        return (target as ActionInvoker).invoke(o) as Void?
    }
}
