/*
 * Builds WeChat open-SDK share requests. shareImage wraps a bitmap together with a 150 px wide
 * thumbnail, and shareWxMin wraps a mini-program object with an optional thumbnail. Both send
 * through a freshly created and registered IWXAPI. jpeg re-encodes each thumbnail until it fits
 * its byte cap, first by lowering the quality and then by halving the size. Each request's
 * transaction id is a prefix followed by the current time in milliseconds.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Sharing to WeChat through its open SDK: a poster image, or a mini-program card.
 */
public class WxShareUtils {

    /**
     * Byte caps passed to jpeg: 64 KiB for image thumbnails and 128 KiB for mini-program card
     * thumbnails.
     */
    private static final int THUMB_LIMIT = 64 * 1024;
    private static final int MINI_THUMB_LIMIT = 128 * 1024;

    /**
     * Shares bitmap as an image: scene 0 to a chat, 1 to moments. Nothing happens without a
     * bitmap.
     */
    public static void shareImage(int scene, Context context, String appId, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail keeps the bitmap's aspect ratio: a 1080×1920 bitmap gives 150×266.
        // Math.max keeps a very wide image at least one pixel high.
        msg.thumbData = jpeg(Bitmap.createScaledBitmap(bitmap, 150,
                Math.max(1, 150 * bitmap.getHeight() / bitmap.getWidth()), true), THUMB_LIMIT);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any scene value other than 1 goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api(context, appId).sendReq(req);
    }

    /**
     * Shares a mini-program card to a chat. webpageUrl is what older WeChat versions open
     * instead; userName is the mini program's original id and path the page it opens.
     */
    public static void shareWxMin(Context context, String appId, String title, String webpageUrl,
                                  String description, String userName, String path, Bitmap thumb) {
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = webpageUrl;
        mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        mini.userName = userName;
        mini.path = path;
        WXMediaMessage msg = new WXMediaMessage(mini);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.thumbData = jpeg(thumb, MINI_THUMB_LIMIT);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api(context, appId).sendReq(req);
    }

    private static IWXAPI api(Context context, String appId) {
        // A new API object is created and registered on every send, so callers have no setup step
        // to run first.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    /** JPEG bytes of bitmap, at lower quality and then smaller size until within limit. */
    private static byte[] jpeg(Bitmap bitmap, int limit) {
        int quality = 90;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Stops once the bytes are within the limit, or once the bitmap is under 20 px wide;
            // in that second case the result can still be larger than the limit.
            if (out.size() <= limit || bitmap.getWidth() < 20) {
                return out.toByteArray();
            }
            // The quality goes 90, 70, 50, 30. At 30 it stops dropping and the bitmap is halved on
            // each pass instead, and every pass encodes again from the start.
            if (quality > 30) {
                quality -= 20;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2,
                        Math.max(1, bitmap.getHeight() / 2), true);
            }
        }
    }
}
