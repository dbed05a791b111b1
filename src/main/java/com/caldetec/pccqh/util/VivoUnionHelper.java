/*
 * Static pass-throughs to VivoUnionSDK for sign-in and order reporting; each forwards its argument
 * unchanged and returns nothing.
 */
package com.caldetec.pccqh.util;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoUnionHelper {
    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }

    public static void reportOrderComplete(String transNo) {
        VivoUnionSDK.reportOrderComplete(transNo);
    }
}
