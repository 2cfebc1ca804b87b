/* Stand-in for the vivo ad SDK's rewarded video listener (ad service, not rebuilt here). */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdShow();

    void onAdClose();

    void onAdReady();

    void onAdClick();

    void onRewardVerify();

    void onAdFailed(VivoAdError vivoAdError);
}
