// Stand-in for the vivo ad SDK (the real one is served by no registry here): the rewarded video listener.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String errorMsg);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int closeType);

    void onVideoCloseAfterComplete();

    void onVideoError(String errorMessage);

    void onFrequency();

    void onRequestLimit();

    void onNetError(String msg);
}
