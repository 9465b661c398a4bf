/*
 * Splash screen that gates start-up and then routes to the main or player screen. On each resume
 * it shows the intro guide on Android 6.0+ until the PASSED_GUIDE flag parses as true, otherwise
 * it checks runtime permissions and calls loadContent. A launch URI is split on "/" so that its
 * last segment is the content id and the one before it picks the request; each success handler
 * then passes a continuation Runnable through checkSafeMode, loadVersion and processVersion, which
 * runs it one second after copying server config into App. Load failures post the Integer 1 on
 * EventBus, and retryFeedData receives it on the main thread between onStart and onStop to offer a
 * retry.
 */
package vn.galvalix.vtvgo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.galvalix.core.SdkClient;
import vn.galvalix.core.prefs.PrefsManager;
import vn.galvalix.vtvgo.api.ApiService;
import vn.galvalix.vtvgo.fragment.dialog.ErrorDialog;
import vn.galvalix.vtvgo.model.digitalchannel.TabDetailParam;
import vn.galvalix.vtvgo.model.v3info.param.InfoParamModel;
import vn.galvalix.vtvgo.model.v3info.services.Result;
import vn.galvalix.vtvgo.model.version.services.Menu;
import vn.galvalix.vtvgo.player.PlayerHolder.AppDataStore;
import vn.galvalix.vtvgo.utils.AnalyticsHelper.SessionTracker;
import vn.galvalix.vtvgo.utils.AnalyticsTracker;
import vn.galvalix.vtvgo.utils.Constants;
import vn.galvalix.vtvgo.utils.Logger;
import vn.galvalix.vtvgo.utils.PreloadTask;

public class SplashScreenActivity
	extends AppCompatActivity
	implements ActivityCompat.OnRequestPermissionsResultCallback
{
	private final String tag = SplashScreenActivity.class.getSimpleName();
	private Handler handler;
	/**
	 * Parsed from the last URI segment in loadContent and used for the info request and for the
	 * object built in openVodPlayer.
	 */
	private long contentId;
	/**
	 * Chosen by the URI kind: 1 for "live", 2 for "ts", 3 for "vod" and "vod_digital_channel";
	 * handleLiveResult and openVodPlayer read it later.
	 */
	private long contentType;
	/**
	 * Set in onCreate so that onDestroy can report how long the screen lived.
	 */
	private long startTime = 0;
	/**
	 * These VOD fields are filled in handleVodResult and read by openVodPlayer once the safe-mode
	 * and version steps finish.
	 */
	private long vodLike;
	private long vodView;
	private long vodShare;
	private String vodTitle;
	private boolean digitalVod = false;
	/**
	 * Created and shown in loadContent and hidden in onStop; onStop checks for null because
	 * loadContent may not have run yet.
	 */
	private AnalyticsTracker loadingDialog;

	/**
	 * The two flags let checkPermissions tell "never asked" apart from "asked and answered", so
	 * the system dialog is requested at most once per instance.
	 */
	private boolean permissionsGranted = false;
	private boolean permissionsAnswered = false;

	@Override
	protected void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop means retryFeedData only receives error
		// events while the activity is started.
		EventBus
			.getDefault()
			.register(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = System.currentTimeMillis();
		setContentView(R.layout.activity_splash);
		// A failure of the SDK start is printed and ignored so the splash flow still continues.
		try {
			SdkClient
				.getInstance()
				.init(this)
				.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		App app = (App) getApplication();
		app.appStarted = true;
		app.splashShown = true;
	}

	private void checkPermissions() {

		final String[] permissions = {
			Manifest.permission.INTERNET,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		// Devices below API 23 and apps that already hold every listed permission skip the prompt
		// and load at once.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissionsGranted || !hasMissingPermission(permissions)) {
			permissionsGranted = true;
			loadContent();
		} else if (permissionsAnswered) {
			loadContent();
		} else {
			// The code 6789 must match the case in onRequestPermissionsResult; the dialog pauses
			// the activity, and the following onResume calls back into this method.
			requestPermissions(permissions, 6789);
		}

	}

	/**
	 * Returns true at the first permission not granted; an empty array yields false.
	 */
	private boolean hasMissingPermission(String[] permissions) {
		for (String permission : permissions) {
			if (checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}

	private void loadContent() {
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this.getApplication(), null);
		//Apsflyer

		com.appsflyer.e.a().a(this);

		String screenName = getString(R.string.ga_view_loading);
		loadingDialog = new AnalyticsTracker(this, screenName);
		handler = new Handler();
		// Example: a URI ending in "/vod/12345" gives contentId 12345 and kind "vod".
		Uri uri = getIntent().getData();
		if (uri != null) {
			AppDataStore.reset();
			String query = uri.toString();
			String[] ls = query.split("/");

			try {
				// A last segment that is not a number sends the user to the main screen through
				// the usual safe-mode and version chain.
				contentId = Long.parseLong(ls[ls.length - 1]);
			} catch (Exception e) {
				checkSafeMode(goToMain);
				return;
			}

			String type = ls[ls.length - 2];
			digitalVod = false;

			// Every branch makes one request whose success handler starts the safe-mode chain;
			// errors go to reportLoadError.
			switch (type) {
				case "vod": {
					contentType = 3;
					digitalVod = false;
					ApiService
						.getInfo(getApplicationContext(),
							new InfoParamModel(contentType, contentId, digitalVod),
							AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)),
							this::handleVodResult,
							SplashScreenActivity::reportLoadError);
					break;
				}

				case "live":
				case "ts": {
					// Live and ts share one request but store the id in different App fields, the
					// live id narrowed to int.
					if (type.equals("live")) {
						contentType = 1;
						App app = (App) getApplication();
						app.channelId = (int) contentId;
					} else {
						contentType = 2;
						App app = (App) getApplication();
						app.tsContentId = contentId;
					}

					ApiService
						.getInfo(getApplicationContext(),
							new InfoParamModel(contentType, contentId, false),
							AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)),
							this::handleLiveResult,
							SplashScreenActivity::reportLoadError);

					break;
				}

				case "vod_digital_channel": {
					contentType = 3;
					digitalVod = true;
					ApiService
						.getInfo(getApplicationContext(),
							new InfoParamModel(contentType, contentId, digitalVod),
							AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)),
							this::handleVodResult,
							SplashScreenActivity::reportLoadError);
					break;
				}

				// The numeric id is used as a playlist id here, and the result is handed to
				// MainActivity as a list.
				case "playlist_digital_channel":{
					int playlistId = (int) contentId;
					ApiService.getPlaylist(getApplicationContext(),
						playlistId,
						AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)),
						this::showRelatedNews,
						SplashScreenActivity::reportLoadError);
					break;
				}


				default: {
					checkSafeMode(goToMain);
					break;
				}
			}

		} else {
			checkSafeMode(goToMain);
		}
		// Reached after every branch except the early return for a bad id, which skips showing the
		// tracker.
		if(loadingDialog!=null){
			loadingDialog.show();
		}

	}

	/**
	 * Only a non-null list continues to the safe-mode chain; a null list triggers no navigation.
	 */
	private void showRelatedNews(List<vn.galvalix.vtvgo.model.news.services.Result> rs){
		if(rs!=null){
			checkSafeMode(()-> openMainWithList(rs));
		}

	}

	/**
	 * Serialises the list to JSON under "related_live" and opens MainActivity with the first tab
	 * type set to 2.
	 */
	private void openMainWithList(List<vn.galvalix.vtvgo.model.news.services.Result> rs){
		Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("related_live", new Gson().toJson(rs));
		bundle.putBoolean("digital_vod",true);
		TabDetailParam tabDetailParam = new TabDetailParam();
		tabDetailParam.setFirstTabType(2);
		bundle.putParcelable("tab_params", tabDetailParam);
		bundle.putString("vod_type", "vod");
		bundle.putBoolean("FROM_OTHER_ACTIVITY", true);
		((App) getApplication()).openedFromOther = true;
		i.putExtras(bundle);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(i);
		finish();
	}

	/**
	 * When App.safeModeDone is already set, the safe-mode request is skipped and the version step
	 * runs directly.
	 */
	private void checkSafeMode(Runnable next) {
		if (!((App) getApplication()).safeModeDone) {
			ApiService
				.getSafeMode(getApplicationContext(),
					AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)),
					result -> handleSafeMode(next, result),
					SplashScreenActivity::reportSafeModeError);
		} else {
			loadVersion(next);
		}
	}

	private void handleSafeMode(Runnable next, vn.galvalix.vtvgo.model.safemode.services.Result result) {
		processSafeMode(result, next);
	}

	/**
	 * Posting the Integer 1 is the error signal; retryFeedData picks it up and offers a retry.
	 */
	private static void reportSafeModeError(Throwable throwable) {
		throwable.printStackTrace();
		EventBus.getDefault().post(1);
	}

	/**
	 * A true status stores the result and opens MainSafeModeActivity with request code 6688, so
	 * next is not run on that path; a null result is treated as an error.
	 */
	private void processSafeMode(vn.galvalix.vtvgo.model.safemode.services.Result safeModeResult, Runnable next) {
		if (safeModeResult != null) {
			if (safeModeResult.isStatus()) {
				((App) getApplication()).safeModeResult = safeModeResult;
				startActivityForResult(new Intent(SplashScreenActivity.this, MainSafeModeActivity.class),
					6688);
			} else {
				loadVersion(next);
			}
		} else {
			EventBus.getDefault().post(1);
		}
	}

	/**
	 * PreloadTask runs on the shared thread pool in parallel with the version request, not before
	 * it.
	 */
	private void loadVersion(Runnable next) {
		new PreloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		ApiService.getVersion(getApplicationContext(),
			AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)),
			result -> handleVersion(next, result),
			SplashScreenActivity::reportLoadError);
	}

	private void handleVersion(Runnable next, vn.galvalix.vtvgo.model.version.services.Result result) {
		processVersion(result, next);
	}

	private static void reportLoadError(Throwable throwable) {
		throwable.printStackTrace();
		EventBus.getDefault().post(1);
	}

	/**
	 * A server version above 145 blocks start-up with an update dialog. Otherwise config is copied
	 * only when both menu lists are non-empty. For example, 3 main and 2 VOD entries give name and
	 * keyword arrays of length 3 and 2. An empty list shows an exit dialog instead, and next never
	 * runs.
	 */
	private void processVersion(vn.galvalix.vtvgo.model.version.services.Result versionResult, Runnable next) {
		if (versionResult != null) {
			if (145 < versionResult.getVersion()) {
				String msg = getString(R.string.err_version);
				ErrorDialog d = ErrorDialog
					.create(SplashScreenActivity.this)
					.setMessage(msg)
					.setOnConfirm(this::openStore);

				// If showing the dialog throws, the same store redirect runs directly after a
				// toast with the message.
				if (!d.isShowing())
					try {
						d.show();
					} catch (Exception e) {
						Toast
							.makeText(SplashScreenActivity.this, msg, Toast.LENGTH_LONG)
							.show();

						String package_name = getPackageName();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
						} catch (ActivityNotFoundException ex) {
							startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
						}

						finish();
					} else {
					d.dismiss();
					d.show();
				}
			} else {
				App app = (App) getApplication();
				List<Menu> menu = versionResult.getMenu();
				List<Menu> vodMenu = versionResult.getVodMenu();
				int menuCount = menu.size();
				int vodCount = vodMenu.size();

				if (menuCount > 0 && vodCount > 0) {
					app.menuKeywords = new String[menuCount];
					app.menuNames = new String[menuCount];

					for (int i = 0; i < menu.size(); i++) {
						Menu object = menu.get(i);
						app.menuKeywords[i] = object.getMenuKeyword();
						app.menuNames[i] = object.getMenuName();
					}

					app.vodMenuKeywords = new String[vodCount];
					app.vodMenuNames = new String[vodCount];

					for (int i = 0; i < vodMenu.size(); i++) {
						Menu object = vodMenu.get(i);
						app.vodMenuKeywords[i] = object.getMenuKeyword();
						app.vodMenuNames[i] = object.getMenuName();
					}

					app.tabId = versionResult.getTabActive().getTabId();

					// A null default channel id is stored as 0.
					app.defaultChannelId = versionResult.getTabActive().getIdDefaultChannel() != null ?
						versionResult.getTabActive().getIdDefaultChannel() : 0;

					app.streamInfo = versionResult.getStreamInfo();
					app.autoplay = versionResult.getAutoplay();
					app.showSkip = versionResult.getShowSkip();

					Constants.settings.setPeer5Status(versionResult.getPeer5Status());
					app.backgroundPopup = versionResult.getBackgroundPopup();
					app.isLogin = versionResult.isLogin();
					app.activeAnts = versionResult.isActiveAnts();
					// The continuation runs one second later on the handler, which onBackPressed
					// clears.
					runDelayed(next);
				} else {
					String msg = getString(R.string.err_data_api);
					ErrorDialog d = ErrorDialog
						.create(SplashScreenActivity.this)
						.setMessage(msg, getString(R.string.err_data_exit))
						.setOnConfirm(this::exitApp);

					if (!d.isShowing())
						try {
							d.show();
						} catch (Exception e) {
							Toast
								.makeText(SplashScreenActivity.this, msg, Toast.LENGTH_LONG)
								.show();
							finish();
							System.exit(0);
						} else {
						d.dismiss();
						d.show();
					}
				}
				// The digital channel data is stored whether or not the menus were valid.
				app.digitalChannel = versionResult.getDigitalChannel();
			}
		} else {
			EventBus.getDefault().post(1);
		}
	}

	/**
	 * Tries the market: scheme first and falls back to the web store page when no app handles it;
	 * the splash is finished either way.
	 */
	private void openStore() {
		String package_name = getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
		} catch (ActivityNotFoundException ex) {
			startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
		}

		finish();
	}

	private void exitApp() {
		finish();
		System.exit(0);
	}

	/**
	 * The Integer value is ignored, so any posted Integer shows the dialog. Confirming restarts
	 * the chain with goToMain, not the original deep-link target.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void retryFeedData(Integer fakeValue) {
		String message = getString(R.string.err_response);
		ErrorDialog d = ErrorDialog
			.create(SplashScreenActivity.this)
			.setMessage(message)
			.setOnConfirm(this::retryLoad);

		if (!d.isShowing())
			try {
				d.show();
			} catch (Exception ex) {
				ex.printStackTrace();
				// Retry loading after a short delay
				Handler retryHandler = new Handler(Looper.getMainLooper());
				retryHandler
					.postDelayed(this::retryLoadDelayed, 2000);

			} else {
			d.dismiss();
			d.show();
		}
	}

	private void retryLoad() {
		checkSafeMode(goToMain);
	}

	private void retryLoadDelayed() {
		checkSafeMode(goToMain);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//Android 6.0
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
			PrefsManager prefsManager = PrefsManager.get(getApplicationContext());
			// The flag is stored as text, and anything not parsed as true counts as not passed, so
			// the guide opens.
			boolean passGuide = Boolean.valueOf(prefsManager.getFlag(new String[]{"PASSED_GUIDE"}));
			if (!passGuide) {
				Intent i = new Intent(SplashScreenActivity.this, IntroActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("TYPE_INTRO", true);
				i.putExtras(bundle);
				startActivity(i);
			} else {
				checkPermissions();
			}
		} else {
			checkPermissions();
		}
	}

	/**
	 * Returns 0 for text that cannot be parsed, such as "1,200" or a missing value, so VOD counts
	 * never abort navigation.
	 */
	private long parseLongSafe(String text) {
		try {
			return Long.parseLong(text);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * The safe-mode chain is started before the fields are stored, and it starts even when data is
	 * null. For ts content (type 2) the start time, channel id (0 when null), premium flag and
	 * content code are also kept.
	 */
	private void handleLiveResult(Result data) {
		checkSafeMode(goToMain);
		if (data != null) {
			((App) getApplication()).liveContentCode = data.getLiveContentCode();
			((App) getApplication()).channelType = data.getChannelType();

			if (contentType == 2) {
				((App) getApplication()).startTime = data.getStartTime();
				((App) getApplication()).channelId = data.getChannelId() == null ? 0 : data.getChannelId();
				((App) getApplication()).isPremium = data.isPremium();
				((App) getApplication()).contentCode = data.getContentCode();
			}
		}

		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * A null result only logs and does not navigate. Otherwise the counts are parsed safely and
	 * the player opens once the safe-mode and version steps pass.
	 */
	private void handleVodResult(Result data) {
		if (data != null) {
			if (data.getVodTitle() == null) {
				vodTitle = data.getVodTitle();
			} else {
				vodTitle = data.getVodTitle();
			}

			vodLike = parseLongSafe(data.getVodLike());
			vodView = parseLongSafe(data.getVodView());
			vodShare = parseLongSafe(data.getVodShare());
			checkSafeMode(() -> openVodPlayer(data));
		} else {
			Logger.log("VTVGO", "cant_connect_sv");
		}

		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Builds a news result from the stored VOD fields, sends it to MainActivity as JSON under
	 * "chanel_name", and adds "epg_starttime" only when a start time exists.
	 */
	private void openVodPlayer(Result data) {
		Gson gson = new Gson();
		String channel_Detail = gson.toJson(new vn.galvalix.vtvgo.model.news.services.Result(
			contentId,
			vodTitle,
			"",
			data.isPremium(),
			vodLike,
			vodView,
			vodShare,
			"",
			"",
			0, 0, data.getContentCode(), data.getVodTags()));
		Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
		Bundle b = new Bundle();
		b.putString("chanel_name", channel_Detail);

		if (data.getStartTime() != null) {
			b.putLong("epg_starttime", data.getStartTime());
		}

		b.putLong("CONTENT_TYPE", contentType);
		b.putBoolean("digital_vod", digitalVod);
		b.putBoolean("FROM_OTHER_ACTIVITY", true);
		b.putString("vod_type", data.getVodType());
		b.putString("CONTENT_CODE", data.getContentCode());
		((App) getApplication()).openedFromOther = true;

		i.putExtras(b);
		i.addFlags(
			Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	protected void onStop() {
		// The tracker is hidden before unregistering, matching the show in loadContent.
		if(loadingDialog!=null){
			loadingDialog.hide();
		}
		EventBus
			.getDefault()
			.unregister(this);
		super.onStop();
	}

	private void runDelayed(Runnable task) {
		// Adds a fixed 1000 ms delay between storing the version data and running the
		// continuation.
		handler.postDelayed(task, 1000);
	}

	/**
	 * A single stored instance shared by every chain that ends on the main screen.
	 */
	Runnable goToMain = () -> openMainActivity();

	/**
	 * Without clearing the handler, pressing Back during the delay would still let the queued
	 * continuation open the main screen.
	 */
	@Override
	public void onBackPressed() {
		// Any continuation queued by runDelayed is removed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		super.onBackPressed();
	}

	/**
	 * Finishing after the start keeps the splash off the back stack.
	 */
	private void openMainActivity() {
		Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
		i.addFlags(
			Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
		finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only portrait updates the size, fitting a 16:9 frame to the screen width; for example, a
		// width of 1600 gives a height of 900.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Constants.settings.setWidth(getResources().getDisplayMetrics().widthPixels);
			Constants.settings.setHeight(Math.round(Constants.settings.getWidth() * 9 / 16));
		}
	}

	/**
	 * Marks the prompt as answered, so the next onResume loads content through checkPermissions.
	 * The loop stops at the first denial, and an empty result array leaves permissionsGranted
	 * false.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
		int[] grantResults) {
		View view = findViewById(R.id.root_content);
		switch (requestCode) {
			case 6789: {
				permissionsAnswered = true;
				permissionsGranted = false;
				// If request is cancelled, the result arrays are empty.
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						Snackbar.make(view, "permission was NOT granted", Snackbar.LENGTH_SHORT).show();
						permissionsGranted = false;
						break;
					} else
						Snackbar.make(view, "permission has now been granted", Snackbar.LENGTH_SHORT).show();
					permissionsGranted = true;
				}
			}
			break;
			default:
				// Should call the superclass to pass the result to Fragments
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		}
	}

	/**
	 * The elapsed milliseconds are divided as longs before the cast, so 4500 ms is reported as 4.0
	 * seconds.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SessionTracker
			.getInstance((App) getApplication())
			.track((double) ((System.currentTimeMillis() - startTime) / 1000));
	}
}
