/*
 * Turns one captured camera frame into a rotated JPEG, optionally processed, and hands the bytes
 * to the capture listener. run() uses the bitmap already held in bitmapRef or converts the frame,
 * rotates it by the camera's rotation, compresses it at quality 80 and reports the bytes with the
 * final size. Any exception becomes an error message instead. On every path, the finally block
 * recycles whatever bitmaps are still alive and then calls PhotoCapture.finish with the shared
 * flag, reference and frame.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

internal class BitmapCompressor(
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val ref: ImageFrame,
    private val options: PhotoCapture,
    private val results: ArrayList<Any>,
    private val completedCount: AtomicBoolean
) {
    fun run() {
        var bitmap: Bitmap? = null
        var original = bitmapRef.element
        try {
            // A bitmap converted from the frame here is stored in original, so the finally block
            // recycles it as well.
            if (original == null) original = ImageConverter.toBitmap(ref)
            // Fall back to 90 degrees when no camera info is available
            var rotation = 90
            val orientation = options.camera?.info()
            // The cast assumes the camera info is a CameraInfoImpl, and any other type throws into
            // the error path.
            if (orientation != null) rotation = (orientation as CameraInfoImpl).details.rotationDegrees()
            val matrix =
                Matrix().apply { postRotate(rotation.toFloat()) }
            // With a rotation of 90, a 640x480 source gives a 480x640 bitmap, which is why the
            // reported width and height are read from the final bitmap.
            val rotated = Bitmap.createBitmap(
                original,
                0,
                0,
                original.width,
                original.height,
                matrix,
                true
            )
            bitmap = rotated
            if (options.processEnabled) {
                val processed = BitmapUtils.process(rotated)
                // The rotated bitmap is freed here and bitmap is reassigned, so the finally block
                // recycles only the processed result. If process throws, bitmap still holds
                // rotated, and finally frees it.
                rotated.recycle()
                bitmap = processed
            }
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            val array = outputStream.toByteArray()
            options.listener.onCaptured(results, array, bitmap.width, bitmap.height)
        } catch (exception: Exception) {
            // Falls back to toString() when the exception carries no localized message.
            options.onError.invoke(exception.localizedMessage ?: exception.toString())
        } finally {
            if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
            if (original != null && !original.isRecycled) original.recycle()
            PhotoCapture.finish(completedCount, bitmapRef, ref)
        }
    }
}
