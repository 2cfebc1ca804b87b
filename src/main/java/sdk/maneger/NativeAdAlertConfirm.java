/*
 * Loads a native express ad and shows it centered in UnityPlayerActivity.root, one at a time.
 * loadAd destroys the previous express view and starts a new load. onAdReady detaches the old
 * container, wraps the new view in a fresh FrameLayout and posts adding it to root. A click or
 * close on the ad calls destroy, which hides and detaches the container on root's thread. The
 * fields hold only the latest ad, view and container, and each load replaces them.
 */
package sdk.maneger;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeAdAlertConfirm {

    private static String TAG ;
    private UnifiedVivoNativeExpressAd mNativeAdvanceAd;
    /**
     * Null until the first onAdReady; each ready ad gets a new container.
     */
    private FrameLayout container = null;
    /**
     * View from the latest onAdReady, kept so the next initAd can destroy it.
     */
    private VivoNativeExpressView nativeExpressView;
    /**
     * Used as the context for both the ad and its container.
     */
    private UnityPlayerActivity appActivity ;


    public NativeAdAlertConfirm(UnityPlayerActivity mainActivity)
    {
        Log.v(TAG,"NativeAdAfterStage ");

        appActivity = mainActivity;
    }


    public void loadAd()
    {
        initAd();
    }

    private void initAd()
    {
        Log.v(TAG,"initAd ");

        // Destroys the old view and empties its container before loading. The empty container
        // stays attached to root until the next onAdReady removes it.
        if (nativeExpressView != null)
        {
            nativeExpressView.destroy();
            if(container != null)
            {
                container.removeAllViews();
            }
        }
        // The position id is fixed here, unlike the banner and interstitial ids that come from
        // SettingSp.
        AdParams.Builder builder = new AdParams.Builder("YOUR_NATIVE_POSITION_ID");
        builder.setVideoPolicy(2);
        AdParams adParams = builder.build();

        // mNativeAdListener is set by a field initializer, so it is already in place when any
        // method runs, even though it is declared below.
        mNativeAdvanceAd = new UnifiedVivoNativeExpressAd(appActivity,adParams,mNativeAdListener);
        mNativeAdvanceAd.loadAd();
    }

    private UnifiedVivoNativeExpressAdListener mNativeAdListener = new UnifiedVivoNativeExpressAdListener(){
        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView)
        {

        }

        @Override
        public void onAdReady(VivoNativeExpressView vivoNativeExpressView)
        {
            nativeExpressView = vivoNativeExpressView;
            nativeExpressView.setMediaListener(mediaListener);
            // Removes the previous container from root first, so only the newest one stays
            // attached.
            if(container != null)
            {
                container.removeAllViews();
                UnityPlayerActivity.root.removeView(container);
            }
            container = new FrameLayout(appActivity);
            container.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            container.addView(vivoNativeExpressView,lp);
            // Adding is posted to root's queue, so it runs after the current callback returns.
            UnityPlayerActivity.root.post(new Runnable() {
                @Override
                public void run() {
                    UnityPlayerActivity.root.addView(container);
                }
            });

        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView)
        {
            // Close and click both take the ad off screen; the express view itself is destroyed
            // only by the next initAd.
            destroy();
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView)
        {
            destroy();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError)
        {
            // A failed load is only logged; nothing is shown and no retry is made.
            Log.e("NativeAdAlertConfirm","000000"+vivoAdError.toString());
        }
    };

    private MediaListener mediaListener = new MediaListener() {

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoPlay() {

        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e("NativeAdAlertConfirm--",vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {

        }

        @Override
        public void onVideoCached() {

        }
    };

    /**
     * Posted so the view changes run on root's UI thread. container stays referenced afterwards,
     * so a later onAdReady still calls removeView on it.
     */
    protected void destroy()
    {
        UnityPlayerActivity.root.post(new Runnable() {
            @Override
            public void run() {
                if(container != null)
                {
                    container.setVisibility(View.GONE);
                    container.removeAllViews();
                    UnityPlayerActivity.root.removeView(container);
                }
            }
        });

    }
}
