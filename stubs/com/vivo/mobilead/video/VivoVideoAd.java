// Stand-in for the vivo ad SDK (the real one is served by no registry here), an ad service that is not
// rebuilt: the rewarded video loads unless the device is offline, plays as a placeholder dialog for
// VIDEO_MILLIS, and reports on closing whether it was watched to the end.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.util.AdPlaceholder;

public class VivoVideoAd {
    public static final long VIDEO_MILLIS = 5000;
    private final Activity activity;
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean completed;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        boolean online = AdPlaceholder.online(activity);
        handler.post(() -> {
            if (online) {
                listener.onAdLoad();
            } else {
                listener.onAdFailed(AdPlaceholder.NO_NETWORK);
            }
        });
    }

    public void showAd(Activity activity) {
        completed = false;
        Dialog dialog = AdPlaceholder.dialog(activity,
                AdPlaceholder.view(activity, Color.rgb(0x15, 0x65, 0xC0), "AD " + params.posId));
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            if (completed) {
                listener.onVideoCloseAfterComplete();
            } else {
                listener.onVideoClose(0);
            }
        });
        dialog.show();
        listener.onVideoStart();
        handler.postDelayed(() -> {
            completed = true;
            listener.onVideoCompletion();
        }, VIDEO_MILLIS);
    }
}
