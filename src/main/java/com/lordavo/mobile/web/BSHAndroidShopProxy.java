/*
 * Bridges calls from an H5 page hosted in a WebActivity to native features: shop session info, the
 * page title, notification permission, Wx sharing, an exp dialog, and goods and shop navigation.
 * Most entry points pass through executeAfterCheckDomain or the same checks written inline. Those
 * checks drop the call when the activity is null or no user is logged in, and on the UI thread
 * they run the work only if isCallerVerified approves. Results go back to the page through
 * notifyData, which calls a named JavaScript function with a JSON string. Two lifecycle observers
 * held in fields carry state across leaving and returning to the page: one reports notification
 * permission once after the settings screen, the other tells the page to refresh after a
 * navigation.
 */
package com.lordavo.mobile.web;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import config.ShopConfigResult;
import app.entity.UserLevelLog;
import app.error.ErrorMapper;
import shop.image.OrderNavigation;
import app.scheme.SchemeRouter;
import app.config2.ServiceFactory;
import app.session.SessionProvider;
import app.shop.ShopSession;

import com.alibaba.sdk.android.oss.ClientException;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.just.agentweb.JsAccessEntrace;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import app.session2.UserManager;

import org.json.JSONObject;

import alioss.upload.OssClient;
import alioss.upload.OssUploadParams;

import toast.ToastUtils;

import dialog.ExpDialog;

public class BSHAndroidShopProxy {
    private static final String TAG = "BShopObject";
    /**
     * Created lazily by registerRefreshObserver and then kept; after creation only its needRefresh
     * flag is toggled.
     */
    public RefreshLifecycleObserverImpl refreshObserver;
    /**
     * Non-null only while a one-shot permission report is pending; NoticeLifecycleObserver sets it
     * back to null after firing, so the next registerNoticeObserver call builds a new one.
     */
    public NoticeLifecycleObserver noticeObserver;
    /**
     * Counts forced refreshes in flight in getShopUserInfo; it is reset to 0 when a refresh ends
     * in either onSuccess or onError.
     */
    public volatile AtomicInteger refreshCount = new AtomicInteger();

    public final void registerNoticeObserver(WebActivity webActivity) {
        if (noticeObserver == null) {
            noticeObserver = new NoticeLifecycleObserver();
            // The observer is added before webActivity is set. Adding an observer to an already
            // resumed lifecycle replays ON_RESUME at once, and that replay finds webActivity null
            // and does nothing, so the report waits for the next resume, i.e. the return from the
            // settings screen.
            webActivity.getLifecycle().addObserver(noticeObserver);
            noticeObserver.webActivity = webActivity;
        }
    }

    public class NoticeLifecycleObserver implements LifecycleObserver {
        public WebActivity webActivity;

        private NoticeLifecycleObserver() {}

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void connectListener() {
            if (webActivity != null) {
                sendNoticePermission(webActivity, "1");
                webActivity.getLifecycle().removeObserver(this);
                noticeObserver = null;
            }
        }
    }

    /**
     * Shared guard for H5 calls: the null and login checks run on the calling thread, while the
     * caller check and the runnable run on the UI thread, so it may be invoked from any thread; a
     * null runnable only performs the checks.
     */
    public final void executeAfterCheckDomain(final WebActivity web, final Runnable runnable) {
        if (null == web || !UserManager.getInstance().isLoggedIn()) {
            Log.i(TAG, " BShop - executeAfterCheckDomain: invalid request");
            return;
        }
        web.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCallerVerified(web)) {
                    Log.e(TAG, "verify caller error");
                    return;
                }
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Loads the shop session, builds a ShopUserInfo and answers the page through
     * setBSHShopUserInfo, with code 200 on success or 400 plus a message when anything in the
     * chain fails.
     */
    public void getShopUserInfo(final WebActivity web, final boolean refresh) {
        final long start = System.currentTimeMillis();
        if (null == web || !UserManager.getInstance().isLoggedIn()) {
            Log.i(TAG, "getBShopUserInfo: invalid request " + refresh);
            return;
        }
        if (refresh) {
            // getAndAdd returns the previous value: the first refresh sees 0 and the second sees
            // 1, and both proceed; a third that arrives before either finishes sees 2 and returns
            // with no reply.
            int count = refreshCount.getAndAdd(1);
            Log.d(TAG, "refresh session : " + count);
            if (count > 1) {
                return;
            }
            ShopSession.resetNetServiceManager();
        }

        new SessionProvider()
                .loadSession()
                .map(new Function<Pair<String, String>, ShopUserInfo>() {
                    @Override
                    public ShopUserInfo apply(Pair<String, String> pair) throws Exception {
                        BshUser user = UserManager.getInstance().getUser();
                        String portraitUrl = user.getPortraitUrl();
                        ShopUserInfo info = new ShopUserInfo();
                        info.nickName = user.getNiceName();
                        info.shopSessionId = pair.first;
                        info.userId = pair.second;
                        info.code = 200;
                        // userLevel is filled from the shop session's tenant key, not from the
                        // user object.
                        info.userLevel = ShopSession.getTenantKey();
                        if (!StringUtils2.isEmpty(portraitUrl)) {
                            // 如果oss图片获取失败，直接返回url地址
                            OssUploadParams ossFile = OssConfig.parseOssUrl(new URL(portraitUrl));
                            // Portraits in this one bucket are passed on unchanged; any other
                            // bucket gets a signed URL from OssClient, and the raw URL is kept
                            // when signing throws ClientException.
                            if ("doordustorage".equals(ossFile.bucket)) {
                                info.portraitUrl = portraitUrl;
                            } else {
                                try {
                                    info.portraitUrl = OssClient.getInstance()
                                            .getSignedUrl(ossFile.bucket, ossFile.objectName);
                                } catch (ClientException e) {
                                    e.printStackTrace();
                                    info.portraitUrl = portraitUrl;
                                }
                            }
                        }

                        return info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.<ShopUserInfo, ActivityEvent>bindUntilEvent(web, ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<ShopUserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ShopUserInfo info) {
                        if (refresh) {
                            Log.d(TAG, "onSuccess: refresh success ");
                            refreshCount.set(0);
                        }

                        // The same JavaScript function receives success and error results; the
                        // page tells them apart by code.
                        notifyData(web, "setBSHShopUserInfo", JsonUtils.toJson(info));
                        Log.d(TAG, "onSuccess: time " + (System.currentTimeMillis() - start));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refresh) {
                            Log.d(TAG, "onError: refresh failed ");
                            refreshCount.set(0);
                        }
                        ShopUserInfo info = new ShopUserInfo();
                        info.code = 400;
                        // With a network, the message of the mapped exception is sent; without
                        // one, a fixed network-error text is used instead, so msg is always
                        // filled.
                        info.msg = BaseApplication.getInstance().isNetworkAvailable() ? ErrorMapper.toCustomException(e).getMessage() : "手机网络异常，请重试";
                        notifyData(web, "setBSHShopUserInfo", JsonUtils.toJson(info));
                        Log.d(TAG, "onError: time " + (System.currentTimeMillis() - start));
                    }
                });

    }

    /**
     * 设置页面title
     *
     * @param data 包含 "title" 字段的json
     */
    public void setPageTitle(final String data, final WebActivity web) {
        executeAfterCheckDomain(web, new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the guarded runnable, so an unverified caller never
                // reaches setTopBarTitle.
                JSONObject json = JsonUtils.parseJsonObject(data);
                String title = JsonUtils.getString(json, "title");
                web.setTopBarTitle(title);
            }
        });
    }

    /**
     * 设置通知权限开关
     *
     * <pre>
     *     {
     *     "permission": "1" //"1"-通知权限已开, "0"-通知权限已关
     *     "type": "0" //0-注册web方法, 1-onPageStarted返回权限开关
     *     }
     * </pre>
     */
    public void sendNoticePermission(WebActivity web, String type) {
        // The object is built outside the runnable but filled inside it, so the permission is read
        // on the UI thread after verification; type is echoed back unchanged.
        final JsonObject jsonObject = new JsonObject();
        executeAfterCheckDomain(web, new Runnable() {
            @Override
            public void run() {
                // Reads the live system setting each time and reports it as "1" or "0".
                jsonObject.addProperty("permission", PermissionUtils.isNotificationEnabled(web.getApplication()) ? "1" : "0");
                jsonObject.addProperty("type", type);
                notifyData(web, "setBSHNoticePermission", jsonObject.toString());
            }
        });
    }

    /**
     * 检查通知权限开启与否
     * <pre>
     *     通知权限已开, 调用 setBSHNoticePermission 通知h5通知权限开关;
     *     通知权限已关, 弹框引导用户去开启权限, 并注册
     * </pre>
     */
    public void checkNotificationPermission(final WebActivity web) {
        executeAfterCheckDomain(web, new Runnable() {
            @Override
            public void run() {
                if (PermissionUtils.isNotificationEnabled(web.getApplication())) { //有权限, 提示权限开
                    sendNoticePermission(web, "1");
                } else {
                    showPermissionDialog(web); //无权限, 引导开启
                }
            }
        });
    }

    /**
     * The positive button sends the user to app settings and defers the report to the next resume;
     * any other close reaches the dismiss listener, which reports at once.
     */
    public void showPermissionDialog(final WebActivity web) {
        PromptDialog dialog = new PromptDialog(web);
        dialog.setDialogTitle(R.string.delivery_notice_tip);
        dialog.setContent("开启后才能收到每日打卡提醒");
        dialog.setPositiveButton(R.string.delivery_user_settings, new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        dialog.setOnDismissListener(null); //去掉show中注册的dismiss监听
                        dialog.dismiss();
                        // Registered while the activity is still resumed, so the report fires only
                        // after the user comes back from settings.
                        registerNoticeObserver(web);

                        Intent intent = new Intent();
                        // On API 19 the intent gets the default category and no new-task flag;
                        // other versions add FLAG_ACTIVITY_NEW_TASK and build the package URI with
                        // Uri.fromParts.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) { //4.4
                            intent.setAction( "android.settings.APPLICATION_DETAILS_SETTINGS" );
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + web.getPackageName()));
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction( "android.settings.APPLICATION_DETAILS_SETTINGS" );
                            intent.setData( Uri.fromParts( "package", web.getPackageName(), null ) );
                        }

                        if (web.getPackageManager().resolveActivity(intent, 0) != null) { // 说明系统中存在这个activity
                            web.startActivity(intent);
                        } else {
                            // When no activity resolves, a new-task intent with the same action
                            // and package URI is built and started.
                            intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction( "android.settings.APPLICATION_DETAILS_SETTINGS" );
                            intent.setData(Uri.fromParts("package", web.getPackageName(), null));
                            web.startActivity(intent);
                        }
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 无论是dismiss返回键, 还是negetive button都go here
                sendNoticePermission(web, "1");
            }
        });
        dialog.setNegativeButton(R.string.delivery_cancel, null);
        dialog.show();
    }

    /**
     * 检查一下调用者是否是受信任的
     *
     * @return 合法true，非法false
     */
    public boolean isCallerVerified(WebActivity webActivity) {
        // Delegates to BSHAndroidInjectInterface.verifyCaller; every guarded entry point calls it
        // on the UI thread.
        return BSHAndroidInjectInterface.verifyCaller(webActivity);
    }

    /**
     * Serialized by JsonUtils.toJson as the argument to setBSHShopUserInfo; on error only code and
     * msg are set, and the other fields stay null.
     */
    public static class ShopUserInfo {
        public String nickName; //用户昵称
        public String shopSessionId;//用户商城中台sessionId
        public String userId; //用户id
        public String portraitUrl; //用户头像url（用户直接展示）
        public String userLevel; // 用户等级
        public int code; //结果码，200成功 ，400异常
        public String msg;
    }

    /**
     * 分享到微信
     *
     * <pre>
     *     "title":"标题"
     *     "shareType":"0" // 0:分享文本, 1:分享图片 2:分享网页 3:分享小程序
     *     "shareScene":"circle" // circle:微信朋友圈, 其他:微信好友
     *     "imageUrl": "" //缩略图地址
     *     "imageBase64": "" //缩略图base64, 优先于imageUrl
     *     "miniProgramPath":"" //小程序路径
     *     "webUrl":"" //网页地址
     *     "desc":"description" //描述
     *     "tag":"" //注明来自于哪个渠道
     *  </pre>
     */
    public void shareWx(final String data, final WebActivity web) {
        // Repeats the checks of executeAfterCheckDomain inline and also requires the Wx app to be
        // installed before the payload is parsed.
        if (null == web || !UserManager.getInstance().isLoggedIn()) {
            Log.i(TAG, "bshAppShopWxShare: invalid request");
            return;
        }
        web.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCallerVerified(web)) {
                    Log.e(TAG, "verify caller error");
                    return;
                }
                if (!WxShareHelper.ensureWxInstalled(web)) {
                    return;
                }

                JSONObject jsonObject = JsonUtils.parseJsonObject(data);
                final String shareType = JsonUtils.getString(jsonObject, "shareType");
                final String shareScene = JsonUtils.getString(jsonObject, "shareScene");
                final String title = JsonUtils.getString(jsonObject, "title");
                final String miniProgramPath = JsonUtils.getString(jsonObject, "miniProgramPath");
                final String imageUrl = JsonUtils.getString(jsonObject, "imageUrl");
                final String imageBase64 = JsonUtils.getString(jsonObject, "imageBase64");
                final String webUrl = JsonUtils.getString(jsonObject, "webUrl");
                final String desc = JsonUtils.getString(jsonObject, "desc");
                final String tag = JsonUtils.getString(jsonObject, "tag"); // 固定参数
                // Checked on the UI thread because the activity may have closed between the call
                // and this runnable running.
                if (web.isFinishing() || web.isDestroyed()) {
                    return;
                }
                // Three paths: inline bytes are shared at once, a URL is downloaded first and
                // shared from the Glide callback, and with neither the share gets no preview,
                // which only text sharing accepts.
                if (imageBase64 != null && imageBase64.length() != 0) { //先传base64,再传图片url
                    final byte[] preview = decodeBase64(imageBase64);
                    shareToWx(shareType, shareScene, title, miniProgramPath, webUrl, desc,
                            web, preview, null);
                } else if (!StringUtils2.isEmpty(imageUrl)) {
                    loadImageAndShare(web, imageUrl, shareType, shareScene, title, miniProgramPath
                            , webUrl, desc);
                } else {
                    shareToWx(shareType, shareScene, title, miniProgramPath, webUrl, desc,
                            web, null, null);
                }
            }
        });
    }

    /**
     * Data-URI headers stripped by decodeBase64; matching is exact and case-sensitive, so any
     * other header is not stripped.
     */
    public static final String[] imagePrefixes = new String[] {
            "data:image/png;base64,",
            "data:image/jpeg;base64,",
            "data:image/jpg;base64,"
    };

    // js传过来的base64编码
    public final byte[] decodeBase64(String base64) {
        // Offset and length count characters and bytes alike for ASCII input:
        // "data:image/png;base64," is 22 characters, so a 1022-character string decodes 1000
        // characters from offset 22. Input with no known header is decoded whole, and
        // Base64.decode throws IllegalArgumentException on malformed data.
        byte[] fullBytes = base64.getBytes();
        int offset = 0;
        int length = fullBytes.length;
        for (String prefix : imagePrefixes) {
            if (base64.startsWith(prefix)) {
                offset = prefix.length();
                length = base64.length() - offset;
                break;
            }
        }
        return Base64.decode(fullBytes, offset, length, Base64.DEFAULT);
    }

    public final void loadImageAndShare(final WebActivity web, String imageUrl, final String shareType, final String shareScene, final String title, final String miniProgramPath
            , final String webUrl, final String desc) {
        // Glide downloads the image into its cache as a File without showing it; the share happens
        // in onResourceReady, and a failure only shows a toast.
        Glide.with(web)
                .asFile()
                .load(imageUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        ToastUtils.showToast(web, ErrorMapper.toCustomException(e).getMessage());
                        // Returning false lets Glide continue its normal handling of the result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        shareToWx(shareType, shareScene, title, miniProgramPath, webUrl
                                , desc, web, null, resource);
                        return false;
                    }
                })
                .preload();
    }

    /**
     * Reads the whole file in 4096-byte chunks; any exception yields null, which shareToWx then
     * treats as no preview. try-with-resources closes the stream on both paths.
     */
    public final byte[] readFileBytes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte buffer[] = new byte[4096];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public final void shareToWx(String shareType, String shareScene, String title, String miniProgramPath, String webUrl, String desc,
                           WebActivity web, byte[] preview, File file) {
        // In-memory preview bytes win over the file; the file is read only when no bytes were
        // passed.
        if (preview == null && file != null) {
            preview = readFileBytes(file);
        }
        // True only for the exact string "circle"; any other or missing value gives false.
        boolean scene = "circle".equals(shareScene);
        // An unknown shareType falls through every branch and shares nothing; text sharing ignores
        // the preview.
        if ("0".equals(shareType)) { // Text
            WxShareHelper.shareText(web, title, desc, scene);
        } else if ("1".equals(shareType)) { // Image
            if (preview == null) {
                Log.e(TAG, "shareWx: 分享图片必须要有图片内容");
                return;
            }
            // decodeBitmap returns null when the bytes are not a decodable image, and that value
            // is passed to the helper as is.
            WxShareHelper.shareImage(web, decodeBitmap(preview), scene);
        } else if ("2".equals(shareType)) { // web
            if (preview == null) {
                Log.e(TAG, "shareWx: 分享web网页必须要有缩略图内容");
                return;
            }
            // 缩略图超过128000字节时改用Bitmap分享
            if (preview.length <= 128000) {
                // Example: a 90000-byte thumbnail is sent as raw bytes, a 200000-byte one is
                // decoded to a Bitmap first; exactly 128000 still goes as bytes.
                WxShareHelper.shareWebpage(web, title, desc, webUrl, preview, scene);
            } else {
                WxShareHelper.shareWebpageBitmap(web, title, desc, webUrl, decodeBitmap(preview), scene);
            }
        } else if ("3".equals(shareType)) { // 分享小程序
            if (preview == null) {
                Log.e(TAG, "shareWx: 分享小程序网页必须要有缩略图内容");
                return;
            }
            // Mini-program shares ignore shareScene and use a fixed default page URL when webUrl
            // is empty.
            if (preview.length <= 128000) { // 缩略图超过128000字节时改用Bitmap分享
                WxShareHelper.shareMiniProgram(web, title, desc, miniProgramPath
                        , !StringUtils2.isEmpty(webUrl) ? webUrl : "http://apis.backend.app.example:3001/static/h5/share.html"
                        , preview);
            } else {
                WxShareHelper.shareMiniProgramBitmap(web, title, desc, miniProgramPath
                        , !StringUtils2.isEmpty(webUrl) ? webUrl : "http://apis.backend.app.example:3001/static/h5/share.html"
                        , decodeBitmap(preview));
            }
        }
    }

    /**
     * 暴露exp 弹框
     * <pre>
     * {"exp":"转发2条您将获得2个任务了","tag":""} 需要这个字段
     *
     * exp 是必须的
     * tag 可以忽略
     * </pre>
     *
     */
    @JavascriptInterface
    public void bshExpDialog(String data, final WebActivity web) {
        // Parsing and the empty check run on the calling thread, so an empty exp is rejected
        // before the caller check; verification and the dialog run on the UI thread.
        JSONObject jsonObject = JsonUtils.parseJsonObject(data);
        final String exp = JsonUtils.getString(jsonObject, "exp");
        if (!TextUtils.isEmpty(exp)) {
            web.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isCallerVerified(web)) {
                        Log.e(TAG, "exp 上报");
                        return;
                    }
                    ExpDialog.show(web, exp);
                }
            });
        } else {
            Log.e(TAG, "bshExpDialog: exp is empty");
        }
    }

    /**
     * Calls the page's JavaScript function named webMothod with msg as its argument through
     * AgentWeb; the message is dropped silently when the activity is null or finishing.
     */
    public final void notifyData(WebActivity web, String webMothod, String msg) {
        Log.d(TAG, "notifyData ==>> " + webMothod);
        if (web != null && !web.isFinishing()) {
            JsAccessEntrace jsAccessEntrace = web.agentWeb.getJsAccessEntrace();
            jsAccessEntrace.quickCallJs(webMothod, msg);
        }
    }

    /**
     * BitmapFactory returns null if the bytes cannot be decoded.
     */
    public final Bitmap decodeBitmap(byte[] preview) {
        return BitmapFactory.decodeByteArray(preview, 0, preview.length);
    }

    public void openGoodsDetail(final String data, final WebActivity web) {
        executeAfterCheckDomain(web, new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = JsonUtils.parseJsonObject(data);
                final String goodsType = JsonUtils.getString(jsonObject, "type"); // 0:平台类,1:线下实物类,2:普通商品类,3:金币商城类
                final String goodsId = JsonUtils.getString(jsonObject, "goodsId");
                // Both keys must be present; otherwise nothing opens and the page gets no reply.
                if (!StringUtils2.isEmpty(goodsType) && !StringUtils2.isEmpty(goodsId)) {
                    // Example: type "0" maps to 2, "1" maps to 3, and "2", "3" or any other number
                    // maps to 1.
                    final int type = Integer.parseInt(goodsType);
                    //上层: 0 - 平台类 ; 1 - 实物类 ; 其他 - 普通商品类
                    //底层: 2 - 平台类 ; 3 - 实物类 ; 1 - 普通商品类
                    int goodsTypeFix = type == 0 ? 2 : type == 1 ? 3 : 1;
                    OrderNavigation.openGoodsDetail(web, goodsId, goodsTypeFix);
                }
            }
        });

    }

    public void openShopPage(final String data, final WebActivity web) {
        executeAfterCheckDomain(web, new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = JsonUtils.parseJsonObject(data);
                String urlString = JsonUtils.getString(jsonObject, "url");
                String finish = JsonUtils.getString(jsonObject, "finish");
                String tag = JsonUtils.getString(jsonObject, "tag"); // 不用关心
                String task = JsonUtils.getString(jsonObject, "task"); // 传1表示返回本页时通知刷新

                // An empty url ends the call before finish is read, so this page stays open.
                if (StringUtils2.isEmpty(urlString)) {
                    return;
                }
                // 特殊处理跳转列表
                switch (urlString) {
                    case "http://bshHotEventsPage":
                        registerRefreshObserver(web);
                        // The hot-events page also fires a tracking request with type "4", then
                        // fetches the shop config to get the URL it opens.
                        callSingleRequest(web.getApplication(), "4");
                        BSHAndroidShopProxy.this.loadShopConfig(web);
                        break;
                    case "http://bshMaterialCirclePage":
                        registerRefreshObserver(web);
                        callSingleRequest(web.getApplication(), "5");
                        OrderNavigation.openMaterialCirclePage(web.getApplication());
                        break;
                    case "http://bshDailyHotMoneyPage":
                        registerRefreshObserver(web);
                        OrderNavigation.openDailyHotMoneyPage(web.getApplication());
                        break;
                    case "http://bshBrandSelectionPage":
                        OrderNavigation.openBrandSelectionPage(web.getApplication());
                        break;
                    case "http://bshMustBuyRecommendPage":
                        registerRefreshObserver(web);
                        OrderNavigation.openMustBuyPage(web.getApplication());
                        break;
                    case "http://bshTaskCenterPage":
                        OrderNavigation.openTaskCenter();
                        registerRefreshObserver(web);
                        break;
                    default:
                        if ("1".equals(task)) { // 返回本页时通知刷新
                            registerRefreshObserver(web);
                        }
                        // Any other URL goes to SchemeRouter; a refresh is registered only when
                        // task is "1".
                        SchemeRouter.getInstance().navigate(web, urlString, true, false, null);
                        break;
                }
                // Runs after navigation has been started, so the next page is already requested
                // when this one closes.
                if ("1".equals(finish)) {
                    web.finish();
                }
            }
        });

    }

    /**
     * One observer serves the whole proxy; each call only rearms needRefresh, so several
     * navigations before a return still produce one refresh message. needRefresh is set after
     * addObserver, so the ON_RESUME replayed on a resumed lifecycle sees the flag's old value and
     * does not fire for this new registration.
     */
    public final void registerRefreshObserver(WebActivity web) {
        if (refreshObserver == null) {
            refreshObserver = new RefreshLifecycleObserverImpl();
            web.getLifecycle().addObserver(refreshObserver);
            refreshObserver.mWebActivity = web;
        }
        refreshObserver.needRefresh = true;
    }

    /**
     * An inner class so it can call the outer notifyData; mWebActivity is assigned once, right
     * after creation.
     */
    public class RefreshLifecycleObserverImpl implements LifecycleObserver {
        private WebActivity mWebActivity;
        private boolean needRefresh;

        private RefreshLifecycleObserverImpl() {}

        /**
         * Sends {"refresh":"1"} to setBSHRefreshData once per armed flag, then disarms it; the
         * observer stays attached for later registrations.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void connectListener() {
            if (needRefresh) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("refresh", "1");
                notifyData(mWebActivity, "setBSHRefreshData", jsonObject.toString());
                needRefresh = false;
            }
        }

    }

    /**
     * Fire-and-forget: the result and any error are ignored, so a failure never affects the
     * navigation that triggered it.
     */
    public final void callSingleRequest(Context context, String type) {
        ServiceFactory.createTracker(context)
                .fetchItem(type)
                .subscribe(new SingleObserver<UserLevelLog>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UserLevelLog userLevelLog) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Shows a loading indicator that both outcomes hide; on success the returned url is opened as
     * the shop, and on error the mapped message is shown as a toast.
     */
    public final void loadShopConfig(WebActivity webActivity) {
        webActivity.showLoading("");
        ServiceFactory.createSender(webActivity.getApplication())
                .getShopConfig()
                .subscribe(new SingleObserver<ShopConfigResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ShopConfigResult shopConfigResult) {
                        webActivity.hideLoading();
                        OrderNavigation.openShop(shopConfigResult.url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        webActivity.hideLoading();
                        ToastUtils.showToast(webActivity, ErrorMapper.toCustomException(e).getMessage());
                    }
                });
    }
}
