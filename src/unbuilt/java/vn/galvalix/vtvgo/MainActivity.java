/*
 * Hosts the app's main screen: a toolbar with a navigation drawer, five section radio buttons, and
 * one content container whose fragment onClick swaps. onCreate sets up the layout and media
 * routing, then calls setupToolbar, which ends in setupTabs. setupTabs picks the starting section
 * from App fields and performs a click on that button. onResume and onActivityResult pass intents
 * to handleIntent, which can open a DetailsFragment over a section. onBackPressed uses the atHome
 * flag and currentSection to pop the back stack, rebuild the starting section, or ask to quit.
 * Drawer switches and dialogs store settings in PrefsManager as "true"/"false" strings under fixed
 * keys.
 */
package vn.galvalix.vtvgo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.activityresult.ActivityResultBus;
import com.activityresult.ActivityResultEvent;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.commonsware.cwac.mediarouter.a.g;
import com.commonsware.cwac.mediarouter.a.h;
import com.commonsware.cwac.mediarouter.app.MediaRouteActionProvider;
import com.facebook.appevents.AppEventsLogger;
import com.gun0912.tedpermission.PermissionListener;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import io.reactivex.f_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import vn.galvalix.common.prefs.PrefsManager;
import vn.galvalix.vtvgo.fragment.DetailsFragment;
import vn.galvalix.vtvgo.fragment.LivePlayerFragment;
import vn.galvalix.vtvgo.fragment.NavigationFragment;
import vn.galvalix.vtvgo.fragment.OrientationAware;
import vn.galvalix.vtvgo.fragment.digital.DigitalDetailFragment;
import vn.galvalix.vtvgo.fragment.popup.InteractivePopupFragment;
import vn.galvalix.vtvgo.fragment.setting.SettingDialog;
import vn.galvalix.vtvgo.model.digitalchannel.Channel;
import vn.galvalix.vtvgo.model.epg.EpgModel;
import vn.galvalix.vtvgo.playback.epg.PlaybackState;
import vn.galvalix.vtvgo.player.PlayerHolder;
import vn.galvalix.vtvgo.utils.AnalyticsHelper;
import vn.galvalix.vtvgo.utils.AnalyticsTracker;
import vn.galvalix.vtvgo.utils.Constants;
import vn.galvalix.vtvgo.utils.Disposables;
import vn.galvalix.vtvgo.utils.Logger;
import vn.galvalix.vtvgo.view.GalleryFragment;
import vn.galvalix.vtvgo.view.NewsFragment;
import vn.galvalix.vtvgo.view.StoreFragment;
import vn.galvalix.vtvgo.view.VodFragment;

public class MainActivity extends AppBaseActivity
    implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

  /**
   * Static sizes written here and readable from anywhere. navButtonWidth is set in
   * onWindowFocusChanged from the toolbar's navigation button, and the three margins are set in
   * setupToolbar from dp values converted to pixels.
   */
  public static int navButtonWidth;
  public static int marginMedium;
  public static int marginSmall;
  public static int marginLarge;

  private AnalyticsTracker analytics;
  /**
   * Passed to SearchActivity as "key_type_search". The live tab and the back-to-home path set it
   * to 0, news and VOD set it to 1, and the gallery and apps tabs leave it unchanged.
   */
  private int sectionIndex = 0;
  /**
   * Re-entry guard for onClick. It is set true at the start and reset to false on each section
   * branch, whether that branch returns early or commits a transaction.
   */
  private boolean navigating = false;
  private h mediaRouter = null;
  private g routeSelector = null;
  /**
   * True when the shown section is the starting section (currentSection) and was opened with its
   * tag. onBackPressed reads it to choose between rebuilding the starting section and popping the
   * stack or offering to quit.
   */
  private boolean atHome;
  private Toolbar toolbar;
  private MenuItem searchItem;
  private FragmentManager fragmentManager;
  private Menu optionsMenu;
  /**
   * Copied from the route action provider each time the menu is built. Once it is true,
   * refreshOptionsMenu calls a() on the periodic refresh subscription.
   */
  private boolean routeVisible;
  private NavigationView navigationView;
  private View detailsContainer;
  private RadioButton liveButton, newsButton, vodButton, galleryButton, appsButton;
  /**
   * Assigned only in setupTabs, before the matching button is clicked, so it stays the starting
   * section for the life of the activity. It stays null when openTab matches no case, and
   * onBackPressed then rebuilds nothing.
   */
  private Section currentSection;

  /**
   * The five sections that setupTabs can choose as the starting section and that onBackPressed can
   * rebuild.
   */
  private enum Section {
    NEWS,
    LIVE,
    VODS,
    GALLERY,
    APPS
  }

  /**
   * Cached in onSaveInstanceState from the content fragment. If the current content is not a
   * PlaybackHost, the value from an earlier save is reused.
   */
  private PlaybackHost playbackHost;
  /**
   * Holds the subscription from startPeriodicRefresh. It is replaced on every focus gain on old
   * API levels and handed to Disposables.safeDispose in onDestroy.
   */
  private io.reactivex.b.b_2 disposable;
  /**
   * Points at this activity, so all five tab buttons are routed into onClick.
   */
  private View.OnClickListener clickListener = this;
  /**
   * Looked up in onCreateOptionsMenu and left null if the views are absent. onDrawerOpened syncs
   * them from prefs, and their listeners write their state back.
   */
  private SwitchCompat vibrateSwitch, audioSwitch, callSwitch;

  /**
   * Implemented by content fragments that expose their PlaybackState, so onSaveInstanceState can
   * record what is playing.
   */
  public interface PlaybackHost {
    PlaybackState getPlayback();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Reapplies the fullscreen and orientation layout in place when the configuration change is
    // delivered to the running activity.
    updateLayoutForOrientation();
  }

  /**
   * The content fragment takes priority. Only the content fragment toggles fullscreen, while a
   * details fragment is just told the new orientation. If neither fragment is OrientationAware,
   * nothing happens.
   */
  private void updateLayoutForOrientation() {
    boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    Fragment contentFragment = getContentFragment();
    Fragment detailsFragment = getDetailsFragment();
    if (contentFragment != null && contentFragment instanceof OrientationAware) {
      OrientationAware aware = (OrientationAware) contentFragment;
      if (isLandscape) {
        enterFullscreen();
        aware.onEnterLandscape();
      } else {
        exitFullscreen();
        aware.onEnterPortrait();
      }
    } else if (detailsFragment != null && detailsFragment instanceof OrientationAware) {
      OrientationAware aware = (OrientationAware) detailsFragment;
      if (isLandscape) {
        aware.onEnterLandscape();
      } else {
        aware.onEnterPortrait();
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The current content fragment is read first so that the newest PlaybackHost replaces any
    // cached one.
    Fragment content = getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    if (content instanceof PlaybackHost) {
      playbackHost = (PlaybackHost) content;
    }
    if (playbackHost != null) {
      PlaybackState playback = playbackHost.getPlayback();
      // A selected index of -1 means nothing is selected, and then no playback extras are written.
      if (playback != null && playback.getSelectedIndex() != -1) {
        EpgModel epg = playback.getItem(playback.getSelectedIndex());
        outState.putString("NAMEVD", epg.getTitle());

        // Live playback saves the App's live channel id with type 1, and VOD saves the EPG item id
        // with type 2. For example, live channel 42 gives OBJ_ID2=42 and OBJ_TYPE=1.
        long tvId = 0L;
        long type = 0L;
        if (playback.isLive()) {
          tvId = ((App) getApplication()).liveChannelId;
          type = 1L;
        } else {
          tvId = epg.getId();
          type = 2L;
        }
        outState.putLong("OBJ_ID2", tvId);
        outState.putLong("OBJ_TYPE", type);
      }
    }
    // The playback extras are already in outState, so an exception from the superclass save is
    // swallowed instead of crashing the activity.
    try {
      super.onSaveInstanceState(outState);
    } catch (Exception ignored) {
    }
  }

  /**
   * The empty body keeps audio focus changes from having any effect.
   */
  private static void onAudioFocusChanged(int focusChange) {
    // Focus changes are not acted on.
  }

  /**
   * Requests AUDIOFOCUS_GAIN on STREAM_MUSIC once, when the activity is created. The returned
   * result is ignored.
   */
  private void requestAudioFocus() {
    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    AudioManager.OnAudioFocusChangeListener listener =
        focusChange -> onAudioFocusChanged(focusChange);
    if (audioManager != null) {
      audioManager.requestAudioFocus(
          listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Facebook app events are activated before super.onCreate runs.
    AppEventsLogger.activateApp(getApplication());
    super.onCreate(savedInstanceState);
    requestAudioFocus();
    analytics = new AnalyticsTracker(this, getString(R.string.ga_view_live));
    // If inflating the layout or building the router and selector throws, onCreate returns early.
    // The toolbar, tabs and fragmentManager are then never set, which is why onBackPressed checks
    // fragmentManager for null.
    try {
      setContentView(R.layout.activity_main);
      mediaRouter = h.a(this);
      // The selector is built from three Android media intent categories: live audio, live video
      // and remote playback. onStart and the route action provider both use it.
      routeSelector =
          new g.a_2()
              .a("android.media.intent.category.LIVE_AUDIO")
              .a("android.media.intent.category.LIVE_VIDEO")
              .a("android.media.intent.category.REMOTE_PLAYBACK")
              .a();
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    // frm_details holds DetailsFragment pages. onClick shows this container for every tab except
    // live, which hides it.
    detailsContainer = findViewById(R.id.frm_details);
    fragmentManager = getSupportFragmentManager();
    setupToolbar();
    // navigationView is assigned inside setupToolbar. If it is missing, the header, navigation
    // fragment, first-open dialog and session start are all skipped.
    if (navigationView == null) {
      return;
    }
    // The header is inflated against navigationView for its layout params but is not attached to
    // it here.
    View header = getLayoutInflater().inflate(R.layout.nav_header_main, navigationView, false);
    navigationView.a(header);
    // The NavigationFragment is added one second later on the main looper. commitAllowingStateLoss
    // keeps the commit from failing if state has been saved by then.
    new Handler(Looper.getMainLooper())
        .postDelayed(
            () -> {
              addNavigationFragment();
            },
            1000);

    // On API 21 and above, the tablet_v4 layout is hidden.
    if (Build.VERSION.SDK_INT >= 21) {
      LinearLayout tablet =
          (LinearLayout) findViewById(R.id.tablet_v4);
      if (tablet != null) {
        tablet.setVisibility(View.GONE);
      }
    }

    // Boolean.valueOf treats null or any value other than "true" as false. The audio settings
    // dialog therefore shows on the first launch, and then "true" is stored so it does not show
    // again.
    if (!Boolean.valueOf(PrefsManager.getInstance(this).get(new String[] {"FIRST_OPEN"}))) {
      showAudioSettingsDialog();
      PrefsManager.getInstance(this).put("true", "FIRST_OPEN");
    }
    AnalyticsHelper.SessionTracker.get((App) getApplication()).startSession();
  }

  private void addNavigationFragment() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.add(R.id.frm_nav, new NavigationFragment());
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * Does nothing when the intent has no extras. With FROM_OTHER_ACTIVITY set, it switches tab and
   * pushes a DetailsFragment. Otherwise it opens the live tab only when App has a pending channel
   * id that is not null or 0 and pending data that is not empty.
   */
  private void handleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    App app = ((App) getApplicationContext());
    if (extras != null) {
      boolean otherActivity = extras.getBoolean("FROM_OTHER_ACTIVITY");
      boolean isOpenDigitalVod = extras.getBoolean("digital_vod");
      // The flag is removed afterwards because onResume calls this method again with getIntent().
      // The removal applies only to the activity's own intent, not to a result intent passed from
      // onActivityResult.
      if (otherActivity) {
        PlayerHolder.instance.stop();
        FragmentManager fragmentManager = getSupportFragmentManager();
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(extras);
        if (isOpenDigitalVod) {
          // performClick runs onClick synchronously, so the section content is replaced before the
          // details fragment is added on top of it.
          appsButton.performClick();
        } else {
          newsButton.performClick();
        }
        // The entry is named "news" and atHome is cleared, so the next back press pops the details
        // page instead of offering to quit.
        fragmentManager
            .beginTransaction()
            .add(R.id.frm_details, fragment)
            .addToBackStack("news")
            .commitAllowingStateLoss();
        atHome = false;
        getIntent().removeExtra("FROM_OTHER_ACTIVITY");
      } else {
        if (app.pendingChannelId != null
            && app.pendingChannelId != 0L
            && !app.pendingChannelData.isEmpty()) {
          liveButton.performClick();
        }
      }
    }
  }

  /**
   * Converts 6, 5 and 2 dp to whole pixels; at density 2.0 that gives 12, 10 and 4. It then builds
   * the toolbar and the drawer toggle, wires navigationView, starts OneSignal and finally sets up
   * the tabs. onCreate relies on navigationView being assigned here.
   */
  public void setupToolbar() {
    Resources r = getResources();
    marginLarge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, r.getDisplayMetrics());
    marginMedium = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, r.getDisplayMetrics());
    marginSmall = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, r.getDisplayMetrics());
    invalidateOptionsMenu();
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("Tr\u1ef1c tuy\u1ebfn");
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle toggle =
        new ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close) {

          @Override
          public void onDrawerSlide(View drawerView, float slideOffset) {
            View content = findViewById(R.id.content_frame);
            content.setTranslationX(slideOffset * drawerView.getWidth());
          }

          @Override
          public void onDrawerOpened(View drawerView) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frm_nav);
            if (fragment instanceof NavigationFragment) {
              ((NavigationFragment) fragment).refresh();
            }
            boolean isAccepted =
                Boolean.valueOf(
                    PrefsManager.getInstance(MainActivity.this).get(new String[] {"SETTING_AUDIO"}));
            if (audioSwitch != null && audioSwitch.isChecked() != isAccepted) {
              audioSwitch.setChecked(isAccepted);
            }
            isAccepted =
                Boolean.valueOf(
                    PrefsManager.getInstance(MainActivity.this).get(new String[] {"SETTING_CALL"}));
            Logger.log("EEE1", Boolean.valueOf(isAccepted));
            if (callSwitch != null && callSwitch.isChecked() != isAccepted) {
              callSwitch.setChecked(isAccepted);
            }
            isAccepted =
                Boolean.valueOf(
                    PrefsManager.getInstance(MainActivity.this)
                        .get(new String[] {"SETTING_VIBRATE"}));
            Logger.log("EEE2", Boolean.valueOf(isAccepted));
            if (vibrateSwitch != null && vibrateSwitch.isChecked() != isAccepted) {
              vibrateSwitch.setChecked(isAccepted);
            }
          }

          @Override
          public void onDrawerClosed(View drawerView) {}
        };
    drawerLayout.a(toggle);
    toggle.a();
    navigationView = (NavigationView) findViewById(R.id.nav_view);
    // A null tint list keeps the menu icons in their own colors.
    navigationView.setItemIconTintList(null);
    navigationView.setNavigationItemSelectedListener(this);
    initOneSignal();
    setupTabs();
  }

  private void onNavigationClick(View v) {
    Toast.makeText(this, "ok", Toast.LENGTH_LONG).show();
  }

  /**
   * atHome is set true and currentSection is assigned before performClick. onClick then sees the
   * target matches currentSection, tags the fragment and keeps atHome true. A live channel id
   * other than -1 or a pending content id other than 0 forces the live tab. Otherwise openTab
   * values 1 to 4 choose the tab, and any other value clicks nothing.
   */
  private void setupTabs() {
    progressToolbar = findViewById(R.id.pr_toolbar);
    tabletLayout = findViewById(R.id.tablet);
    liveButton = (RadioButton) findViewById(R.id.live);
    newsButton = (RadioButton) findViewById(R.id.news);
    vodButton = (RadioButton) findViewById(R.id.vod);
    galleryButton = (RadioButton) findViewById(R.id.myGallery);
    appsButton = (RadioButton) findViewById(R.id.apps);

    View chatButton = findViewById(R.id.interation);
    liveButton.setOnClickListener(clickListener);
    newsButton.setOnClickListener(clickListener);
    vodButton.setOnClickListener(clickListener);
    galleryButton.setOnClickListener(clickListener);
    appsButton.setOnClickListener(clickListener);
    chatButton.setOnClickListener(v -> toggleInteractive(false, v));

    App app = (App) getApplication();
    int type = app.openTab;
    atHome = true;
    if (app.liveChannelId != -1 || app.pendingContentId != 0) {
      currentSection = Section.LIVE;
      liveButton.performClick();
    } else {
      switch (type) {
        case 1:
          currentSection = Section.LIVE;
          liveButton.performClick();
          break;
        case 2:
          currentSection = Section.APPS;
          appsButton.performClick();
          break;
        case 3:
          currentSection = Section.NEWS;
          newsButton.performClick();
          break;
        case 4:
          currentSection = Section.VODS;
          vodButton.performClick();
          break;
      }
      // For openTab 2, the first digital channel whose id equals App.digitalChannelId is also
      // opened in detail. If no channel matches, nothing more happens.
      if (type == 2) {
        int channelId = app.digitalChannelId; // id channel mà kênh muon mở
        for (Channel channel : app.digitalChannels) {
          if (channel.getChannelId() == channelId) {
            showDigitalDetail(channel);
            break;
          }
        }
      }
    }
  }

  /**
   * The chat button always passes false; true returns at once. Each call toggles the interactive
   * popup: it adds the popup with a back stack entry if absent, or removes it otherwise.
   */
  private void toggleInteractive(boolean left, View v) {
    if (left) {
      return;
    }

    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.interactive_container);
    if (currentFragment == null) {
      InteractivePopupFragment fragment = new InteractivePopupFragment();
      getSupportFragmentManager().beginTransaction().add(R.id.interactive_container, fragment,
          "interactive").addToBackStack(null).commit();
    } else {
      // The explicit remove is followed by popBackStack to drop the entry pushed when the popup
      // was added.
      getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
      getSupportFragmentManager().popBackStack();
    }
  }

  /**
   * Puts the channel in the "digital_data" argument and replaces frm_digital_channel under the
   * "DigitalPage" back stack name. onClick pops this page when another tab is chosen.
   */
  private void showDigitalDetail(Channel channel) {
    DigitalDetailFragment fragment = new DigitalDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("digital_data", channel);
    fragment.setArguments(bundle);
    fragmentManager
        .beginTransaction()
        .replace(R.id.frm_digital_channel, fragment, "DigitalDetailPage")
        .addToBackStack("DigitalPage")
        .commitAllowingStateLoss();
  }

  @Override
  protected void onStop() {
    // Throwables from the superclass onStop are swallowed, so analytics still stops and the route
    // callback added in onStart is still removed.
    try {
      super.onStop();
    } catch (Throwable t) {
    }
    analytics.stop();
    if (mediaRouter != null) {
      mediaRouter.removeCallback(routeCallback);
    }
  }

  @Override
  protected void onDestroy() {
    // The refresh subscription is disposed before the superclass teardown runs.
    Disposables.safeDispose(disposable);
    try {
      super.onDestroy();
    } catch (Throwable t) {
      System.exit(0);
    }
  }

  @Override
  public ActionMode a(ActionMode.Callback callback) {
    return super.a(callback);
  }

  /**
   * All five buttons are reset first: made clickable and deselected. Any added digital detail page
   * is popped. Each branch then selects and disables its own button so tapping it again does
   * nothing, and sets the title in Vietnamese when app.language is "vi", otherwise in English. It
   * returns early if a fragment of the same type is already added; otherwise it replaces the
   * content.
   */
  @Override
  public void onClick(View v) {
    if (navigating) return;
    navigating = true;
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragmentContent);
    liveButton.setClickable(true);
    newsButton.setClickable(true);
    vodButton.setClickable(true);
    galleryButton.setClickable(true);
    appsButton.setClickable(true);
    liveButton.setSelected(false);
    newsButton.setSelected(false);
    vodButton.setSelected(false);
    galleryButton.setSelected(false);
    appsButton.setSelected(false);

    Fragment digitalDetailFragment =
        getSupportFragmentManager().findFragmentById(R.id.frm_digital_channel);
    // A digital channel detail page left open from the apps tab is popped before switching, so it
    // does not stay over the new section.
    if (digitalDetailFragment instanceof DigitalDetailFragment
        && digitalDetailFragment.isAdded()) {
      getSupportFragmentManager().popBackStack();
    }
    App app = ((App) getApplicationContext());
    switch (v.getId()) {
      case R.id.apps:
        detailsContainer.setVisibility(View.VISIBLE);
        // Every tab except live stops the live fragment and releases the App player before leaving
        // the live section.
        if (currentFragment instanceof LivePlayerFragment) {
          ((LivePlayerFragment) currentFragment).stopPlayback();
        }
        ((App) getApplication()).releasePlayer();
        analytics.sendEvent(getString(R.string.ga_cate_event_select), getString(R.string.ga_view_special));
        toolbar.setTitle(
            getString(
                app.language.equals("vi") ? R.string.page_view_store : R.string.page_view_store_en));
        appsButton.setClickable(false);
        appsButton.setSelected(true);
        if (currentFragment instanceof StoreFragment && currentFragment.isAdded()) {
          navigating = false;
          return;
        }
        StoreFragment storeFragment = new StoreFragment();
        // The "DigitalPage" tag and atHome=true are used only when apps is the starting section.
        // Other sections opened this way leave atHome false, so back returns to the starting
        // section.
        if (currentSection == Section.APPS) {
          atHome = true;
          fragmentTransaction.replace(R.id.fragmentContent, storeFragment, "DigitalPage");
        } else {
          atHome = false;
          fragmentTransaction.replace(R.id.fragmentContent, storeFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        navigating = false;
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackScreen("Đặc sắc");
        break;
      case R.id.live:
        detailsContainer.setVisibility(View.GONE);
        // When an OrientationAware details page is showing, the player is stopped, one back stack
        // entry is popped directly and onBackPressed runs for a further back step.
        if (getDetailsFragment() instanceof OrientationAware) {
          PlayerHolder.instance.stop();
          getSupportFragmentManager().popBackStack();
          onBackPressed();
        }
        if (searchItem != null) {
          searchItem.setVisible(true);
        }
        sectionIndex = 0;
        analytics.sendEvent(getString(R.string.ga_cate_event_select), getString(R.string.ga_view_live));
        toolbar.setTitle(
            getString(app.language.equals("vi") ? R.string.page_view_live : R.string.page_view_live_en));
        liveButton.setClickable(false);
        liveButton.setSelected(true);
        // The buttons are already updated, so an early return leaves the existing live fragment
        // running and just releases the guard.
        if (currentFragment instanceof LivePlayerFragment && currentFragment.isAdded()) {
          navigating = false;
          return;
        }
        LivePlayerFragment livePlayerFragment = new LivePlayerFragment();
        // The "FragmentPlayerPort" tag is applied only when live is the starting section.
        if (currentSection == Section.LIVE) {
          atHome = true;
          fragmentTransaction.replace(R.id.fragmentContent, livePlayerFragment, "FragmentPlayerPort");
        } else {
          atHome = false;
          fragmentTransaction.replace(R.id.fragmentContent, livePlayerFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        navigating = false;
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackScreen("Lives");
        break;
      case R.id.myGallery:
        detailsContainer.setVisibility(View.VISIBLE);
        if (currentFragment instanceof LivePlayerFragment) {
          ((LivePlayerFragment) currentFragment).stopPlayback();
        }
        ((App) getApplication()).releasePlayer();
        // The gallery tab hides the search action, while the live, news and VOD tabs show it.
        if (searchItem != null) {
          searchItem.setVisible(false);
        }
        analytics.sendEvent(getString(R.string.ga_cate_event_select), getString(R.string.ga_view_like));
        toolbar.setTitle(getString(R.string.page_view_like));
        galleryButton.setClickable(false);
        galleryButton.setSelected(true);
        if (currentFragment instanceof GalleryFragment && currentFragment.isAdded()) {
          navigating = false;
          return;
        }
        GalleryFragment galleryFragment = new GalleryFragment();
        if (currentSection == Section.GALLERY) {
          atHome = true;
          fragmentTransaction.replace(R.id.fragmentContent, galleryFragment, "MyGalleryPage");
        } else {
          atHome = false;
          fragmentTransaction.replace(R.id.fragmentContent, galleryFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        navigating = false;
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackScreen("Kho của tôi");
        break;
      case R.id.news:
        detailsContainer.setVisibility(View.VISIBLE);
        if (currentFragment instanceof LivePlayerFragment) {
          ((LivePlayerFragment) currentFragment).stopPlayback();
        }
        ((App) getApplication()).releasePlayer();
        if (searchItem != null) {
          searchItem.setVisible(true);
        }
        // News and VOD share search type 1.
        sectionIndex = 1;
        analytics.sendEvent(getString(R.string.ga_cate_event_select), getString(R.string.ga_view_news));
        toolbar.setTitle(
            getString(app.language.equals("vi") ? R.string.page_view_news : R.string.page_view_news_en));
        newsButton.setClickable(false);
        newsButton.setSelected(true);
        if (currentFragment instanceof NewsFragment && currentFragment.isAdded()) {
          navigating = false;
          return;
        }
        NewsFragment newsFragment = new NewsFragment();

        if (currentSection == Section.NEWS) {
          atHome = true;
          fragmentTransaction.replace(R.id.fragmentContent, newsFragment, "NewsPage");
        } else {
          atHome = false;
          fragmentTransaction.replace(R.id.fragmentContent, newsFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        navigating = false;
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackScreen("News");
        break;
      case R.id.vod:
        detailsContainer.setVisibility(View.VISIBLE);
        if (currentFragment instanceof LivePlayerFragment) {
          ((LivePlayerFragment) currentFragment).stopPlayback();
        }
        ((App) getApplication()).releasePlayer();
        if (searchItem != null) {
          searchItem.setVisible(true);
        }
        sectionIndex = 1;
        analytics.sendEvent(getString(R.string.ga_cate_event_select), getString(R.string.ga_view_store));
        toolbar.setTitle(
            getString(app.language.equals("vi") ? R.string.page_view_vod : R.string.page_view_vod_en));
        vodButton.setClickable(false);
        vodButton.setSelected(true);
        if (currentFragment instanceof VodFragment && currentFragment.isAdded()) {
          navigating = false;
          return;
        }
        VodFragment vodFragment = new VodFragment();
        if (currentSection == Section.VODS) {
          atHome = true;
          fragmentTransaction.replace(R.id.fragmentContent, vodFragment, "VodsPage");
        } else {
          atHome = false;
          fragmentTransaction.replace(R.id.fragmentContent, vodFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        navigating = false;
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackScreen("VOD");
        break;
    }
  }

  /**
   * Registers the notification open handler, shows in-focus notifications as notifications, and
   * unsubscribes while notifications are disabled.
   */
  private void initOneSignal() {
    OneSignal.startInit(this)
        .setNotificationOpenedHandler(new NotificationOpenedListener())
        .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
        .unsubscribeWhenNotificationsAreDisabled(true)
        .init();
  }

  @Override
  protected void onResume() {
    // Throwables from the superclass onResume are swallowed, so analytics still starts and the
    // current intent is still handled on every resume.
    try {
      super.onResume();
    } catch (Throwable t) {
    }
    analytics.start();
    handleIntent(getIntent());
  }

  /**
   * In portrait, if drawer.g(Gravity.START) is true, only drawer.f(Gravity.START) is called. Off
   * home, it pops one entry if there is one, otherwise it rebuilds the starting section. At home,
   * it pops if possible, otherwise it shows the quit dialog. In landscape, it only requests
   * portrait.
   */
  @Override
  public void onBackPressed() {
    if (fragmentManager == null) return;
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
      if (drawer != null && drawer.g(Gravity.START)) {
        drawer.f(Gravity.START);
      } else {
        if (!atHome) {
          if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            ((App) getApplication()).returnedFromBackStack = true;
            exitFullscreen();
            Fragment f = fragmentManager.findFragmentById(R.id.fragmentContent);
            // After the pop, portrait is locked unless the content is a live player or details
            // page.
            if (!(f instanceof LivePlayerFragment) && !(f instanceof DetailsFragment)) {
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
          } else {
            // With nothing to pop off home, the starting section is rebuilt the same way onClick
            // builds it: buttons reset, tagged fragment and atHome=true. Nothing is replaced when
            // currentSection is null.
            if (searchItem != null) {
              searchItem.setVisible(true);
            }
            sectionIndex = 0;
            liveButton.setClickable(true);
            newsButton.setClickable(true);
            vodButton.setClickable(true);
            galleryButton.setClickable(true);
            appsButton.setClickable(true);
            liveButton.setSelected(false);
            newsButton.setSelected(false);
            vodButton.setSelected(false);
            galleryButton.setSelected(false);
            appsButton.setSelected(false);
            App app = ((App) getApplicationContext());
            atHome = true;
            if (currentSection != null) switch (currentSection) {
              case NEWS:
                toolbar.setTitle(
                    getString(
                        app.language.equals("vi") ? R.string.page_view_news : R.string.page_view_news_en));
                newsButton.setClickable(false);
                newsButton.setSelected(true);
                fragmentTransaction
                    .replace(R.id.fragmentContent, new NewsFragment(), "NewsPage")
                    .commitAllowingStateLoss();
                break;
              case LIVE:
                toolbar.setTitle(
                    getString(
                        app.language.equals("vi") ? R.string.page_view_live : R.string.page_view_live_en));
                liveButton.setClickable(false);
                liveButton.setSelected(true);
                fragmentTransaction
                    .replace(
                        R.id.fragmentContent, new LivePlayerFragment(), "FragmentPlayerPort")
                    .commitAllowingStateLoss();
                break;
              case VODS:
                toolbar.setTitle(
                    getString(
                        app.language.equals("vi") ? R.string.page_view_vod : R.string.page_view_vod_en));
                vodButton.setClickable(false);
                vodButton.setSelected(true);
                fragmentTransaction
                    .replace(R.id.fragmentContent, new VodFragment(), "VodsPage")
                    .commitAllowingStateLoss();
                break;
              case GALLERY:
                toolbar.setTitle(getString(R.string.page_view_like));
                galleryButton.setClickable(false);
                galleryButton.setSelected(true);
                fragmentTransaction
                    .replace(R.id.fragmentContent, new GalleryFragment(), "MyGalleryPage")
                    .commitAllowingStateLoss();
                break;
              case APPS:
                toolbar.setTitle(
                    getString(
                        app.language.equals("vi") ? R.string.page_view_store : R.string.page_view_store_en));
                appsButton.setClickable(false);
                appsButton.setSelected(true);
                fragmentTransaction
                    .replace(R.id.fragmentContent, new StoreFragment(), "DigitalPage")
                    .commitAllowingStateLoss();
                break;
            }
          }
        } else {
          // At home, any back stack entry, such as the interactive popup or a digital detail, is
          // popped before the quit dialog is offered.
          if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            ((App) getApplication()).returnedFromBackStack = true;
            exitFullscreen();
            return;
          }
          // The dialog is made non-cancelable, so only its yes or no buttons close it.
          final Dialog dialog = new Dialog(this);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.custom_dialog);
          Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
          Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
          dialog.show();
          dialog.setCancelable(false);
          btnYes.setOnClickListener(v -> onQuitConfirmed(dialog, v));

          btnNo.setOnClickListener(v -> onQuitCancelled(dialog, v));
        }
      }
    } else if (getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_LANDSCAPE) {
      try {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } catch (Exception e) {
        // If the orientation request throws, it is retried once on the next main-looper pass.
        new Handler(Looper.getMainLooper()).post(() -> lockPortrait());
      }
    }
  }

  /**
   * Ends the analytics session, finishes the activity and kills the app process.
   */
  private void onQuitConfirmed(Dialog dialog, View v) {
    dialog.dismiss();
    AnalyticsHelper.SessionTracker.get((App) getApplication()).endSession();
    finish();
    Process.killProcess(Process.myPid());
  }

  private static void onQuitCancelled(Dialog dialog, View v) {
    dialog.dismiss();
  }

  private void lockPortrait() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * The call option asks for consent: accepting stores SETTING_CALL "true" and requests the phone
   * permission, and declining stores "false". Exceptions while building that dialog are swallowed.
   * The store screen uses request code 6996, which onActivityResult recognizes. After any item,
   * f(Gravity.START) is called on the drawer layout, and true marks the item as handled.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.nav_call_receive:
        try {
          new MaterialDialog.Builder(this)
              .a(R.string.caution)
              .c(R.color.app_red)
              .d(R.string.alr_call)
              .e(R.string.dialog_yes)
              .f(R.color.app_red)
              .a((dialog, action) -> onCallPermissionAccepted(dialog, action))
              .h(R.string.dialog_no)
              .g(R.color.app_red)
              .b((dialog, action) -> onCallPermissionDenied(dialog, action))
              .c();
        } catch (Exception ignored) {
        }
        break;
      case R.id.nav_hdsd:
        startActivity(new Intent(this, IntroActivity.class));
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackMenu("GuideU");
        break;
      case R.id.nav_law:
        startActivity(new Intent(this, LawActivity.class));
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackMenu("Term");
        break;
      case R.id.nav_setting:
        showAudioSettingsDialog();
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackMenu("OffBackground");
        break;
      case R.id.nav_store:
        startActivityForResult(new Intent(this, StoreActivity.class), 6996);
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackMenu("Favorite");
        break;
      case R.id.nav_direct:
        startActivity(new Intent(this, DetailActivity.class));
        AnalyticsHelper.SessionTracker.get((App) getApplication()).trackMenu("AppIntrL");
        break;
      default:
        break;
    }
    ((DrawerLayout) findViewById(R.id.drawer_layout)).f(Gravity.START);
    return true;
  }

  private void onCallPermissionAccepted(MaterialDialog dialog, DialogAction action) {
    PrefsManager.getInstance(this).put("true", "SETTING_CALL");
    requestPhonePermission();
    dialog.dismiss();
  }

  private void onCallPermissionDenied(MaterialDialog dialog, DialogAction action) {
    PrefsManager.getInstance(this).put("false", "SETTING_CALL");
    dialog.dismiss();
  }

  /**
   * The dialog is shown only while the activity is not finishing. Any exception is printed, not
   * rethrown.
   */
  private void showAudioSettingsDialog() {
    try {
      SettingDialog settingDialog = SettingDialog.create(this)
              .cancelable(true)
              .message(getString(R.string.setting_audio_message));
      if (!isFinishing()) {
        if (settingDialog.isShowing()) {
          settingDialog.dismiss();
          settingDialog.show();
        } else settingDialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The builder is given the listener, the phone-call rationale string and READ_PHONE_STATE. The
   * listener only logs whether permission was granted or which permissions were denied.
   */
  private void requestPhonePermission() {
    PermissionListener permissionlistener =
        new PermissionListener() {
          @Override
          public void onPermissionGranted() {
            Logger.info("Permission Granted");
          }

          @Override
          public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            Logger.debug("Permission Denied\n" + deniedPermissions.toString());
          }
        };
    new com.gun0912.tedpermission.d(this)
        .a(permissionlistener)
        .a(R.string.app_permission_waring_phone_call)
        .a(new String[] {Manifest.permission.READ_PHONE_STATE})
        .a();
  }

  /**
   * Keeps the menu and search item for later use, gives the route provider routeSelector and reads
   * its visibility into routeVisible. It then looks up the drawer switches and binds their pref
   * writers. refreshOptionsMenu also calls this, rebinding the same listeners. Throwables are
   * swallowed, and it always returns true so the menu is shown.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    try {
      getMenuInflater().inflate(R.menu.menu_main, menu);
      optionsMenu = menu;
      searchItem = menu.findItem(R.id.action_search);
      MediaRouteActionProvider mediaRouteActionProvider =
          (MediaRouteActionProvider)
              MenuItemCompat.a(menu.findItem(R.id.route_provider));
      if (mediaRouteActionProvider != null) {
        mediaRouteActionProvider.setRouteSelector(routeSelector);
        routeVisible = mediaRouteActionProvider.isVisible();
      }
      audioSwitch = (SwitchCompat) findViewById(R.id.switch_menu);
      callSwitch = (SwitchCompat) findViewById(R.id.switch_menu_call);
      vibrateSwitch = (SwitchCompat) findViewById(R.id.switch_menu_vibrate);
      if (audioSwitch != null) {
        audioSwitch.setOnCheckedChangeListener(this::onAudioToggled);
      }
      if (callSwitch != null) {
        callSwitch.setOnCheckedChangeListener(this::onCallToggled);
      }
      if (vibrateSwitch != null) {
        vibrateSwitch.setOnCheckedChangeListener(this::onVibrateToggled);
      }
    } catch (Throwable t) {
    }
    return true;
  }

  /**
   * Stores the switch's current state as "true" or "false", which Boolean.valueOf reads back in
   * onDrawerOpened.
   */
  private void onAudioToggled(CompoundButton buttonView, boolean isChecked) {
    PrefsManager.getInstance(this).put("" + audioSwitch.isChecked(), "SETTING_AUDIO");
  }

  private void onCallToggled(CompoundButton buttonView, boolean isChecked) {
    PrefsManager.getInstance(this).put("" + callSwitch.isChecked(), "SETTING_CALL");
  }

  private void onVibrateToggled(CompoundButton buttonView, boolean isChecked) {
    PrefsManager.getInstance(this).put("" + vibrateSwitch.isChecked(), "SETTING_VIBRATE");
  }

  // On old API levels the options menu is rebuilt every 3 seconds until the route button shows.
  private void startPeriodicRefresh() {
    // Runs only on API 16 and below. It is called on every window focus gain, so each call assigns
    // a new subscription to disposable.
    if (Build.VERSION.SDK_INT > 16) {
      return;
    }
    disposable =
        f_2.a(3L, TimeUnit.SECONDS)
            .a(io.reactivex.g.a_2.b())
            .b(io.reactivex.a.b.a_2.a())
            .a(
                com.uber.autodispose.c.a(
                    com.uber.autodispose.android.lifecycle.a_2.a(
                        this)))
            .a(tick -> onTimerTick(tick));
  }

  private void onTimerTick(Long tick) throws Exception {
    refreshOptionsMenu();
  }

  /**
   * If the previous menu build reported the route button visible, disposable.a() is called first.
   * The menu is then cleared and rebuilt directly so routeVisible is re-read. A null optionsMenu
   * before the first menu build ends in the catch block.
   */
  private void refreshOptionsMenu() {
    if (routeVisible) {
      disposable.a();
    }
    try {
      optionsMenu.clear();
      onCreateOptionsMenu(optionsMenu);
      supportInvalidateOptionsMenu();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onStart() {
    // Throwables from the superclass onStart are swallowed so the route callback is still
    // registered. onStop removes it.
    try {
      super.onStart();
    } catch (Throwable t) {
    }
    if (mediaRouter != null) {
      mediaRouter.a(routeSelector, routeCallback, 4);
    }
  }

  /**
   * d passes the route info and the surface_view SurfaceView to App.attachRoute, and e passes the
   * same view to App.detachRoute.
   */
  private h.a_2 routeCallback =
      new h.a_2() {
        @Override
        public void d(h r, h.f info) {
          SurfaceView surfaceView = (SurfaceView) MainActivity.this.findViewById(R.id.surface_view);
          ((App) MainActivity.this.getApplication()).attachRoute(info, surfaceView);
        }

        @Override
        public void e(h r, h.f info) {
          SurfaceView surfaceView = (SurfaceView) MainActivity.this.findViewById(R.id.surface_view);
          ((App) MainActivity.this.getApplication()).detachRoute(surfaceView);
        }
      };

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Before opening search, live playback is stopped and the App player released. The search type
    // is taken from sectionIndex, and request code 6868 matches the branch in onActivityResult.
    if (item.getItemId() == R.id.action_search) {
      Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContent);
      if (fragment instanceof LivePlayerFragment) {
        PlayerHolder.instance.stop();
      }
      ((App) getApplication()).releasePlayer();
      Intent intent = new Intent(this, SearchActivity.class);
      intent.putExtra("key_type_search", sectionIndex);
      startActivityForResult(intent, 6868);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // On old API levels each focus gain starts a new periodic menu refresh.
    if (hasFocus) startPeriodicRefresh();
    // The shared player size is set only once, while its width is still 0, from the toolbar width
    // at a 16:9 ratio.
    if (hasFocus && Constants.PlayerSize.getWidth() == 0 && toolbar != null) {
      Constants.PlayerSize.setWidth(toolbar.getWidth());
      // Integer division runs before Math.round, so any fraction is dropped. For example, a width
      // of 1080 gives 9720 / 16 = 607.
      Constants.PlayerSize.setHeight(Math.round(Constants.PlayerSize.getWidth() * 9 / 16));
    }
    if (toolbar != null) {
      MainActivity.navButtonWidth = findNavigationButton(toolbar).getWidth();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 6868 with request code 6868 or 0, and result code 6996 with request code 0 or
    // 6996, go to handleIntent. Every other result is posted on ActivityResultBus so other
    // listeners can receive it.
    if (resultCode == 6868 && requestCode == 6868) {
      handleIntent(data);
    } else if (resultCode == 6868 && requestCode == 0) {
      handleIntent(data);
    } else if (resultCode == 6996 && (requestCode == 0 || requestCode == 6996)) {
      handleIntent(data);
    } else {
      ActivityResultBus.getInstance().post(new ActivityResultEvent(requestCode, resultCode, data));
    }
  }

  /**
   * Finds the toolbar's navigation button by content description. If there is none,
   * "navigationIcon" is set temporarily and cleared again afterwards. Flag 2 makes
   * findViewsWithText match content descriptions. It returns the first match, null if there is
   * none, or a new detached View if anything throws.
   */
  public static View findNavigationButton(Toolbar toolbar) {
    try {
      boolean hadContentDescription = !TextUtils.isEmpty(toolbar.getNavigationContentDescription());
      String contentDescription = !hadContentDescription ? "navigationIcon" : (String) toolbar.getNavigationContentDescription();
      toolbar.setNavigationContentDescription(contentDescription);
      ArrayList<View> potentialViews = new ArrayList();
      toolbar.findViewsWithText(potentialViews, contentDescription, 2);
      View navButtonView = potentialViews.size() > 0 ? (View) potentialViews.get(0) : null;
      if (!hadContentDescription) {
        toolbar.setNavigationContentDescription(null);
      }
      return navButtonView;
    } catch (Exception ignored) {
    }

    return new View(toolbar.getContext());
  }

  /**
   * Records a screen view with a null name whenever a notification is opened.
   */
  private class NotificationOpenedListener implements OneSignal.NotificationOpenedHandler {
    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
      analytics.sendScreenView(null);
    }
  }
}
