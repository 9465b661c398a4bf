/*
 * Hosts a live or catch-up TV player together with a scrollable programme guide, a date picker and
 * a collapsible channel panel, and adapts the layout to the screen mode. onCreate asks
 * LiveViewModel to start playback, and onViewCreated then adds the player, binds the views and
 * starts observing. LiveViewModel emits programme lists and content info, and the fragment
 * forwards these to ExoPlayerModuleViewModel and EpgAdapter. Player events flow back through the
 * adapter into liveViewModel.onEpgSelected. The only mutable state the fragment owns is playerJob,
 * the pending timer that moves focus to the next programme.
 */
package vn.galvalix.vtvgo.presenter.ui.live

import adapter.EpgAdapter
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator
import base.BaseFragment
import base.LiveArgs
import channels.ChannelListFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import databinding.FragmentLiveBinding
import dialog.AppDialog
import epg.EpgItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jh.ChannelInfo
import vn.galvalix.vtvgo.model.Resource
import remind.RemindScheduler
import util.AdsManager
import utils.CalendarUtils
import utils.EpgDateUtils
import utils.FirebaseTracking
import vn.galvalix.tracking.TvChannel
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.tracking.utils.EventAction
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.channel.service.Channel
import vn.galvalix.vtvgo.model.remind.RemindEpg
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.ScreenMode
import vn.galvalix.vtvgo.presenter.PlayerCommand
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.ExoPlayerModule
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.PlayCommand as PlayerEvent
import vn.galvalix.vtvgo.presenter.ui.live.channel.ChannelViewModel
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.EpgEvent
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.LiveViewModel
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.PlayCommand
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LiveFragment : BaseFragment<FragmentLiveBinding>() {

    /**
     * All four view models are activity-scoped, so their state outlives this fragment's view and
     * is shared with any other fragment of the same activity that requests the same types.
     */
    private val liveViewModel: LiveViewModel by activityViewModels()
    private val exoPlayerViewModel: ExoPlayerModuleViewModel by activityViewModels()
    private val channelViewModel: ChannelViewModel by activityViewModels()
    private val mainViewModel: PlayerViewModel by activityViewModels()


    private val args: LiveArgs by navArgs()


    /**
     * The cast only holds after setupViews has installed a LinearLayoutManager, and only while the
     * view binding exists.
     */
    val layoutManager: LinearLayoutManager
        get() = binding.rvChannel.layoutManager as LinearLayoutManager

    /**
     * The adapter is lazy so liveViewModel is not touched before the fragment is attached. It
     * starts empty and is filled by refresh in the programme-list observer.
     */
    private val adapter: EpgAdapter by lazy {
        EpgAdapter(ArrayList(), liveViewModel)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plays the navigation config when there is one, otherwise a LIVE config with id -1.
        // Because this runs in onCreate, it happens once per fragment instance and not again when
        // the view is recreated.
        args.config?.also {
            liveViewModel.playMediaItem(it)
        } ?: liveViewModel.playMediaItem(MediaConfig(-1L, ContentType.LIVE))
    }


    /**
     * Holds the timer started by handleNextFocusItem. It is cancelled before a new timer is armed
     * and again in onDestroy.
     */
    private var playerJob: Job? = null

    @Inject lateinit var firebaseTracking: FirebaseTracking


    override fun onDestroy() {
        super.onDestroy()
        playerJob?.cancel()
    }


    override fun onResume() {
        super.onResume()
        ANTSTrack.getInstance().sendEventView(
            "lives", "Xem trực tuyến"
        )
    }


    /**
     * Order matters: the observers started last use the adapter and binding variables that
     * setupViews prepares.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addPlayerModule()
        setupViews()
        observeViewModels()
    }


    override fun inflateBinding(): FragmentLiveBinding {
        return FragmentLiveBinding.inflate(layoutInflater)
    }

    private fun addPlayerModule() {
        // When the view is recreated, the child fragment manager has already restored the player,
        // so this check prevents a second ExoPlayerModule from being added.
        if (childFragmentManager.findFragmentById(R.id.player_module) == null) {
            childFragmentManager.commit {
                replace<ExoPlayerModule>(R.id.player_module, "live_player_module")
            }
        }
    }


    private fun setupViews() {
        binding.apply {
            exoPlayerViewModel = this@LiveFragment.exoPlayerViewModel
            liveViewModel = this@LiveFragment.liveViewModel
            mainViewModel = this@LiveFragment.mainViewModel
            // Setting the lifecycle owner lets the LiveData expressions in the layout update the
            // views.
            lifecycleOwner = this@LiveFragment
            updateDateLabel(Date().time)
            rvChannel.apply {
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                adapter = this@LiveFragment.adapter
                // While the list scrolls, the date label follows the start time of the first fully
                // visible programme.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val firstPosition =
                            this@LiveFragment.layoutManager.findFirstCompletelyVisibleItemPosition()
                        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                        // visible, and the label then stays as it is.
                        if (firstPosition > -1) {
                            val segment = this@LiveFragment.adapter.list[firstPosition]
                            updateDateLabel(segment.startTime)
                        }
                    }
                })
            }

            tvDate.setOnClickListener(::onDateButtonClicked)
            tvLive.setOnClickListener(::onLiveClicked)
            btnShare.setOnClickListener(::onShareClicked)
            btnLive.setOnClickListener(::onPlayPauseClicked)
        }
    }


    private fun observeViewModels() {
        liveViewModel.getEpgList().observe(viewLifecycleOwner) { list ->
            val params = list.orEmpty()
            adapter.refresh(params)
            exoPlayerViewModel.playParams?.also {
                // For LIVE playback the highlight is cleared and the next-programme timer is
                // re-armed. For TS playback the row with the playing id is highlighted.
                if (it.contentType == ContentType.LIVE) {
                    adapter.clear()
                    handleNextFocusItem()
                } else if (it.contentType == ContentType.TS) {
                    adapter.select(it.id)
                }
            }
            // Once a date has programmes, the guide replaces the channel panel.
            if (params.isNotEmpty()) hideChannelPanel()
        }


        liveViewModel.getContentInfo().observe(viewLifecycleOwner) { params ->
            params ?: return@observe
            exoPlayerViewModel.playMedia(params)

            // A live channel clears the highlight and re-arms the next-programme timer. TS content
            // highlights the playing item.
            if (params is ChannelInfo.LiveChannelInfo) {
                adapter.clear()
                handleNextFocusItem()
            } else if (params is ChannelInfo.TsChannelInfo) {
                adapter.select(params.id)
            }

        }


        // Both ShowAds and the two playback commands come from LiveViewModel. Playback commands
        // are forwarded to the activity-wide PlayerViewModel, with login-required content sent as
        // PlayLive instead of Play. A null event does nothing.
        liveViewModel.getPlayCommand().observe(viewLifecycleOwner) { event ->
            when (event) {
                is PlayCommand.ShowAds -> {
                    // Loads an ad into the fragment's adView using the EPG placement.
                    AdsManager(
                        event.ad.adId,
                        event.ad.adUnitId,
                        binding.adView,
                        AdsManager.Placement.EPG
                    ).load()
                }
                is PlayCommand.PlayMediaCommand -> {
                    mainViewModel.postPlayCommand(PlayerCommand.Play(event.config))
                }
                is PlayCommand.LoginRequiredCommand -> {
                    mainViewModel.postPlayCommand(PlayerCommand.PlayLive(event.config))
                }
                null -> {}
            }
        }

        liveViewModel.getEpgEvent().observe(viewLifecycleOwner) { f ->
            if (f is EpgEvent.ShowEpgDetail) {
                showEpgOptions(f.item)
            }
        }

        exoPlayerViewModel.getPlayerEvents().observe(viewLifecycleOwner) { event ->
            if (event == PlayerEvent.Completed || event is PlayerEvent.Error) {
                adapter.nextItem()?.also {
                    liveViewModel.onEpgSelected(it)
                }
            } else if (event == PlayerEvent.Previous) {
                adapter.previousItem()?.also {
                    liveViewModel.onEpgSelected(it)
                }
            }
        }

        channelViewModel.channels.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                result.data?.also {
                    val list = mutableListOf<Channel.Value>()
                    for (i in it) {
                        list.addAll(i.value)
                    }
                    exoPlayerViewModel.setChannelList(list)
                }

            }
        }

        mainViewModel.screenMode().observe(viewLifecycleOwner
        ) { mode ->
            binding.btnShare.isVisible = mode != ScreenMode.Landscape
            if (mode == ScreenMode.Landscape) {
                setLandscapeLayout()
            } else if (mode == ScreenMode.Fullscreen || mode == ScreenMode.TabletFullscreen) {
                setFullScreenLayout()
            } else if (mode == ScreenMode.Portrait) {
                setPortraitLayout()
            }

        }
    }


    /**
     * The date button works as a toggle: while the channel panel is visible it hides the panel,
     * and otherwise it opens the picker.
     */
    private fun onDateButtonClicked(view: View) {
        val frg = childFragmentManager.findFragmentById(R.id.container_channel)
        if (frg != null && frg.isVisible) {
            hideChannelPanel()
        } else {
            showDatePicker()
        }
    }


    private fun showDatePicker() {
        hideChannelPanel()
        val c = Calendar.getInstance()
        // The picker opens on the day of the first loaded programme, or on today when no
        // programmes are loaded.
        liveViewModel.getEpgList().value?.takeIf {
            it.isNotEmpty()
        }?.also {
            c.timeInMillis = it[0].startTime
        }

        val dialog = DatePickerDialog.newInstance(
            { _, year, monthOfYear, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // set() changes only the date, so the result keeps the current time of day.
                // Picking tomorrow at 10:00 gives tomorrow 10:00, which is later than now and so
                // goes through the availability check. Picking today gives a moment just before
                // now, so today and past days always load.
                calendar.set(year, monthOfYear, dayOfMonth)
                val date = calendar.time

                if (date.time > Date().time && !EpgDateUtils.isEpgAvailable(date)) {
                    Snackbar.make(
                        binding.root,
                        "Lịch phát sóng sẽ sớm được cập nhật!",
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    // The label, the programme load and the tracking event all use the channel
                    // that is currently playing. Only the date changes.
                    val chid = liveViewModel.getCurrentInfo().channelId.toInt()
                    val chname = liveViewModel.getCurrentInfo().channelName

                    val currentDate = calendar.time
                    updateDateLabel(currentDate.time)
                    liveViewModel.loadEpg(chid, currentDate)
                    ANTSTrack.getInstance().sendEventLives(
                        EventAction.epg_select_date,
                        TvChannel(chname, chid.toString()),
                        0L
                    )
                }
            },
            c
        )
        // The picker is shown through the parent fragment manager.
        dialog.show(parentFragmentManager, dialog.tag)
    }

    private fun showEpgOptions(item: EpgItem) {
        // A programme counts as reminded when the reminder table has a row with its videoId.
        val reminded = AppDatabase
            .getAppDatabase(this.activity)
            .daoRemind()
            .findByVodId(item.videoId) != null
        // The time is always formatted in GMT+07:00, whatever the device's time zone. A startTime
        // of 0 shows as "07:00".
        val format = SimpleDateFormat("HH:mm", Locale.US).apply {
            this.timeZone = TimeZone.getTimeZone("GMT+07:00")
        }
        val time = format.format(Date(item.startTime))
        val message = if (reminded) {
            String.format(
                "Bạn đã đặt lịch nhắc nhở chương trình \"%s\", VTVGo sẽ nhắc bạn lúc %s",
                item.title,
                time,
            )
        } else {
            String.format(
                "Chương trình \"%s\" chưa đến giờ phát sóng.\n\nBạn có muốn đặt lịch nhắc nhở lúc %s không?",
                item.title,
                time,
            )
        }
        // Share is always offered. The reminder action is added only when no reminder exists, so
        // this dialog never stores a second reminder for the same videoId.
        val b = AppDialog.Builder(parentFragmentManager)
            .setTitle("Thông báo")
            .setMessage(message)
            .setCancelable(true)
            .setPlayerMuted(mainViewModel.muted.value == true)
            .addAction("Chia sẻ") {
                shareEpg(item)
            }
        if (!reminded) {
            b.addAction("Đặt lịch") {
                addEpgReminder(item)
            }
        }
        b.build().show()
    }

    private fun shareEpg(epgModel: EpgItem) {
        // Nothing happens when the programme has no deep link.
        epgModel.deepLink?.also(this::shareText)

    }

    private fun addEpgReminder(epgModel: EpgItem) {
        // The reminder is first saved to the Room table that showEpgOptions reads, and then
        // scheduled with the application context, so it does not depend on the hosting activity.
        val epg = RemindEpg().apply {
            this.title = epgModel.title
            this.detail = epgModel.subTitle
            this.startTime = epgModel.startTime
            this.vodId = epgModel.videoId
            this.deepLink = epgModel.deepLink
        }
        AppDatabase.getAppDatabase(this.activity).daoRemind().insertAll(epg)
        RemindScheduler.schedule(hostActivity.applicationContext, epg)
        Snackbar.make(binding.playerContainer, "Đặt lịch thành công!", Snackbar.LENGTH_SHORT).show()
    }


    private fun showLiveChannel() {
        // Showing the channel panel moves focus from the date tab to the live tab and hides
        // btnLive. hideChannelPanel reverses all three.
        binding.tvLive.setFocus(true)
        binding.tvDate.setFocus(false)
        binding.btnLive.isVisible = false
        val frag = childFragmentManager.findFragmentById(R.id.container_channel)
        // An existing ChannelListFragment is shown again, keeping its state. The first time, a new
        // one is added with an open transition.
        if (frag is ChannelListFragment) {
            childFragmentManager.commit {
                show(frag)
            }
        } else {
            childFragmentManager.commit {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                replace(R.id.container_channel, ChannelListFragment())
            }
        }
    }

    private fun updateDateLabel(timeMillis: Long) {
        val c = Calendar.getInstance()
        c.timeInMillis = timeMillis
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday gives "T2",
        // Saturday gives "T7" and Sunday gives "CN".
        val day = c[Calendar.DAY_OF_WEEK]
        val date = c[Calendar.DAY_OF_MONTH]
        val month = c[Calendar.MONTH]
        val year = c[Calendar.YEAR]
        val isToday = CalendarUtils.isToday(c)
        val dayOfWeek = if (day != Calendar.SUNDAY) "T$day" else "CN"
        // Calendar.MONTH is zero-based, hence month + 1. A Tuesday on day 5 with MONTH 2 gives "T3
        // | 05/03/" followed by the year.
        val label = if (isToday) {
            "%s | HÔM NAY".format(dayOfWeek)
        } else {
            "%s | %02d/%02d/%d".format(dayOfWeek, date, month + 1, year)
        }
        binding.tvDate.setText(label)
    }


    private fun handleNextFocusItem() {
        // Any earlier timer is cancelled so that only one focus change is ever pending.
        playerJob?.cancel()

        val nextItem: EpgItem? = adapter.nextItem()
        nextItem?.let { item ->
            playerJob = lifecycleScope.launch(Dispatchers.Main) {
                // The wait is the time until the next programme starts. If the next item starts
                // 90000 ms from now, focus moves after 90 seconds, and a start time already in the
                // past makes delay return at once. The timer fires only once and is re-armed only
                // when the observers call this method again.
                val duration = item.startTime - Date().time
                delay(duration)

                adapter.focusNextItem()
                // Analytic next live
                liveViewModel.getContentInfo().value?.also {
                    firebaseTracking.sendPlay(
                        it.contentType.value,
                        it.id,
                        if (it.contentType == ContentType.LIVE) {
                            // For LIVE content the tracked id is the selected programme's videoId.
                            // Other content is tracked by name.
                            liveViewModel.getSelectedEpgItem()?.videoId
                        } else {
                            it.name
                        },
                        it.duration
                    )
                }
            }
        }
    }

    private fun hideChannelPanel() {
        binding.tvLive.setFocus(false)
        binding.tvDate.setFocus(true)
        binding.btnLive.isVisible = true
        val frag = childFragmentManager.findFragmentById(R.id.container_channel)
        frag?.also {
            // allowStateLoss lets the hide run even after the fragment's state has been saved, for
            // example from an observer or a dialog callback. The hide is then not kept in the
            // saved state.
            childFragmentManager.commit(allowStateLoss = true) {
                hide(it)
            }
        }
    }


    private fun setFullScreenLayout() {
        // In fullscreen the description is hidden and the player fills its parent.
        binding.descriptionLayout.visibility = View.GONE
        binding.playerContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.playerContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun setLandscapeLayout() {
        binding.descriptionLayout.visibility = View.VISIBLE
        binding.llContent.orientation = LinearLayout.HORIZONTAL
        // If measuring the window throws, the error is recorded to Crashlytics and a width of 0 is
        // used.
        val screenWidth = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Use the current WindowMetrics API on Android 11 (API level 30) and above.
                val windowInsetsInfo =
                    WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())
                windowInsetsInfo.bounds.width()
            } else {
                // Use the deprecated API on earlier versions.
                Resources.getSystem().displayMetrics.widthPixels
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0
        }

        // In landscape the player's width is two thirds of the window width, so a 1920 px window
        // gives a 1280 px player.
        val screenHeight = 2 * screenWidth / 3
        binding.playerContainer.layoutParams.width = screenHeight
        binding.playerContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun setPortraitLayout() {
        binding.descriptionLayout.visibility = View.VISIBLE
        binding.llContent.orientation = LinearLayout.VERTICAL
        val screenWidth = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Use the current WindowMetrics API on Android 11 (API level 30) and above.
                val windowInsetsInfo =
                    WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())

                windowInsetsInfo.bounds.width()
            } else {
                // Use the deprecated API on earlier versions.
                Resources.getSystem().displayMetrics.widthPixels
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0
        }
        // 16:9 player height
        val screenHeight = ceil(((screenWidth * 9) shr 4).toDouble()).toInt()
        // The width is measured again here, with the same fallback of 0 if the measurement throws.
        binding.playerContainer.layoutParams.width = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())
                    .bounds.width()
            } else {
                Resources.getSystem().displayMetrics.widthPixels
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0
        }
        binding.playerContainer.layoutParams.height = screenHeight

    }


    private fun shareText(text: String) {
        try {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }

            // The shared text is also used as the chooser title. Any failure to start the chooser
            // is printed and swallowed.
            val shareIntent = Intent.createChooser(sendIntent, text)
            requireActivity().startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLiveClicked(view: View) {
        showLiveChannel()
    }

    private fun onShareClicked(view: View) {
        // Shares the highlighted programme's deep link. Nothing happens when no programme is
        // selected or it has no link.
        adapter.selectedItem()?.also {
            it.deepLink?.also(this::shareText)
        }
    }

    private fun onPlayPauseClicked(view: View) {
        // Selects the adapter's live programme when there is one. Otherwise liveViewModel re-posts
        // the current info.
        adapter.liveItem()?.also {
            liveViewModel.onEpgSelected(it)
        } ?: liveViewModel.postCurrentInfo()
    }


    companion object
}
