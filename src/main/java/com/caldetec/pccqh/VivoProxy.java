/*
 * Bridges the game's account, social and ad requests to the union SDK and to the ad managers,
 * answering each request through a ValueCallback that carries a JSONObject. Login hands off to
 * VivoUnionHelper, and the reply arrives later through the account listener registered in the
 * constructor, which also sets the activity's login flag that Login and Pay check. InitAD must run
 * before any show, hide or play method, because those methods dereference the manager fields it
 * fills. Ad display calls hop from a new thread onto the UI thread, so they return before anything
 * is shown.
 */
package com.caldetec.pccqh;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.caldetec.pccqh.ad.BannerMgr;
import com.caldetec.pccqh.ad.InsertMgr;
import com.caldetec.pccqh.ad.SplashAdActivity;
import com.caldetec.pccqh.ad.VideoMgr;
import com.caldetec.pccqh.util.IPluginRuntimeProxy;
import com.caldetec.pccqh.util.VivoUnionHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VivoProxy implements IPluginRuntimeProxy {
    private final String TAG = "VivoProxy";
    private MainActivity mActivity = null;
    /**
     * Set by Login and read by the account listener; it stays set after a reply, so any later
     * login event from the SDK is also forwarded to this same caller.
     */
    private ValueCallback<JSONObject> loginCallback;
    /**
     * These three are filled by InitBanner, InitVideo and InitInsert and stay null until InitAD
     * runs.
     */
    public InsertMgr insertMgr;
    public VideoMgr videoMgr;
    public BannerMgr bannerMgr;
    public View nativeView;

    public VivoProxy(MainActivity activity)
    {
        mActivity = activity;

        // Java runs the mAccountCallback field initializer before this constructor body, so a
        // non-null listener is registered here; login results reach loginCallback only through it.
        VivoUnionSDK.registerAccountCallback(mActivity,mAccountCallback);
    }

    @Override
    public void Login(JSONObject info, ValueCallback<JSONObject> callback) {

        // Rejects a second login while the activity's flag is set; callback is not invoked in that
        // case, so the caller gets no reply.
        if(mActivity.isLogin())
        {
            Toast.makeText(mActivity,"已登录成功，禁止重复登录", Toast.LENGTH_SHORT).show();
            return ;
        }

        // The callback is stored before login starts because the SDK answers asynchronously
        // through mAccountCallback.
        loginCallback = callback;
        VivoUnionHelper.login(mActivity);
    }

    @Override
    public void Logout(JSONObject info, ValueCallback<JSONObject> callback) {
        // info must be non-null, since toString is called on it; every method below that logs info
        // has the same requirement.
        Log.d(TAG,"Logout info = " + info.toString());

        JSONObject ret = new JSONObject();

        try {
            ret.put("status",0);
            ret.put("msg","success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //执行回调
        callback.onReceiveValue(ret);

        // The process ends right after the synchronous callback returns, so anything the callback
        // defers to later does not run.
        System.exit(0);
    }
    private String cpPayOrderNumber = "";
    @Override
    public void Pay(JSONObject info, ValueCallback<JSONObject> callback) {

        // Without a login, the method stops after the toast and callback is not invoked.
        if(mActivity.isLogin()==false)
        {
            Toast.makeText(mActivity,"支付失败，请先登录", Toast.LENGTH_SHORT).show();

            return ;
        }

        Log.d(TAG,"Logout Pay = " + info.toString());

        // Once logged in, the reply is status 0 with msg success, whatever info holds.
        JSONObject ret = new JSONObject();

        try {
            ret.put("status",0);
            ret.put("msg","success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //执行回调
        callback.onReceiveValue(ret);
    }

    @Override
    public void PushIcon(JSONObject info, ValueCallback<JSONObject> callback) {
        // Like Share, OpenBBS and SendMessageToPlatform, this only logs info and replies with
        // status 0 and msg success.
        Log.d(TAG,"Logout PushIcon = " + info.toString());

        JSONObject ret = new JSONObject();

        try {
            ret.put("status",0);
            ret.put("msg","success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //执行回调
        callback.onReceiveValue(ret);
    }

    @Override
    public void Share(JSONObject info, ValueCallback<JSONObject> callback) {
        Log.d(TAG,"Logout Share = " + info.toString());

        JSONObject ret = new JSONObject();

        try {
            ret.put("status",0);
            ret.put("msg","success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //执行回调
        callback.onReceiveValue(ret);
    }

    @Override
    public void OpenBBS(JSONObject info, ValueCallback<JSONObject> callback) {
        Log.d(TAG,"Logout OpenBBS = " + info.toString());

        JSONObject ret = new JSONObject();

        try {
            ret.put("status",0);
            ret.put("msg","success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //执行回调
        callback.onReceiveValue(ret);
    }

    @Override
    public void GetFriendsList(JSONObject info, ValueCallback<JSONObject> callback) {
        Log.d(TAG,"Logout GetFriendsList = " + info.toString());

        JSONObject ret = new JSONObject();
        // The reply carries a friends array of two entries with identical fixed fields; nothing
        // from info is read.
        JSONArray array = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put("userId",  "1111111");
            obj.put("nickName", "xiaoming");
            obj.put("photo", "http://xxx.com/xxx.jpg");
            obj.put("sex", "0");

            JSONObject obj2 = new JSONObject();
            obj2.put("userId",  "1111111");
            obj2.put("nickName", "xiaoming");
            obj2.put("photo", "http://xxx.com/xxx.jpg");
            obj2.put("sex", "0");

            array.put(obj);
            array.put(obj2);
            ret.put("status",0);
            ret.put("msg","success");
            ret.put("friends",array);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //执行回调
        callback.onReceiveValue(ret);
    }

    @Override
    public void SendMessageToPlatform(JSONObject info, ValueCallback<JSONObject> callback) {
        Log.d(TAG,"Logout SendMessageToPlatform = " + info.toString());

        JSONObject ret = new JSONObject();

        try {
            ret.put("status",0);
            ret.put("msg","success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //执行回调
        callback.onReceiveValue(ret);
    }

    /**
     * Receives account events from the SDK and is the only place in this class that changes the
     * activity's login flag.
     */
    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String openId, String authToken) {
            mActivity.setLogin(true);

            //登录成功
            try {
                JSONObject ret = new JSONObject();
                // This reply uses state and openId rather than the status and msg shape of the
                // other replies; userName and authToken are not passed on.
                ret.put("state", true);
                ret.put("openId", openId);

                // loginCallback is still null if the SDK reports a login before any Login call, in
                // which case no reply is sent.
                if (loginCallback != null) {
                    loginCallback.onReceiveValue(ret);
                }
            }
            catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVivoAccountLogout(int i) {
            // Clearing the flag lets Login proceed again and makes Pay refuse requests until the
            // next login.
            mActivity.setLogin(false);
        }

        // A cancel sends nothing to loginCallback, so the caller of Login waits without a reply.
        @Override
        public void onVivoAccountLoginCancel() {
        }
    };

    /**
     * Maps the pay result code to a toast: 0 confirms the order with its transaction number, -1
     * and -100 only inform the user, and any other code, for example 1, shows the failure toast.
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int resultCode, OrderResultInfo vivoOrderInfo) {
            Log.i(TAG, "onVivoPayResult: " + vivoOrderInfo.getTransNo());
            Log.i(TAG, "CpOrderNumber: " + cpPayOrderNumber + " i = "+resultCode);

            if (resultCode == 0) {//支付成功
                Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();

                // Only the success branch reports the order as complete, using the transaction
                // number from the result.
                VivoUnionHelper.reportOrderComplete(vivoOrderInfo.getTransNo());

                Log.i(TAG, "sendCompleteOrderNotification: " + vivoOrderInfo.getTransNo());
            } else if (resultCode == -1) {// 支付已经被取消.
                Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
            } else if (resultCode == -100) {
                // 未知状态，请最终以订单查询为准
                Toast.makeText(mActivity, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    public boolean hasNecessaryPMSGranted() {
        return false;
    }

    /**
     * Creates the managers in this order; BannerMgr adds a new container to the activity's
     * content, so a second InitAD call adds a second container and replaces bannerMgr.
     */
    @Override
    public void InitAD() {
        InitBanner();
        InitVideo();
        InitInsert();
        InitNative();
    }
    @Override
    public void ShowSplashAd() {
        // SplashAdActivity finishes itself and dismisses MainActivity.mSplashDialog once the ad
        // ends or none is available.
        Intent intent = new Intent(mActivity, SplashAdActivity.class);
        mActivity.startActivity(intent);
    }
    public void InitBanner() {
        bannerMgr = new BannerMgr(mActivity);
    }
    public void InitVideo()
    {
        videoMgr = new VideoMgr(mActivity);
    }
    public void InitInsert()
    {
        insertMgr = new InsertMgr(mActivity);
    }
    public void InitNative(){

    }
    //显示横幅
    @Override
    public void ShowBanner()
    {
        // The new thread only posts work to runOnUiThread, because banner views must change on the
        // main thread; the method returns before the banner is visible, and bannerMgr must already
        // exist or the posted task throws.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 更新UI，需要放到主线程，放到 Activity 的 runOnUiThread 方法中即可
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerMgr.showBanner();
                    }
                });
            }
        }).start();
    }
    //隐藏横幅
    @Override
    public void HideBanner()
    {
        // Uses the same hand-off as ShowBanner; when HideBanner and ShowBanner are called back to
        // back, each posts from its own thread, so their order on the UI thread is not fixed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 更新UI，需要放到主线程，放到 Activity 的 runOnUiThread 方法中即可
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerMgr.hideBanner();
                    }
                });
            }
        }).start();
    }
    //播放视频
    @Override
    public void PlayVideo(JSONObject info,ValueCallback<JSONObject> callback)
    {
        // callback is captured by the inner classes and so must stay effectively final; VideoMgr
        // keeps it and answers once the ad ends or fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 更新UI，需要放到主线程，放到 Activity 的 runOnUiThread 方法中即可
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoMgr.playVideo(callback);
                    }
                });
            }
        }).start();
    }
    //插屏
    @Override
    public void ShowInsertAd()
    {
        // Each call makes InsertMgr request a fresh interstitial, which shows itself once loaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 更新UI，需要放到主线程，放到 Activity 的 runOnUiThread 方法中即可
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        insertMgr.showInsertAd();
                    }
                });
            }
        }).start();
    }
    //动态广告
    @Override
    public void ShowNative(JSONObject info,ValueCallback<JSONObject> callback){
        // hasNecessaryPMSGranted returns false, so every call shows this toast; callback is not
        // used by this method.
        if (!hasNecessaryPMSGranted()) {
            Toast.makeText(mActivity, "没有 READ_PHONE_STATE 或 WRITE_EXTERNAL_STORAGE 权限，SDK无法正常运行!!!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void ClickNative(){
    }
}
