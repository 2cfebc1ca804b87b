/*
 * Loads and plays a Vivo interstitial video ad over the Unity activity. show() builds the ad with
 * fresh parameters, registers a lifecycle listener and a media listener, and then starts the load.
 * The ad is shown when its video is cached, not when it is reported ready. The close and
 * video-error callbacks clear the shared static field. Load failures are only logged.
 * UnityPlayerActivity.mActivity is read both when the ad is built and again when the cached video
 * is shown.
 */
package sdk.maneger;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class VideoInterstitialAd extends Activity {

    public static UnifiedVivoInterstitialAd mVivoInterstitialAd; //插屏广告
    public static AdParams imageAdParams, videoAdParams; //插屏广告加载参数 视频广告加载参数
    public static boolean isClick = false;
    private final static String TAG = "InterstialActivity";
    private static UnifiedVivoInterstitialAd mInterstitialVideoAd;
    private static VivoNativeAd mVivoNativeAd;
    private static FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public static void handlerBidding(int price) {
    }

    public static void show() {
        // A new builder on every call, so no parameters carry over from one ad to the next.
        AdParams.Builder builder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        // Each call builds a new ad and overwrites the static field; each ad's cached callback shows
        // that ad itself, through the local ad.
        mInterstitialVideoAd = new UnifiedVivoInterstitialAd(UnityPlayerActivity.mActivity, builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                // The field is shared by all calls, so a close from an older ad also clears a
                // newer ad that a later show() stored there.
                mInterstitialVideoAd = null;
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // Failures are only logged with the error's text. Nothing is shown to the player
                // and nothing is retried.
                Log.d("2023--Interstia", "onAdFailed-----" + vivoAdError.toString());

            }
        });
        // The final local copy lets the anonymous listener reach this ad even after the field has
        // been set to null.
        final UnifiedVivoInterstitialAd ad = mInterstitialVideoAd;
        // Only the cached and error events act here; start, play, pause and completion are
        // ignored.
        mInterstitialVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                // Cleared on video error.
                mInterstitialVideoAd = null;
            }

            @Override
            public void onVideoCached() {
                // Showing here rather than in onAdReady means the ad plays only after its video
                // has been cached.
                ad.showVideoAd(UnityPlayerActivity.mActivity);

            }
        });
        // show() returns right after starting the load. The ad appears later through
        // onVideoCached, or not at all if loading fails.
        mInterstitialVideoAd.loadVideoAd();
    }


}
