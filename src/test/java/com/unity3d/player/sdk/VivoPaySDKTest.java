/*
 * Exercises VivoPaySDK.pay against a local OrderServer whose URL is written to the pay_order_url
 * preference, after a game activity exists to hold pay and preferences. pay() waits for the toast
 * that ends each attempt, and each test checks that toast's text and whether a message reached the
 * game. The last test pins the signature rules and JsonParser's null case.
 */
package com.unity3d.player.sdk;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.pay.OrderServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VivoPaySDKTest {
    private OrderServer orderServer;
    private UnityPlayerActivity game;

    @Before
    public void startGameAndOrderServer() throws Exception {
        orderServer = new OrderServer();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The URL is written after the activity is built because it goes into that activity's
        // preferences.
        pointPayAt(orderServer.url());
    }

    @After
    public void stop() {
        // Puts the paid answer back to unpaid and stops the server, so no test sees another's
        // state.
        VivoUnionSDK.answerPaidForTest(false);
        orderServer.stop();
    }

    private void pointPayAt(String url) {
        PreferenceManager.getDefaultSharedPreferences(game).edit().putString("pay_order_url", url).commit();
    }

    /** Pays as the game does and waits for the toast that ends it. */
    private String pay(String price) throws InterruptedException {
        VivoPaySDK.getInstance().pay("openid-1", price);
        // Sleeping lets the request thread run and idling runs what it posted to the main thread.
        // After 500 rounds, about 5 seconds, the result may still be null.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private int toldTheGame() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).size();
    }

    @Test
    public void unpaidAnswerShowsFailureAndTellsTheGameNothing() throws Exception {
        // With the default unpaid answer the result is 支付失败. The form must carry the amount
        // exactly as given and a 32-character MD5 hex signature, and nothing may be sent to the
        // game.
        assertEquals("支付失败", pay("600"));
        Map<String, String> form = orderServer.lastForm();
        assertEquals("600", form.get("orderAmount"));
        assertEquals("MD5", form.get("signMethod"));
        assertEquals(32, form.get("signature").length());
        assertEquals(0, toldTheGame());
    }

    @Test
    public void paidAnswerShowsSuccessAndTellsTheGame() throws Exception {
        VivoUnionSDK.answerPaidForTest(true);
        assertEquals("支付成功", pay("600"));
        assertEquals("SDKManager.Pay_Success()", ShadowLog.getLogsForTag(UnityPlayer.TAG).get(0).msg);
    }

    @Test
    public void refusedOrderShowsOrderError() throws Exception {
        // The order server refuses the amount "6.5", and that shows as 获取订单错误.
        assertEquals("获取订单错误", pay("6.5"));
        assertEquals(0, toldTheGame());
    }

    @Test
    public void failedRequestShowsParameterError() throws Exception {
        // Binding port 0 and closing the socket gives a port nothing listens on, so the request
        // fails to connect and yields 获取参数错误.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        pointPayAt("http://127.0.0.1:" + closedPort + OrderServer.PATH);
        assertEquals("获取参数错误", pay("600"));
    }

    @Test
    public void signatureAndJsonReadingFollowVivosRules() {
        // signature, signMethod and the empty value are dropped, and the TreeMap puts a before b.
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("empty", "");
        params.put("signature", "x");
        params.put("signMethod", "MD5");
        // md5("a=1&b=2&" + md5("key")), md5("key") = 3c6e0b8a9c15224a8228b9a98ca1531d
        assertEquals("885334e2c7832f5641612d28f75a0fba", VivoSignUtils.getVivoSign(params, "key"));
        // A null object, as when the body was not JSON, reads as an empty string.
        assertTrue(JsonParser.getString(null, "respCode").isEmpty());
    }
}
