// Stand-in for the Xiaomi ad SDK (the real one is served by no registry here): the init listener.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
