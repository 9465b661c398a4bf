package extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Adds one argument to the fragment's arguments and returns the fragment. */
fun <F : Fragment> F.withArgument(key: String, value: Any?): F = apply {
    val args = arguments ?: bundleOf()
    args.putAll(bundleOf(key to value))
    arguments = args
}
