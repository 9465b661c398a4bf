/*
 * Shows a video-on-demand playback screen. It reads a MediaConfig from the arguments and asks
 * VodPlaybackViewModel to load that video. When the video arrives, it hands a VodChannelInfo to
 * the ExoPlayer view model, fills the detail panel and shows a paged list of related videos. All
 * three view models are activity-scoped, so their state is shared with the host activity and any
 * other fragment using them. When playback completes or next is requested, the first related item
 * is loaded as the new video and the same path runs again. Voting is gated by a 30-second
 * countdown started from vote data, then a login check, before processVote is called.
 */
package vn.galvalix.vtvgo.presenter.ui.vodplayback

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import databinding.FragmentVodPlaybackBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import dialog.AppDialog as AppAlertDialog

import vn.galvalix.vtvgo.model.Resource

import base.BaseFragment

import jh.ChannelInfo as PlaybackItem

import ji.VodPlaybackPagingAdapter

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import utils.DeviceUtils as DeviceInfo
import utils.DeviceType
import utils.UserManager
import utils.dpToPixels
import utils.RxUtils as DisposableUtils
import utils.NumberUtils
import utils.DateUtils as TimeUtils

import account.AccountManager
import account.LoginCallback
import account.LoginDialog
import account.Account as UserInfo

import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.interact.listvote.Data
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.model.vod.services.Video
import vn.galvalix.vtvgo.presenter.MainAction
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.presenter.ScreenMode
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.PlayCommand
import vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel.PlaybackState
import vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel.VodPlaybackViewModel

import zg.PagingLoadStateAdapter

@AndroidEntryPoint
class VodPlaybackFragment : BaseFragment<FragmentVodPlaybackBinding>() {

    private val exoPlayerViewModel: ExoPlayerModuleViewModel by activityViewModels()
    private val vodViewModel: VodPlaybackViewModel by activityViewModels()
    private val mainViewModel: PlayerViewModel by activityViewModels()
    /**
     * Tablets get a two-column grid and other devices a vertical list; the adapter below receives
     * the matching span count (2 or 1), so both lazies must use the same device check.
     */
    private val layoutManager: RecyclerView.LayoutManager by lazy {
        if (DeviceInfo.getDeviceType() == DeviceType.TABLET) {
            GridLayoutManager(context, 2)
        } else {
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
    }

    /*Adapters*/
    private val vodPagingAdapter: VodPlaybackPagingAdapter by lazy {
        VodPlaybackPagingAdapter(
            hostActivity,
            vodViewModel,
            if (DeviceInfo.getDeviceType() == DeviceType.TABLET) 2 else 1
        )
    }

    /**
     * Holds the vote countdown timer subscription started in applyVoteData. It is disposed before
     * each new timer, when the countdown reaches zero, and in onDestroy.
     */
    private var playbackDisposable: Disposable? = null

    /**
     * Seconds left before a vote is accepted. It is reset to 30 on every vote data update and
     * decremented once per timer tick.
     */
    private var voteCountdown: Int = 30

    /**
     * Kept in a field so the same callback can be handed to LoginDialog, letting a login made from
     * the dialog continue straight into processVote.
     */
    private var loginCallback: LoginCallback? = null

    override fun inflateBinding(): FragmentVodPlaybackBinding {
        return FragmentVodPlaybackBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config is read under the "player_config" key. API 33+ uses the typed getParcelable,
        // and older versions cast the untyped result. If the key is missing or holds another type,
        // no video is initialised.
        arguments?.let {
            val config =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        "player_config",
                        MediaConfig::class.java
                    )
                } else {
                    it.getParcelable<Parcelable>("player_config") as? MediaConfig
                }
            config?.let {
                vodViewModel.initVideo(config)
            }
        }
    }

    /**
     * Stops the countdown timer so it cannot tick against views after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        playbackDisposable?.dispose()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The list must be set up before observing, because the video observer submits data to the
        // paging adapter straight away.
        setupList()
        observeViewModels()
    }

    private fun setupList() {
        with(binding) {
            setPlayerViewModel(mainViewModel)
            rvRelatedVideos.layoutManager = layoutManager
            // The footer adapter shows append load state under the related videos, while the
            // shimmer below covers only the first load.
            rvRelatedVideos.adapter = vodPagingAdapter.withLoadStateFooter(PagingLoadStateAdapter())
            vodPagingAdapter.addLoadStateListener {
                val data = vodPagingAdapter.snapshot().items
                // The shimmer appears only when a refresh is loading and no items are held yet, so
                // a refresh over an existing list keeps the list visible. Any other state hides
                // and stops it.
                if (it.refresh is LoadState.Loading && data.isEmpty()) {
                    shimmerLayout.showShimmer(true)
                    shimmerLayout.visibility = View.VISIBLE
                } else {
                    shimmerLayout.visibility = View.GONE
                    shimmerLayout.stopShimmer()
                    shimmerLayout.hideShimmer()
                }
            }
        }
    }

    private fun observeViewModels() {
        vodViewModel.videoLiveData.observe(viewLifecycleOwner) {
            // Clears the related list whenever the video resource changes, so old related items
            // are not shown or auto-played for a new video; the paging flow then refills it.
            vodPagingAdapter.submitData(lifecycle, PagingData.empty())
            if (it is Resource.Success) {
                val data: Video = it.data!!
                // The video's own contentType wins when it maps to a known ContentType. If it is
                // null or unmatched, the type from the MediaConfig used to open the screen is used
                // instead.
                val type: ContentType = if (data.contentType == null) {
                    vodViewModel.mediaConfig!!.contentType
                } else {
                    ContentType.findByValue(data.contentType.toInt()) ?: vodViewModel.mediaConfig!!.contentType
                }
                // A null title becomes an empty string, and the category name falls back to the
                // channel name.
                val mediaItem = PlaybackItem.VodChannelInfo(
                    data.vodId,
                    data.contentCode,
                    data.title ?: "",
                    data.contentClass,
                    type,
                    data.vodCategoryName ?: data.channelName
                )
                exoPlayerViewModel.playMedia(mediaItem)
                showVideo(data)
                // Expands the app bar so the player and details are in view after switching
                // videos, for example after auto-play of the next item.
                binding.appBarLayout.setExpanded(true)
            } else if (it is Resource.Error) {
                // A load failure shows the err_link_die message formatted with the fixed code
                // GET_INFO_ERR, and its button only dismisses the dialog.
                AppAlertDialog.Builder(parentFragmentManager)
                    .setMessage(
                        String.format(
                            getString(R.string.err_link_die),
                            "GET_INFO_ERR"
                        )
                    ).setTitle("Thông báo")
                    .setCancelable(true)
                    .addButton("ĐỒNG Ý") {}
                    .build()
                    .show()
            }
        }
        vodViewModel.relatedVideosLiveData.observe(viewLifecycleOwner) {
            vodPagingAdapter.submitData(lifecycle, it)
        }
        exoPlayerViewModel.getPlayerEvents().observe(viewLifecycleOwner) {
            // On completion or a next command, the first item of the related list is loaded as the
            // new video, keeping the original content type. Nothing happens if the list is empty
            // or the fragment is not visible. Item 0 may be null for a placeholder, in which case
            // run is skipped.
            if (it is PlayCommand.Completed || it is PlayCommand.Next) {
                if (vodPagingAdapter.snapshot().isNotEmpty() && isVisible) {
                    vodPagingAdapter.snapshot().get(0)?.run {
                        vodViewModel.initVideo(
                            MediaConfig(
                                this.vodId!!,
                                vodViewModel.mediaConfig!!.contentType
                            )
                        )
                    }
                }
            }
        }
        mainViewModel.screenMode().observe(viewLifecycleOwner) { state ->
            if (state == ScreenMode.TabletFullscreen || state == ScreenMode.Fullscreen) {
                // The playlist is copied from the items loaded at this moment. Items that load
                // later reach the player only on the next TabletFullscreen or Fullscreen mode.
                exoPlayerViewModel.setChannelList(vodPagingAdapter.snapshot().items)
            }
        }
        // Vote data is applied only when it carries data. Each update restarts the countdown via
        // applyVoteData.
        vodViewModel.voteDataLiveData.observe(viewLifecycleOwner) {
            it.data
                ?.let { data ->
                    applyVoteData(data)
                }
        }
        vodViewModel.votingResponseLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                it.data
                    ?.data
                    ?.let {
                        // The success text includes the lucky code on a new paragraph when the
                        // response has one; otherwise the plain success sentence is shown.
                        val message =
                            if (it.luckyCode.code != null) {
                                String.format(
                                    "Bình chọn thành công. Dưới đây là mã may mắn của bạn\n\n%s",
                                    it.luckyCode.code
                                )
                            } else {
                                "Bình chọn thành công."
                            }
                        AppAlertDialog.Builder(parentFragmentManager)
                            .setMessage(message)
                            .setTitle("Thông báo")
                            .setCancelable(true)
                            .addButton("ĐỒNG Ý", null)
                            .build()
                            .show()
                    }
            } else if (it is Resource.Error) {
                // Only the expired refresh token case is handled here: the account is logged out
                // and the dialog offers login through MainActivity. Other error messages produce
                // no UI.
                when (it.message) {
                    "REFRESH_TOKEN_INVALID" -> {
                        AccountManager.getInstance().logout(activity)
                        AppAlertDialog.Builder(parentFragmentManager)
                            .setTitle("Thông báo")
                            .setPremium(mainViewModel.isVip().value == true)
                            .setMessage("Phiên đăng nhập đã hết hạn. Xin vui lòng đăng nhập lại để tiếp tục.")
                            .addButton("LÚC KHÁC", null)
                            .addButton("ĐĂNG NHẬP") { (activity as MainActivity).showAuthDialog() }
                            .build()
                            .show()
                    }
                }
            }
        }
        // The header background and app bar switch together between the premium and primary
        // colours based on VIP status.
        mainViewModel.isVip().observe(viewLifecycleOwner) {
            with(binding) {
                viewHeaderBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        hostActivity,
                        if (it) R.color.bg_premium else R.color.colorPrimary
                    )
                )
                appBarLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        hostActivity,
                        if (it) R.color.bg_premium else R.color.colorPrimary
                    )
                )
            }
        }
        vodViewModel.messageEvent.observe(viewLifecycleOwner) {
            // Maps view model events to MainActivity actions. RequireLogin and Play both become
            // MainAction.Play and differ only in the UserManager content flag. Any other state is
            // ignored.
            when (it) {
                is PlaybackState.OpenChannel -> mainViewModel.sendAction(MainAction.OpenChannel(it.id))
                is PlaybackState.OpenCategory -> mainViewModel.sendAction(MainAction.OpenCategory(it.id))
                is PlaybackState.RequireLogin -> mainViewModel.sendAction(MainAction.Play(it.config, UserManager.CONTENT_LOGIN))
                is PlaybackState.Play -> mainViewModel.sendAction(MainAction.Play(it.config, UserManager.CONTENT_PREMIUM))
                else -> {}
            }
        }
    }

    private fun showVideo(data: Video) = with(binding.layoutVodDetail) {
        // Live status comes from the opening MediaConfig, not from the type resolved in the
        // observer. Live content hides the channel name and view date and opens the description
        // expanded.
        val isLiveStreaming = vodViewModel.mediaConfig?.contentType == ContentType.LIVE_DIGITAL

        tvChannelName.visibility = if (!data.channelName.isNullOrEmpty() && !isLiveStreaming) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvChannelName.text = data.channelName

        tvViewDate.visibility = if (isLiveStreaming) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The vote button and its notice share one flag, so they are shown or hidden together.
        btnVote.visibility = if (data.isEnableVote) {
            View.VISIBLE
        } else {
            View.GONE
        }

        tvNotif.visibility = if (data.isEnableVote) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (isLiveStreaming) {
            expandDescription.expand()
        } else {
            expandDescription.collapse()
        }
        // Written without a vote count. applyVoteData later rewrites this line with the count once
        // vote data arrives.
        tvViewDate.text = String.format(
            "%s lượt xem • %s",
            NumberUtils.formatCount(data.vodView),
            TimeUtils.formatTimeAgo(data.vodUpdate)
        )

        tvTitle.text = data.vodTitle
        tvDescription.text = data.vodDesc
        // init list hashTag
        layoutTags.removeAllViews()
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, dpToPixels(10).toInt(), dpToPixels(10).toInt(), 0)
        data.vodTags?.let {
            if (it.isNotEmpty()) {
                // Tags are split on commas and trimmed of spaces and control characters, and blank
                // pieces are skipped. For example, "news, sport,," yields the tags NEWS and SPORT.
                // The click handler passes the piece as split, so " sport" keeps its leading
                // space.
                val listTag = it.split(",".toRegex()).toTypedArray()
                for (s in listTag) {
                    if (s.trim { it <= ' ' }.isNotEmpty()) {
                        val textTag = TextView(hostActivity)
                        textTag.text =
                            s.trim { it <= ' ' }.uppercase()
                        textTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        textTag.layoutParams = params
                        textTag.setTextColor(
                            ContextCompat.getColor(
                                hostActivity,
                                R.color.text_default
                            )
                        )
                        textTag.background = ContextCompat.getDrawable(
                            hostActivity,
                            R.drawable.bg_circle_line
                        )
                        textTag.setOnClickListener {
                            (hostActivity as MainActivity)
                                .openSearch(s)
                        }
                        layoutTags.addView(textTag)
                    }
                }
            }
        }

        // Toggles the description and swaps the arrow icon to match the new expanded state.
        layoutExpand.setOnClickListener {
            expandDescription.toggle()
            ivExpandArrow.setImageResource(
                if (expandDescription.isExpanded()) {
                    R.drawable.ic_baseline_arrow_drop_up_24
                } else {
                    R.drawable.ic_arrow_drop_down_black_24dp
                }
            )
        }
        btnShare.setOnClickListener {
            shareLink(data.vodLink!!)
        }
        // The vote notice starts collapsed for each video, and applyVoteData decides whether to
        // expand it.
        expandNotif.collapse()
    }

    /**
     * Opens a system chooser titled with the URL itself. Any exception is printed and, unless the
     * activity is finishing, reported with a short toast.
     */
    private fun shareLink(url: String) {
        try {
            val share = Intent(Intent.ACTION_SEND)
            share.putExtra(Intent.EXTRA_TEXT, url)
            share.type = "text/plain"
            val shareIntent = Intent.createChooser(share, url)
            requireActivity().startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            requireActivity().let {
                if (!it.isFinishing) {
                    Toast.makeText(
                        activity,
                        it.getString(R.string.ErrorDeadApp),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Used as the error consumer of the countdown subscription, so an error is printed instead of
     * going unhandled.
     */
    private object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun applyVoteData(data: Data) {
        // Runs only while a loaded video is held, because the view count and update time shown
        // come from that video.
        vodViewModel.videoLiveData.value?.data?.let {
            with(binding.layoutVodDetail) {
                voteCountdown = 30

                // Disposes any previous timer before the countdown is reset and a new one may
                // start, so repeated vote updates never run two timers at once.
                DisposableUtils.dispose(playbackDisposable)

                tvViewDate.text = String.format(
                    "%s lượt xem • %s bình chọn • %s",
                    NumberUtils.formatCount(it.vodView),
                    NumberUtils.formatCount(data.vote.toLong()),
                    TimeUtils.formatTimeAgo(it.vodUpdate)
                )
                tvVote.text = String.format("%s điểm", NumberUtils.formatCount(data.count.toLong()))
                // The points line is shown only when the video allows showing vote points.
                tvVote.visibility = if (it.isShowPointVote) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                ivVote.setImageResource(
                    if (data.voted) {
                        R.drawable.ic_like_active
                    } else {
                        R.drawable.ic_like
                    }
                )
                // A click does nothing once voted. While the countdown is above zero it shows a
                // toast with the remaining seconds, and only at zero does it go on to requestVote.
                btnVote.setOnClickListener {
                    if (data.voted) {
                        return@setOnClickListener
                    } else {
                        if (voteCountdown > 0) {
                            Toast.makeText(
                                context,
                                "Bạn có thể bình chọn sau $voteCountdown giây nữa",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            requestVote()
                        }
                    }
                }

                // Already voted: the voted status is shown and no timer starts, so voteCountdown
                // stays at 30. This is harmless because clicks return early.
                if (data.voted) {
                    tvNotif.text = getString(R.string.voted_status)
                    expandNotif.expand()
                } else {
                    expandNotif.collapse()
                    // Ticks every second, starting one second after subscribing, and delivers on
                    // the main thread. Starting from 30, the first tick shows 29, and the
                    // thirtieth tick reaches 0, collapses the notice and ends the timer.
                    playbackDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                voteCountdown--

                                if (voteCountdown > 0) {
                                    expandNotif.expand()
                                    tvNotif.text =
                                        String.format(
                                            "Bạn có thể bình chọn sau %s giây nữa",
                                            voteCountdown
                                        )
                                } else {
                                    expandNotif.collapse()

                                    DisposableUtils.dispose(playbackDisposable)

                                    // At zero, a login check runs, and the notice text is changed
                                    // to the login prompt only if the user is not logged in.
                                    AccountManager.getInstance()
                                        .checkLogin(context) { success: Boolean, _: UserInfo? ->
                                            if (!success) {
                                                tvNotif.text =
                                                    getString(R.string.login_require)
                                            }
                                        }
                                }
                            },
                            ThrowableLogger
                        )
                }
            }
        }
    }

    private fun requestVote() {
        // A successful login check sends the vote. Otherwise a dialog offers login, and its
        // LoginDialog reuses this same callback, so a later successful login also ends in
        // processVote.
        loginCallback = LoginCallback { success: Boolean, _: UserInfo? ->
            if (success) {
                vodViewModel.processVote()
            } else {
                AppAlertDialog.Builder(parentFragmentManager)
                    .setMessage("Bạn phải đăng nhập để bình chọn video này.")
                    .setTitle("Thông báo")
                    .setCancelable(true)
                    .addButton("HỦY", null)
                    .addButton("ĐĂNG NHẬP") {
                        val loginDialog = LoginDialog(
                            hostActivity,
                            loginCallback
                        )
                        // Shows the login dialog after a 500 ms delay in lifecycleScope, so the
                        // delayed show is cancelled if the fragment is destroyed first.
                        lifecycleScope.launch {
                            delay(500)
                            loginDialog.showDialog(parentFragmentManager)
                        }
                    }
                    .build()
                    .show()
            }
        }
        // The login check drives the whole flow: the callback is assigned before this call, so it
        // is in place when the check reports back.
        AccountManager.getInstance().checkLogin(hostActivity, loginCallback)
    }
}
