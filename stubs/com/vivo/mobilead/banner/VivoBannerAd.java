// Stand-in for the vivo ad SDK (the real one is served by no registry here), an ad service that is not
// rebuilt: the banner fills with a placeholder at once, or fails when the device is offline. Tapping the
// placeholder stands for the banner's close button.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdPlaceholder;

public class VivoBannerAd {
    private View adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!AdPlaceholder.online(activity)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(AdPlaceholder.NO_NETWORK)));
            return;
        }
        Log.i("VivoBannerAd", params.posId + " refreshes every " + params.refreshIntervalSeconds + " s");
        adView = AdPlaceholder.view(activity, Color.rgb(0x1E, 0x6F, 0x3A), "AD");
        adView.setOnClickListener(view -> listener.onAdClosed());
        handler.post(() -> {
            listener.onAdReady();
            listener.onAdShow();
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
