/*
 * Stand-in for vivo's order server (billing service, not reachable here): an HTTP server on loopback that
 * makes an order from the posted form. It answers respCode "200" with an order number when the fields it
 * needs are there and orderAmount is a positive whole number (fen), another respCode with a message
 * otherwise. Point the app at it with the setting "pay_order_url" (see README).
 */
package com.vivo.pay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class OrderServer {
    public static final String PATH = "/vcoin/trade";
    private static final String[] REQUIRED = {"version", "signMethod", "signature", "cpId", "appId",
            "cpOrderNumber", "notifyUrl", "orderTime", "orderAmount", "productName", "productDesc"};
    private final HttpServer server;
    private final AtomicLong orders = new AtomicLong();
    private volatile Map<String, String> lastForm;

    public OrderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::order);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The form of the last order posted, or null. */
    public Map<String, String> lastForm() {
        return lastForm;
    }

    public void stop() {
        server.stop(0);
    }

    private void order(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        lastForm = form;
        JSONObject answer = new JSONObject();
        try {
            String missing = null;
            for (String field : REQUIRED) {
                if (form.getOrDefault(field, "").isEmpty()) {
                    missing = field;
                }
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                answer.put("respCode", "405").put("respMsg", "POST only");
            } else if (missing != null) {
                answer.put("respCode", "400").put("respMsg", "missing " + missing);
            } else if (!form.get("orderAmount").matches("0*[1-9][0-9]*")) {
                answer.put("respCode", "400").put("respMsg", "orderAmount must be a positive whole number of fen");
            } else {
                answer.put("respCode", "200").put("respMsg", "交易完成")
                        .put("orderNumber", String.format("%020d", orders.incrementAndGet()))
                        .put("orderAmount", form.get("orderAmount"));
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
