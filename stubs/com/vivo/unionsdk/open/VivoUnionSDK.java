// Stand-in for the vivo union SDK (the real one is served by no registry here), a sign-in service that is
// not rebuilt: login signs in a local account and answers the registered account callback.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final String LOCAL_OPEN_ID = UUID.randomUUID().toString();
    private static VivoAccountCallback accountCallback;

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        Log.i(TAG, "local account signed in: " + LOCAL_OPEN_ID);
        accountCallback.onVivoAccountLogin("local", LOCAL_OPEN_ID, UUID.randomUUID().toString());
    }

    public static void reportOrderComplete(String transNo) {
        Log.i(TAG, "order complete: " + transNo);
    }
}
