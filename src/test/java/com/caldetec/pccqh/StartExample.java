/*
 * Drives the app end to end and prints what each step gives. run hands MainActivity's pending
 * intent to SplashAdActivity and advances the clock past the splash countdown. It then works
 * through most proxy calls, with await and awaitDialog bridging work that lands on the main
 * looper. VivoProxyTest and IUToolsTest reuse the static helpers.
 */
package com.caldetec.pccqh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;

import com.caldetec.pccqh.ad.SplashAdActivity;
import com.vivo.ad.exoplayer2.WeightedPercentile;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VivoVideoAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import iu.tools.sdk.IUTools;

/**
 * The start: launches MainActivity under Robolectric, lets the splash ad run out, then plays the game
 * engine's part (a host that is not rebuilt) and calls the proxy that MainActivity keeps, printing each
 * answer and toast. It also plays a host app's part for IUTools and uses WeightedPercentile.
 * Run it with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /** Launches MainActivity as Android would. */
    public static MainActivity launch() {
        // setup runs create, start and resume, so by the time this returns onCreate has shown the
        // splash dialog and asked for the splash ad.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the SplashAdActivity that MainActivity asked for, as Android would. */
    public static ActivityController<SplashAdActivity> startSplash(MainActivity main) {
        // Takes, and so removes, the intent MainActivity started; a second call for the same
        // launch would find no intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup();
    }

    /** Lets the main looper run until the condition holds: the proxy posts its ad calls from another thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; when time runs out it returns quietly,
        // so callers must check the condition themselves.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for a dialog other than the given one to show. */
    public static Dialog awaitDialog(Dialog before) throws InterruptedException {
        // Compares by identity, so a dialog counts as new only if it is not the very object passed
        // in; it must also be showing, because the latest dialog may already be dismissed.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Puts meta-data on the app's package, as a host app's manifest would. */
    public static void putMetaData(Context context, Bundle metaData) {
        // Replaces the whole meta-data bundle rather than merging, so each call discards the
        // entries an earlier call put.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /** The meta-data that a host app of IUTools gives in its manifest. */
    public static Bundle hostMetaData() {
        Bundle metaData = new Bundle();
        // A leading dot makes IUTools put the package name in front, as IUToolsTest checks.
        metaData.putString("act_game", ".GameActivity");
        // IUToolsTest shows how each value reads back: only the banner value keeps its comma.
        metaData.putString("pos_banner", "11,22");
        metaData.putString("pos_splash", "33,44");
        metaData.putString("pos_inter", "55,66");
        metaData.putString("pos_reward", "77,88");
        metaData.putString("pos_feed", "99,00");
        metaData.putString("xiaomi_appid", "2882,303761");
        return metaData;
    }

    private static ValueCallback<JSONObject> print(String call) {
        return answer -> System.out.println(call + " answered " + answer);
    }

    private static int toasts = 0;

    private static void printToast(String call) {
        // Prints only when the toast count has grown since the last check. A call that showed no
        // toast prints nothing, and if one call toasted twice only the latest text appears.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println(call + " toasted: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void run() throws Exception {
        MainActivity game = launch();
        System.out.println("MainActivity started; splash dialog showing: " + MainActivity.mSplashDialog.isShowing());
        SplashAdActivity splash = startSplash(game).get();
        // Advancing the clock by the splash countdown lets the ad end, which is expected to finish
        // SplashAdActivity and dismiss the splash dialog.
        ShadowLooper.idleMainLooper(VivoSplashAd.COUNTDOWN_MILLIS, TimeUnit.MILLISECONDS);
        System.out.println("splash ad finished: " + splash.isFinishing()
                + "; splash dialog showing: " + MainActivity.mSplashDialog.isShowing());

        VivoProxy proxy = game.vivoProxy;
        JSONObject info = new JSONObject().put("from", "StartExample");
        // Before Login, Pay is expected to toast and never answer, so only the toast line appears
        // for it.
        proxy.Pay(info, print("Pay before Login"));
        printToast("Pay before Login");
        proxy.Login(info, print("Login"));
        proxy.Login(info, print("Login again"));
        printToast("Login again");
        proxy.Pay(info, print("Pay"));

        proxy.ShowBanner();
        await(() -> game.adContainer.getVisibility() == View.VISIBLE);
        System.out.println("ShowBanner: banner container visible " + (game.adContainer.getVisibility() == View.VISIBLE)
                + ", holding " + game.adContainer.getChildCount() + " banner view");
        proxy.HideBanner();
        await(() -> game.adContainer.getVisibility() != View.VISIBLE);
        System.out.println("HideBanner: banner container visible " + (game.adContainer.getVisibility() == View.VISIBLE));

        proxy.PlayVideo(info, print("PlayVideo"));
        // The splash dialog was the latest dialog before this call, so the first other dialog that
        // shows is the video.
        Dialog video = awaitDialog(MainActivity.mSplashDialog);
        System.out.println("PlayVideo: the video plays");
        // The full video time passes before the dismissal, so the answer reports a completed view
        // (result 1) rather than an early close (result 0).
        ShadowLooper.idleMainLooper(VivoVideoAd.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        video.dismiss();

        proxy.ShowInsertAd();
        Dialog insert = awaitDialog(video);
        System.out.println("ShowInsertAd: interstitial showing " + insert.isShowing());
        insert.dismiss();

        proxy.PushIcon(info, print("PushIcon"));
        proxy.Share(info, print("Share"));
        proxy.OpenBBS(info, print("OpenBBS"));
        proxy.GetFriendsList(info, print("GetFriendsList"));
        proxy.SendMessageToPlatform(info, print("SendMessageToPlatform"));
        // Without the phone-state permission, this is expected to toast instead of answering.
        proxy.ShowNative(info, print("ShowNative"));
        printToast("ShowNative");
        proxy.ClickNative();
        System.out.println("ClickNative: returned");

        // Must come before any IUTools getter, because the getters read the meta-data this puts.
        putMetaData(game, hostMetaData());
        IMediationConfigInitListener initListener = new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                System.out.println("IUTools.init: success");
            }

            @Override
            public void onFailed(int code) {
                System.out.println("IUTools.init: failed " + code);
            }
        };
        IUTools.init(game, IUTools.getXiaomiAppid(game), initListener);
        // The second init is expected to answer success again at once, as IUToolsTest checks with
        // a null id.
        IUTools.init(game, IUTools.getXiaomiAppid(game), initListener);
        System.out.println("IUTools.isInited: " + IUTools.isInited());
        System.out.println("IUTools positions: banner " + IUTools.getBannerParam(game) + ", splash " + IUTools.getSplashParams(game)
                + ", inter " + IUTools.getInterParams(game) + ", reward " + IUTools.getRewardParams(game)
                + ", feed " + IUTools.getFeedParams(game) + ", xiaomi appid " + IUTools.getXiaomiAppid(game));
        System.out.println("IUTools.getAppName: " + IUTools.getAppName(game));
        System.out.println("IUTools.getGameActivity: " + IUTools.getGameActivity(game).getClassName());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IUTools.startGameActivity(host);
        System.out.println("IUTools.startGameActivity started " + shadowOf(host).getNextStartedActivity().getComponent().getClassName()
                + "; caller finishing: " + host.isFinishing());
        IUTools.registerApp(RuntimeEnvironment.getApplication());
        System.out.println("IUTools.registerApp: done");

        // The total weight is capped at 10, and values 1, 2 and 3 with weights 2, 3 and 5 fill it
        // exactly. Their running totals in value order are 2, 5 and 10, so the 0.5 point (5 of 10)
        // is reached at value 2, which is the printed result.
        WeightedPercentile percentile = new WeightedPercentile(10);
        percentile.addSample(2, 1f);
        percentile.addSample(3, 2f);
        percentile.addSample(5, 3f);
        System.out.println("WeightedPercentile of 2, 3, 5 at 0.5: " + percentile.getPercentile(0.5f));
    }
}
