/*
 * Plays a video ad on request and reports the outcome through the callback given to playVideo.
 * Each playVideo stores the callback and loads a new ad, which shows itself once loaded. Listener
 * events then answer with state and a result code: 1 when the video finished and was closed, 0
 * when it was closed early, 2 when loading failed and 3 on a playback error.
 */
package com.caldetec.pccqh.ad;

import android.util.Log;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.caldetec.pccqh.MainActivity;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoMgr {
    private static final String TAG = "VideoMgr";
    private MainActivity mActivity;
    /**
     * Holds the latest playVideo callback, so a second playVideo before the first ad ends sends
     * the earlier ad's results to the new callback.
     */
    ValueCallback<JSONObject> callback;

    private VivoVideoAd mVideoAd;
    /**
     * setFlags with the same flag as value and mask turns on hardware acceleration for the whole
     * window.
     */
    public VideoMgr(MainActivity activity)
    {
        mActivity = activity;

        // 开启硬件加速
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public void playVideo(ValueCallback<JSONObject> incallback)
    {
        callback = incallback;
        loadVideoAd();
    }

    /**
     * Calling this before any playVideo leaves callback null, and the failure and close replies
     * then throw.
     */
    public void loadVideoAd() {
        VideoAdParams.Builder builder = new VideoAdParams.Builder("YOUR_VIDEO_POS_ID");
        mVideoAd = new VivoVideoAd(this.mActivity, builder.build(), mVideoAdListener);
        mVideoAd.loadAd();
    }


    private VideoAdListener mVideoAdListener = new VideoAdListener() {

        @Override
        public void onAdLoad() {
            Log.v(TAG, "广告请求成功");
            // The ad is shown as soon as it loads.
            if (mVideoAd != null) {
                mVideoAd.showAd(mActivity);
            } else {
                Log.v(TAG, "本地没有广告");
            }
        }

        @Override
        public void onAdFailed(final String errorMsg) {
            Log.v(TAG, "广告请求失败：" + errorMsg);

            JSONObject ret = new JSONObject();
            try {
                ret.put("state", false);
                ret.put("result",2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onReceiveValue(ret);
        }

        @Override
        public void onVideoStart() {
            Log.v(TAG, "onVideoStart");
        }

        // Finishing alone sends nothing; the reply with state true comes from
        // onVideoCloseAfterComplete.
        @Override
        public void onVideoCompletion() {
            Log.v(TAG, "视频播放完成!");
        }

        @Override
        public void onVideoClose(int closeType) {
            Log.v(TAG, "视频播放被用户中断");

            JSONObject ret = new JSONObject();
            try {
                ret.put("state", false);
                ret.put("result",0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.onReceiveValue(ret);
        }

        @Override
        public void onVideoCloseAfterComplete() {
            Log.v(TAG, "视频播放完成回到游戏界面, 开始发放奖励!");

            JSONObject ret = new JSONObject();
            try {
                ret.put("state", true);
                ret.put("result",1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onReceiveValue(ret);
        }

        @Override
        public void onVideoError(String errorMessage) {
            Log.v(TAG, "视频播放错误：" + errorMessage);

            JSONObject ret = new JSONObject();
            try {
                ret.put("state", false);
                ret.put("result",3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.onReceiveValue(ret);
        }

        // Frequency, request-limit and network events are only logged; callback is not invoked for
        // them, so the caller gets no result.
        @Override
        public void onFrequency() {
            Log.v(TAG, "广告请求过于频繁");
        }

        @Override
        public void onRequestLimit() {
            Log.v(TAG, "onRequestLimit");
        }

        @Override
        public void onNetError(String msg) {
            Log.v(TAG, "onNetError" + msg);
        }
    };
}
