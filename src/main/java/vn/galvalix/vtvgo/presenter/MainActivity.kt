/*
 * Hosts the main screen: bottom-tab navigation, a side drawer, a search overlay, and a draggable
 * panel that holds a player fragment on top and a VOD playback fragment below. View model LiveData
 * brings in deep links, drawer menu events, player commands and main events, and each is routed to
 * navigation, playback or a dialog. Screen mode is held in the player view model. Back presses,
 * orientation changes, resume and player commands write it, and one observer applies it to system
 * bars, bottom bar, toolbar, drawer lock and panel. The panel is built and the launch deep link is
 * handed on before the nav graph is built, because the graph reads the pending deep-link event.
 */
package vn.galvalix.vtvgo.presenter

import account.AccountManager
import account.LoginDialog
import account.UserFragment
import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import config.AppConfigProvider
import databinding.ActivityMainBinding
import dialog.AppDialog as ConfirmDialog
import dialog.AppDialog as NoticeDialog
import digital.DigitalFragmentDirections
import drawer.MenuDrawerEvent
import drawer.MenuDrawerFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.MobileNavigationDirections
import search.SearchFragment
import utils.AppIcon
import utils.AppIconManager
import utils.DeviceType
import utils.DeviceUtils
import utils.ImageUtils
import utils.AppLogger
import utils.PipFunction
import utils.SharedPrefUtils
import utils.SystemBarUtils
import utils.UriUtils
import utils.dpToPixels
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.ui.digital.model.DChannelDTO
import vn.galvalix.vtvgo.presenter.ui.digital.model.DChannelDTOJsonAdapter
import vn.galvalix.vtvgo.presenter.ui.drawer.MenuDrawerViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.ExoPlayerModule
import vn.galvalix.vtvgo.presenter.ui.exoplayer.PlayerManager
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.PlayCommand as PlayerEvent
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.LiveViewModel
import vn.galvalix.vtvgo.presenter.ui.vodplayback.VodPlaybackFragment
import vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel.VodPlaybackViewModel

@AndroidEntryPoint
class MainActivity : BaseActivity(),
  NavigationView.OnNavigationItemSelectedListener,
  com.github.pedrovgs.DraggableListener {

  /**
   * Every view model here comes from viewModels(), so it is scoped to this activity and survives
   * configuration changes. This one holds the screen mode, VIP flag, deep-link events and main
   * events this class reads and writes.
   */
  private val mainViewModel: PlayerViewModel by viewModels()
  private val liveViewModel: LiveViewModel by viewModels()
  private val vodPlaybackViewModel : VodPlaybackViewModel by viewModels()
  private val exoPlayerViewModel: ExoPlayerModuleViewModel by viewModels()
  private val menuDrawerViewModel: MenuDrawerViewModel by viewModels()

  private lateinit var binding: ActivityMainBinding

  private lateinit var navController: NavController
  private lateinit var navView: BottomNavigationView

  /**
   * Public so other code can reach the overlay container. It is assigned in onCreate, and reading
   * it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var containerOverlay: View
  @Inject
  lateinit var playerManager: PlayerManager

  @Inject
  lateinit var sharedPrefUtils: SharedPrefUtils

  @Inject
  lateinit var moshi: Moshi

  /**
   * Enabled from construction, so it takes every back press and the default finish never runs. The
   * checks run in priority order: leave fullscreen, minimize a maximized panel, close the search
   * overlay, go up from an inner screen, and otherwise ask whether to exit.
   */
  @SuppressLint("SourceLockedOrientationActivity")
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      if (mainViewModel.isFullscreen()) {
        // Fullscreen mode
        val currentOri = resources.configuration.orientation

        // A tablet in landscape with a maximized panel and an active player first minimizes the
        // panel. The mode then follows the current orientation. For example, a tablet held
        // landscape in TabletFullscreen ends in Landscape with the panel minimized.
        if (DeviceUtils.getDeviceType() == DeviceType.TABLET) {
          if (binding.draggablePanel.visibility == View.VISIBLE
            && binding.draggablePanel.isMaximized()
            && playerManager.isPlayerActive()
            && currentOri == Configuration.ORIENTATION_LANDSCAPE
          ) {
            binding.draggablePanel.minimize()
          }
          // Tablet fullscreen mode, switch to tablet mode
          val orientation = if (currentOri == Configuration.ORIENTATION_PORTRAIT) {
            ScreenMode.Portrait
          } else {
            ScreenMode.Landscape
          }
          mainViewModel.setScreenMode(orientation)
        } else {
          // Mobile fullscreen mode, switch to portrait mode
          mainViewModel.setScreenMode(ScreenMode.Portrait)
          // Forcing portrait rotates the device, and onConfigurationChanged then sets Portrait
          // again from the new orientation.
          requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        return
      }

      if (binding.draggablePanel.visibility == View.VISIBLE && binding.draggablePanel.isMaximized()) {
        binding.draggablePanel.minimize()
        return
      }

      // Handle search fragment back navigation
      val currentFragment = supportFragmentManager.findFragmentById(R.id.container_overlay)
      if (currentFragment is SearchFragment && currentFragment.isVisible) {
        supportFragmentManager.beginTransaction().apply {
          remove(currentFragment)
          commit()
        }
        return
      }

      // Only these three destinations go up. Every other destination, tab roots included, shows
      // the exit confirmation instead of popping.
      if (navController.currentDestination?.id == R.id.digitalChannelFragment ||
        navController.currentDestination?.id == R.id.vodPlaylistFragment ||
        navController.currentDestination?.id == R.id.premiumFragment
      ) {
        navController.navigateUp()
      } else {
        showExitConfirmation()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    containerOverlay = binding.containerOverlay
    // Passing this activity as the lifecycle owner removes the callback when the activity is
    // destroyed.
    onBackPressedDispatcher.addCallback(this, backPressedCallback)
    setupDraggablePanel()
    // The launch link reaches the view model once, as a later one does through onNewIntent.
    if (savedInstanceState == null) intent.data?.let { handleDeepLink(UriUtils.toDeepLink(it)) }
    // setupNavigation reads the deep-link event's current value to seed the start screen, so it
    // runs after the launch link has been handed to the view model.
    setupNavigation()
    // Set up toolbar using view binding
    setSupportActionBar(binding.toolbar)

    // Set up drawer and its toggle
    setupDrawer()

    // This runs after setupDrawer, so it replaces the toggle's click handling on the toolbar's
    // navigation icon. The icon goes up the nav graph, and the drawer opens only from the
    // action_menu item.
    binding.toolbar.setNavigationOnClickListener { finishActivityNav() }

    observeViewModels()
  }

  private fun setupDraggablePanel() {
    // On API 30 and later the width comes from the current window metrics, which reflect
    // split-screen size. Older versions use the full display width from the system resources.
    val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds.width()
    } else {
      Resources.getSystem().displayMetrics.widthPixels
    }
    // The top player height is a 16:9 ratio of the width in pixels. For example, 1080 px wide
    // gives 1080*9/16 = 607 px, because integer division drops the .5.
    val maximizedHeightDp = ((screenWidth * 9) / 16)
    val maximizedHeight = Math.ceil(maximizedHeightDp.toDouble()).toInt()
    val marginBottom = dpToPixels(112)

    // initializeView comes last so it sees every setting above. Registering this activity as the
    // listener routes the panel's maximize, minimize and close callbacks to the overrides at the
    // end of this class.
    with(binding.draggablePanel) {
      setFragmentManager(supportFragmentManager)
      setTopFragment(ExoPlayerModule())
      setBottomFragment(VodPlaybackFragment())
      setEnableHorizontalAlphaEffect(false)
      setTopViewHeight(maximizedHeight)
      setTopFragmentMarginBottom(marginBottom)
      setClickToMaximizeEnabled(true)
      setDraggableListener(this@MainActivity)
      initializeView()
    }
  }

  private fun setupNavigation() {
    // Lấy id từ các item menu
    val drawerHomeId = mainViewModel.startTab()?.tabId
    // Tab ids 1 to 5 map to the five tabs. A null start tab or any other id falls back to the live
    // tab; for example, tabId 4 starts on navigation_vod. The drawer's SelectTab handler repeats
    // this mapping, so the two must change together.
    val itemId = when (drawerHomeId) {
      1 -> R.id.navigation_home
      2 -> R.id.navigation_live
      3 -> R.id.navigation_vtve
      4 -> R.id.navigation_vod
      5 -> R.id.navigation_digital
      else -> R.id.navigation_live
    }
    navView = binding.navView
    // The vtve item is forced visible whatever the menu resource sets.
    navView.menu.findItem(R.id.navigation_vtve).apply {
      isVisible = true
    }


    val navHostFragment = supportFragmentManager
      .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
    navController = navHostFragment.navController
    // The player module in the panel opens its option sheets on this graph too.
    Navigation.setViewNavController(binding.draggablePanel, navController)

    // 1. Lấy navigation graph
    val navGraph = navController.navInflater.inflate(R.navigation.mobile_navigation)

    // Truyền media của deep link làm giá trị mặc định cho màn hình đầu tiên
    (mainViewModel.deepLinkEvent().value as? DeepLinkEvent.Play)?.let { event ->
      navGraph.addArgument(
        "deepLinkValue",
        NavArgument.Builder().setDefaultValue(event.config).build()
      )
    }

    navGraph.setStartDestination(itemId)

    // Assigning the graph navigates to its start destination, so the start id and the
    // deepLinkValue default must be set before this line. Only a pending Play event gives the
    // first screen a default value.
    navController.graph = navGraph

    // Hiện logo khi Home được chọn, ẩn khi các tab khác được chọn
    navController.addOnDestinationChangedListener { _, destination, _ ->
      binding.icVtvDigital.visibility = if (destination.id == R.id.navigation_home) View.VISIBLE else View.GONE
      // Entering the live tab closes the panel to the left. Through onClosedToLeft, that stops the
      // player and hides the panel.
      if (destination.id == R.id.navigation_live) {
        binding.draggablePanel.closeToLeft()
      }
      // The search overlay lies over the nav host, so a new destination closes it, as back does.
      (supportFragmentManager.findFragmentById(R.id.container_overlay) as? SearchFragment)?.let {
        supportFragmentManager.beginTransaction().apply {
          remove(it)
          commit()
        }
      }
    }
    // Cấu hình App Bar
    val appBarConfiguration = AppBarConfiguration(setOf(
      R.id.navigation_home, R.id.navigation_digital, R.id.navigation_live,
      R.id.navigation_vtve, R.id.navigation_vod
    ), null) { false }
    (binding.toolbar as Toolbar).setupWithNavController(navController, appBarConfiguration)

    // Tích hợp thanh điều hướng dưới cùng
    navView.setupWithNavController(navController)

    // Xử lý sự kiện khi item trong navView được chọn
    navView.setOnItemSelectedListener { item ->
      handleNavItemSelected(item)
    }
  }

  /**
   * onNavDestinationSelected navigates and its result is ignored. popBackStack to the tab's id,
   * not inclusive, then drops everything above that tab. If the tab is not on the stack, the pop
   * returns false and changes nothing. Returning true marks the item selected.
   */
  private fun handleNavItemSelected(item: android.view.MenuItem): Boolean {
    // Xử lý sự kiện khi item trong navView được chọn
    NavigationUI.onNavDestinationSelected(item, navController)
    navController.popBackStack(item.itemId, false)
    return true
  }

  /**
   * Sets up the menu drawer fragment and the drawer toggle
   */
  private fun setupDrawer() {
    // A new drawer fragment replaces whatever the container holds on each onCreate, so a copy
    // restored after recreation is swapped out.
    val drawerFragment = MenuDrawerFragment()
    supportFragmentManager.beginTransaction()
      .replace(R.id.drawerContainer, drawerFragment)
      .commit()

    // The toggle serves only as a drawer listener. Each time the drawer opens it reloads the menu,
    // so the menu reflects the current login and VIP state.
    val toggle = object : ActionBarDrawerToggle(
      this,
      binding.drawerLayout,
      binding.toolbar,
      R.string.navigation_drawer_open,
      R.string.navigation_drawer_close
    ) {
      override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // No configuration changes needed during slide animation
      }

      override fun onDrawerOpened(drawerView: View) {
        drawerFragment.reloadMenu()
      }

      override fun onDrawerClosed(drawerView: View) {
        // No action needed when drawer closes
      }
    }

    // With the indicator off, the toggle draws no hamburger icon on the toolbar.
    toggle.isDrawerIndicatorEnabled = false
    binding.drawerLayout.addDrawerListener(toggle)
    toggle.syncState()
    // A null tint lets drawer item icons keep their own colors.
    binding.navigationView.itemIconTintList = null
    binding.navigationView.setNavigationItemSelectedListener(this)
  }

  @SuppressLint("SourceLockedOrientationActivity")
  private fun observeViewModels() {
    // Each change in VIP state reskins the status bar, bottom bar, toolbar container and logo.
    mainViewModel.isVip().observe(this) { isVip ->
      updateTheme(isVip)
    }

    // Observe deep link data
    mainViewModel.deepLinkEvent().observe(this) { data ->
      when (data) {
        is DeepLinkEvent.Play -> playMedia(data.config)
        is DeepLinkEvent.VodPlaylist -> openVodPlaylist(data.channelId)
        is DeepLinkEvent.DigitalChannel -> data.channel?.let { openDigitalChannel(it) }
        is DeepLinkEvent.DigitalPlaylist -> openVodPlaylist(data.channelId, true)
        is DeepLinkEvent.Activate -> promptLogin(data.code)
        is DeepLinkEvent.Detail -> navController.navigate(
          MobileNavigationDirections.actionGlobalDetail(deepLink = data.deepLink)
        )
        else -> {}
      }
    }

    // Observe fullscreen overlay mode for UI updates
    mainViewModel.screenMode().observe(this) { mode ->
      val isFullscreenOverlay =
        mode == ScreenMode.Fullscreen || mode == ScreenMode.TabletFullscreen
      // Fullscreen and TabletFullscreen both hide the system bars, bottom bar and toolbar
      // container, and lock the drawer closed. Portrait and Landscape restore all of these, which
      // also undoes the bottom-bar hiding that OpenPremium does.
      if (isFullscreenOverlay) {
        // Hide system bars
        SystemBarUtils.hideSystemBars(this)
        // Hide bottom navigation
        binding.navView.visibility = View.GONE
        binding.containerToolbar.visibility = View.GONE

        // Disable drawer gestures/interactions
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.draggablePanel.setFullscreen(true)
      } else {
        // Show system bars
        SystemBarUtils.showSystemBars(this)

        // Show bottom navigation
        binding.navView.visibility = View.VISIBLE
        binding.containerToolbar.visibility = View.VISIBLE

        // Enable drawer gestures/interactions
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        binding.draggablePanel.setFullscreen(false)
      }
    }

    // The drawer closes before any menu event is handled.
    menuDrawerViewModel.menuEvent().observe(this) { menuDrawerEvent ->
      binding.drawerLayout.closeDrawers()
      when (menuDrawerEvent) {
        is MenuDrawerEvent.SelectTab -> {
          // This uses the same mapping as setupNavigation. Navigation happens only when the target
          // differs from the current destination, so reselecting a tab does not stack a second
          // copy.
          val itemId = when (menuDrawerEvent.tabId) {
            1 -> R.id.navigation_home
            2 -> R.id.navigation_live
            3 -> R.id.navigation_vtve
            4 -> R.id.navigation_vod
            5 -> R.id.navigation_digital
            else -> R.id.navigation_live
          }
          if (navController.currentDestination?.id != itemId) {
            navController.navigate(itemId)
          }
        }

        is MenuDrawerEvent.ShowUser -> showUserFragment()
        is MenuDrawerEvent.Login -> showAuthDialog()
        is MenuDrawerEvent.Logout -> {
          showLogoutConfirmation()
        }
        is MenuDrawerEvent.Activate -> promptLogin("")
         is MenuDrawerEvent.OpenPremium -> {
           // The premium screen hides the bottom bar and colors the toolbar container and the
           // status bar. ClosePremium shows the bottom bar again.
           binding.navView.visibility = View.GONE
           binding.containerToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_premium))
           window.statusBarColor = ContextCompat.getColor(this, R.color.bg_premium)
         }

        is MenuDrawerEvent.ClosePremium -> {
          // A config that comes with the close event plays only when one is present and the cached
          // VIP flag reads true.
          mainViewModel.refreshUser()
          binding.navView.visibility = View.VISIBLE
          val config = menuDrawerEvent.config
          if(config != null && mainViewModel.isVip().value == true) playMedia(config)
        }

        else -> {}
      }
    }

    exoPlayerViewModel.getPlayerEvents().observe(this) { event ->
      if (event == PlayerEvent.ExitFullscreen) {
        // When leaving fullscreen, the mode follows the current orientation, and in landscape the
        // panel also minimizes.
        val currentOri = resources.configuration.orientation
        val orientation = if (currentOri == Configuration.ORIENTATION_PORTRAIT) {
          ScreenMode.Portrait
        } else {
          ScreenMode.Landscape
        }
        mainViewModel.setScreenMode(orientation)
        if (currentOri == Configuration.ORIENTATION_LANDSCAPE) {
          binding.draggablePanel.minimize()
        }
      } else if (event == PlayerEvent.Minimize) {
        binding.draggablePanel.minimize()
      } else if (event == PlayerEvent.ToggleFullscreen) {
        val currentOri = resources.configuration.orientation
        // On mobile the toggle only requests a rotation, and onConfigurationChanged then sets the
        // mode: landscape gives Fullscreen, portrait gives Portrait. A tablet never rotates here
        // and switches between TabletFullscreen and the orientation's own mode.
        when (DeviceUtils.getDeviceType()) {
          DeviceType.MOBILE -> {
            // Chỉ xoay khi người dùng tap để fullscreen
            requestedOrientation = if (currentOri == Configuration.ORIENTATION_PORTRAIT) {
              // Vào Fullscreen: xoay ngang
              ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
              // Thoát Fullscreen: xoay về dọc
              ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
          }
          DeviceType.TABLET -> {
            if (mainViewModel.isFullscreen()) {
              val orientation = if (currentOri == Configuration.ORIENTATION_PORTRAIT) {
                ScreenMode.Portrait
              } else {
                ScreenMode.Landscape
              }
              mainViewModel.setScreenMode(orientation)
            } else {
              mainViewModel.setScreenMode(ScreenMode.TabletFullscreen)
            }
          }
          else -> {}
        }
      }
    }

    // OpenDetail and RequireLogin each show a notice dialog first. Confirming it either opens the
    // detail screen or shows the login dialog and then retries the blocked action.
    mainViewModel.mainEvent().observe(this) {
      when (it) {
        is MainEvent.Play -> {
          playMedia(it.config)
        }

        is MainEvent.OpenDetail -> {
          NoticeDialog.Builder(supportFragmentManager)
            .setType(0)
            .setOnConfirm { showDeepLinkDialog(it) }
            .build()
            .show()
        }

        is MainEvent.RequireLogin -> {
          NoticeDialog.Builder(supportFragmentManager)
            .setType(1)
            .setOnConfirm { showLogoutPrompt(it) }
            .build()
            .show()
        }

        else -> {}
      }
    }
  }


  /**
   * Helper function to navigate to digital channel
   */
  fun openDigitalChannel(channel: DChannelDTO) {
    // The digital tab is entered first when the app is elsewhere, so that the generated action
    // from DigitalFragmentDirections starts from the destination it belongs to. The channel
    // travels as a JSON string made by the Moshi adapter.
    if (navController.currentDestination?.id != R.id.navigation_digital) {
      navController.navigate(R.id.navigation_digital)
    }
    val dChannelDtoAdapter = DChannelDTOJsonAdapter(moshi)
    val channelJson = dChannelDtoAdapter.toJson(channel)
    val openDigitalChannel = DigitalFragmentDirections.actionToDigitalChannel(channelJson)
    navController.navigate(openDigitalChannel)
  }

  /**
   * Handle media playback based on content type
   */
  private fun playMedia(mediaUrlLink: MediaConfig) {
    // Content type picks the route. LIVE and TS play in the live tab, while VOD, LIVE_DIGITAL and
    // VOD_DIGITAL open in the draggable panel. Any other type does nothing.
    when (mediaUrlLink.contentType) {
      ContentType.LIVE, ContentType.TS -> {
        if (navController.currentDestination?.id == R.id.navigation_live) {
          liveViewModel.playMediaItem(mediaUrlLink)
        } else {
          // The bundle key matches the graph's deepLinkValue argument, so the live screen reads
          // the media from either source.
          navController.navigate(R.id.navigation_live, bundleOf("deepLinkValue" to mediaUrlLink))
        }
      }

      ContentType.VOD, ContentType.LIVE_DIGITAL, ContentType.VOD_DIGITAL -> {
        // The app leaves the live tab first, because that tab's destination listener closes the
        // panel, which would stop this playback.
        if (navController.currentDestination?.id == R.id.navigation_live) {
          navController.navigate(R.id.navigation_vod)
        }
        // The current playback stops before the panel is shown and restored. Maximize runs 100 ms
        // later in lifecycleScope, so it is dropped if the activity is destroyed first. initVideo
        // runs right away, before that delay ends.
        playerManager.stop()
        binding.draggablePanel.visibility = View.VISIBLE
        binding.draggablePanel.restore()
        lifecycleScope.launch {
          delay(100)
          binding.draggablePanel.maximize()
        }
        vodPlaybackViewModel.initVideo(mediaUrlLink)
      }

      else -> {}
    }
  }

  /**
   * Show VOD playlist for a channel
   */
  fun openVodPlaylist(channelId: Int, isDigital: Boolean = false) {
    // The channel id and the digital flag go to the playlist screen as plain bundle arguments.
    // Deep links use the flag to tell digital playlists from the others.
    navController.navigate(
      R.id.vodPlaylistFragment,
      bundleOf("channelId" to channelId, "isDigital" to isDigital)
    )
  }

  /**
   * Show exit confirmation dialog
   */
  private fun showExitConfirmation() {
    // The dialog takes the premium style from the cached VIP value. Its cancel button has no
    // action, and its exit button finishes the activity.
    ConfirmDialog.Builder(supportFragmentManager)
      .setTitle("Thông báo")
      .setMessage(getString(R.string.msg_exit_app))
      .setCancelable(true)
      .setPremium(mainViewModel.isVip().value == true)
      .addButton("Hủy", null)
      .addButton("Thoát") {
        finish()
      }
      .build()
      .show()
  }

  /**
   * Show logout confirmation dialog
   */
  private fun showLogoutConfirmation() {
    ConfirmDialog.Builder(supportFragmentManager)
      .setTitle("Đăng xuất")
      .setMessage("Bạn có chắc chắn muốn đăng xuất không?")
      .setCancelable(true)
      .setPremium(mainViewModel.isVip().value == true)
      .addButton("Hủy", null)
      .addButton("Đăng xuất") {
        AccountManager.getInstance().logout(this)
      }
      .build()
      .show()
  }

  /**
   * Opens the activation screen when logged in, otherwise the login dialog
   */
  private fun promptLogin(code: String = "") {
    // When the user is logged in, the QR scanner activity opens, and it gets the code extra only
    // when the code is non-empty. The drawer's Activate passes "", so that path sends no extra.
    // When the user is not logged in, the login dialog opens instead.
    AccountManager.getInstance().checkLogin(this) { success, _ ->
      if (success) {
        val intent = Intent(this, QRScannerActivity::class.java)
        if (code.isNotEmpty()) {
          intent.putExtra("code_active", code)
        }
        startActivity(intent)
      } else {
        showAuthDialog()
      }
    }
  }

  private fun showLogoutPrompt(deepLink: MainEvent) {
    // This is reached only from the RequireLogin branch, so the cast holds. A successful login
    // hands the blocked action back to the view model to retry, and a failed or dismissed login
    // drops it.
    LoginDialog(this) { success, _ ->
      if (success) {
        mainViewModel.retryAction((deepLink as MainEvent.RequireLogin).action)
      }
    }.showDialog(supportFragmentManager)
  }

  /**
   * This is reached only from the OpenDetail branch, so the cast to OpenDetail holds.
   */
  private fun showDeepLinkDialog(deepLink: MainEvent) {
    // The maximized panel would hide the opened screen.
    binding.draggablePanel.minimize()
    navController.navigate(
      MobileNavigationDirections.actionGlobalDetail(
        contentId = (deepLink as MainEvent.OpenDetail).contentId
      )
    )
  }

  fun showAuthDialog() {
    // There is no result callback here, so nothing follows a successful login from this entry
    // point.
    LoginDialog(this, null).showDialog(supportFragmentManager)
  }

  /**
   * Show user fragment when authenticated
   */
  private fun showUserFragment() {
    UserFragment().show(
      supportFragmentManager,
      "user_fragment"
    )
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Inflate the menu; this adds items to the action bar if it is present.
    menuInflater.inflate(R.menu.menu_main, menu)
    return true
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    return true
  }

  /**
   * On mobile the mode follows orientation alone, so landscape always means Fullscreen. A tablet
   * in portrait gets Portrait. In landscape it keeps an existing fullscreen mode. Otherwise a
   * visible panel with an active player gives TabletFullscreen, and the panel maximizes if it was
   * minimized. Any other case gives Landscape.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    when (DeviceUtils.getDeviceType()) {
      DeviceType.MOBILE -> {
        // Trên Mobile: chỉ chuyển về portrait mode khi rotate về dọc
        val orientation = if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
          ScreenMode.Portrait // Portrait mode
        } else {
          ScreenMode.Fullscreen // Keep fullscreen when landscape
        }
        mainViewModel.setScreenMode(orientation)
      }

      DeviceType.TABLET -> {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
          mainViewModel.setScreenMode(ScreenMode.Portrait) // Tablet portrait
        } else {
          if (mainViewModel.isFullscreen()) {
            return
          }

          if (binding.draggablePanel.visibility == View.VISIBLE
            && playerManager.isPlayerActive()
          ) {
            mainViewModel.setScreenMode(ScreenMode.TabletFullscreen)
            if (binding.draggablePanel.isMinimized()) {
              binding.draggablePanel.maximize()
            }
          } else {
            mainViewModel.setScreenMode(ScreenMode.Landscape) // Tablet landscape
          }
        }
      }
      else -> {}
    }
  }

  @SuppressLint("MissingSuperCall")
  override fun onNewIntent(intent: Intent) {
    // UriUtils.toDeepLink turns the intent URI into the string the view model parses. An intent
    // with no data is only logged.
    super.onNewIntent(intent)
    // Log the intent URI to check if the deep link is being received
    val data = intent?.data
    AppLogger.debug("devlog", "onNewIntent: $data")

    data?.let {
      handleDeepLink(UriUtils.toDeepLink(it))
    }
  }

  /**
   * A null link is ignored, so the view model gets only non-null strings.
   */
  fun handleDeepLink(data: String?) {
    data?.let {
      mainViewModel.handleDeepLink(it)
    }
  }

  /**
   * The app icon is applied each time the activity stops, and before super.onStop runs.
   */
  override fun onStop() {
    applyAppConfig()
    super.onStop()
  }

  private fun finishActivityNav() {
    navController.navigateUp()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handle item selection
    return when (item.itemId) {
      R.id.action_menu -> {
        binding.drawerLayout.openDrawer(GravityCompat.START)
        true
      }

      R.id.action_search -> {
        openSearch("")
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * An added search fragment is shown again and given the new key, with no new back-stack entry.
   * Otherwise a fresh SearchFragment replaces the overlay, with the key in "search_key", tag
   * "search", and a back-stack entry named "search".
   */
  fun openSearch(key: String) {
    val existing =
      supportFragmentManager.findFragmentById(R.id.container_overlay)
    if (existing is SearchFragment && existing.isAdded) {
        supportFragmentManager.beginTransaction().apply {
          setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
          show(existing)
          commit()
        }
      existing.updateSearchKey(key)
      return
    }

    // Tạo bundle / args
    val args = bundleOf("search_key" to key)

    // Hiển thị SearchFragment
    supportFragmentManager.beginTransaction().apply {
      replace(
        R.id.container_overlay,
        SearchFragment::class.java,   // hoặc truyền instance fragment nếu cần
        args,
        "search"
      )
      setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
      addToBackStack("search")
      commit()
    }
  }

  /**
   * A null title leaves the current toolbar title unchanged.
   */
  fun setToolbarTitle(title: String?) {
    title?.let {
      binding.toolbar.title = title
    }
  }

  /**
   * Update theme based on VIP status
   */
  private fun updateTheme(isVip: Boolean) {
    applyPremiumTheme(isVip)
  }

  /**
   * Apply premium theme to UI elements
   */
  private fun applyPremiumTheme(isPremium: Boolean) {
    // Both branches replace the bar backgrounds, each tab icon and the logo. Clearing the tint
    // lets the premium and normal drawables show their own colors.
    if (isPremium) {
      // Status bar
      SystemBarUtils.applyPremiumStatusBar(this)
      
      // BottomNavigationView
      binding.navView.apply {
        itemIconTintList = null  // <-- cần thiết nếu icon có màu riêng
        background = ContextCompat.getDrawable(this@MainActivity, R.drawable.bg_bottom_bar_premium)  // nếu muốn custom background

        // Đổi icon từng tab
        menu.findItem(R.id.navigation_home).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_home_premium))
        menu.findItem(R.id.navigation_live).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_live_premium))
        menu.findItem(R.id.navigation_vtve).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_vtve_premium))
        menu.findItem(R.id.navigation_vod).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_vod_premium))
        menu.findItem(R.id.navigation_digital).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_digital_premium))
      }

      // Toolbar container background
      binding.containerToolbar.apply {
        background = ContextCompat.getDrawable(this@MainActivity, R.drawable.bg_bottom_bar_premium)
      }

      binding.icVtvDigital.apply {
        val icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_vtvgo_plus_white)
        ImageUtils.setImage(binding.icVtvDigital, icon)
      }
    } else {
      // Status bar
      SystemBarUtils.applyNormalStatusBar(this)
      // Remove premium background and use default
      // BottomNavigationView
      binding.navView.apply {
        itemIconTintList = null

        background = ContextCompat.getDrawable(this@MainActivity,  R.drawable.bg_bottom_bar_normal)

        // Đổi icon từng tab
        menu.findItem(R.id.navigation_home).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_home))
        menu.findItem(R.id.navigation_live).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_live))
        menu.findItem(R.id.navigation_vtve).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_vtve))
        menu.findItem(R.id.navigation_vod).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_vod))
        menu.findItem(R.id.navigation_digital).setIcon(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_nav_digital))
      }

      // Toolbar container background
      binding.containerToolbar.apply {
        background = ContextCompat.getDrawable(this@MainActivity, R.drawable.bg_bottom_bar_normal)
      }

      binding.icVtvDigital.apply {
        val icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_vtv_digital)
        ImageUtils.setImage(binding.icVtvDigital, icon)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    mainViewModel.refreshUser()
    // Every resume rebuilds the screen mode from orientation alone. On mobile, landscape means
    // Fullscreen; on tablet any fullscreen mode held before the pause is dropped.
    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        mainViewModel.setScreenMode(ScreenMode.Portrait)
    } else if (DeviceUtils.getDeviceType() == DeviceType.MOBILE) {
      mainViewModel.setScreenMode(ScreenMode.Fullscreen)
    } else {
      mainViewModel.setScreenMode(ScreenMode.Landscape)
    }
  }

  /**
   * Closing the panel to either side stops playback and hides it. playMedia makes it visible again
   * the next time VOD content plays.
   */
  override fun onClosedToLeft() {
    playerManager.stop()
    binding.draggablePanel.visibility = View.GONE
  }

  override fun onSlide(v: Float) {
  }

  override fun onClosedToRight() {
    binding.draggablePanel.visibility = View.GONE
    playerManager.stop()
  }

  /**
   * Maximizing hides the bottom bar. On a tablet in landscape, TabletFullscreen is set 500 ms
   * later in lifecycleScope.
   */
  override fun onMaximized() {
    // Ẩn navView khi panel được mở rộng
    navView.visibility = View.GONE
    
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE 
      && DeviceUtils.getDeviceType() == DeviceType.TABLET) {
      lifecycleScope.launch {
        delay(500)
        mainViewModel.setScreenMode(ScreenMode.TabletFullscreen)
      }
    }
  }

  /**
   * Minimizing hides the player's controller, if there is a player view, and shows the bottom bar
   * again.
   */
  override fun onMinimized() {
    val playerView = playerManager.playerView()
    playerView?.hideController()
    
    // Hiển thị lại navView khi panel thu nhỏ lại
    navView.visibility = View.VISIBLE
  }

  // Handle PiP Call Back
  override fun onUserLeaveHint() {
    // Picture-in-picture starts only on API 26 and later, on devices with the feature, while the
    // player is playing and PipFunction reports it enabled. An active player's minimized panel is
    // maximized first. A NoClassDefFoundError from entering the mode is recorded in Crashlytics
    // rather than thrown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
          val isPlaying = playerManager.player()?.isPlaying ?: false
          val isEnablePiP = PipFunction.getInstance(this).isEnabled()
          if (isPlaying && isEnablePiP) {
            if (playerManager.isPlayerActive()) {
              if (binding.draggablePanel.isMinimized()) {
                binding.draggablePanel.maximize()
              }
            }
            try {
              val params = PictureInPictureParams.Builder().build()
              enterPictureInPictureMode(params)

            } catch (e: NoClassDefFoundError) {
              FirebaseCrashlytics.getInstance().recordException(e)
            }
          }
        }
    }
  }

  companion object

  // Applies the app icon from the remote config when it differs from the saved one
  private fun applyAppConfig() {
    // Nothing happens when there is no remote config, no icon code, or a code that
    // AppIcon.fromCode does not recognize. The icon changes only when the code differs from the
    // saved one, and the variant's code is then saved, so the next stop with the same config does
    // nothing.
    AppConfigProvider.getAppConfig()?.appIcon?.let { iconCode ->
      val variant = AppIcon.fromCode(iconCode)
      if (variant != null && sharedPrefUtils.getAppIcon() != iconCode) {
        AppIconManager.changeIcon(this, variant)
        sharedPrefUtils.setAppIcon(variant.code())
      }
    }
  }
}
