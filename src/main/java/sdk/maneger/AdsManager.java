/*
 * Turns ad requests from the game into calls on the ad classes. sendAds records the type and index
 * and sends a Message to handler, which adsInit must create first. JniAdsHandler maps msg.what to
 * an ADS_TYPE and calls the matching oppen method. Most of those post a Runnable to the main
 * looper that calls BannerAdActivity, InterstialActivity, VideoInterstitialAd, VideoActivity or
 * the native ad held by UnityPlayerActivity. adsInit also starts, after 60 seconds, a loop in
 * oppenADS_NATIVEsmall that rotates ads every 90 seconds. That loop and the interstitial path both
 * read and flip the static isShowBanner, so each shifts the other's turn.
 */
package sdk.maneger;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import java.lang.ref.WeakReference;

//广告管理
public class AdsManager
{
    /**
     * The activity that adsInit takes from UnityPlayerActivity.mActivity. It is null until then
     * and is used to start the store page.
     */
    public static Context context = null;
    /**
     * sendAds and handleMessage turn the caller's int into a constant by its position in values(),
     * so reordering or inserting constants changes what each int from the game means.
     */
    public enum ADS_TYPE
    {
        ADS_OPEN_BANNER,//开启banner广告
        ADS_CLOSE_BANNER,//关闭banner广告
        ADS_PLAQUE,//插屏广告
        ADS_VIDEO,//激励视频广告
        ADS_FIVESTAR,//好评
        ADS_NATIVE,//原生广告
        ADS_CLOSE_NATIVE,//关闭原生广告

    }
    /**
     * The type of the latest sendAds call. handleMessage acts on each message's own type (msg.what),
     * so two calls that land before dispatch each act on their own type.
     */
    public static ADS_TYPE AdsType = ADS_TYPE.ADS_OPEN_BANNER;

    /**
     * Index from the latest sendAds call; -1 before the first one.
     */
    public static int AdsIndex = -1;


    public static final int MSG_TYPE_ADS = 0;//广告消息
    public static Handler handler;

    /**
     * Each message carries an ADS_TYPE ordinal in what and the index from sendAds in arg1. It is
     * built without a Looper argument, so it dispatches on the looper of the thread that called
     * adsInit.
     */
    public static class JniAdsHandler extends Handler {
        WeakReference<UnityPlayerActivity> mActivity;

        //初始化Handler和包装Activity的弱引用
        JniAdsHandler(UnityPlayerActivity activity){
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The branch depends on the type of the message being handled.
            switch (ADS_TYPE.values()[msg.what])
            {
                case ADS_OPEN_BANNER:
                    oppenBanner();
                    break;
                case ADS_CLOSE_BANNER:
                    oppenCLOSE_BANNER();
                    break;
                case ADS_PLAQUE:
                    oppenADS_PLAQUE();
                    break;
                case ADS_VIDEO:
                    // The index from sendAds is stored in the activity's static VIDEOID before the
                    // video is requested.
                    UnityPlayerActivity.VIDEOID = msg.arg1;
                    oppenADS_VIDEO();
                    break;
                case ADS_NATIVE:
                    oppenADS_NATIVE();
                    break;
                case ADS_CLOSE_NATIVE:
                    oppenADS_CLOSE_NATIVE();
                    break;
                case ADS_FIVESTAR:
                    Intent intent = new Intent();

                    //指定intent的action：android.intent.action.VIEW
                    intent.setAction(Intent.ACTION_VIEW);

                    //指定intent的data,market://details?id=为跳转到应用市场某个app的固定格式
                    intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                    try {
                        // context is the activity itself, so starting the intent needs no new-task
                        // flag.
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app store on the phone: there is no page to open.
                    }
                    break;
            }
        }
    }

    /**
     * Must run, on a thread with a Looper, before any sendAds call, because sendAds uses handler
     * without a null check.
     */
    public static void adsInit()
    {
        context =  UnityPlayerActivity.mActivity;
        handler = new JniAdsHandler((UnityPlayerActivity)context);
        // IsjsShowVideo is false when GetTime returns any of the listed strings and true
        // otherwise. It selects which branch each rotation step in oppenADS_NATIVEsmall takes.
        if(UnityPlayerActivity.mActivity.GetTime().equals("2023-10-21")||
                UnityPlayerActivity.mActivity.GetTime().equals("2023-10-22")||
                UnityPlayerActivity.mActivity.GetTime().equals("2023-10-23")||
                UnityPlayerActivity.mActivity.GetTime().equals("2023-10-24")||
                UnityPlayerActivity.mActivity.GetTime().equals("2023-08-14")){
            IsjsShowVideo=false;
        }else{
            IsjsShowVideo=true;
        }
        //初始化广告 banner插屏
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Log.e("oppenADS_VIDEO", "readyshow");
                // First rotation step, 60 seconds after adsInit. That step reposts itself, so each
                // adsInit call starts one more loop.
                oppenADS_NATIVEsmall();
            }
        }, 60000);
    }

    /**
     * Shared toggle: oppenADS_PLAQUE and oppenADS_NATIVEsmall both read and flip it, so a turn
     * taken by one path changes what the other shows next.
     */
    public static boolean isShowBanner = true;
    public static boolean IsjsShowVideo = false;
    public static boolean ishowvivocp = true;
    //显示banner广告
    public static void oppenBanner()
    {
        Log.e("oppenBanner","1");
        // showBanner runs on the main thread 100 ms later, whichever thread dispatched the
        // message.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run()
            {
                BannerAdActivity.showBanner();
            }
        }, 100);
    }

    //关闭Banner广告
    public static void oppenCLOSE_BANNER()
    {
        Log.e("oppenCLOSE_BANNER","1");
        // Runs directly on the handler's thread, without the main-thread post that showing a
        // banner uses.
        BannerAdActivity.closeAD();
    }

    /**
     * Counts interstitial requests, plus one more for each request that gets past the gate below.
     * Example from zero: requests 1 and 2 stop at 1 and 2. Request 3 reaches 3; its Runnable makes
     * 4 and bumps isShowcp to 1, which is odd, so nothing shows. Request 4 reaches 6 with isShowcp
     * 2, showing a banner or interstitial. Request 5 reaches 8 and shows nothing. Request 6
     * reaches 10, a multiple of 5, so the full-screen video shows.
     */
    public static int isShowChapde = 0;
    /**
     * Counts the requests that skip the full-screen video; only even counts show anything.
     */
    public static int isShowcp = 0;
    //开启插屏广告
    public static void oppenADS_PLAQUE()
    {
        // The first two requests only count and show nothing.
        isShowChapde=isShowChapde+1;
        if(isShowChapde<3){
            return;
        }
        Log.e("oppenADS_PLAQUE","1");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // This second increment happens 100 ms later, so requests that arrive inside that
                // gap see counts that differ from the example above.
                isShowChapde=isShowChapde+1;
                if(isShowChapde%5==0)
                {
                    VideoInterstitialAd.show();
                }else
                {
                    isShowcp=isShowcp+1;
                    if(isShowcp%2==0){

                        // On the turns that show something, a banner and an interstitial take
                        // turns, flipping the shared isShowBanner.
                        if(isShowBanner==true)
                        {
                            isShowBanner=false;
                            BannerAdActivity.showBanner();
                        }
                        else
                        {
                            isShowBanner=true;
                            InterstialActivity.show();
                        }
                    }
                }

            }
        }, 100);
    }
    //开启激励视频广告
    public static void oppenADS_VIDEO()
    {
        Log.e("oppenADS_VIDEO","1");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Log.e("oppenADS_VIDEO","readyshow");

                VideoActivity.loadVideo();
            }
        }, 100);
    }

    //开启全屏视频广告
    public static void oppenADS_Full_VIDEO()
    {
        Log.e("oppenADS_Full_VIDEO","1");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run()
            {
                 VideoInterstitialAd.show();
            }
        }, 100);
    }
    //关闭原生广告
    public static void oppenADS_CLOSE_NATIVE()
    {
        // Does nothing while no native ad object exists.
        if (UnityPlayerActivity.nativeAdAlertConfirm != null)
        {
            UnityPlayerActivity.nativeAdAlertConfirm.destroy();
        }
    }
    public static void oppenADS_NATIVE()
    {
        // The post puts loadAd on the root view's UI thread. The null check runs there too, when
        // the Runnable runs.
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
    public static void oppenADS_NATIVEBig()
    {
    }
    /**
     * In oppenADS_NATIVEsmall, picks between banner and full-screen video on banner turns when
     * IsjsShowVideo is true. When it is false, it lets only every other banner turn act.
     */
    public static boolean newchap = true;

    public static boolean isShowchap = false;
    public static void play233Reaward()
    {
    }
    public static void play233chaping()
    {
    }
    public static void play233FullVideo()
    {


    }

    /**
     * Sets isShowVideo true 30 seconds after the call; nothing here sets it back.
     */
    public static void isshowFullVIDEO(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Log.e("oppenADS_VIDEO","readyshow");
                isShowVideo =true;
            }
        }, 30000);
    }
    /**
     * Sets isShowchap true 120 seconds after the call; nothing here sets it back.
     */
    public static void isshowchaping(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Log.e("oppenADS_VIDEO","readyshow");
                isShowchap = true;
            }
        }, 120000);
    }
    public static boolean isShowVideo = false;
    //轮流展示banner、全屏视频和原生广告，每90秒一次
    public static void oppenADS_NATIVEsmall(){
        // With IsjsShowVideo true and both flags starting true, successive steps show banner,
        // native, full-screen video, native, then repeat. With it false, a banner shows only on
        // every fourth step, once every 360 seconds, and the other steps only flip flags. Calls to
        // oppenADS_PLAQUE flip isShowBanner as well and shift this cycle.
        if(IsjsShowVideo)
        {
            if(isShowBanner==true)
            {
                isShowBanner=false;
                if(newchap)
                {
                    newchap = false;
                    BannerAdActivity.showBanner();
                }else
                {
                    newchap = true;
                    VideoInterstitialAd.show();
                }

            }else
            {
                isShowBanner=true;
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
        }else{
            if(newchap)
            {
                newchap = false;
                if(isShowBanner==true)
                {
                    isShowBanner = false;
                    BannerAdActivity.showBanner();
                }else
                {
                    isShowBanner = true;
                }
            }
            else
            {
                newchap = true;
            }
        }
        // Reposted on every path, including steps that show nothing. No reference to this Handler
        // is kept, so nothing here can cancel the loop.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run()
            {
                oppenADS_NATIVEsmall();
            }
        }, 90000);
    }
    //发送广告接口
    public static void sendAds(int adsType, int adsIndex)
    {
        // adsType must be in 0..6, or values()[adsType] throws. handler must already exist from
        // adsInit.
        Message message = new Message();
        message.what = adsType;
        message.arg1 = adsIndex;
        //广告类型
        AdsType = ADS_TYPE.values()[adsType];
        AdsIndex = adsIndex;
        handler.sendMessage(message);
    }

}
