/*
 * Sends shares through the WeChat open SDK: a fixed cover mini-program card, an image, or a
 * mini-program card with a bitmap thumbnail. Every public share entry first checks that the app is
 * installed and shows a toast instead when it is not; cover and bitmap shares then build thumbnail
 * bytes and funnel into sendMiniProgram, which checks again, builds the message and sends it
 * through the shared API instance. The async cover share fetches the user id on an io thread and
 * continues on the main thread. Thumbnails larger than 200 by 200 pixels are JPEG-compressed and,
 * if still large, rescaled.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.ui.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.config2.AppConfig;
import app.error2.ErrorMapper;
import app.wxpay.WxApiProvider;
import toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * 微信分享出口类
 */
public abstract class WxShareHelper {
    /**
     * Passes straight through to shareRawCover, where pId and aId end up as query parameters of
     * the mini-program path.
     */
    public static void shareHomeCover(final Context activity, final String pId, final String aId) {
        shareRawCover(activity, pId, aId);
    }

    /**
     * 先在后台获取 p_id，再在主线程分享封面免单
     */
    public static void shareCoverAsync(final Context context, final String aId) {
        // The id lookup runs on Schedulers.io and the result is observed on the Android main
        // thread, where the share and any error toast happen.
        Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return NetServiceManager.getInstance().getUserId();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String verifiedPid) {
                        shareHomeCover(context, verifiedPid, aId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are turned into a message via ErrorMapper and shown as a toast,
                        // and no share is attempted.
                        String msg = ErrorMapper.toCustomException(throwable).getMessage();
                        ToastUtils.show(context, msg);
                    }
                });
    }


    /**
     * 封面免单
     */
    public static void shareRawCover(
            Context context,
            String pId,
            String aId
    ) {
        if (isWxNotInstalled()) {
            showWxNotInstalledToast(context);
            return;
        }
        // Reads the raw cover resource into memory in 4 KB chunks; any exception while opening or
        // reading abandons the share silently without a toast, and the finally block closes the
        // stream on both paths.
        byte[] thumb = new byte[0];
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.bshop_cover_share_mian_dan);
            try {
                ByteArrayOutputStream byteArrayInputStream = new ByteArrayOutputStream();
                int len;
                byte[] buffer = new byte[4 * 1024];
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayInputStream.write(buffer, 0, len);
                }
                thumb = byteArrayInputStream.toByteArray();
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            return;
        }
        sendMiniProgram(
                context,
                "亲，送你一次京东免单，速领！",
                "亲，送你一次京东免单，速领！",
                "pages/home/home?p_id=" + pId + "&a_id=" + aId,
                "http://api.example:3001/static/h5/share.html",
                thumb
        );
    }


    /**
     * 分享图片到微信
     */
    public static void shareImage(Context context, Bitmap imageBitmap, boolean sceneFriend) {
        if (isWxNotInstalled()) {
            showWxNotInstalledToast(context);
            return;
        }
        WXImageObject imgObj = new WXImageObject(imageBitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = newTransactionId("img");
        req.message = msg;
        // sceneFriend true posts to the timeline, false sends to a chat session.
        req.scene = sceneFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // getUserOpenId always returns null, so the request carries no open id.
        req.userOpenId = getUserOpenId();

        WxApiProvider.getApi().sendReq(req);
    }

    public static String getUserOpenId() {
        return null;
    }


    public static void shareMiniProgramWithBitmap(Context context, String title, String desc, String miniProgramPath, String webpageUrl, Bitmap thumb) {
        if (isWxNotInstalled()) {
            showWxNotInstalledToast(context);
            return;
        }
        byte[] thumbData = compressThumbnail(thumb);
        sendMiniProgram(context, title, desc, miniProgramPath, webpageUrl, thumbData);
    }

    public static void sendMiniProgram(
            Context context,
            String title,
            String desc,
            String miniProgramPath,
            String webpageUrl,
            byte[] thumb
    ) {
        if (isWxNotInstalled()) {
            showWxNotInstalledToast(context);
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // Test mode sends the preview build of the mini program, otherwise the release build.
        miniProgramObj.miniprogramType = AppConfig.isTestMode() ?
                WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = AppConfig.getMiniAppId(); // 小程序原始id
        miniProgramObj.path = miniProgramPath; // 小程序页面路径

        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;         // 小程序消息desc
        msg.thumbData = thumb;                      // 小程序消息缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = newTransactionId("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话

        WxApiProvider.getApi().sendReq(req);
    }

    /**
     * 生成缩略图：超过 200x200 且压缩后大于 128000 字节时缩放到 200x200
     */
    public static byte[] compressThumbnail(Bitmap bitmap) {
        // A 150x150 bitmap is encoded once at quality 100; a 1080x1920 one is encoded at 85,
        // returned if at most 128000 bytes, and otherwise rescaled to exactly 200x200, ignoring
        // aspect ratio, then encoded at 100.
        byte[] thumb;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 200 && height <= 200) {
            thumb = compressBitmap(bitmap, 100, false);
            Log.d("WxShareBiz", "forceSmallThumbBmp: small " + thumb.length);
            return thumb;
        }
        thumb = compressBitmap(bitmap, 85, false);
        Log.d("WxShareBiz", "forceSmallThumbBmp: original " + thumb.length);
        if (thumb.length <= 128000) {
            return thumb;
        }

        Bitmap smallThumb = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        // The scaled copy is recycled only when it is a separate object, so the caller's bitmap
        // stays usable.
        thumb = compressBitmap(smallThumb, 100, bitmap != smallThumb);
        Log.d("WxShareBiz", "forceSmallThumbBmp: small " + thumb.length);
        return thumb;
    }

    /**
     * Encodes as JPEG at the given quality; with recycle true the bitmap is recycled right after
     * encoding, so the caller must not draw or reuse it afterwards.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int quality, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Yields the prefix followed by the current millisecond count, or the bare count for a null
     * prefix; two calls in the same millisecond with one prefix return the same id.
     */
    public static String newTransactionId(String prefix) {
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return prefix + System.currentTimeMillis();
    }


    /**
     * Returns false after showing the toast when the app is missing, letting callers bail out with
     * one check.
     */
    public static boolean ensureWxInstalled(Context context) {
        if (isWxNotInstalled()) {
            showWxNotInstalledToast(context);
            return false;
        }
        return true;
    }


    public static boolean isWxNotInstalled() {
        return !WxApiProvider.getApi().isWXAppInstalled();
    }

    public static void showWxNotInstalledToast(Context context) {
        ToastUtils.show(context, "未检测到您的手机安装微信");
    }
}
