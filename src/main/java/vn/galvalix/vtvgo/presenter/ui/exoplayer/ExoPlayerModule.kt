/*
 * Hosts the video player screen and routes playback either to the injected PlayerManager or, while
 * a Cast session exists, to a Media3 CastPlayer. Each stream snapshot from the activity-scoped
 * ExoPlayerModuleViewModel goes through createImaExoPlayer, which casts or builds the local player
 * and schedules ad loading, and then the title and layout are refreshed. Other LiveData streams
 * drive the loading spinner, the ad skip button, error dialogs, the seek controls, the
 * related-content row and the button sizes for each screen mode. State shared across methods
 * includes the control lock flag with its overlay, two Rx timers (skip button and overlay hide),
 * the ad-loading coroutine and the cast objects. The view bindings are assigned in setupViews, and
 * the observers and setupCast read them afterwards, so setupViews has to run first.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer

import adapter.RelatedAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.daimajia.easing.Glider
import com.daimajia.easing.Skill
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import config.AppConfigProvider
import databinding.CastControlViewBinding
import databinding.FragmentExoPlayerModuleBinding
import databinding.PlayerControlViewBinding
import dialog.AppDialog
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jh.ChannelInfo as PlaybackContent
import jh.EpgEvent as PlaybackData
import jh.PlayerParams as StreamInfo
import utils.AppHelper
import utils.AppUtils
import utils.dpToPixels
import utils.ImageUtils
import utils.RxUtils
import utils.SharedPrefUtils as SharedPref
import vn.galvalix.tracking.Items
import vn.galvalix.tracking.TvChannel
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.tracking.utils.EventAction
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.channel.service.Channel
import vn.galvalix.vtvgo.model.digitalchannel.ItemChannel
import vn.galvalix.vtvgo.model.vod.services.Video
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ScreenMode
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.PlayCommand as PlayerEvent
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.LiveViewModel
import vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel.VodPlaybackViewModel

/**
 * Implements the related-row click callback, so a tap there switches content, and the Cast session
 * callbacks, so playback moves between the device and the receiver.
 */
@AndroidEntryPoint
class ExoPlayerModule : BaseFragment<FragmentExoPlayerModuleBinding>(), RelatedAdapter.OnItemClickListener, SessionAvailabilityListener {
    /**
     * Bound in setupViews to the control layout inside playerView; it is lateinit, so any read
     * before setupViews throws.
     */
    private lateinit var bindingPlayerControl: PlayerControlViewBinding
    private lateinit var bindingCastControl: CastControlViewBinding

    @Inject
    lateinit var appHelper: AppHelper

    @Inject
    lateinit var playerManager: PlayerManager

    @Inject
    lateinit var sharedPref: SharedPref

    private var audioManager: AudioManager? = null

    /**
     * Created in setupCast and released and nulled in onDestroyView; every check uses a safe call,
     * so null reads as "no cast session".
     */
    private var castPlayer: CastPlayer? = null
    private var castContext: CastContext? = null
    /**
     * These view models are activity-scoped, so their state outlives this fragment's view and is
     * shared with the other screens.
     */
    private val exoPlayerViewModel: ExoPlayerModuleViewModel by activityViewModels()

    private val liveViewModel: LiveViewModel by activityViewModels()

    private val vodPlaybackViewModel: VodPlaybackViewModel by activityViewModels()

    private val sharedPlayerViewModelHolder: PlayerViewModel by activityViewModels()

    /** Picture in picture, where the device has it (API 24 and above). */
    private val hasPip: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && hostActivity.packageManager
            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    /**
     * Starts empty and gets the fragment as its listener, so taps on related items arrive in
     * onItemClick.
     */
    private val relatedAdapter by lazy { RelatedAdapter(arrayListOf(), this) }

    /**
     * Timer that reveals the ad skip button; it is disposed when an ad pauses, ends or restarts,
     * and in onDestroyView.
     */
    private var playerDisposable: Disposable? = null
    /**
     * Holds the coroutine that waits for the ad delay and then calls loadAds; it is cancelled
     * before each new stream and in onDestroyView.
     */
    private var autoSkipJob: Job? = null
    /**
     * True between a lock tap and an unlock tap; it is also the overlay touch listener's return
     * value, so it decides whether touches are consumed.
     */
    private var controlsLocked = false
    /**
     * One-shot 1200 ms timer that hides the unlock button; it is replaced on every showLockOverlay
     * call.
     */
    private var controlsHideDisposable: Disposable? = null

    /**
     * Only clears the visuals and leaves controlsLocked unchanged, so a locked overlay keeps
     * swallowing touches while invisible until the next tap shows it again.
     */
    private fun hideLockOverlay() {
        binding.playerOverlay.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.tranparent))
        binding.btnUnlock.visibility = View.GONE
    }

    /**
     * Tells IMA which views cover the ad, so its viewability measurement does not treat them as
     * blocking; it returns at once when no ad display container exists. It runs on every AdStarted
     * event.
     */
    private fun registerFriendlyObstructions() {
        val dispContainer = playerManager.adDisplayContainer ?: return
        // Overlays that the player view itself reports are registered with their own reason text.
        playerManager.playerView?.adOverlayInfos?.let { overlayInfoSet ->
            for (overlayInfo in overlayInfoSet) {
                val friendlyObstruction = ImaSdkFactory.getInstance()
                    .createFriendlyObstruction(overlayInfo.view,
                        FriendlyObstructionPurpose.OTHER,
                        overlayInfo.reasonDetail)
                dispContainer.registerFriendlyObstruction(friendlyObstruction)
            }
        }
        val playerVideoControlsObstruction = ImaSdkFactory.getInstance()
            .createFriendlyObstruction(binding.playerOverlay,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is the video player loading layout")
        dispContainer.registerFriendlyObstruction(playerVideoControlsObstruction)
        val playerOverlayContainerObstruction = ImaSdkFactory.getInstance()
            .createFriendlyObstruction(
                (hostActivity as MainActivity).containerOverlay,
                FriendlyObstructionPurpose.OTHER,
                "This is the container of overlay")
        dispContainer.registerFriendlyObstruction(playerOverlayContainerObstruction)

        val playerVideoCastControls = ImaSdkFactory.getInstance()
            .createFriendlyObstruction(binding.castControlView,
                FriendlyObstructionPurpose.OTHER,
                "This is the cast player controller")
        dispContainer.registerFriendlyObstruction(playerVideoCastControls)

    }

    /**
     * Takes the shared CastContext, sets the receiver id, builds the CastPlayer and wires the
     * route button. Any exception is only printed, which leaves castPlayer null and playback
     * local.
     */
    private fun setupCast() {
        try {
            castContext = CastContext.getSharedInstance()?.apply {
                setReceiverApplicationId("YOUR_CAST_RECEIVER_APP_ID")
                castPlayer = CastPlayer(this)
            }
            // Registering this fragment makes onCastSessionAvailable and onCastSessionUnavailable
            // fire when a session starts or ends.
            castPlayer?.setSessionAvailabilityListener(this)
            bindingPlayerControl.btnCast.let { button ->
                CastButtonFactory.setUpMediaRouteButton(hostActivity, button)
                button.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setupViews() {
        // Binding
        bindingPlayerControl = PlayerControlViewBinding.bind(binding.playerView)
        bindingCastControl = CastControlViewBinding.bind(binding.castControlView)

        bindingPlayerControl.rclRelated.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = relatedAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Any drag or settle of the related row re-shows the controller, so it does not
                // auto-hide while the user scrolls.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        playerManager.playerView?.showController()
                    }
                }
            })
        }
        // Hides the button right after skipping, so it cannot be tapped twice for the same ad.
        binding.btnSkip.setOnClickListener {
            playerManager.skipAd()
            binding.btnSkip.visibility = View.GONE
        }
        bindingPlayerControl.btnPrevious.setOnClickListener {
            exoPlayerViewModel.onPlayerEvent(PlayerEvent.Previous)
        }
        bindingPlayerControl.btnNext.setOnClickListener {
            exoPlayerViewModel.onPlayerEvent(PlayerEvent.Next)
        }
        bindingPlayerControl.btnExoFullscreen.setOnClickListener {
            exoPlayerViewModel.onPlayerEvent(PlayerEvent.ToggleFullscreen)
        }
        bindingPlayerControl.btnOption.setOnClickListener {
            openPlayerOption()
        }
        // Picture in picture
        bindingPlayerControl.btnPip.visibility =
            if (hasPip) View.VISIBLE else View.GONE
        // The controller is hidden first, so the PiP window shows only video. The system call runs
        // only on API 26 and above; on API 24–25 the tap just hides the controller.
        bindingPlayerControl.btnPip.setOnClickListener { view ->
            binding.playerView.hideController()
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    hostActivity.enterPictureInPictureMode(
                        PictureInPictureParams.Builder()
                            .build()
                    )
                }
            } catch (e: NoClassDefFoundError) {
                // A missing PiP class on an unusual device is reported rather than allowed to
                // crash the app.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        bindingPlayerControl.btnFitScreen.setOnClickListener {
            playerManager.toggleResizeMode()
        }
        bindingPlayerControl.btnBackPlayer.setOnClickListener {
            playerManager.playerView?.hideController()
            exoPlayerViewModel.onPlayerEvent(PlayerEvent.Back)
        }
        bindingPlayerControl.btnMinimize.setOnClickListener {
            exoPlayerViewModel.onPlayerEvent(PlayerEvent.Minimize)
        }
        // Lock / Unlock controls
        bindingPlayerControl.btnLock.setOnClickListener {
            // Setting the flag before showing the overlay makes the overlay's touch listener start
            // consuming taps at once.
            controlsLocked = true
            showLockOverlay()
            // Disable native controller, enable custom overlay only
            playerManager.playerView?.apply {
                // With useController off, taps that would toggle the player's own controller have
                // no effect while locked.
                useController = false
                hideController()
            }
        }
        // While locked, a tap on the overlay shows the unlock button again; unlocked, taps reach
        // the player below.
        binding.playerOverlay.setOnTouchListener { _, event ->
            if (controlsLocked && event.action == MotionEvent.ACTION_UP) showLockOverlay()
            controlsLocked
        }
        binding.btnUnlock.setOnClickListener {
            // Clearing the flag first lets later touches pass through the overlay to the player
            // again.
            controlsLocked = false
            hideLockOverlay()
            // Re-enable native controller, hide custom overlay
            playerManager.playerView?.apply {
                useController = true
                showController()
            }
        }
    }

    private fun observeViewModel() {
        // Snapshots that arrive while the fragment is hidden are dropped, so no player is built
        // for an invisible screen.
        exoPlayerViewModel.getStreamState().observe(viewLifecycleOwner) { playerInfo ->
            if (isVisible) {
                playerInfo?.let {
                    createImaExoPlayer(it)
                    updateTitle(it)
                    updateLayout()
                }
            }

        }

        exoPlayerViewModel.getPlayerEvents().observe(viewLifecycleOwner) { event ->
            when (event) {
                is PlayerEvent.PlaybackStateChanged -> {
                    // Loading is shown while the player is idle (1) or buffering (2)
                    binding.loading.visibility = if (event.state == 1 ||
                        event.state == 2
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                }
                is PlayerEvent.AdPaused -> {
                    // The pending skip-button timer is dropped during an ad pause; nothing shown
                    // here restarts it when the ad resumes.
                    RxUtils.dispose(playerDisposable)
                }
                is PlayerEvent.AdStarted -> {
                    // Obstructions are registered again for each ad, because IMA may use a new
                    // display session for each one.
                    registerFriendlyObstructions()
                    binding.btnSkip.visibility = View.GONE
                    if (event.isSkippable) {
                        AppConfigProvider.getAppConfig()?.let {

                            if (it.showSkip) {
                                RxUtils.dispose(playerDisposable)
                                // interval emits every second and delay shifts every tick by
                                // showSkipTime (10 s when the config or field is null). With
                                // showSkipTime = 5, the first tick comes about 6 s after the ad
                                // starts. Each tick checks isAdPlaying, and the first one that
                                // finds an ad playing shows the button and ends the timer.
                                playerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                                    .delay(AppConfigProvider.getAppConfig()?.showSkipTime?.toLong() ?: 10L, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        if (playerManager.isAdPlaying()) {
                                            binding.btnSkip.visibility = View.VISIBLE
                                            RxUtils.dispose(playerDisposable)
                                        }
                                    }) { it.printStackTrace() }
                            }
                        }
                    }
                }
                is PlayerEvent.AdEnded -> {
                    RxUtils.dispose(playerDisposable)
                    binding.btnSkip.visibility = View.GONE
                }
                else -> {}
            }
        }
        // Any player error hides the spinner and shows a dialog carrying the error's code name.
        exoPlayerViewModel.playerError.observe(viewLifecycleOwner) {
            showErrorDialog(it.error.errorCodeName)
        }

        exoPlayerViewModel.isLive.observe(viewLifecycleOwner) {
            // Seek controls are hidden only for live content without timeshift: live with
            // timeshift keeps them. The progress bar goes INVISIBLE so it keeps its space, while
            // rewind and fast-forward go GONE.
            val hideSeek = it && !playerManager.isTimeshift()
            bindingPlayerControl.exoProgress.visibility =
                if (!hideSeek) View.VISIBLE else View.INVISIBLE
            bindingPlayerControl.exoRew.visibility =
                if (!hideSeek) View.VISIBLE else View.GONE
            bindingPlayerControl.exoFfwd.visibility =
                if (hideSeek) View.GONE else View.VISIBLE
        }

        exoPlayerViewModel.getChannelList().observe(viewLifecycleOwner) {
            // The list type must match the fragment tag: "live_player_module" accepts lists whose
            // first element is a Channel.Value, and any other tag accepts Video lists. it[0] is
            // read directly, so the list must not be empty.
            if (tag == "live_player_module" && it[0] is Channel.Value ||
                tag != "live_player_module" && it[0] is Video) {
                relatedAdapter.setItems(it.toMutableList())
            }
        }

        // After the layout update, the buttons are resized. Full screen gives 40 dp next,
        // previous, rewind and forward buttons, a 60 dp play/pause and 40 dp margins; other modes
        // give 36, 46 and 30 dp.
        sharedPlayerViewModelHolder.screenMode().observe(viewLifecycleOwner) { layoutState ->
            updateLayout(layoutState)
            val isFull = sharedPlayerViewModelHolder.isFullscreen()
            val playButtonsSize =
                (if (isFull) dpToPixels(40) else dpToPixels(36)).toInt()
            val playButtonContainerSize = dpToPixels(if (isFull) 60 else 46).toInt()
            val playButtonMarginSize =
                (if (isFull) dpToPixels(40) else dpToPixels(30)).toInt()

            bindingPlayerControl.btnNext.layoutParams =
                LinearLayout.LayoutParams(playButtonsSize, playButtonsSize)
            bindingPlayerControl.btnPrevious.layoutParams =
                LinearLayout.LayoutParams(playButtonsSize, playButtonsSize)
            bindingPlayerControl.exoRew.layoutParams =
                LinearLayout.LayoutParams(playButtonsSize, playButtonsSize).apply {
                    marginEnd = playButtonMarginSize
                }
            bindingPlayerControl.exoFfwd.layoutParams =
                LinearLayout.LayoutParams(playButtonsSize, playButtonsSize).apply {
                    marginStart = playButtonMarginSize
                }
            bindingPlayerControl.exoPlayPause.layoutParams =
                LinearLayout.LayoutParams(playButtonContainerSize,
                    playButtonContainerSize).apply {
                    setMargins(playButtonMarginSize, 0, playButtonMarginSize, 0)
                }
        }
    }

    /**
     * While a cast session exists, the stream goes to the receiver and the local player is not
     * built. Otherwise the local player is set up and ads load after the live ad delay. For
     * example, live content with adDelay 5 loads ads after 5000 ms, while VOD uses 0 and loads at
     * once.
     */
    private fun createImaExoPlayer(event: PlaybackData) {
        val playerInfo = event.params
        // While castPlayer.isCastSessionAvailable is true, the stream goes to the cast player and the local player
        // is not set up or given ads.
        if (castPlayer?.isCastSessionAvailable == true) {
            startCasting(playerInfo)
            return
        }

        playerManager.setupPlayer(binding.playerView, event, exoPlayerViewModel)
        val delaySkip = if (playerManager.isLiveContent()) playerInfo.adDelay else 0
        // Cancelling the previous job means a stream switch before the delay ends drops that
        // stream's pending ad request.
        autoSkipJob?.cancel()
        // Ads are requested once the delay (in seconds) has passed
        autoSkipJob = lifecycleScope.launch {
            delay(delaySkip * 1000L)
            playerManager.loadAds()
        }

        // With debug enabled, each new stream opens a dialog with its URLs and debug info.
        if (sharedPref.isDebugEnabled()) {
            showDebugDialog(playerInfo)
        }
    }

    private fun showErrorDialog(message: String) {
        // parentFragmentManager and getString need an attached fragment, so errors that arrive
        // after detachment are ignored.
        if (isAdded.not()) {
            return
        }
        // The spinner is hidden because a failed stream no longer reports buffering.
        binding.loading.visibility = View.GONE
        AppDialog.Builder(parentFragmentManager)
            .setTitle("Thông báo")
            .setMessage(String.format(getString(R.string.err_link_die), message))
            .addButton("ĐỒNG Ý", null)
            .build()
            .show()
    }

    /**
     * The message shows the whole URL list, but COPY copies only the first URL; first() throws if
     * the list is empty.
     */
    private fun showDebugDialog(playerInfo: StreamInfo) {
        AppDialog.Builder(parentFragmentManager)
            .setTitle("Information")
            .setMessage("${playerInfo.streamUrlList}\n\n${playerInfo.debugInfo}")
            .addButton("COPY") {
                AppUtils.copyToClipboard(hostActivity,
                    "${playerInfo.streamUrlList.first()}\n\n${playerInfo.debugInfo}")
            }
            .addButton("DISABLE DEBUG") { sharedPref.setDebugEnabled(false) }
            .setCancelable(true)
            .build()
            .show()
    }

    private fun openPlayerOption() {
        findNavController().navigate(R.id.BSPlayerOption)
    }

    /**
     * The slide-in runs only when the unlock button is hidden, so repeated taps do not restart it.
     * The button moves from 30 px below its place to 0 over 300 ms with ExpoEaseOut.
     */
    private fun showLockOverlay() {
        if (binding.btnUnlock.visibility == View.GONE) {
            binding.playerOverlay.setBackgroundColor(ContextCompat.getColor(hostActivity,
                R.color.black_60))

            val startTranslate = 30f
            val endTranslate = 0f
            AnimatorSet().apply {
                playTogether(Glider.glide(Skill.ExpoEaseOut,
                    300f,
                    ObjectAnimator.ofFloat(binding.btnUnlock,
                        "translationY",
                        startTranslate,
                        endTranslate)))
                duration = 300
                start()
            }
            binding.btnUnlock.visibility = View.VISIBLE
        }
        // The hide timer restarts on every call, so each tap pushes the hide back to 1200 ms after
        // that tap.
        RxUtils.dispose(controlsHideDisposable)
        controlsHideDisposable = Observable.just(true)
            .delay(1200L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())))
            .subscribe {
                hideLockOverlay()
            }
    }

    /**
     * Must only be called while a cast session exists, because the device name is read through
     * non-null assertions. It pauses local playback, swaps in the cast controls and sends the
     * first stream URL as HLS.
     */
    private fun startCasting(playerInfo: StreamInfo) {
        playerManager.pause()
        binding.playerView.visibility = View.GONE
        binding.castControlView.visibility = View.VISIBLE
        bindingCastControl.tvCastDevice.text =
            String.format("Đang phát trên %s",
                castContext?.sessionManager?.currentCastSession!!.castDevice!!.friendlyName)
        binding.castControlView.setPlayer(castPlayer)

        // A negative position is clamped to 0 below, so the receiver starts from the beginning in
        // that case.
        val resumePosition = playerManager.currentPosition
        val mediaItem = MediaItem.Builder()
            .setUri(playerInfo.streamUrlList.first() as String)
            .setMediaMetadata(MediaMetadata.Builder()
                .setTitle(playerInfo.name).build())
            .setMimeType("application/x-mpegURL").build()

        castPlayer!!.setMediaItem(mediaItem, if (resumePosition < 0L) 0L else resumePosition)
        castPlayer!!.playWhenReady = true
        // Ending the session with stopCasting = true also stops the receiver, which then triggers
        // onCastSessionUnavailable and brings back local playback.
        bindingCastControl.btnStopCast.setOnClickListener {
            castContext?.sessionManager?.endCurrentSession(true)
        }
    }

    private fun updateTitle(snapshot: PlaybackData) {
        // Only VOD info sets the texts; for any other type the previous title and channel name
        // stay as they were.
        when (val support = snapshot.info) {
            is PlaybackContent.VodChannelInfo -> {
                bindingPlayerControl.tvTitleVOD.text =
                    support.videoTitle
                bindingPlayerControl.tvChannelName.text =
                    support.channelName
            }
            else -> {}
        }

    }


    /**
     * Calling this with no argument reads the current screen mode with !!, so that mode must
     * already be set.
     */
    private fun updateLayout(
        layoutState: ScreenMode = sharedPlayerViewModelHolder.screenMode().value!!,
    ) {
        // Landscape counts as full screen for the icon, the related row, the titles, fit-to-screen
        // and PiP. The back button, though, needs the Fullscreen mode exactly and loaded content.
        val isFullScreen = layoutState == ScreenMode.Fullscreen ||
            layoutState == ScreenMode.Landscape
        val isNextBtnVisible = playerManager.isContentLoaded()
        ImageUtils.setImage(bindingPlayerControl.btnExoFullscreen,
            if (isFullScreen) R.drawable.exo_icon_fullscreen_exit
            else R.drawable.exo_icon_fullscreen_enter)
        bindingPlayerControl.btnBackPlayer.visibility =
            if (layoutState == ScreenMode.Fullscreen && isNextBtnVisible) View.VISIBLE else View.GONE

        bindingPlayerControl.rclRelated.visibility =
            if (isFullScreen) View.VISIBLE else View.GONE


        bindingPlayerControl.tvTitleVOD.visibility =
            if (isFullScreen && isNextBtnVisible) View.VISIBLE else View.GONE
        bindingPlayerControl.tvChannelName.visibility =
            if (isFullScreen && isNextBtnVisible) View.VISIBLE else View.GONE
        bindingPlayerControl.btnFitScreen.visibility =
            if (isFullScreen) View.VISIBLE else View.GONE

        // The minimize button is shown only in Portrait mode with content loaded; in Portrait, PiP
        // also shows when the device supports it.
        bindingPlayerControl.btnMinimize.visibility =
            if (layoutState == ScreenMode.Portrait
                && isNextBtnVisible
            ) View.VISIBLE else View.GONE

        bindingPlayerControl.btnPip.visibility =
            if (isFullScreen.not() && hasPip) View.VISIBLE else View.GONE
    }

    /**
     * A Channel.Value switches the live channel and sends a tracking event. A Video opens only
     * when a media config exists, reusing its content type. Any other item type is ignored.
     */
    override fun onItemClick(item: ItemChannel) {
        playerManager.playerView?.hideController()
        if (item is Channel.Value) {

            liveViewModel.selectChannel(item)
            ANTSTrack.getInstance()
                .sendEventLives(EventAction.select_channel_land,
                    TvChannel(item.displayName.orEmpty(), item.channelId.toString()),
                    0L)
        } else if (item is Video) {
            vodPlaybackViewModel.mediaConfig?.let {
                vodPlaybackViewModel.initVideo(MediaConfig(item.vodId.toLong(),
                    it.contentType))
                ANTSTrack.getInstance()
                    .sendEventOpenVideoFromRelated(EventAction.video_related_land,
                        Items(item.vodId.toString(),
                            item.vodTitle,
                            "video"))
            }


        }
    }

    /**
     * When casting stops, the local view comes back and playback resumes from where the local
     * player was paused.
     */
    override fun onCastSessionUnavailable() {
        binding.playerView.visibility = View.VISIBLE
        binding.castControlView.visibility = View.GONE
        playerManager.play()
    }

    /**
     * A session that starts before any playback exists does nothing; the next stream snapshot
     * routes to the cast player through createImaExoPlayer.
     */
    override fun onCastSessionAvailable() {
        playerManager.currentPlayback?.let {
            startCasting(it.params)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the host window awake while the player fragment exists.
        hostActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        audioManager = hostActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }


    override fun onDestroyView() {
        super.onDestroyView()
        playerManager.release()
        autoSkipJob?.cancel()
        RxUtils.dispose(playerDisposable)
        // The listener is detached before the release, so no session callback can reach a fragment
        // without a view.
        castPlayer?.setSessionAvailabilityListener(null)
        castPlayer?.release()
        castPlayer = null
    }

    override fun onResume() {
        super.onResume()
        // When a cast session exists, local playback stays paused. A live stream that is not
        // playing is requested again through the view model, because onStop released it; anything
        // else simply resumes.
        if (isVisible) {
            if (castPlayer?.isCastSessionAvailable == true) return
            if (playerManager.isLiveContent()) {
                if (playerManager.player?.isPlaying != true) {
                    exoPlayerViewModel.replay()
                    return
                }
            }
            playerManager.play()
        }
    }

    override fun onStop() {
        super.onStop()
        // In PiP the video is still on screen, so playback continues. Otherwise live content is
        // released rather than paused, so it restarts at the live edge, while VOD is paused to
        // keep its position.
        val playerInPiP = hostActivity.isInPictureInPictureMode
        if (!playerInPiP) {
            if (playerManager.isLiveContent()) {
                playerManager.release()
            } else {
                playerManager.pause()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val player = playerManager
        // Views and observers are wired only when PlayerManager holds no player yet, which avoids
        // a second set of listeners and observers for a player that already exists.
        if (player.player == null) {
            setupViews()
            observeViewModel()
        }

        // Cast is set up only when Play services are available, since CastContext depends on them.
        if (AppUtils.isPlayServicesAvailable(activity)) setupCast()
    }

    /**
     * Inflated with the fragment's own layoutInflater and no parent, so BaseFragment places the
     * root view.
     */
    override fun inflateBinding(): FragmentExoPlayerModuleBinding {
        return FragmentExoPlayerModuleBinding.inflate(layoutInflater)
    }

}
