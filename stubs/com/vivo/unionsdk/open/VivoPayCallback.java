// Stand-in for the vivo union SDK (the real one is served by no registry here): the pay callback.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}
