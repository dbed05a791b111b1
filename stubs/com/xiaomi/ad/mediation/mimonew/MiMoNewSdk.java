// Stand-in for the Xiaomi ad SDK (the real one is served by no registry here), an ad service that is not
// rebuilt: init succeeds for a non-empty app id and fails otherwise.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int ERROR_NO_APP_ID = 1;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(ERROR_NO_APP_ID);
            return;
        }
        Log.i("MiMoNewSdk", "init " + appId + " for " + appName + (config.debug ? " (debug)" : "")
                + (config.staging ? " (staging)" : ""));
        listener.onSuccess();
    }
}
