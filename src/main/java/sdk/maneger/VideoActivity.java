package sdk.maneger;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import util.SettingSp;

public class VideoActivity extends Activity {

    public static AdParams.Builder builder;   // Vivo广告加载参数
    public static UnifiedVivoRewardVideoAd mVivoVideoAd;  // Vivo激励视频广告
    public static boolean isShow;
    public static View AdView;
    public static SurfaceView mView;




    /**
     * Shared, empty media listener; attached to every rewarded ad that loadVideo creates.
     */
    public static MediaListener mediaListener = new MediaListener() {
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
        public void onVideoError(VivoAdError vivoAdError) {

        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onVideoCompletion() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static void loadVideo() {
        // 获取广告id
        String videoId = SettingSp.getInstance().getStringValue("video_position_id", "YOUR_VIDEO_POSITION_ID");

        // 广告加载参数
        builder = new AdParams.Builder(videoId);
        // 开发者自己的微信appid
        builder.setWxAppid("开发者自己的微信appid");

        // The ad is bound to UnityPlayerActivity.mActivity, not to this Activity, so loading works
        // without this Activity ever being started; mActivity must be set before this is called.
        mVivoVideoAd = new UnifiedVivoRewardVideoAd(UnityPlayerActivity.mActivity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdReady() {
                // Shows the ad as soon as it is ready, so calling loadVideo alone is enough to
                // play a video; the check covers showVid having cleared the field first. The field
                // is cleared here too, so a later showVid does not play the same ad again.
                if (mVivoVideoAd != null) {
                    // 渲染广告

                    mVivoVideoAd.showAd(UnityPlayerActivity.mActivity);
                    mVivoVideoAd = null;
                }
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onRewardVerify() {
                // Reward is reported to the Unity side with VIDEOID only here, after verification,
                // not on close or completion.
                UnityPlayerActivity.mActivity.Success_Back(UnityPlayerActivity.VIDEOID);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Toast.makeText(UnityPlayerActivity.mActivity, "视频加载失败...", Toast.LENGTH_SHORT).show();
            }
        });
        // 加载激励广告
        mVivoVideoAd.loadAd();
        // 设置激励广告播放监听器
        mVivoVideoAd.setMediaListener(mediaListener);
    }


    /**
     * Single use: the field is cleared after showing, here or by the show on ready, so a call after
     * the ad has played, without a new loadVideo, shows the failure toast instead.
     */
    public static void showVid() {
        if (mVivoVideoAd != null) {
            mVivoVideoAd.showAd(UnityPlayerActivity.mActivity);
            mVivoVideoAd = null;
        } else {
            Toast.makeText(UnityPlayerActivity.mActivity, "视频加载失败...", Toast.LENGTH_SHORT).show();
        }
    }
}
