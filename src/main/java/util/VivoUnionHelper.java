/*
 * Starts the vivo union SDK for an application with a fixed app id and a debug flag.
 */
package util;

import android.app.Application;

import com.vivo.unionsdk.open.VivoUnionSDK;

//vivo联运SDK初始化
public class VivoUnionHelper {
    private static final String VIVO_APP_ID = "YOUR_VIVO_APP_ID";

    public static void initSdk(Application application, boolean isDebug) {
        VivoUnionSDK.initSdk(application, VIVO_APP_ID, isDebug);
    }
}
