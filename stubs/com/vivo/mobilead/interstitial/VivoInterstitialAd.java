// Stand-in for the vivo ad SDK (the real one is served by no registry here), an ad service that is not
// rebuilt: the interstitial loads unless the device is offline and shows as a placeholder dialog.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdPlaceholder;

public class VivoInterstitialAd {
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        boolean online = AdPlaceholder.online(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(new VivoAdError(AdPlaceholder.NO_NETWORK));
            }
        });
    }

    public void showAd() {
        Dialog dialog = AdPlaceholder.dialog(activity,
                AdPlaceholder.view(activity, Color.rgb(0x8E, 0x24, 0xAA), "AD " + params.posId));
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdShow();
    }
}
