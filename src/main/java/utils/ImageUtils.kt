/*
 * Two overloads for Java callers: one takes a drawable, where null clears the picture, and one
 * takes a resource id.
 */
package utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Sets the picture of an image view. */
object ImageUtils {
    @JvmStatic
    fun setImage(view: ImageView, drawable: Drawable?) = view.setImageDrawable(drawable)

    @JvmStatic
    fun setImage(view: ImageView, @DrawableRes resId: Int) = view.setImageResource(resId)
}
