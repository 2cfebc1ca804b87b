/*
 * One shared instance reads string and int settings from the app's default SharedPreferences. It
 * looks them up again on each call through UnityPlayerActivity.mActivity, so that activity must
 * have been created first.
 */
package util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayerActivity;

//广告位等配置, 保存在应用的SharedPreferences中
public class SettingSp {
    private static final SettingSp instance = new SettingSp();

    public static SettingSp getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(UnityPlayerActivity.mActivity);
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }
}
