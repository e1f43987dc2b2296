/*
 * Android activity that starts the game and gives it ads and alerts. onCreate sets up Chartboost
 * with a ChartboostListener whose fallback callback shows a StartApp ad. It then creates the
 * StartApp objects and hands the game a GameMain built with this activity. The lifecycle overrides
 * forward activity events to Chartboost, and resume and pause also go to StartApp. setAdListener
 * stores one AdStateListener in both SDK listeners, so events from either network reach the same
 * game object.
 */
package de.callelia.wave.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import de.callelia.wave.GameMain;
import de.callelia.wave.core.AdStateListener;
import de.callelia.wave.core.AlertListener;
import de.callelia.wave.core.InterstitialController;

public class AndroidLauncher extends AndroidApplication implements InterstitialController, AlertListener {

    private ChartboostListener chartboostDelegate;
    private StartAppAd startAppAd;
    private StartAppAdListener adListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. Chartboost
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        // The anonymous callback reads startAppAd and adListener when it runs, not when it is
        // created, so assigning them further down in onCreate still works.
        this.chartboostDelegate = new ChartboostListener(new AdReloadListener() {
            @Override
            public final void showAd() {
                // Shows the StartApp ad with adListener for its display events, then calls loadAd
                // with the same listener, whose onReceiveAd and onFailedToReceiveAd handle the
                // load result.
                startAppAd.showAd(adListener);
                startAppAd.loadAd(adListener);
            }
        });
        // Chartboost reports interstitial events to this delegate; its listener field stays null
        // until setAdListener fills it.
        Chartboost.setDelegate(this.chartboostDelegate);
        Chartboost.onCreate(this);

        // 2. StartApp
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);
        // Both SDK listeners exist before GameMain is constructed below, so a setAdListener call
        // made by the game finds them non-null.
        this.adListener = new StartAppAdListener();
        this.startAppAd = new StartAppAd(this);

        // Keeps the display from turning off while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // This activity is passed twice because it implements both InterstitialController and
        // AlertListener.
        initialize(new GameMain(this, this), config);
    }

    @Override
    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Chartboost.onResume(this);
        // The null check skips StartApp whenever startAppAd has not been created.
        if (this.startAppAd != null) this.startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
        if (this.startAppAd != null) this.startAppAd.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // Let Chartboost handle the back press first.
        if (!Chartboost.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void showAlert(final String title, final String message) {
        runOnUiThread(new Runnable() { // UI code needs to run on UI thread
            @Override
            public final void run() {
                // Builds a dialog with a single OK button that cancels it; title and message are
                // final so the anonymous classes can capture them.
                AlertDialog alertDialog = new AlertDialog.Builder(AndroidLauncher.this).setTitle(title).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
                alertDialog.show();
            }
        });
    }

    @Override
    public final void showInterstitial() {
        // Always uses the location "Level Complete"; if that load fails, ChartboostListener falls
        // back to the StartApp ad.
        Chartboost.showInterstitial("Level Complete");
    }

    @Override
    public final void setAdListener(AdStateListener listener) {
        // Writes the same listener into both SDK listeners so events from either network reach it;
        // passing null clears both, and their null checks then drop events.
        this.chartboostDelegate.listener = listener;
        this.adListener.listener = listener;
    }

    @Override
    public final AdStateListener getAdListener() {
        // Reads only the Chartboost copy; setAdListener writes both fields with the same value.
        return this.chartboostDelegate.listener;
    }

}
