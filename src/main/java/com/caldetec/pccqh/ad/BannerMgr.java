/*
 * Builds a bottom-anchored banner container on the activity and toggles it between visible and
 * invisible. The constructor creates the container, stores it and its layout params in the
 * activity's adContainer and adLP, loads a first banner into it and hides it. When the listener
 * destroys the ad after a failure or a close, the next showBanner rebuilds it, so each show after
 * a failure retries. hideBanner only hides the container and keeps the ad.
 */
package com.caldetec.pccqh.ad;

import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.caldetec.pccqh.MainActivity;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class BannerMgr {
    private static final String TAG = "BannerMgr";
    private VivoBannerAd mBannerAd;
    private MainActivity mActivity;

    public BannerMgr(MainActivity activity)
    {
        this.mActivity = activity;

        mActivity.adContainer = new FrameLayout(activity);
        // Converts 60 dp to pixels, rounded to the nearest pixel: at density 2.625, 60 × 2.625 =
        // 157.5, plus 0.5 gives 158.
        int height = (int) ((60 * mActivity.getResources().getDisplayMetrics().density) + 0.5f); // 处理高分屏机型
        mActivity.adLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height,Gravity.BOTTOM);

        mActivity.addContentView(mActivity.adContainer, mActivity.adLP);

        // Get screen size
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getRealSize exists from API 17 and measures the whole display including system bars;
        // older devices fall back to getSize.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getSize(size);
        } else {
            display.getRealSize(size);
        }

        // Sets the left margin to a quarter of the measured width, so a display 1080 px wide gives
        // 270 px.
        mActivity.adLP.leftMargin = size.x/4;

        mBannerAd = new VivoBannerAd(this.mActivity, getBuilder().build(), mBannerAdListener);
        View bannerView = mBannerAd.getAdView();
        // getAdView can return null, and the container is then left empty.
        if (bannerView != null) {
            mActivity.adContainer.addView(bannerView);
        }

        // INVISIBLE keeps the container's layout space, unlike GONE, and hides it until showBanner
        // is called.
        mActivity.adContainer.setVisibility(View.INVISIBLE);
    }

    public void  showBanner()
    {
        Log.e(TAG, "showBanner");

        // mBannerAd is null after onAdFailed or onAdClosed; the old views are removed first so
        // that only the new ad's view sits in the container.
        if (mBannerAd == null) {
            mActivity.adContainer.removeAllViews();
            mBannerAd = new VivoBannerAd(this.mActivity, getBuilder().build(), mBannerAdListener);
            View bannerView = mBannerAd.getAdView();
            if (bannerView != null) {
                mActivity.adContainer.addView(bannerView);
            }
        }
        mActivity.adContainer.setVisibility(View.VISIBLE);
    }
    public void hideBanner()
    {
        Log.e(TAG, "hideBanner");
        mActivity.adContainer.setVisibility(View.INVISIBLE);
    }

    private BannerAdParams.Builder getBuilder() {
        BannerAdParams.Builder builder = new BannerAdParams.Builder("YOUR_BANNER_POS_ID");
        // 横幅刷新间隔
        builder.setRefreshIntervalSeconds(30);
        return builder;
    }

    private IAdListener mBannerAdListener = new IAdListener() {

        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.e(TAG, "onAdFailed" + error);
            // Destroying and clearing the ad here is what lets the next showBanner create a new
            // one.
            if (mBannerAd != null) {
                mBannerAd.destroy();

                mBannerAd = null;
            }
        }

        @Override
        public void onAdReady() {
            Log.e(TAG, "onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.e(TAG, "onAdClosed");
            if (mBannerAd != null) {
                mBannerAd.destroy();
                mBannerAd = null;
            }
        }
    };
}
