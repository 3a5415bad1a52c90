/*
 * Builds a user signature locally from a user id. It signs a fixed text made of the id, app id,
 * current time and expiry, then packs that signature and the same fields into JSON. The JSON is
 * compressed and encoded into a URL-friendly string. Any exception returns an empty string instead
 * of a signature.
 */
package com.calsalix.merchant.guide.signature;

import com.calsalix.merchant.guide.app.MerchantApp;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the IM user signature on the device (TLS sig v2): a JSON document signed with HMAC-SHA256,
 * zlib-deflated and Base64url-encoded with '*', '-', '_' in place of '+', '/', '='.
 */
public class GenerateTestUserSig {

    public static final int SDKAPPID = MerchantApp.SDKAppID;

    /**
     * 签名有效期：7天（秒）
     */
    public static final int EXPIRETIME = 7 * 24 * 3600;

    /**
     * 计算签名用的密钥（占位，发布前替换为控制台中的密钥）
     */
    public static final String SECRETKEY = "YOUR_SECRETKEY";

    public static String genTestUserSig(String userId) {
        try {
            // Seconds, not milliseconds. The same value goes into the signed text and into
            // TLS.time, and the two must match for the signature to check.
            long time = System.currentTimeMillis() / 1000;
            String content = "TLS.identifier:" + userId + "\n"
                    + "TLS.sdkappid:" + SDKAPPID + "\n"
                    + "TLS.time:" + time + "\n"
                    + "TLS.expire:" + EXPIRETIME + "\n";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));

            // The map keeps keys in insertion order. EXPIRETIME is 7 * 24 * 3600 = 604800 seconds,
            // so TLS.expire is 604800.
            Map<String, Object> doc = new LinkedHashMap<>();
            doc.put("TLS.ver", "2.0");
            doc.put("TLS.identifier", userId);
            doc.put("TLS.sdkappid", (long) SDKAPPID);
            doc.put("TLS.expire", (long) EXPIRETIME);
            doc.put("TLS.time", time);
            doc.put("TLS.sig", sig);

            Deflater deflater = new Deflater();
            deflater.setInput(new GsonBuilder().disableHtmlEscaping().create().toJson(doc).getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            byte[] buf = new byte[2048];
            int len = deflater.deflate(buf);
            deflater.end();
            return Base64.getEncoder().encodeToString(Arrays.copyOf(buf, len))
                    .replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (Exception e) {
            return "";
        }
    }
}
