/* Stand-in for the vivo union SDK's pay result callback (billing service, not rebuilt here). */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int event, OrderResultInfo orderResultInfo);
}
