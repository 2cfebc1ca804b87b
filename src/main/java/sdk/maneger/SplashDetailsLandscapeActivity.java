/*
 * Shows a landscape splash ad full screen and closes itself when the ad is done. onCreate sets the
 * layout, builds params and starts the load, and onAdReady puts the ad view into splash_container.
 * The activity finishes when the ad fails, times out or is skipped, or when it resumes after being
 * paused. The back key is ignored.
 */
package sdk.maneger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jq.gamedzkljs.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import util.SettingSp;

/**
 * 横屏展示
 */
public class SplashDetailsLandscapeActivity extends Activity {
    public static View adView;
    private static final String TAG = "SplashDetailsLandscapeActivity";
    /**
     * Latest instance, set in onCreate.
     */
    public static SplashDetailsLandscapeActivity activity;
    /**
     * Set by onPause and read by onResume, so coming back after the screen went to the background
     * finishes the activity.
     */
    private boolean isForceMain = false;
    private AdParams adParams;

    private FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_splash);
        mSplashContainer =  findViewById(R.id.splash_container);
        initLandscapeParams();
        // Needs adParams, so initLandscapeParams must run first.
        UnifiedVivoSplashAd unifiedVivoSplashAd = new UnifiedVivoSplashAd(this, splashAdListener, adParams);
        unifiedVivoSplashAd.loadAd();
    }

    private UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdReady(View view) {
             adView = view;
            if (adView!=null){
                mSplashContainer.setVisibility(View.VISIBLE);
                // Cleared first so the container holds only this ad's view.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(adView);
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
        //开屏失败,进入正常页面
            goToMainActivity();
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdTimeOver() {
            goToMainActivity();
        }

        @Override
        public void onAdSkip() {
            goToMainActivity();
        }
    };

    private void initLandscapeParams() {
        String posid = SettingSp.getInstance().getStringValue("splash_position_id", "YOUR_SPLASH_POSITION_ID");
        AdParams.Builder builder = new AdParams.Builder(posid);
        // Fetch timeout comes from SettingSp under splash_ad_time, default 3.
        builder.setFetchTimeout(SettingSp.getInstance().getInt("splash_ad_time", 3));
        builder.setWxAppid("开发者自己的微信appid");
        //横屏
        builder.setSplashOrientation(2);
        builder.setFloorPrice(15);
        adParams = builder.build();
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isForceMain) {
            goToMainActivity();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        //表示开屏界面已经进入后台
        isForceMain = true;
    }


    protected void loadAd() {

    }

    /**
     * 跳转到正常页面
     */
    private void goToMainActivity() {
        // Only finishes; no activity is started, so whatever activity is beneath this one in the
        // task is shown.
        finish();
    }
}
