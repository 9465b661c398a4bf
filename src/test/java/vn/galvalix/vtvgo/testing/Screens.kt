package vn.galvalix.vtvgo.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/**
 * Draws [activity]'s window into `target/screens/<name>.png` (Robolectric's native graphics: the
 * test class runs under `@GraphicsMode(NATIVE)`) and prints where the picture is.
 */
fun saveScreen(activity: Activity, name: String): File {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File("target/screens/$name.png").absoluteFile
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screen $name: $file")
    return file
}
