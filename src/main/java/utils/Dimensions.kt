package utils

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to screen pixels, on this device's display. */
fun dpToPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
