package com.unity3d.player.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

//vivo支付签名: MD5
public class VivoSignUtils {
    /**
     * The parameters but signature, signMethod and the empty ones, sorted by key and joined as
     * k=v&k=v, then "&" and the MD5 of the app key; the sign is the MD5 of that string.
     */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in String order, so the sign does not depend on the caller's
        // map order.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            String key = e.getKey();
            if (key.equals("signature") || key.equals("signMethod") || e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            // The trailing '&' is kept because the app key's MD5 follows it: a=1, b=2 give
            // "a=1&b=2&" + md5(key).
            sb.append(key).append('=').append(e.getValue()).append('&');
        }
        sb.append(md5(appKey));
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so the result is always 32 lowercase hex digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
