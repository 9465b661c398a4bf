/*
 * Runs a full-screen playback screen that keeps the display on. The activity adds
 * SafeModePlayerFragment once. That fragment reads the stream data stored on App.safeModeResult,
 * builds a VideoPlayer from the first stream URL and hands it to the shared
 * PlayerHolder.AppDataStore. The fragment reaches the activity only through the SafeModeCallback
 * interface, held weakly, to hide system bars, show the exit dialog, close the screen or get the
 * AnalyticsTracker. Loading and hidden-playback events from the player start timed reactive chains
 * that show the reload button and record Idle or Ready states. PlayerHolder.AppDataStore is
 * released before each start, when the fragment's view is destroyed and when the activity stops.
 */
package vn.galvalix.vtvgo;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.d;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.f;
import com.crashlytics.android.Crashlytics;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.android.exoplayer2.ui.PlayerView;
import com.uber.autodispose.c;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import io.reactivex.f_2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vn.husudu.player.player.PlayerControl;
import vn.galvalix.vtvgo.model.safemode.services.Result;
import vn.galvalix.vtvgo.player.PlayerHolder;
import vn.galvalix.vtvgo.player.core.VideoPlayer;
import vn.galvalix.vtvgo.player.event.listener.PlayerEventListener;
import vn.galvalix.vtvgo.utils.AnalyticsTracker;

/**
 * Full-screen host for SafeModePlayerFragment that answers its SafeModeCallback requests. The
 * analytics session begins in onStart and ends in onStop.
 */
public class MainSafeModeActivity extends d
		implements SafeModeCallback {

	/**
	 * Created in onCreate and read by onStart, onStop and, through getTracker, by the fragment's
	 * timer handlers; it is null until onCreate reaches its last step.
	 */
	protected AnalyticsTracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag is never cleared in this class, so the screen stays awake for as long as this
		// window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Failures while hiding the system bars are printed and ignored, so they cannot stop the
		// activity from being created.
		try {
			hideSystemUi();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_safe_mode);

		// Adds the fragment only on a fresh start; after recreation the fragment manager restores
		// the existing one, and adding again would stack a second player fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fragmentContent, new SafeModePlayerFragment())
					.commitAllowingStateLoss();
		}

		tracker = new AnalyticsTracker(this,
				getString(R.string.ga_view_safe_mode));
	}

	/**
	 * Builds the player views, starts playback from App.safeModeResult and reacts to
	 * PlayerEventListener calls; the ad and release callbacks are left empty.
	 */
	public static class SafeModePlayerFragment extends Fragment
			implements PlayerEventListener {

		/**
		 * Both are weak so the fragment does not keep the host alive. callback stays null when the
		 * host does not implement SafeModeCallback, and each use checks for that null.
		 */
		private WeakReference<d> activity;
		private WeakReference<SafeModeCallback> callback;

		private CircularProgressBar loadingBar;
		private PlayerView playerView;
		private FrameLayout playerContainer;
		private FrameLayout adContainer;
		private ImageView reloadButton;
		private ImageView exitButton;
		private View rootView;

		/**
		 * True from onPlayerLoading until onPlaybackHidden; the timer handlers read it when they
		 * fire to check whether the state they were started for still holds.
		 */
		private boolean loading;
		/**
		 * Hold the current timer chains, so that a repeated loading or hidden event does not start
		 * a second chain while the held one is still current.
		 */
		private io.reactivex.b.b_2 showDisposable;
		private io.reactivex.b.b_2 hideDisposable;

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			// Both paths cast to d, so the host activity must be of that type.
			if (context instanceof Activity) {
				activity = new WeakReference<>((d) context);
			} else {
				activity = new WeakReference<>((d) getActivity());
			}
		}

		@Override
		public void onAdError(VideoPlayer player, AdErrorEvent error) {

		}

		@Override
		public void onPlayerReleased() {

		}

		@Override
		public void onAdBreakStarted() {

		}

		@Override
		public void onAdBreakEnded() {

		}

		@Override
		public void onAdsCompleted() {

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// Falls back to getActivity() if onAttach did not set the reference.
			if (activity == null) {
				activity = new WeakReference<>((d) getActivity());
			}

			// If the host is not a SafeModeCallback, callback stays null and the button and timer
			// handlers log or skip instead of calling back.
			if (activity.get() instanceof SafeModeCallback) {
				callback = new WeakReference<>((SafeModeCallback) activity.get());
			}

			rootView = inflater.inflate(R.layout.frm_player_safe_mode, container, false);

			playerView = rootView.findViewById(R.id.player_view);
			playerContainer = rootView.findViewById(R.id.player_view2);
			adContainer = rootView.findViewById(R.id.ad_ui_container);
			loadingBar = rootView.findViewById(R.id.loading);

			// Binds the buttons in the fragment layout. onPlayerControlsReady later calls
			// bindButtons again with the controller view, which replaces these references.
			bindButtons(rootView);

			observeControllerVisibility();

			// Runs last because startPlayback passes playerView, playerContainer, adContainer and
			// loadingBar to the player.
			startPlayback();

			return rootView;
		}

		/**
		 * setButtonListeners uses exitButton without a null check, so the given view must contain
		 * R.id.exit; the reload button may be absent.
		 */
		private void bindButtons(View rootView) {
			exitButton = rootView.findViewById(R.id.exit);
			reloadButton = rootView.findViewById(R.id.btn_hard_reload);

			setButtonListeners();
		}

		private void observeControllerVisibility() {
			playerView.setControllerVisibilityListener(this::onControllerVisibilityChanged);
		}

		/**
		 * Re-hides the system bars each time the controller turns GONE; VISIBLE and INVISIBLE are
		 * ignored. A missing callback is reported to Crashlytics instead.
		 */
		private void onControllerVisibilityChanged(int visibility) {
			if (visibility == View.GONE) {
				if (callback != null) {
					try {
						callback.get().hideSystemUi();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					Crashlytics.logException(new Exception("Null from callback"));
				}
			}
		}

		private void setButtonListeners() {
			exitButton.setOnClickListener(this::onExitClick);

			if (reloadButton != null) {
				reloadButton.setOnClickListener(this::onReloadClick);
			}
		}

		/**
		 * Exit asks the host for its confirmation dialog rather than finishing directly.
		 */
		private void onExitClick(View v) {
			if (callback != null) {
				callback.get().showExitDialog();
			} else {
				Crashlytics.logException(new Exception("Null from callback"));
			}
		}

		/**
		 * The reload button closes the activity through the callback.
		 */
		private void onReloadClick(View v) {
			if (callback != null) {
				callback.get().closeActivity();
			} else {
				Crashlytics.logException(new Exception("Null from callback"));
			}
		}

		/**
		 * Playback needs a non-null result whose isStatus() is true and whose data is non-null.
		 * Otherwise a toast is shown and no player is built.
		 */
		private void startPlayback() {
			Result result = ((App) activity.get().getApplication()).safeModeResult;
			if (result == null || !result.isStatus() || result.getData() == null) {
				Toast.makeText(activity.get(), "Server response invalid data!!!", Toast.LENGTH_SHORT).show();
				return;
			}

			// Only the first stream URL is played. A null or empty list, or a null or empty first
			// entry, shows a toast instead.
			List<String> urls = result.getData().getStreamUrl();

			if (urls != null && urls.size() != 0) {
				String url = urls.get(0);
				if (url != null && !url.isEmpty()) {
					String adsTagUrl = result.getData().getAdsTags();

					// Fall back to a default ad tag host when the server sends none
					if (adsTagUrl == null || adsTagUrl.isEmpty()) {
						adsTagUrl = "https://pubads.g.doubleclick.net";
					}

					// The sixth argument is true when the URL text does not contain "http"; the
					// DVR flag comes from the server data.
					VideoPlayer player = new VideoPlayer(
							"SampleApp - Developer", url, adsTagUrl, true,
							result.getData().isDvr(),
							!url.contains("http"),
							this, playerContainer, loadingBar);
					player.setControlLayout(R.layout.playback_control_layer_safe_mode);

					try {
						// Any player held from an earlier start is released first. Then the views
						// and this listener are attached, and the new player is started along with
						// whatever getPlayer() returns after the release. Exceptions are printed,
						// and playback then does not begin.
						PlayerHolder.AppDataStore.release();
						PlayerHolder.AppDataStore.attach(activity.get(), playerView, adContainer, this);
						PlayerHolder.AppDataStore.start(player, PlayerHolder.AppDataStore.getPlayer());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					Toast.makeText(activity.get(), "Not receive url from server!!!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.get(), "Server response invalid data!!!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onResume() {
			super.onResume();

			// Resumes the shared player and forces the controller on screen each time the fragment
			// returns to the foreground.
			PlayerHolder.AppDataStore.resume();

			playerView.setUseController(true);
			playerView.showController();
		}

		/**
		 * Shows the spinner and the controller and marks loading as true. A new chain is set up
		 * with a 15-second interval only if a callback exists and either no chain is held or the
		 * held one returns true from b(). The chain is scoped with com.uber.autodispose to the
		 * host activity.
		 */
		@Override
		public void onPlayerLoading() {
			playerView.showController();
			loadingBar.setVisibility(View.VISIBLE);

			loading = true;

			if (callback != null) {
				if (showDisposable == null || showDisposable.b()) {
					showDisposable = f_2
							.b(true)
							.c(15, TimeUnit.SECONDS)
							.b(io.reactivex.g.a_2.b())
							.a(io.reactivex.a.b.a_2.a())
							.a(c.a(com.uber.autodispose.android.lifecycle.a_2.a(activity.get())))
							.a(this::onShowTimerTick, SafeModePlayerFragment::ignoreShowError);
				}
			}
		}

		/**
		 * Acts only if loading is still true. For example, loading at 0 s and playback hidden at 5
		 * s sets loading to false, so no Idle event is recorded. The held chain's a() is called in
		 * both cases.
		 */
		private void onShowTimerTick(Boolean tick) throws Exception {
			if (loading) {
				if (reloadButton != null) {
					reloadButton.setVisibility(View.VISIBLE);
				}

				callback.get().getTracker().trackEvent("Safe Mode", "Idle");

				callback.get().getTracker().trackState("Safe Mode", "Idle");
			}

			showDisposable.a();
		}

		private static void ignoreShowError(Throwable throwable) throws Exception {

		}

		/**
		 * Reverses onPlayerLoading by hiding the controller, the spinner and the reload button and
		 * clearing loading. It then sets up a 10-second chain under the same held-chain rule.
		 */
		@Override
		public void onPlaybackHidden() {
			playerView.hideController();
			loadingBar.setVisibility(View.GONE);
			if (reloadButton != null) {
				reloadButton.setVisibility(View.GONE);
			}

			loading = false;

			if (callback != null) {
				if (hideDisposable == null || hideDisposable.b()) {
					hideDisposable = f_2
							.b(true)
							.c(10, TimeUnit.SECONDS)
							.b(io.reactivex.g.a_2.b())
							.a(io.reactivex.a.b.a_2.a())
							.a(c.a(com.uber.autodispose.android.lifecycle.a_2.a(activity.get())))
							.a(this::onHideTimerTick, SafeModePlayerFragment::ignoreHideError);
				}
			}
		}

		/**
		 * A new loading event before this fires sets loading back to true, so Ready is not
		 * recorded for that period.
		 */
		private void onHideTimerTick(Boolean tick) throws Exception {
			if (!loading) {
				callback.get().getTracker().trackEvent("Safe Mode", "Ready");

				callback.get().getTracker().trackState("Safe Mode", "Ready");
			}

			hideDisposable.a();
		}

		private static void ignoreHideError(Throwable throwable) throws Exception {

		}

		@Override
		public void onRequestExit() {
			if (callback != null) {
				callback.get().closeActivity();
			}
		}

		@Override
		@SuppressLint("ClickableViewAccessibility")
		public void onPlayerControlsReady(PlayerControl controller, View controllerView) {
			// With a null controller view, the buttons bound from the fragment layout stay in use.
			if (controllerView == null) {
				return;
			}

			// Points exitButton and reloadButton at the controller view's buttons and sets their
			// listeners; the controller layout must contain R.id.exit.
			bindButtons(controllerView);

			ImageButton play = controllerView.findViewById(R.id.exo_play);
			ImageButton pause = controllerView.findViewById(R.id.exo_pause);

			// Starts in the playing state, with pause shown. Each button swaps the pair and calls
			// the controller only on finger-up; other touch actions return false, so they are not
			// consumed.
			play.setVisibility(View.GONE);
			pause.setVisibility(View.VISIBLE);

			play.setOnTouchListener((v, event) -> {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					play.setVisibility(View.GONE);
					pause.setVisibility(View.VISIBLE);

					controller.play();

					return true;
				}
				return false;
			});

			pause.setOnTouchListener((v, event) -> {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					play.setVisibility(View.VISIBLE);
					pause.setVisibility(View.GONE);

					controller.pause();

					return true;
				}
				return false;
			});
		}

		@Override
		public void onDestroyView() {
			// Releases the shared player whenever this view goes away, matching the attach done in
			// startPlayback.
			PlayerHolder.AppDataStore.release();

			super.onDestroyView();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		tracker.startSession();
	}

	@Override
	protected void onStop() {
		// Ends the analytics session and releases the shared player each time the activity stops,
		// so leaving the screen stops playback.
		tracker.endSession();
		PlayerHolder.AppDataStore.release();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; it routes to the confirmation dialog.
		showExitDialog();
	}

	@Override
	public void showExitDialog() {
		try {
			// onExitConfirmed and onDialogNegative are the dialog's two button handlers. Any
			// failure while building or showing the dialog is printed and logged to Crashlytics.
			f.a_2 dialogBuilder = new f.a_2(this);

			dialogBuilder.a(R.string.caution)
					.c(R.color.app_red)
					.d(R.string.alr_safe_mode)
					.e(R.string.dialog_yes)
					.f(R.color.app_red)
					.a(this::onExitConfirmed)
					.h(R.string.dialog_no)
					.g(R.color.app_red)
					.b(this::onDialogNegative)
					.c();
		} catch (Exception ex) {
			ex.printStackTrace();
			Crashlytics.logException(ex);
		}
	}

	private void onExitConfirmed(f dialog, com.afollestad.materialdialogs.b_2 which) {
		dialog.dismiss();
		((App) getApplication()).exitSafeMode = true;
		finish();
	}

	private void onDialogNegative(f dialog, com.afollestad.materialdialogs.b_2 which) {
		dialog.dismiss();

		try {
			// Re-hides the system bars after the dialog closes; failures are only printed.
			hideSystemUi();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void closeActivity() {
		// Finishes without touching exitSafeMode, unlike the confirmed-exit path.
		finish();
	}

	@Override
	public void hideSystemUi() {
		// On API 19 and above IMMERSIVE_STICKY is added, so the bars reappear only briefly after a
		// swipe. Older versions get the same flags without it.
		getWindow().getDecorView()
				.setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
						? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
						View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						: View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

		// The framework action bar is hidden only if one exists.
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}

	@Override
	public AnalyticsTracker getTracker() {
		// Returns null if called before onCreate has created the tracker.
		return tracker;
	}
}
