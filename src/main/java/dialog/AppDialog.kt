package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import vn.galvalix.vtvgo.R

/**
 * The app's message dialog: a title, a message, optional action rows and the buttons along the
 * bottom. Every row and button closes the dialog, then runs its action. Built with [Builder].
 */
class AppDialog : DialogFragment() {
    private var fragmentManagerToShow: FragmentManager? = null
    private var actions: List<Pair<String, (() -> Unit)?>> = emptyList()
    private var buttons: List<Pair<String, (() -> Unit)?>> = emptyList()

    /** Whether the player under the dialog was muted when it opened; the dialog leaves it so. */
    val isPlayerMuted: Boolean get() = requireArguments().getBoolean(ARG_MUTED)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The actions are not kept across a re-creation: a restored dialog closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_app, container, false)
        val args = requireArguments()
        val premium = args.getBoolean(ARG_PREMIUM)
        if (premium) view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.bg_premium))
        view.findViewById<TextView>(R.id.tvTitle).text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.tvMessage).apply {
            text = args.getString(ARG_MESSAGE)
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        addAll(view.findViewById(R.id.layoutActions), actions, premium)
        addAll(view.findViewById(R.id.layoutButtons), buttons, premium)
        return view
    }

    private fun addAll(parent: LinearLayout, entries: List<Pair<String, (() -> Unit)?>>, premium: Boolean) {
        for ((label, action) in entries) {
            val button = Button(parent.context, null, android.R.attr.borderlessButtonStyle)
            button.text = label
            button.id = View.generateViewId()
            val color = if (premium) R.color.button_text_color_premium else R.color.colorPrimary
            button.setTextColor(ContextCompat.getColor(parent.context, color))
            button.setOnClickListener {
                dismiss()
                action?.invoke()
            }
            parent.addView(button)
        }
    }

    /** Shows the dialog on the fragment manager it was built for. */
    fun show() {
        show(checkNotNull(fragmentManagerToShow), TAG)
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private var title: String? = null
        private var message: String? = null
        private var cancelable = true
        private var premium = false
        private var playerMuted = false
        private var type: Int? = null
        private var onConfirm: (() -> Unit)? = null
        private val actions = mutableListOf<Pair<String, (() -> Unit)?>>()
        private val buttons = mutableListOf<Pair<String, (() -> Unit)?>>()

        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setPremium(premium: Boolean) = apply { this.premium = premium }
        fun setPlayerMuted(muted: Boolean) = apply { this.playerMuted = muted }

        /** A button along the bottom; a null action only closes the dialog. */
        fun addButton(label: String, action: (() -> Unit)?) = apply { buttons += label to action }

        /** A row above the buttons, one per thing the user may do with the subject of the dialog. */
        fun addAction(label: String, action: (() -> Unit)?) = apply { actions += label to action }

        /**
         * A notice of a known kind: [TYPE_OPEN_DETAIL] or [TYPE_LOGIN_REQUIRED]. Its title, message
         * and buttons come from the app's texts; the confirming button runs [setOnConfirm]'s action.
         */
        fun setType(type: Int) = apply { this.type = type }
        fun setOnConfirm(action: () -> Unit) = apply { onConfirm = action }

        fun build(): AppDialog {
            type?.let { noticeType ->
                buttons.clear()
                buttons += NOTICE_CANCEL to null
                buttons += NOTICE_CONFIRM.getValue(noticeType) to onConfirm
            }
            return AppDialog().also { dialog ->
                dialog.arguments = bundleOf(
                    ARG_TITLE to (title ?: type?.let { NOTICE_TITLE }),
                    ARG_MESSAGE to (message ?: type?.let { NOTICE_MESSAGE.getValue(it) }),
                    ARG_PREMIUM to premium,
                    ARG_MUTED to playerMuted
                )
                dialog.isCancelable = cancelable
                dialog.actions = actions.toList()
                dialog.buttons = buttons.toList()
                dialog.fragmentManagerToShow = fragmentManager
            }
        }
    }

    companion object {
        const val TAG = "app_dialog"
        const val TYPE_OPEN_DETAIL = 0
        const val TYPE_LOGIN_REQUIRED = 1
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_PREMIUM = "premium"
        private const val ARG_MUTED = "player_muted"
        private const val NOTICE_TITLE = "Thông báo"
        private const val NOTICE_CANCEL = "Để sau"
        private val NOTICE_MESSAGE = mapOf(
            TYPE_OPEN_DETAIL to "Nội dung này được xem ở trang chi tiết. Bạn có muốn mở trang chi tiết không?",
            TYPE_LOGIN_REQUIRED to "Bạn cần đăng nhập để xem nội dung này."
        )
        private val NOTICE_CONFIRM = mapOf(TYPE_OPEN_DETAIL to "Mở", TYPE_LOGIN_REQUIRED to "Đăng nhập")
    }
}
