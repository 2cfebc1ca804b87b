/*
 * Stand-in for the vivo ad SDK's interstitial, picture or video (ad service, not rebuilt here): a load
 * gives onAdReady, a video load then onVideoCached; a show puts a placeholder dialog over the activity
 * and gives onAdShow, and closing it gives onAdClose.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.Placeholder;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(false);
    }

    public void loadVideoAd() {
        load(true);
    }

    private void load(final boolean video) {
        Placeholder.load(params, listener::onAdFailed, () -> {
            listener.onAdReady();
            if (video && mediaListener != null) {
                mediaListener.onVideoCached();
            }
        });
    }

    public void showAd() {
        show(activity, "插屏广告", Color.rgb(40, 90, 180));
    }

    public void showVideoAd(Activity activity) {
        show(activity, "视频插屏广告", Color.rgb(120, 40, 160));
    }

    private void show(Activity on, String word, int colour) {
        Placeholder.show(on, word, colour, listener::onAdClose);
        listener.onAdShow();
    }
}
