/*
 * Hosts the game: onCreate makes a UnityPlayer view the whole screen and publishes the activity,
 * that view and a NativeAdAlertConfirm through static fields that other classes read. It then sets
 * up pay and ads with this activity and starts the splash ad activity over itself. Success_Back
 * passes a reward id on to the game's scripts.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.unity3d.player.sdk.VivoPaySDK;

import java.text.SimpleDateFormat;
import java.util.Date;

import sdk.maneger.AdsManager;
import sdk.maneger.NativeAdAlertConfirm;
import sdk.maneger.SplashDetailsLandscapeActivity;

//游戏主界面: Unity播放器, 广告与支付初始化, 开屏广告
public class UnityPlayerActivity extends Activity {
	public static UnityPlayerActivity mActivity;
	public static ViewGroup root;
	public static NativeAdAlertConfirm nativeAdAlertConfirm;
	public static int VIDEOID = -1;
	/** The game object whose scripts hear of rewards and purchases. */
	public static final String GAME_OBJECT = "SDKManager";
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set before pay and ads start, because SettingSp reads preferences through
		// mActivity.
		mActivity = this;
		mUnityPlayer = new UnityPlayer(this);
		root = mUnityPlayer;
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		nativeAdAlertConfirm = new NativeAdAlertConfirm(this);
		VivoPaySDK.getInstance().initActivity(this);
		AdsManager.adsInit();
		startActivity(new Intent(this, SplashDetailsLandscapeActivity.class));
	}

	public String GetTime() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	//激励视频奖励回调
	public void Success_Back(int id) {
		// The id travels as text: Success_Back(7) sends "7", which the tests see as
		// SDKManager.Success_Back(7).
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "Success_Back", String.valueOf(id));
	}
}
