/*
 * Builds a bottom-sheet menu of player options with a quality row, a playback-speed row and a
 * share row. The labels come from the injected PlayerManager's current player, and an
 * activity-scoped VIP LiveData repaints the background and all three icons. The quality and speed
 * rows close this sheet and navigate to their own sheets. Sharing resolves a MediaConfig from the
 * module's play params and, for live content, the selected EPG item. It then asks the share view
 * model to load the video, and an observer opens the system chooser and dismisses the sheet.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.PlayerOptionBinding
import javax.inject.Inject
import utils.FirebaseTracking
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.model.vod.services.Video
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.PlayerManager
import vn.galvalix.vtvgo.presenter.ui.exoplayer.bottomsheet.share.BSSelectShareViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.LiveViewModel
import vn.galvalix.vtvgo.presenter.widget.BottomSheetItem

@AndroidEntryPoint
class BSPlayerOption : BottomSheetDialogFragment() {
    /**
     * Read only while the rows are built; when its player is null, height falls back to 0 and
     * speed to 1f.
     */
    @Inject
    lateinit var playerManager: PlayerManager
    /**
     * Scoped to this fragment, while the three models below are activity-scoped and shared with
     * other fragments of the same activity.
     */
    private val shareViewModel: BSSelectShareViewModel by viewModels()
    private val exoPlayerModuleViewModel: ExoPlayerModuleViewModel by activityViewModels()
    private val liveViewModel: LiveViewModel by activityViewModels()
    private val userViewModel: PlayerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = PlayerOptionBinding.inflate(layoutInflater)
        val qualityBottomSheetItem = BottomSheetItem(context)
        // Each player-dependent row has its own try block, so an exception while reading player
        // state drops only that row and the rest of the menu still appears.
        try {
            // With a 720-pixel-high video in auto mode the label ends in "(720p)"; with no video
            // size it shows "0p".
            val height = playerManager.player?.videoSize?.height ?: 0
            if (playerManager.isAutoQuality()) {
                qualityBottomSheetItem.setText(
                    String.format(
                        "Chất lượng · Tự động (%sp)",
                        height
                    )
                )
            } else {
                qualityBottomSheetItem.setText(
                    String.format(
                        "Chất lượng · %sp",
                        height
                    )
                )
            }
            qualityBottomSheetItem.setOnclick {
                openProfileAbr(it)
            }
            binding.itemView.addView(qualityBottomSheetItem)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val speedPlayBackItem = BottomSheetItem(context)
        try {
            // A speed of exactly 1f shows the normal-speed wording, while 1.5f is rendered as
            // "1.5x".
            val currentSpeed = playerManager.player?.playbackParameters?.speed ?: 1f
            speedPlayBackItem.setText(
                "Tốc độ phát lại · ${
                    if (currentSpeed == 1f) "Bình thường" else "${currentSpeed}x"
                }"
            )
            speedPlayBackItem.setOnclick {
                openPlaybackSpeed(it)
            }
            binding.itemView.addView(speedPlayBackItem)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // This row reads no player state, so it is built outside any try block and is always added
        // last.
        val shareOption = BottomSheetItem(context).apply {
            setText("Chia sẻ")
            setOnclick {
                onShareClick(it)
            }
            binding.itemView.addView(this@apply)
        }

        // Icons and background are assigned only here, so the rows have none until isVip first
        // emits; every emission repaints all three rows together.
        userViewModel.isVip().observe(viewLifecycleOwner) {
            if (it) {
                binding.itemView.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.img_bg_player_option_abr)
                qualityBottomSheetItem.setImage(R.drawable.ic_setting_premium)
                speedPlayBackItem.setImage(R.drawable.ic_speed_premium)
                shareOption.setImage(R.drawable.ic_share_premium)
            } else {
                binding.itemView.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_bottom_bar_white)
                qualityBottomSheetItem.setImage(R.drawable.ic_setting_free)
                speedPlayBackItem.setImage(R.drawable.ic_speed_free)
                shareOption.setImage(R.drawable.ic_share_free)
            }
        }

        // Fires after getInfoObject is called from onShareClick; a null video leaves the sheet
        // open, otherwise the chooser is started before the sheet is dismissed.
        shareViewModel.videoDataLiveData.observe(this) { video ->
            video?.let {
                shareVideoText(it)
                this@BSPlayerOption.dismiss()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the expansion run once instead of on every
                // later layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Bails out if the dialog is absent or is not a BottomSheetDialog, or if its sheet
                // container cannot be found.
                val dialog = dialog as BottomSheetDialog? ?: return
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A zero peek height together with the expanded state leaves no half-open resting
                // position.
                behavior.peekHeight = 0
            }
        })
    }

    private fun openProfileAbr(view: View) {
        // Popping this sheet first means the quality sheet replaces it on the back stack instead
        // of opening on top of it.
        findNavController().popBackStack()
        findNavController().navigate(R.id.BSProfileABR)
    }

    private fun openPlaybackSpeed(view: View) {
        // Same pop-then-navigate order as the quality row, replacing this sheet with the speed
        // sheet.
        findNavController().popBackStack()
        findNavController().navigate(R.id.BSPlaybackSpeed)
    }

    private fun onShareClick(view: View) {
        // Does nothing when the module has no play params yet.
        exoPlayerModuleViewModel.playParams?.let { mediaInfo ->
            val config = if (mediaInfo.contentType == ContentType.LIVE) {
                // For a live channel, an EPG item selected in the live view model takes priority
                // over the channel itself.
                val selectedEpgItem = liveViewModel.getSelectedEpgItem()
                if (selectedEpgItem != null) {
                    // A selected EPG item is shared as TS content
                    MediaConfig(
                        videoId = selectedEpgItem.videoId,
                        contentType = ContentType.TS
                    )
                } else {
                    MediaConfig(
                        videoId = mediaInfo.id,
                        contentType = ContentType.LIVE
                    )
                }
            } else {
                // Any non-live type is mapped back through findByValue using its value.
                MediaConfig(
                    videoId = mediaInfo.id,
                    contentType = ContentType.findByValue(mediaInfo.contentType.value)!!
                )
            }
            // The result arrives asynchronously through videoDataLiveData, which is observed in
            // onCreateView.
            shareViewModel.getInfoObject(config)
        }
    }

    private fun shareVideoText(video: Video) {
        try {
            val sendIntent = Intent().apply {
                this.action = Intent.ACTION_SEND
                // Only the link goes in the shared text, and the chooser title combines the title
                // and the link.
                this.putExtra(Intent.EXTRA_TEXT, video.vodLink)
                this.type = "text/plain"
            }
            val shareIntent = Intent.createChooser(
                sendIntent,
                video.vodTitle + " " + video.vodLink
            )
            requireActivity().startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            // The error toast is skipped when the activity is already finishing.
            if (!requireActivity().isFinishing) {
                Toast.makeText(
                    activity,
                    requireActivity().getString(R.string.ErrorDeadApp),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Logged after the try block, so the share event is recorded even when starting the
        // chooser failed, always under the fixed "sms" label.
        FirebaseTracking.getInstance(requireActivity()).logShare(
            video.vodId.toLong(),
            video.vodTitle,
            "sms"
        )
    }
}
