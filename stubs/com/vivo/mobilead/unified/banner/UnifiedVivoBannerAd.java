/*
 * Stand-in for the vivo ad SDK's banner (ad service, not rebuilt here): its load hands a placeholder
 * view to onAdReady, then gives onAdShow; destroy stops the ad, and its view stays where the app put it.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.Placeholder;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.load(params, listener::onAdFailed, () -> {
            if (destroyed) {
                return;
            }
            TextView view = Placeholder.view(activity, "横幅广告", Color.rgb(200, 90, 20));
            view.setOnClickListener(v -> listener.onAdClick());
            listener.onAdReady(view);
            listener.onAdShow();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
