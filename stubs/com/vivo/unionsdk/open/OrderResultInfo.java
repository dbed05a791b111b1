// Stand-in for the vivo union SDK (the real one is served by no registry here): a finished order.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private String transNo;

    public String getTransNo() {
        return transNo;
    }
}
