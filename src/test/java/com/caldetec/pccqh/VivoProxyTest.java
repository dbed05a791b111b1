/*
 * Checks what VivoProxy answers and shows for the game engine's calls, and how the splash ad hands
 * control back to the game. Each test launches its own MainActivity and collects ValueCallback
 * answers in order in answers. Where the proxy's work lands on the main looper, the tests wait
 * with StartExample's helpers. setOnline switches the network to reach the offline paths, and a
 * temporary security manager catches Logout at its exit.
 */
package com.caldetec.pccqh;

import static com.caldetec.pccqh.StartExample.await;
import static com.caldetec.pccqh.StartExample.awaitDialog;
import static com.caldetec.pccqh.StartExample.launch;
import static com.caldetec.pccqh.StartExample.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.caldetec.pccqh.ad.SplashAdActivity;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VivoVideoAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VivoProxyTest {
    private final JSONObject info = new JSONObject();
    private final List<JSONObject> answers = new ArrayList<>();

    /**
     * Sets or clears the active network on the ConnectivityManager; null means no active network,
     * which the ad code is expected to treat as offline.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void startShowsTheSplashUntilTheSplashAdEnds() {
        MainActivity game = launch();
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // The banner container is expected to sit directly in the content view, bottom-aligned and
        // invisible until ShowBanner.
        assertSame(game.adContainer.getParent(), game.findViewById(android.R.id.content));
        assertEquals(Gravity.BOTTOM, game.adLP.gravity);
        assertEquals(View.INVISIBLE, game.adContainer.getVisibility());

        // peek leaves the intent in place, so startSplash can still take it.
        assertEquals(SplashAdActivity.class.getName(), shadowOf(game).peekNextStartedActivity().getComponent().getClassName());
        SplashAdActivity splash = startSplash(game).get();
        assertFalse(splash.isFinishing());
        // Only after a countdown's worth of main-looper time does the splash ad end, finishing its
        // activity and closing the splash dialog.
        ShadowLooper.idleMainLooper(VivoSplashAd.COUNTDOWN_MILLIS, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void loginAnswersStateAndOpenId() throws Exception {
        MainActivity game = launch();
        // The answer is checked straight after the call with no waiting, so Login must answer
        // synchronously.
        game.vivoProxy.Login(info, answers::add);
        assertTrue(answers.get(0).getBoolean("state"));
        assertFalse(answers.get(0).getString("openId").isEmpty());
        assertTrue(game.isLogin());
    }

    @Test
    public void payAnswersAfterLogin() throws Exception {
        MainActivity game = launch();
        game.vivoProxy.Login(info, answer -> { });
        game.vivoProxy.Pay(info, answers::add);
        assertEquals(0, answers.get(0).getInt("status"));
        assertEquals("success", answers.get(0).getString("msg"));
    }

    @Test
    public void logoutAnswersThenExits() throws Exception {
        MainActivity game = launch();
        List<Integer> exits = new ArrayList<>();
        // Lets every permission through but turns System.exit into a recorded status and a
        // SecurityException, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            // The answer must arrive before the exit attempt, since the thrown exception ends the
            // call.
            game.vivoProxy.Logout(info, answers::add);
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally, so no later test inherits the exit block.
            System.setSecurityManager(null);
        }
        assertEquals(0, answers.get(0).getInt("status"));
        assertEquals(List.of(0), exits);
    }

    @Test
    public void platformCallsAnswerAsCoded() throws Exception {
        MainActivity game = launch();
        game.vivoProxy.PushIcon(info, answers::add);
        game.vivoProxy.Share(info, answers::add);
        game.vivoProxy.OpenBBS(info, answers::add);
        game.vivoProxy.SendMessageToPlatform(info, answers::add);
        game.vivoProxy.GetFriendsList(info, answers::add);
        for (JSONObject answer : answers) {
            assertEquals(0, answer.getInt("status"));
            assertEquals("success", answer.getString("msg"));
        }
        // Answers arrive in call order, so index 4 is the GetFriendsList answer.
        assertEquals(5, answers.size());
        assertEquals(2, answers.get(4).getJSONArray("friends").length());
    }

    @Test
    public void showBannerThenHideBanner() throws Exception {
        MainActivity game = launch();
        game.vivoProxy.ShowBanner();
        await(() -> game.adContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, game.adContainer.getVisibility());
        // Exactly one child, the banner view.
        assertEquals(1, game.adContainer.getChildCount());
        game.vivoProxy.HideBanner();
        await(() -> game.adContainer.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, game.adContainer.getVisibility());
    }

    @Test
    public void aClosedBannerIsReplacedNotStacked() throws Exception {
        MainActivity game = launch();
        game.vivoProxy.ShowBanner();
        // A click on the banner view reports it closed; the second ShowBanner must then replace
        // that view rather than add a new one beside it.
        game.adContainer.getChildAt(0).performClick();
        game.vivoProxy.ShowBanner();
        await(() -> game.adContainer.getVisibility() == View.VISIBLE);
        assertEquals(1, game.adContainer.getChildCount());
    }

    @Test
    public void videoWatchedToTheEndAnswersResult1() throws Exception {
        MainActivity game = launch();
        game.vivoProxy.PlayVideo(info, answers::add);
        Dialog video = awaitDialog(MainActivity.mSplashDialog);
        ShadowLooper.idleMainLooper(VivoVideoAd.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        video.dismiss();
        // Runs the dismiss work left on the main looper, which delivers the answer.
        ShadowLooper.idleMainLooper();
        // Compared as a string, so key order matters: state first, then result.
        assertEquals("{\"state\":true,\"result\":1}", answers.get(0).toString());
    }

    @Test
    public void showInsertAdShowsTheInterstitial() throws Exception {
        MainActivity game = launch();
        game.vivoProxy.ShowInsertAd();
        assertTrue(awaitDialog(MainActivity.mSplashDialog).isShowing());
    }

    @Test
    public void showNativeToastsMissingPermissions() {
        MainActivity game = launch();
        game.vivoProxy.ShowNative(info, answers::add);
        // Under Robolectric the phone-state permission is not granted, so ShowNative is expected
        // to toast it and never answer.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void secondLoginIsRefusedAndPayBeforeLoginAnswersNothing() throws Exception {
        MainActivity game = launch();
        game.vivoProxy.Pay(info, answers::add);
        // The exact toast text is checked, and the callback must not be called at all.
        assertEquals("支付失败，请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());

        game.vivoProxy.Login(info, answers::add);
        List<JSONObject> second = new ArrayList<>();
        game.vivoProxy.Login(info, second::add);
        // The latest toast must be the refusal, and neither list may grow.
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, answers.size());
        assertTrue(second.isEmpty());
    }

    @Test
    public void videoClosedEarlyAnswers0AndOfflineAnswers2() throws Exception {
        MainActivity game = launch();
        game.vivoProxy.PlayVideo(info, answers::add);
        // Dismissed at once, before the video time passes, so the answer is the early-close result
        // 0.
        awaitDialog(MainActivity.mSplashDialog).dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("{\"state\":false,\"result\":0}", answers.get(0).toString());

        setOnline(false);
        game.vivoProxy.PlayVideo(info, answers::add);
        // The offline answer comes through the main looper, so the test waits for a second entry.
        await(() -> answers.size() > 1);
        assertEquals("{\"state\":false,\"result\":2}", answers.get(1).toString());
    }

    @Test
    public void offlineSplashClosesAtOnceAndTheBannerIsMadeAnewOnline() throws Exception {
        // The device is offline before launch, so the splash ad fails at once and the banner
        // container stays empty.
        setOnline(false);
        MainActivity game = launch();
        SplashAdActivity splash = startSplash(game).get();
        assertTrue(splash.isFinishing());
        assertFalse(MainActivity.mSplashDialog.isShowing());
        assertEquals(0, game.adContainer.getChildCount());

        setOnline(true);
        // Back online, ShowBanner must build a new banner rather than rely on one from start-up.
        game.vivoProxy.ShowBanner();
        await(() -> game.adContainer.getVisibility() == View.VISIBLE);
        assertEquals(1, game.adContainer.getChildCount());
    }

    @Test
    public void splashActivityPassesOrdinaryIntentsOnly() {
        SplashAdActivity splash = startSplash(launch()).get();
        splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=a.b")));
        splash.startActivity(new Intent(Intent.ACTION_SEND));
        // Neither the market link nor the share intent may get through, so nothing is recorded as
        // started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent ordinary = new Intent(splash, MainActivity.class);
        splash.startActivity(ordinary);
        // A plain intent naming an app activity is passed on.
        assertEquals(ordinary.getComponent(), shadowOf(splash).getNextStartedActivity().getComponent());
    }
}
