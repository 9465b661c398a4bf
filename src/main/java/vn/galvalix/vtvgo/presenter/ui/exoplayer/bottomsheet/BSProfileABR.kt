/*
 * Builds a bottom sheet that lists the player's video qualities and applies the one the user taps
 * through the injected PlayerManager. onCreateView adds rows in a fixed order: an automatic row,
 * one row per format in playerManager.trackInfo, a divider and a close row. Each row's label and
 * tap action depend on login state, and taller formats may route through a login check. The
 * private index field carries a tapped row's position to loginListener, which applies it after
 * sign-in. A LiveData observer restyles the sheet whenever isVip() changes, and onViewCreated
 * forces the sheet fully open after its first layout.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.bottomsheet

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import utils.UserManager

import account.LoginCallback
import account.AccountManager as LoginChecker
import account.LoginDialog
import account.Account as LoginResult

import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.PlayerManager
import vn.galvalix.vtvgo.presenter.widget.BottomSheetItem
import databinding.BottomSheetSpeedBinding

@AndroidEntryPoint
class BSProfileABR : BaseBottomSheetFragment() {

    @Inject
    lateinit var playerManager: PlayerManager

    @Inject
    lateinit var userManager: UserManager

    /**
     * activityViewModels() scopes this to the host activity, so isVip() reflects the same state
     * the player screen holds.
     */
    private val viewModel: PlayerViewModel by activityViewModels()

    /**
     * Written only when a greyed row above 480p is tapped and read only by loginListener. It stays
     * 0 until such a tap.
     */
    private var index: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetSpeedBinding.inflate(layoutInflater)
        val listView = binding.itemView
        val abrView = BottomSheetItem(context)
        abrView.setText("Tự động")
        abrView.setOnclick { onAutoSelected(it) }
        listView.addView(abrView)
        // With no player, or a null trackInfo, the sheet holds only the automatic row, the divider
        // and the close row.
        playerManager.player?.let { _ ->
            val mTrackInfo = playerManager.trackInfo
            mTrackInfo?.let {
                val mappedTrackInfo = mTrackInfo.mediaTrackGroup
                // i is both the row's position among the formats and the argument later passed to
                // setQuality, so rows must stay in this order.
                for (i in 0 until mappedTrackInfo.length) {
                    val trackGroup = mappedTrackInfo.getFormat(i)
                    val bottomSheetItem = BottomSheetItem(context)
                    // userManager decides first. Only when it reports logged out is the
                    // asynchronous LoginChecker consulted for each row.
                    if (userManager.isLoggedIn()) {
                        bottomSheetItem.setText(trackGroup!!.height.toString() + "p")
                        bottomSheetItem.setOnclick {
                            onTrackSelected(
                                i,
                                it
                            )
                        }
                    } else {

                        // Qualities above 480p are only selectable after login
                        LoginChecker.getInstance().checkLogin(context) { b, _ ->

                            if (b) {
                                bottomSheetItem.setText(trackGroup!!.height.toString() + "p")
                                bottomSheetItem.setOnclick {
                                    onLoggedInQualitySelected(i, it)
                                }
                            } else {
                                // A format of height 720 falls in 481..Int.MAX_VALUE and gets the
                                // grey label with the suffix. A format of height 480 takes the
                                // else branch and is selectable as usual.
                                when (trackGroup!!.height) {
                                    in 481..Int.MAX_VALUE -> {
                                        // A tap keeps its row in index, which loginListener
                                        // applies once signed in.
                                        bottomSheetItem.setTextColor(R.color.hex_888)
                                        bottomSheetItem.setText(trackGroup.height.toString() + "p (Đăng nhập để xem HD)")
                                        bottomSheetItem.setOnclick {
                                            index = i
                                            onPremiumQualityClicked(it)
                                        }
                                    }
                                    else -> {
                                        bottomSheetItem.setText(trackGroup.height.toString() + "p")
                                        bottomSheetItem.setOnclick {
                                            onLowQualitySelected(i, it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The check icon is chosen from isVip() as read while the list is built.
                    // Later isVip() changes do not update it.
                    if (!playerManager.isPremium && it.isTrackSelected(i))
                        // Track rows get a check only when playerManager.isPremium is false. When
                        // it is true, the automatic row carries the check instead (see the
                        // observer below).
                        bottomSheetItem.setImage(
                            if (viewModel.isVip().value == true) R.drawable.ic_check_premium
                            else R.drawable.ic_check_free
                        )
                    listView.addView(bottomSheetItem)
                }
            }

        }

        // Divider two pixels tall across the full width, placed between the quality rows and the
        // close row.
        val line = View(inflater.context)
        val layoutParams = ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2)
        line.layoutParams = layoutParams
        line.setBackgroundColor(ContextCompat.getColor(inflater.context, R.color.back_ground_deliver))
        val closeView = BottomSheetItem(context)
        closeView.setText("Đóng")
        closeView.setOnclick { onCloseClicked(it) }
        listView.addView(line)
        listView.addView(closeView)
        // This is bound to viewLifecycleOwner, so it stops with the view. Every isVip()
        // change restyles the title, the auto row and the close row.
        viewModel.isVip().observe(viewLifecycleOwner) { isPremium ->
            val backgroundPremium = binding.backgroundPremium
            // The premium background is shown only while isVip() emits true.
            backgroundPremium.visibility = if (isPremium) View.VISIBLE else View.GONE
            if (isPremium) {

                val textView = binding.titlePremium
                val paint = textView.paint
                val width = paint.measureText(textView.text.toString())
                // The gradient runs from x 0 to the measured text width and from y 0 to the text
                // size. CLAMP repeats the end colours beyond that box.
                val textShader: Shader = LinearGradient(
                    0f, 0f, width, textView.textSize, intArrayOf(
                        Color.parseColor("#594014"),
                        Color.parseColor("#A6751B")
                    ), null, Shader.TileMode.CLAMP
                )
                textView.paint.shader = textShader
                textView.text = "CHẤT LƯỢNG"
                // The automatic row's check is set here rather than at creation, so its icon
                // follows the current isVip() value.
                if (playerManager.isPremium) abrView.setImage(R.drawable.ic_check_premium)
                closeView.setTextColor(R.color.whiteF2)
                closeView.setIconColor(R.color.whiteF2)
                closeView.setImage(R.drawable.ic_close_black_24dp)
                closeView.setBackground(R.drawable.bg_bottom_bar_premium)
            } else {
                binding.titlePremium.text = "CHẤT LƯỢNG"
                binding.titlePremium.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                // Same rule as the premium branch, using the free icon.
                if (playerManager.isPremium) abrView.setImage(R.drawable.ic_check_free)
                closeView.setTextColor(R.color.colorPrimary)
                closeView.setIconColor(R.color.colorPrimary)
                closeView.setImage(R.drawable.ic_close_black_24dp)
                closeView.setBackground(R.drawable.bg_bottom_bar_white)
            }
        }

        // The observer is registered before returning, so its first emission styles rows that
        // already exist.
        return binding.root
    }

    /**
     * Dismisses before switching to automatic quality. The three track handlers below follow the
     * same dismiss-then-apply order.
     */
    private fun onAutoSelected(v: View) {
        dismiss()
        playerManager.setAutoQuality()
    }

    private fun onTrackSelected(i: Int, v: View) {
        dismiss()
        playerManager.setQuality(i)
    }

    /**
     * One instance serves every greyed row. The row is identified only by the shared index field,
     * so the latest tap wins.
     */
    private val loginListener: LoginCallback = object : LoginCallback {
        override fun onResult(v: Boolean, result: LoginResult?) {
            if (v) {
                dismiss()
                playerManager.setQuality(index)
            } else {
                // requireFragmentManager() throws once the fragment is detached, so the retry
                // dialog is shown only while it is still added.
                if (isAdded) {
                    // The dialog receives this same listener and gets index under "data", so a
                    // later result comes back here with the same row.
                    val t0Settings = LoginDialog(activity, this)
                    val bundle = Bundle()
                    bundle.putInt("data", index)
                    t0Settings.arguments = bundle
                    t0Settings.showDialog(requireFragmentManager())
                }
            }
        }
    }

    private fun onLoggedInQualitySelected(i: Int, v: View) {
        dismiss()
        playerManager.setQuality(i)
    }

    /**
     * Applies nothing directly. Quality changes only if loginListener later reports success.
     */
    private fun onPremiumQualityClicked(v: View) {
        LoginChecker.getInstance().checkLogin(context, loginListener)
    }

    private fun onLowQualitySelected(i: Int, v: View) {
        dismiss()
        playerManager.setQuality(i)
    }

    /**
     * The close row only dismisses and leaves the current quality as it is.
     */
    private fun onCloseClicked(v: View) {
        dismiss()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog's sheet container exists only after layout, so the expansion waits for the
        // first global layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this run once, not on every later layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Returns early if the dialog is not a BottomSheetDialog or the sheet frame is
                // missing, leaving the default behaviour.
                val dialog = getDialog() as BottomSheetDialog? ?: return
                val bottomSheet: FrameLayout = dialog.findViewById(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                // A peek height of 0 means the collapsed state shows nothing of the sheet.
                behavior.setPeekHeight(0)
            }
        })
    }
}
