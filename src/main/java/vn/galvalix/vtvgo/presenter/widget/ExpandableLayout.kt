package vn.galvalix.vtvgo.presenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A block that shows or hides its content (the video description, the vote notice). */
class ExpandableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var expanded = false

    init {
        visibility = View.GONE
    }

    fun isExpanded() = expanded

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    fun toggle() = setExpanded(!expanded)

    private fun setExpanded(expand: Boolean) {
        expanded = expand
        visibility = if (expand) View.VISIBLE else View.GONE
    }
}
