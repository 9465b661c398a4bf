/*
 * Content provider that, when enabled, builds the peer runtime once in onCreate. The runtime is a
 * configured web view, a request registry, a bridge over them and a started worker thread. Player
 * events arrive through insert and are posted to that web view. A moderate memory trim fails every
 * pending request and tears the web view down. The webView and requestRegistry fields are set only
 * by a completed onCreate; without it, insert and onTrimMemory hit null fields, and their catch
 * blocks log the resulting exception.
 */
package com.soltetia.sdk;

import android.content.ComponentCallbacks2;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.InterruptedIOException;

public class Peer5Provider extends ContentProvider {

	PeerBridge bridge = null;
	PeerWebView webView;
	RequestRegistry requestRegistry;
	PeerWorker worker = null;
	/**
	 * Blocks a second build of the runtime. It is set before any setup step, so a failure partway
	 * through also prevents a retry.
	 */
	private boolean initialized = false;
	
	@Override
	public boolean onCreate() {
		// When disabled, every field stays null and the other callbacks return early or only log.
		if (!Peer5Config.enabled) {
			return false;
		}

		try {
			Context context = getContext();
			if (context != null && !initialized) {
				
				initialized = true;

				Logger.init(context);
				Peer5Config.init(context);

				requestRegistry = new RequestRegistry();

				// set up the web view that hosts the Peer5 runtime
				PeerWebView peerWebView = new PeerWebView(requestRegistry);
				Logger.info("Peer5WebView initializePeer5Web enter with uid:" + android.os.Process.myUid());
				peerWebView.view = PeerWebView.createWebView(context);
				WebView.setWebContentsDebuggingEnabled(false);
				WebSettings settings = peerWebView.view.getSettings();
				settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
				settings.setAppCacheEnabled(false);
				settings.setAllowFileAccessFromFileURLs(false);
				// Plain file access is allowed, while scripts loaded from file URLs get neither
				// file nor universal access.
				settings.setAllowFileAccess(true);
				settings.setAllowContentAccess(true);
				settings.setAllowUniversalAccessFromFileURLs(false);
				peerWebView.view.clearHistory();
				peerWebView.view.clearCache(true);
				settings.setJavaScriptEnabled(true);
				settings.setUserAgentString(Peer5Config.getUserAgent());
				CookieManager.getInstance().setAcceptThirdPartyCookies(peerWebView.view, true);
				// The interface name must match the one removed in onTrimMemory.
				peerWebView.view.addJavascriptInterface(peerWebView.nativeProxy, "nativeProxy");
				peerWebView.view.setWebChromeClient(new PeerWebView.ChromeClient(peerWebView));
				peerWebView.view.setWebViewClient(new PeerWebView.ViewClient(peerWebView));
				peerWebView.loadPage(context);
				Logger.info("Peer5WebView initializePeer5Web leave");
				// The field is assigned only after the page load call, so the bridge below is
				// built on a fully configured view.
				webView = peerWebView;

				bridge = new PeerBridge(webView, requestRegistry);
				worker = new PeerWorker(bridge);
				// The worker is started last, after the bridge it uses exists.
				worker.start();

				Logger.info("Initialization of Peer5 completed successfully");
				return true;
			}

			// Reached when there is no context or when the runtime was already built.
			return false;
		} catch (Exception e) {
			Logger.error(e);
			return false;
		}
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		if (values == null) {
			return null;
		}

		try {
			// Missing keys give null. A non-String value throws ClassCastException, which is
			// logged below as an event failure.
			String eventName = (String) values.get("eventName");
			String eventValue = (String) values.get("value");
			Logger.debug("Player Event (" + eventName + ", " + eventValue + ")");
			PeerWebView peerWebView = this.webView;
			// If onCreate never completed, webView is null and this throws into the catch.
			peerWebView.post(new PeerWebView.EventTask(peerWebView, eventName, eventValue));
		} catch (Exception e) {
			Logger.warnEventFailure("Failure logging event");
			Logger.error(e);
		}
		// Always null: events are forwarded, never stored.
		return null;
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		try {	
			if (!Peer5Config.enabled) {
				return;
			}
			super.onConfigurationChanged(newConfig);
			Logger.init(getContext());
			Logger.info("Peer5Provider onConfigurationChanged newConfig=" + newConfig);
		} catch (Exception e) {
			Logger.error(e);
		}
    }
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (Peer5Config.enabled) {
			Logger.info("Peer5Provider onLowMemory");
		}
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (!Peer5Config.enabled) {
			return;
		}
		// Only levels strictly between TRIM_MEMORY_RUNNING_LOW and TRIM_MEMORY_UI_HIDDEN reach the
		// teardown. For example, TRIM_MEMORY_RUNNING_CRITICAL passes, while TRIM_MEMORY_BACKGROUND
		// returns here.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
			// levels from UI hidden upwards are ignored
			return;
		}
		if (level <= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
			// We are running, do not shutdown...
			return;
		}
		try {
			Logger.info("Peer5Provider onTrimMemory");

			// abort all pending requests
			RequestRegistry registry = this.requestRegistry;
			// Each request is failed before the map is cleared, so no entry is dropped without a
			// failure.
			for (RequestRegistry.PendingRequest pending : registry.pendingRequests.values()) {
				pending.fail(new RequestRegistry.Failure(new InterruptedIOException("Response Aborted")));
			}
			registry.pendingRequests.clear();

			// close the web view
			PeerWebView peerWebView = this.webView;
			// Clearing active and nulling view make a repeated trim skip this block. Scripts are
			// disabled and the interface removed before the blank page load and destroy.
			if (peerWebView.active && peerWebView.view != null) {
				Logger.info("Peer5WebView close called");
				peerWebView.active = false;
				peerWebView.view.getSettings().setJavaScriptEnabled(false);
				peerWebView.view.removeJavascriptInterface("nativeProxy");
				peerWebView.view.loadUrl("about:blank");
				peerWebView.view.destroy();
				peerWebView.view = null;
			}
		} catch (Exception e) {
			Logger.error(e);
		}
    }

	@Override
    public void shutdown() {
		super.shutdown();
		if (Peer5Config.enabled) {
			Logger.info("Peer5Provider shutdown");
		}
    }

	/**
	 * Delete, getType, query and update do nothing: they report zero rows or null.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
