/*
 * Singleton that places an in-app purchase. It signs the order fields, POSTs them with Volley to a
 * server URL, and, when the reply's respCode is "200", opens the SDK payment screen. A successful
 * payment shows a toast and tells Unity through UnitySendMessage. initActivity must run before
 * pay, because the request queue, the toasts and payV2 all use the static activity.
 */
package com.unity3d.player.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import util.SettingSp;

public class VivoPaySDK {
    /**
     * Built once in the constructor and reused by every payV2 call.
     */
    private VivoPayCallback mVivoPayCallback;
    private VivoPayInfo mVivoPayInfo;

    private final String VIVO_CP_ID="YOUR_VIVO_CP_ID";
    private final String VIVO_APP_ID="YOUR_VIVO_APP_ID";
    private final String VIVO_APP_KEY="YOUR_VIVO_APP_KEY";
    private static final VivoPaySDK single = new VivoPaySDK();
    public static Activity mActivity;
    /**
     * Logs and does nothing else on each message.
     */
    public static Handler payFailedHandler=new Handler(){
                @Override
            public void handleMessage(Message msg){
                    super.handleMessage(msg);
                    Log.e("sbsbsbmili","==handler");
                }

    };

    private VivoPaySDK() {
        mVivoPayCallback=new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int event, OrderResultInfo orderResultInfo) {
                // Only event 0 counts as success and reaches Unity; any other code just shows a
                // failure toast.
                if (event == 0) {
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    success_back();
                }
                else {
                    Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    public static VivoPaySDK getInstance()
    {
        return single;
    }

    public void initActivity(Activity activity){
        mActivity=activity;
    }

    /**
     * price goes into orderAmount unchanged; openid is used only when building the payment info.
     */
    public void pay(final String openid,final String price) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("notifyUrl", "http://gamecenter.wanyol.com:8080/gamecenter/callback_test_url");
        params.put("orderAmount", price);


        params.put("productDesc", "解锁全部关卡");
        params.put("productName", "解锁全部关卡");

        // A 14-digit local timestamp, year through second.
        String orderTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        params.put("orderTime", orderTime);


        params.put("cpId", VIVO_CP_ID);
        params.put("appId", VIVO_APP_ID);
        // A random UUID without hyphens, 32 hex characters; the same value goes into the request
        // and into the payment info so the two match.
        final String cpOrderNumber = UUID.randomUUID().toString().replaceAll("-", "");
        params.put("cpOrderNumber", cpOrderNumber);
        params.put("version", "1.0");
        params.put("extInfo", "extInfo_test");

        // Signing runs before signature and signMethod are added and before version is replaced,
        // so the signed set has version "1.0" while the posted map carries "1.0.0".
        final String signatureStr = VivoSignUtils.getVivoSign(params, VIVO_APP_KEY);

        params.put("signature", signatureStr);
        params.put("signMethod", "MD5");
        params.put("version", "1.0.0");
        // Falls back to the built-in URL when no pay_order_url is stored.
        final String url = SettingSp.getInstance().getStringValue("pay_order_url", "https://pay.vivo.com.cn/vcoin/trade");
        // A new request queue is created on each pay call.
        RequestQueue queue = Volley.newRequestQueue(mActivity);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("VivoPay响应信息", response);
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Anything other than respCode "200" stops here with an order-error toast.
                if (JsonParser.getString(json, "respCode").equals("200")) {
                    // Uses the same price, signature and order number that were sent in the
                    // request.
                    mVivoPayInfo = new VivoPayInfo("解锁全部关卡", "解锁全部关卡", price, signatureStr, VIVO_APP_ID, "", "", "http://gamecenter.wanyol.com:8080/gamecenter/callback_test_url", cpOrderNumber,"",openid);
                    VivoUnionSDK.payV2(mActivity, mVivoPayInfo, mVivoPayCallback);
                } else {
                    Toast.makeText(mActivity, "获取订单错误", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures end the purchase with a toast only.
                Toast.makeText(mActivity, "获取参数错误", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        queue.start();
        queue.add(request);
    }

    private void success_back(){
        // Calls the method Pay_Success, with an empty argument, on the Unity object named by
        // GAME_OBJECT.
        UnityPlayer.UnitySendMessage(UnityPlayerActivity.GAME_OBJECT, "Pay_Success", "");
    }

}
