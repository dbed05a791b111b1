// Stand-in for the vivo ad SDK (the real one is served by no registry here), an ad service that is not
// rebuilt: the splash covers the activity with a placeholder and is dismissed after a short countdown,
// or fails at once when the device is offline.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.util.AdPlaceholder;

public class VivoSplashAd {
    public static final long COUNTDOWN_MILLIS = 3000;
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        if (!AdPlaceholder.online(activity)) {
            handler.post(() -> listener.onNoAD(new AdError(AdPlaceholder.NO_NETWORK)));
            return;
        }
        Log.i("VivoSplashAd", params.posId + " within " + params.fetchTimeout + " ms, orientation " + params.splashOrientation);
        adView = AdPlaceholder.view(activity, Color.rgb(0xC2, 0x41, 0x0C), params.appTitle + "\n" + params.appDesc + "\n\nAD");
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(listener::onADPresent);
        handler.postDelayed(listener::onADDismissed, COUNTDOWN_MILLIS);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }
}
