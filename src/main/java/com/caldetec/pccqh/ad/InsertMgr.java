/*
 * Loads an interstitial on request and shows it as soon as the SDK reports it ready. showInsertAd
 * replaces mInsertAd with a new ad on every call, and the shared listener's onAdReady shows
 * whichever ad the field holds at that moment.
 */
package com.caldetec.pccqh.ad;

import com.caldetec.pccqh.MainActivity;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

public class InsertMgr {
    private VivoInterstitialAd mInsertAd;
    private static final String TAG = "InsertMgr";
    private MainActivity mActivity;

    public InsertMgr(MainActivity activity)
    {
        this.mActivity = activity;
    }

    public void showInsertAd()
    {
        // 创建请求 广告位id 拉取插屏图片
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder("YOUR_INSERT_POS_ID");
        // Each call drops the reference to any earlier ad, while the listener stays shared across
        // them.
        mInsertAd = new VivoInterstitialAd(this.mActivity, builder.build(), mInsertAdListener);
        // 加载插屏
        mInsertAd.load();
    }

    private IAdListener mInsertAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            VOpenLog.i(TAG, "广告展示成功");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            // A failure is only logged, and no new request is made.
            VOpenLog.i(TAG, "广告加载失败: " + error.getErrorMsg());
        }

        @Override
        public void onAdReady() {
            VOpenLog.i(TAG, "onAdReady");

            // Display happens only from this callback, never directly from showInsertAd.
            if (mInsertAd != null) {
                // 展示插屏
                mInsertAd.showAd();
            }
        }

        @Override
        public void onAdClick() {
            VOpenLog.i(TAG, "广告被点击");
        }

        @Override
        public void onAdClosed() {
            VOpenLog.i(TAG, "广告关闭");
        }
    };
}
