/*
 * Static helpers that start an ad mediation SDK once per process and read ad placement settings
 * from the app's manifest meta-data. init starts the SDK with the application context and app
 * label, then records success in a shared flag so that later calls report success at once. Each
 * meta-data getter catches any Throwable, prints it and returns null, and most of them strip
 * commas from the value.
 */
package iu.tools.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class IUTools {

    /**
     * Set only from the SDK's success callback; it stays false after a failed start, so a later
     * init tries again.
     */
    private static boolean inited = false;

    /**
     * After a successful start, repeat calls invoke onSuccess directly without touching the SDK.
     * Before that, the SDK's outcome is forwarded to the listener, with debug and staging modes
     * both turned off.
     */
    public static void init(Context context, String appid, final IMediationConfigInitListener listener) {
        if (inited) {
            listener.onSuccess();
        } else {
            MiMoNewSdk.init(context.getApplicationContext(),
                    appid,
                    IUTools.getAppName(context.getApplicationContext()),
                    new MIMOAdSdkConfig.Builder()
                            .setDebug(false)
                            .setStaging(false)
                            .build(),
                    new IMediationConfigInitListener() {

                        @Override
                        public void onSuccess() {
                            // The flag is set before the caller is notified, so isInited already
                            // returns true inside the caller's onSuccess.
                            inited = true;
                            listener.onSuccess();
                        }

                        @Override
                        public void onFailed(int code) {
                            listener.onFailed(code);
                        }
                    });
        }
    }


    public static void registerApp(Application application) {
        // Registers the singleton from IUActivityCallback to receive lifecycle events for every
        // activity in the app.
        application.registerActivityLifecycleCallbacks(IUActivityCallback.getInstance());
    }

  /**
   * Reads act_game as a class name and prefixes a leading dot with the package name, so ".Main" in
   * package com.a becomes com.a.Main. A missing entry makes startsWith throw, which is caught and
   * yields null.
   */
  public static ComponentName getGameActivity(Context activity) {
    try {
      String className;
      PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
      className = info.applicationInfo.metaData.getString("act_game");
      if (className.startsWith(".")) {
        className = activity.getPackageName() + className;
      }
      return new ComponentName(activity.getPackageName(), className);
    } catch(Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

    /**
     * Starts the activity that getGameActivity names, then finishes the given activity.
     */
    public static void startGameActivity(Activity activity) {
        activity.startActivity(new Intent().setComponent(getGameActivity(activity)));
        // The current activity is finished only after the launch request has been issued.
        activity.finish();
    }

    public static boolean isInited() {
        return inited;
    }

    public static String getAppName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            // Flags 0 are enough because only the label is read from the result.
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }

        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

  public static String getBannerParam(Activity activity) {
    try {
      PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
      // Unlike the other placement getters, this one returns the banner value without removing
      // commas.
      return info.applicationInfo.metaData.getString("pos_banner");
    } catch(Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

    public static String getSplashParams(Activity activity) {
        try {
          PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
          // Commas are removed, so a manifest value of 12,345 comes back as 12345.
          return info.applicationInfo.metaData.getString("pos_splash").replace(",", "");
        } catch(Throwable e) {
          e.printStackTrace();
        }
        return null;
    }

  public static String getInterParams(Activity activity) {
    try {
      PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
      return info.applicationInfo.metaData.getString("pos_inter").replace(",", "");
    } catch(Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

    public static String getRewardParams(Activity activity) {
      try {
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        return info.applicationInfo.metaData.getString("pos_reward").replace(",", "");
      } catch(Throwable e) {
        e.printStackTrace();
      }
      return null;
    }

    public static String getFeedParams(Activity activity) {
      try {
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        return info.applicationInfo.metaData.getString("pos_feed").replace(",", "");
      } catch(Throwable e) {
        e.printStackTrace();
      }
      return null;
    }

    public static String getXiaomiAppid(Activity activity) {
        try {
          PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
          // The app id gets the same comma stripping as the placement getters; a missing key ends
          // in a caught exception and null.
          return info.applicationInfo.metaData.getString("xiaomi_appid").replace(",", "");
        } catch(Throwable e) {
          e.printStackTrace();
        }
        return null;
    }
}
