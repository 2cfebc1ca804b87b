/*
 * Shows one banner ad at the bottom center of UnityPlayerActivity's content frame and removes it
 * again. All state is static, so every caller shares one banner. showBanner first calls closeAD,
 * then builds params from the SettingSp position id and creates and loads a new ad; its listener
 * adds the ready view to the frame. closeAD undoes both steps and onDestroy calls it; the
 * Activity's other methods do nothing with the ad.
 */
package sdk.maneger;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import util.SettingSp;

public class BannerAdActivity extends Activity implements View.OnClickListener {

    /**
     * The android.R.id.content frame of UnityPlayerActivity, looked up again on each showBanner.
     */
    private static FrameLayout mFrameLayout;
    /**
     * View from the latest onAdReady; closeAD removes it from the frame.
     */
    private static View adView;
    private static ViewGroup mContainer;
    private static AdParams adParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //加载Banner广告
    public static UnifiedVivoBannerAd mBannerAd;
    /**
     * Closes the previous banner first (closeAD: its view off the frame, the ad destroyed), so each
     * call leaves exactly one live banner ad instance on screen.
     */
    public static void showBanner() {
        Log.d("2023---------","showBanner-----");
        closeAD();
        Log.d("2023---------","3333-----");
        // The position id comes from SettingSp under banner_position_id, with the given default
        // when nothing is stored.
        String posid = SettingSp.getInstance().getStringValue("banner_position_id", "YOUR_BANNER_POSITION_ID");
        AdParams.Builder adParamsBuilder = new AdParams.Builder(posid);
        adParamsBuilder.setWxAppid("开发者自己的微信appid");
        adParamsBuilder.setRefreshIntervalSeconds(30);
        adParams = adParamsBuilder.build();

        mFrameLayout = UnityPlayerActivity.mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mBannerAd = new UnifiedVivoBannerAd(UnityPlayerActivity.mActivity, adParams, new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                Log.d("2023---------","onAdReady-----");
                //广告加载成功时调用，展示广告
                adView = view;
                // A null view is ignored, leaving nothing on screen for this load.
                if (adView != null) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    // Added over the game view inside the same content frame, sized to the ad's
                    // own content.
                    mFrameLayout.addView(adView, lp);
                }
            }


            @Override
            public void onAdFailed(VivoAdError adError) {
                //广告加载失败回调
                Log.d("2023---------","onAdFailed-----"+adError.toString());

            }

            @Override
            public void onAdClick() {
                //广告点击回调
            }

            @Override
            public void onAdShow() {
                //广告显示回调
                Log.d("2023---------","onAdShow-----");

            }

            @Override
            public void onAdClose() {
                //广告关闭回调
                Log.d("2023---------","onAdClose-----");

            }
        });
        // The result comes back through the listener above; a failure is only logged.
        mBannerAd.loadAd();
    }
    @Override
    public void onClick(View view) {
    }

    /**
     * Each step is skipped while its field is null, so calling this before any showBanner does
     * nothing.
     */
    static void closeAD() {
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        if (mFrameLayout != null) {
            mFrameLayout.removeView(adView);
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeAD();
    }
    private void displayAD() {

    }
}
