/*
 * A compound button that inflates its own layout and switches between focused and unfocused looks,
 * with a separate premium colour scheme. XML attributes set the initial text, icon, premium flag
 * and focus, and after that callers drive it through setFocus, setIsPremiumStyle and setText. The
 * focus state and the premium flag are both kept in fields, so changing either one redraws the
 * view using the other.
 */
package vn.galvalix.vtvgo.presenter.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import databinding.SelectDateButtonBinding
import vn.galvalix.vtvgo.R

class SelectDateButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var focused = false
    private var isPremiumStyle = false

    lateinit var binding: SelectDateButtonBinding

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        inflate(context, R.layout.select_date_button, this)
        binding = SelectDateButtonBinding.bind(this)
        // Attributes are read by index within R.styleable.SelectDateButton, so the indexes below
        // must match the order of that styleable.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SelectDateButton)
        try {
            val text = a.getString(3)
            val focus = a.getBoolean(2, false)
            // A resource id of 0 means no icon was given, and the layout's own image is left in
            // place.
            val icon = a.getResourceId(0, 0)
            val isPremiumStyle =
                a.getBoolean(1, false)
            if (icon != 0) {
                val drawable = AppCompatResources.getDrawable(context, icon)
                binding.imgIcon.setImageDrawable(drawable)
            }

            binding.txtText.setText(text)
            // The style flag must be set before applying the focus colours
            this.isPremiumStyle = isPremiumStyle
            setFocus(focus)
        } finally {
            // This runs in finally, so the TypedArray is released even if a lookup throws.
            a.recycle()
        }
    }

    /**
     * Colours the text and icon and swaps the background for the given state. In premium style the
     * text and icon keep one colour and only the background changes. Otherwise they use
     * colorPrimary when focused and title_item when not.
     */
    fun setFocus(isSelected: Boolean) {
        this.focused = isSelected

        val colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary)
        val titleItem = ContextCompat.getColor(context, R.color.title_item)
        val radius =
            ContextCompat.getDrawable(context, R.drawable.bg_button_focus)
        val radiusUnfocus =
            ContextCompat.getDrawable(context, R.drawable.bg_button_unfocus)
        val radiusPremiumFocus =
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_button_premium_focus
            )
        val radiusPremiumUnfocus =
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_button_premium_unfocus
            )

        val premiumStyleTextColor =
            ContextCompat.getColor(context, R.color.button_text_color_premium)
        if (isPremiumStyle) {
            binding.txtText.setTextColor(premiumStyleTextColor)
            binding.imgIcon.setColorFilter(premiumStyleTextColor)
            binding.bg.background =
                if (isSelected) radiusPremiumFocus else radiusPremiumUnfocus
        } else {
            binding.txtText.setTextColor(if (isSelected) colorPrimary else titleItem)
            binding.imgIcon.setColorFilter(if (isSelected) colorPrimary else titleItem)
            binding.bg.background = if (isSelected) radius else radiusUnfocus
        }
    }

    /**
     * The stored focus state is applied again, so the new style shows at once.
     */
    fun setIsPremiumStyle(isPremiumStyle: Boolean) {
        this.isPremiumStyle = isPremiumStyle
        setFocus(focused)
    }

    fun setText(text: String) {
        binding.txtText.setText(text)
    }
}
