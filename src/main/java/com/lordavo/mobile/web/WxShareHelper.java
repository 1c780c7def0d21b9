/*
 * Static helpers that hand content to WeChat through the SDK handle supplied by ShopInitializer.
 * Each public share or launch method first calls ensureWxInstalled, which shows a toast and stops
 * when the app is missing. Otherwise the method builds a request, either a mini-program launch
 * request or a SendMessageToWX request with a media message, and passes it to getApi().sendReq.
 * The Bitmap variants turn the image into JPEG thumbnail bytes with compressThumb and then
 * delegate to their byte[] counterparts.
 */
package com.lordavo.mobile.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.config2.AppConfig;
import pay.wechat.ShopInitializer;
import toast.ToastUtils;

import java.io.ByteArrayOutputStream;

public abstract class WxShareHelper {

    /**
     * Encodes the bitmap as JPEG at the given quality into memory. Recycling happens after
     * compress has already written the data, so the returned bytes stay valid; a failure to close
     * the stream is only printed.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int quality, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        if(recycle)
            bitmap.recycle();
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static String buildTransactionId(String type) {
        // Appends the current millisecond count to the type, giving "img" followed by digits; a
        // null type yields the digits alone, so two calls in the same millisecond give the same
        // id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    public static boolean isWxNotInstalled() {
        return !getApi().isWXAppInstalled();
    }

    /**
     * Returns false after showing the toast, so callers can use it as a single guard.
     */
    public static boolean ensureWxInstalled(Context context) {
        if(isWxNotInstalled()) {
            showNotInstalledToast(context);
            return false;
        }
        return true;
    }

    // JPEG thumbnail data; bitmaps larger than 240px whose data exceeds 128000 bytes are scaled to 240x240
    public static byte[] compressThumb(Bitmap bitmap) {
        Bitmap thumb;
        // A bitmap at most 240 pixels on both sides skips the size check and is encoded directly.
        if (bitmap.getWidth() > 240 || bitmap.getHeight() > 240) {
            byte[] raw = compressBitmap(bitmap, 100, false);
            Log.d("WxShareBiz", "forceSmallThumbBmp: original "+raw.length);
            // A 1080x720 bitmap whose quality-100 JPEG is 90000 bytes is returned at full size; at
            // 200000 bytes it falls through to scaling.
            if (raw.length <= 128000) {
                return raw;
            }
            // Both sides become 240, so the aspect ratio is not kept.
            thumb = Bitmap.createScaledBitmap(bitmap, 240, 240, true);
        } else {
            thumb = bitmap;
        }
        // Only the scaled copy created here is recycled; the caller's bitmap is never recycled by
        // this method.
        byte[] bytes = compressBitmap(thumb, 100, bitmap == thumb ? false : true);
        Log.d("WxShareBiz", "forceSmallThumbBmp: small "+bytes.length);
        return bytes;
    }

    public static IWXAPI getApi() {
        return ShopInitializer.getApi();
    }

    public static void showNotInstalledToast(Context context) {
        ToastUtils.show(context, "未检测到您的手机安装微信");
    }

    public static void openDoorVideoList(Context context) {
        if(ensureWxInstalled(context)) {
            // The target is the mini app id from AppConfig, opened at a fixed page path.
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = AppConfig.getMiniAppId(); // 填小程序原始id
            req.path = "lotVideo/pages/doorVideo/list";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            getApi().sendReq(req);
        }
    }

    /**
     * Same request as openDoorVideoList, but with a caller-supplied page path.
     */
    public static void launchMiniProgram(Context context, String path) {
        if(ensureWxInstalled(context)) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = AppConfig.getMiniAppId(); // 填小程序原始id
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            getApi().sendReq(req);
        }
    }

    public static void shareImage(Context context, Bitmap bitmap, boolean isTimeline) {
        if(ensureWxInstalled(context)) {
            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("img");
            req.message = msg;
            // isTimeline picks the timeline scene; otherwise the image goes to a chat session.
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            getApi().sendReq(req);
        }
    }

    /**
     * Forwards its fourth and fifth arguments as shareMiniProgram's path and webpageUrl
     * parameters, after compressing the thumbnail.
     */
    public static void shareMiniProgramBitmap(Context context, String title, String description, String userName, String ext, Bitmap thumbBitmap) {
        if(ensureWxInstalled(context)) {
            // Compression runs only after the install check, so no JPEG work is done when WeChat
            // is absent.
            byte[] thumbData = compressThumb(thumbBitmap);
            shareMiniProgram(context, title, description, userName, ext, thumbData);
        }
    }

    public static void shareMiniProgram(Context context, String title, String description, String path, String webpageUrl, byte[] thumbData) {
        if(ensureWxInstalled(context)) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            // Test mode sends type 2 and other modes send 0, so the shared card points at a
            // different build of the same mini app.
            miniProgram.miniprogramType = AppConfig.isTestMode() ? 2 : 0;
            miniProgram.userName = AppConfig.getMiniAppId();
            miniProgram.path = path;
            miniProgram.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = title;
            msg.description = description;
            msg.thumbData = thumbData;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("miniProgram");
            req.message = msg;
            // Mini-program cards always go to a chat session; this method has no timeline option.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            getApi().sendReq(req);
        }
    }

    public static void shareText(Context context, String content, String description, boolean isTimeline) {
        if(ensureWxInstalled(context)) {
            WXTextObject txtObj = new WXTextObject();
            txtObj.text = content;

            WXMediaMessage msg = new WXMediaMessage(txtObj);
            // The text content also serves as the message title.
            msg.title = content;
            msg.description = description;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("text");
            req.message = msg;
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            getApi().sendReq(req);
        }
    }

    public static void shareWebpageBitmap(Context context, String title, String description, String url, Bitmap thumbBitmap, boolean isTimeline) {
        if(ensureWxInstalled(context)) {
            byte[] thumbData = compressThumb(thumbBitmap);
            // The install check runs again inside shareWebpage, but the toast can only come from
            // the first check, because the call is skipped when WeChat is missing.
            shareWebpage(context, title, description, url, thumbData, isTimeline);
        }
    }

    public static void shareWebpage(Context context, String title, String description, String url, byte[] thumbData, boolean isTimeline) {
        if(ensureWxInstalled(context)) {
            WXWebpageObject wxObj = new WXWebpageObject();
            wxObj.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage(wxObj);
            msg.title = title;
            msg.description = description;
            msg.thumbData = thumbData;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("webpage");
            req.message = msg;
            // As in shareImage and shareText, the caller's isTimeline flag chooses the scene.
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            getApi().sendReq(req);
        }
    }
}
