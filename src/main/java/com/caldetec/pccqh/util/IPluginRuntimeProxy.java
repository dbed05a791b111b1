/*
 * Declares the calls the game engine makes on the platform. Each call that answers takes a
 * JSONObject of input and replies through a ValueCallback with a JSONObject. InitAD, ShowSplashAd,
 * ShowBanner, HideBanner, ShowInsertAd and ClickNative take nothing and give nothing back.
 * MainActivity calls InitAD before ShowSplashAd.
 */
package com.caldetec.pccqh.util;

import android.webkit.ValueCallback;

import org.json.JSONObject;

/**
 * What the game engine calls on the platform: sign-in, pay, platform calls and ads.
 */
public interface IPluginRuntimeProxy {
    void Login(JSONObject info, ValueCallback<JSONObject> callback);

    void Logout(JSONObject info, ValueCallback<JSONObject> callback);

    void Pay(JSONObject info, ValueCallback<JSONObject> callback);

    void PushIcon(JSONObject info, ValueCallback<JSONObject> callback);

    void Share(JSONObject info, ValueCallback<JSONObject> callback);

    void OpenBBS(JSONObject info, ValueCallback<JSONObject> callback);

    void GetFriendsList(JSONObject info, ValueCallback<JSONObject> callback);

    void SendMessageToPlatform(JSONObject info, ValueCallback<JSONObject> callback);

    void InitAD();

    void ShowSplashAd();

    void ShowBanner();

    void HideBanner();

    void PlayVideo(JSONObject info, ValueCallback<JSONObject> callback);

    void ShowInsertAd();

    void ShowNative(JSONObject info, ValueCallback<JSONObject> callback);

    void ClickNative();
}
