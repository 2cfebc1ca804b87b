/*
 * Loads an interstitial ad and shows it as soon as it is ready, falling back to a native ad when
 * the load fails. Each show() call builds params from the SettingSp position id with a floor price
 * of 10. It then creates a new ad that replaces mVivoInterstitialAd, starts the load and attaches
 * the shared mediaListener. On failure the listener waits 200 ms on the main looper, then posts a
 * load of UnityPlayerActivity.nativeAdAlertConfirm to the root view's thread. The Activity part
 * itself only calls super.onCreate.
 */
package sdk.maneger;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import util.SettingSp;

public class InterstialActivity extends Activity {
    private static FrameLayout mFrameLayout;
    private static VivoNativeAd mVivoNativeAd;
    /**
     * Rebuilt on every show() call.
     */
    public static AdParams imageAdParams;
    /**
     * Always the newest ad; each show() call overwrites it, even while an older one is still
     * loading.
     */
    public static UnifiedVivoInterstitialAd mVivoInterstitialAd;
    public static boolean isClick = false;
    private static final String TAG = "InterstialActivity";
    public static String posid = "YOUR_POSITION_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void handlerBidding(int type){
    }
    /**
     * Shared by every ad that show() creates; it only logs video events.
     */
    public static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };

    public static void show() {
        // The position id comes from SettingSp under interstitial_position_id, or the given
        // default when nothing is stored.
        String posid = SettingSp.getInstance().getStringValue("interstitial_position_id", "YOUR_INTERSTITIAL_POSITION_ID");
        AdParams.Builder builder = new AdParams.Builder(posid);
        builder.setWxAppid("开发者自己的微信appid");
        builder.setFloorPrice(10);
        imageAdParams = builder.build();
        // A one-element array lets the listener reach its own ad. A final local cannot be read
        // inside the expression that initialises it, but the array slot is filled once the
        // constructor returns, before loadAd starts.
        final UnifiedVivoInterstitialAd[] ad = new UnifiedVivoInterstitialAd[1];
        ad[0] = mVivoInterstitialAd = new UnifiedVivoInterstitialAd(UnityPlayerActivity.mActivity, imageAdParams, new UnifiedVivoInterstitialAdListener() {

            @Override
            public void onAdReady() {
                Log.d("2023--Interstia","onAdReady-----");

                // Shows the ad that became ready, not a newer one that the static may hold by now.
                ad[0].showAd();
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow() {
                Log.d("2023--Interstia","onAdShow-----");

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // On a load failure, the native ad is tried instead.
                Log.d("2023--Interstia","onAdFailed-----"+vivoAdError.toString());
                //插屏失败时改为展示原生广告
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayerActivity.root.post(new Runnable() {
                            @Override
                            public void run() {
                                if (UnityPlayerActivity.nativeAdAlertConfirm != null)
                                {
                                    UnityPlayerActivity.nativeAdAlertConfirm.loadAd();
                                }
                            }
                        });

                    }
                },200);

            }
        });
        // Loading starts here; the ad is shown from onAdReady, not from this method.
        mVivoInterstitialAd.loadAd();
        mVivoInterstitialAd.setMediaListener(mediaListener);
    }

}
