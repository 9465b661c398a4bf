/*
 * Builds a store screen. onCreate tints the status bar, creates the AnalyticsTracker under the
 * store string and adds the gallery fragment to frm_details on first creation only, and a tap on
 * imv_cancel ends the activity.
 */
package vn.galvalix.vtvgo;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import vn.galvalix.vtvgo.utils.AnalyticsTracker;
import vn.galvalix.vtvgo.view.GalleryFragment;

/**
 * Hosts GalleryFragment with a close button. The tracker is shown on each resume and hidden on
 * stop.
 */
public class StoreActivity extends AppCompatActivity {
    private AnalyticsTracker loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_store);
        // The tracker is built here, before any onResume, because onResume and onStop call it
        // without a null check.
        this.loadingDialog = new AnalyticsTracker(this, this.getString(R.string.store));
        ((ImageView) this.findViewById(R.id.imv_cancel)).setOnClickListener(v -> closeStore(v));
        // commitAllowingStateLoss does not throw if state was already saved.
        if (savedInstanceState == null) this.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frm_details, new GalleryFragment())
                .commitAllowingStateLoss();
    }

    /**
     * The tapped view is ignored. Closing only finishes this activity.
     */
    private void closeStore(View view) {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from another screen shows the tracker again
        // after onStop hid it.
        this.loadingDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.loadingDialog.hide();
    }
}
