/*
 * Builds the sheet's rows in code, one BottomSheetItem per entry of SPEEDS plus a closing row, and
 * adds them in order to the layout's item container. The check mark comes from the shared player's
 * current speed and the activity's premium flag.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import databinding.BottomSheetSpeedBinding

import javax.inject.Inject

import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.PlayerManager
import vn.galvalix.vtvgo.presenter.widget.BottomSheetItem

/**
 * The playback-speed sheet (nav destination BSPlaybackSpeed, opened from [BSPlayerOption]): one
 * row per speed, labelled as the options sheet shows the speed, the current one checked; a row
 * sets the player's speed and closes the sheet.
 */
@AndroidEntryPoint
class BSPlaybackSpeed : BaseBottomSheetFragment() {

    @Inject
    lateinit var playerManager: PlayerManager

    private val viewModel: PlayerViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetSpeedBinding.inflate(layoutInflater)
        binding.titlePremium.text = "TỐC ĐỘ PHÁT LẠI"
        // Null with no player, so then no row is checked.
        val currentSpeed = playerManager.player?.playbackParameters?.speed
        // A premium flag that is null counts as not premium.
        val check = if (viewModel.isVip().value == true) R.drawable.ic_check_premium else R.drawable.ic_check_free
        for (speed in SPEEDS) {
            BottomSheetItem(context).apply {
                // 1f gets its own label; every other speed uses Float's text, so 2f shows as
                // "2.0x".
                setText(if (speed == 1f) "Bình thường" else "${speed}x")
                // Exact float equality works here because speeds set by this sheet come from the
                // same array.
                if (speed == currentSpeed) setImage(check)
                setOnclick {
                    // The sheet closes before the new speed is applied; with no player, the tap
                    // only closes it.
                    dismiss()
                    playerManager.player?.setPlaybackSpeed(speed)
                }
                binding.itemView.addView(this)
            }
        }
        // The last row only closes the sheet.
        BottomSheetItem(context).apply {
            setText("Đóng")
            setImage(R.drawable.ic_close_black_24dp)
            setOnclick { dismiss() }
            binding.itemView.addView(this)
        }
        return binding.root
    }

    companion object {
        /**
         * The order of this array sets the order of the rows.
         */
        private val SPEEDS = floatArrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
    }
}
