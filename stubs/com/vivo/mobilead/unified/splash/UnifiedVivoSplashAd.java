/*
 * Stand-in for the vivo ad SDK's splash ad (ad service, not rebuilt here): its load hands a full-size
 * placeholder view to onAdReady and gives onAdShow; a tap on it skips (onAdSkip), else it times over
 * (onAdTimeOver) after DISPLAY_MILLIS.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.Placeholder;

public class UnifiedVivoSplashAd {
    public static final long DISPLAY_MILLIS = 5000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        Placeholder.load(params, listener::onAdFailed, () -> {
            final Runnable timeOver = listener::onAdTimeOver;
            View view = Placeholder.view(activity, "开屏广告 点击跳过", Color.rgb(150, 30, 120));
            view.setOnClickListener(v -> {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            });
            listener.onAdReady(view);
            listener.onAdShow();
            handler.postDelayed(timeOver, DISPLAY_MILLIS);
        });
    }
}
