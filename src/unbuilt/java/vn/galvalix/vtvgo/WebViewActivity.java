/*
 * Displays one web page inside the app with a custom toolbar. onCreate parses the "vtvgo" extra
 * into an otherapp Result, loads its URL in a JavaScript-enabled WebView and wires the page
 * clients and buttons. The WebChromeClient drives the number progress bar. The WebViewClient
 * switches the title between the loading text and the page title. shareLink later reads the stored
 * Result and the current title, and the share outcome comes back through onActivityResult, which
 * hands it to the same CallbackManager the dialog was registered with.
 */
package vn.galvalix.vtvgo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;

import vn.galvalix.vtvgo.model.otherapp.services.Result;

/**
 * Loads the app URL from a JSON "vtvgo" extra and lets the page be shared through the Facebook
 * share dialog.
 */
public class WebViewActivity extends AppCompatActivity {
    RippleView btnShare, btnMore;
    private WebView webView;

    private ShareDialog shareDialog;
    private CallbackManager callbackManager;

    private TextView titleView;
    /**
     * Set once in onCreate. shareLink reads it again for the URL, so sharing relies on onCreate
     * having parsed the extra.
     */
    private Result other;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Item id 2 closes the activity.
            case 2:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.webView = (WebView) findViewById(R.id.webView1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        TypedValue typedValue = new TypedValue();
        if (this.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true))
            TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        // Home and title display are turned off so that only the inflated custom view fills the
        // bar.
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        View customActionbar = inflater.inflate(R.layout.actionbar_webview, null);
        ab.setCustomView(customActionbar, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.FILL_PARENT));

        // The custom view's parent Toolbar has its content insets zeroed so the custom bar spans
        // edge to edge.
        Toolbar parent = (Toolbar) customActionbar.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        final TextView tvShare = (TextView) findViewById(R.id.tv_share);

        this.titleView = (TextView) findViewById(R.id.tv_title);
        final TextView link_web = (TextView) findViewById(R.id.link_web);

        this.btnShare = (RippleView) findViewById(R.id.btn_click);
        this.btnMore = (RippleView) findViewById(R.id.more);

        // Captured by the WebChromeClient below, so this local must stay effectively final.
        NumberProgressBar prgLoading = (NumberProgressBar) findViewById(R.id.prg_loading);

        // btnShare closes the activity and btnMore shares. The listeners are wired that way round.
        btnShare.setOnRippleCompleteListener(this::onCloseClicked);

        btnMore.setOnRippleCompleteListener(this::onShareClicked);

        // The SDK is initialised before the ShareDialog and CallbackManager are built, since both
        // use it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        shareDialog = new ShareDialog(this);
        callbackManager = CallbackManager.Factory.create();

        // Only success is logged. Cancel and error are ignored, so a failed share gives the user
        // no message.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.w("Hehe", "success");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });


        // The bar starts hidden at 0. If the first report is already 100, the show step is
        // skipped, the value is set to 100 and the bar stays hidden.
        prgLoading.setVisibility(View.GONE);
        prgLoading.setProgress(0);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible only while progress is below 100 and hides when it reaches
                // 100.
                if (newProgress < 100 && prgLoading.getVisibility() == View.GONE) {
                    prgLoading.setVisibility(View.VISIBLE);
                }
                prgLoading.setProgress(newProgress);

                if (newProgress == 100) {
                    prgLoading.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading text stays until onPageFinished replaces it, and shareLink can pick
                // it up if sharing happens before then.
                titleView.setText(getString(R.string.loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                titleView.setText(view.getTitle());
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The extra must hold JSON for an otherapp Result, which becomes the field other that
        // shareLink reads again.
        String app = getIntent().getStringExtra("vtvgo");

        Gson gson = new Gson();
        // The extra holds a serialized Result. Its app URL is both loaded and shown.
        other = gson.fromJson(app, Result.class);

        webView.loadUrl(other.getAppUrl());
        link_web.setText(other.getAppUrl());
    }

    /**
     * Runs when the ripple animation completes, not on the raw touch. The RippleView argument is
     * unused.
     */
    private void onCloseClicked(RippleView rippleView) {
        finish();
    }

    /**
     * The RippleView argument is unused. Sharing always uses the stored Result, not the clicked
     * view.
     */
    private void onShareClicked(RippleView rippleView) {
        shareLink();
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    //Share
    public void shareLink() {
        // The title is the toolbar text at the time of sharing, so it can still be the loading
        // text.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(titleView.getText().toString()
                )
                .setContentUrl(Uri.parse(other.getAppUrl()))
                .build();
        // The dialog opens over this activity. Its result returns through onActivityResult, which
        // forwards it to callbackManager.
        shareDialog.show(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share callbacks fire only when this result is passed to callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
