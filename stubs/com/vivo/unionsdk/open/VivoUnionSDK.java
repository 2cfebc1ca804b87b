/*
 * Stand-in for the vivo union SDK (sign-in and billing service, not rebuilt here). initSdk records the
 * app id; payV2 answers unpaid through the callback on the main thread. Only a test's own call to
 * answerPaidForTest makes it answer paid.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VivoUnionSDK {
    public static final String TAG = "VivoUnionSDK";
    private static boolean answerPaid;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "initSdk " + appId);
    }

    /**
     * No pay screen opens here, unlike the SDK's payment flow.
     */
    public static void payV2(Activity activity, final VivoPayInfo payInfo, final VivoPayCallback callback) {
        final int event = answerPaid ? 0 : -1;
        Log.i(TAG, "payV2 " + payInfo.getCpOrderNumber() + " " + payInfo.getProductPrice());
        new Handler(Looper.getMainLooper()).post(() -> callback.onVivoPayResult(event, new OrderResultInfo()));
    }

    /** For tests only: makes later payV2 calls answer paid (or unpaid again). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }
}
