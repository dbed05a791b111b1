/*
 * Shows a splash ad in its own activity, then leaves by finishing itself and dismissing
 * MainActivity's splash dialog. The canJump flag, updated in onPause, onResume and next, holds off
 * leaving until the activity is back in the foreground, while onNoAD leaves at once. startActivity
 * is overridden to filter which intents the ad may launch.
 */
package com.caldetec.pccqh.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.caldetec.pccqh.MainActivity;
import com.szyz.pccqh.vivo.R;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class SplashAdActivity extends Activity {

    private static final String TAG = "SplashAdActivity";

    public boolean canJump = false;

    private VivoSplashAd mSplashAd;
    private long start;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_view);

        loadSplashAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: the first onResume finds canJump false and only sets it; if the ad is dismissed
        // while the activity is paused, next sets canJump true, and the following onResume calls
        // next again, which then leaves.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public void startActivity(final Intent intent) {
        if (null != intent) {
            Uri data = intent.getData();
            String action = intent.getAction();
            // An intent starts only if it is not ACTION_SEND and has no data, or has data with an
            // empty path and a scheme that is empty or lacks market; any other intent, such as one
            // whose data has a non-empty path, is dropped without notice.
            if ((null == action || !action.equals(Intent.ACTION_SEND))
                    && (null == data || (TextUtils.isEmpty(data.getPath()) && (TextUtils.isEmpty(data.getScheme()) || !data.getScheme().contains("market"))))) {
                Log.e("WWW", "intent:" + intent);
                super.startActivity(intent);
            }
        }
    }
    public void loadSplashAd()
    {
        SplashAdParams.Builder builder = new SplashAdParams.Builder("YOUR_SPLASH_POS_ID");
        builder.setFetchTimeout(3000);
        builder.setAppTitle("拼车出去嗨");
        builder.setAppDesc("娱乐休闲首选游戏");
        // 设置开屏方向
        builder.setSplashOrientation(2);

        mSplashAd = new VivoSplashAd(this, mSplashAdListener, builder.build());
        mSplashAd.loadAd();
        // start is taken after loadAd returns, so the delay logged in onADPresent counts from that
        // point.
        start = System.currentTimeMillis();
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {

        @Override
        public void onADDismissed() {
            Log.e(TAG,"广告消失");
            next();
       }

        @Override
        public void onNoAD(AdError error) {
            Log.e(TAG,"没有广告："+error.getErrorMsg());
            // With no ad, the activity leaves at once through toNextActivity, skipping the canJump
            // check.
            if (mSplashAd != null) {
                mSplashAd.close();
            }
           toNextActivity();
        }

        @Override
        public void onADPresent() {
            Log.e(TAG,"广告展示成功");
            Log.e("mSplashAd",(System.currentTimeMillis()-start)+"");
        }

        @Override
        public void onADClicked() {
            Log.e(TAG,"广告被点击");
        }
    };

    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {

        finish();
        // MainActivity.mSplashDialog must be non-null when this runs.
        MainActivity.mSplashDialog.dismissSplash();
    }
}
