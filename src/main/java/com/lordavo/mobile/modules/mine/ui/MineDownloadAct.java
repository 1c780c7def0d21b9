/*
 * A share screen that sends a link by SMS or through the Umeng share SDK to SHARE_MEDIA.QQ,
 * SHARE_MEDIA.WEIXIN or SHARE_MEDIA.WEIXIN_CIRCLE. Each tap fetches the link's URL, title and
 * description from MineApi.shareInfo using the stored token. The request runs on an IO thread and
 * delivers its result on the main thread. A loading indicator stays up until the SMS composer
 * opens, the share action starts, or an error toast appears. Subscriptions collect in a lazily
 * created CompositeDisposable that onDestroy clears. onDestroy also cuts ShareCallback's link to
 * the activity, so late share callbacks skip all UI work.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.modules.mine.api.MineApi;
import com.lordavo.mobile.modules.mine.model.ShareInfoData;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import app.config.SessionManager;
import app.error.ErrorMapper;
import logging.Logger2;
import app.login.ShareAuthHelper;
import ui.tophint.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@Route(path = "/main/minedownloadact")
public class MineDownloadAct extends BaseActivity {
    /**
     * Set in initData. requestShare calls getService on it, so initData must run before any share
     * button is tapped.
     */
    public SessionManager serviceFactory;
    /**
     * Created on first use by addDisposable and reset to null by clearDisposables, so a
     * subscription made after clearing gets a fresh container.
     */
    public CompositeDisposable disposables;
    
    @BindView(R.id.tv_share_wx)
    public TextView tvShareWx;
    @BindView(R.id.tv_share_wxf)
    public TextView tvShareWxf;

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Built with this activity when the instance is constructed, and shared by every ShareAction.
     * onDestroy nulls its activity field.
     */
    public ShareCallback shareCallback = new ShareCallback(this);


    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.mine_act_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        serviceFactory = SessionManager.getInstance();
    }

    /**
     * The tv_share_dx button passes a null media, which requestShare treats as a request to share
     * by SMS.
     */
    @OnClick({R.id.tv_share_dx, R.id.tv_share_qq, R.id.tv_share_wx, R.id.tv_share_wxf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_qq:
                requestShare(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_dx:
                requestShare(null);
                break;
            case R.id.tv_share_wx:
                requestShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_wxf:
                requestShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This check runs on every onStart, so the two WEIXIN buttons reappear if the check passes
        // after the user returns to the screen, and hide again if it fails.
        if (ShareAuthHelper.isWeixinInstalled(this, SHARE_MEDIA.WEIXIN)) {
            tvShareWx.setVisibility(View.VISIBLE);
            tvShareWxf.setVisibility(View.VISIBLE);
        } else {
            tvShareWx.setVisibility(View.GONE);
            tvShareWxf.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing, and shows no loading, when the network check fails. The token is read from the
     * static BshBaseMapPars.token each time the method runs, not cached.
     */
    public final void requestShare(final SHARE_MEDIA media) {
        if (!AppUtils.checkNetworkEnabled(this)) {
            return;
        }
        showLoading(null, true);
        String token = BshBaseMapPars.token;
        // The threading transformer is applied before ErrorMapper's default transformer, so error
        // mapping sees results that are already on the main thread.
        serviceFactory.getService(MineApi.class)
                .shareInfo(token)
                .compose(RxUtils.observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<IHttpResponse<ShareInfoData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(IHttpResponse<ShareInfoData> response) {
                        // There are four outcomes. A success with a media calls doShare, which
                        // hides loading after starting the share. A success with null media hides
                        // loading and opens SMS. An unsuccessful response toasts the server
                        // message. A null response toasts the generic share error.
                        if (response != null) {
                            if (response.isSuccessful()) {
                                if (media != null) {
                                    doShare(MineDownloadAct.this, response.getData(), media);
                                } else {
                                    hideLoading();
                                    shareBySms(response.getData());
                                }
                            } else {
                                hideLoading();
                                ToastUtils.showRedTipShort(MineDownloadAct.this, response.getMessage());
                            }
                        } else {
                            hideLoading();
                            ToastUtils.showRedTipShort(MineDownloadAct.this, R.string.mine_share_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        String msg = getString(R.string.mine_share_error);
                        ToastUtils.showRedTipShort(MineDownloadAct.this, msg);
                        // The throwable text is logged under simpleName after the user has been
                        // shown the generic error.
                        Logger2.tag(simpleName).log(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A static entry point that only forwards to the instance method on the given activity.
     */
    public static void doShare(MineDownloadAct act, ShareInfoData shareInfoData, SHARE_MEDIA media) {
        act.shareInfoTo(shareInfoData, media);
    }

    public final void shareInfoTo(ShareInfoData shareInfoData, SHARE_MEDIA media) {

        // Shares the fetched data as a web page on the chosen platform.
        shareWebPage(shareInfoData, media, null);

    }

    /**
     * Opens the system SMS composer with no recipient filled in. The body is the description, a
     * space, then the URL: for example, description "Try it" and URL u give "Try it u". Request
     * code 15 is the value onActivityResult checks.
     */
    public void shareBySms(ShareInfoData shareInfoData) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body",shareInfoData.getShareDesc() + " " + shareInfoData.getShareUrl());
        startActivityForResult(intent,15);
    }

    /**
     * Builds a UMWeb page from the share URL, title and description. hideLoading runs as soon as
     * share() returns. Of the callbacks, only onCancel also hides loading.
     */
    public void shareWebPage(ShareInfoData shareInfoData, SHARE_MEDIA media, Bitmap bitmap) {
        UMWeb web = new UMWeb(shareInfoData.getShareUrl());
        web.setTitle(shareInfoData.getShareTitle());
        web.setDescription(shareInfoData.getShareDesc());
        ShareAction shareAction = new ShareAction(this)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(shareCallback);
        shareAction.share();
        hideLoading();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before the SMS check, so the SDK receives
        // results from the screens it launched, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only the SMS request with RESULT_OK shows the success toast. Any other result for code
        // 15 shows nothing.
        if (requestCode == 15) {
            if (resultCode == RESULT_OK) {
                ToastUtils.showBrandTipShort(this,getString(R.string.common_sms_send_success));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
        // Once this is null, ShareCallback's null checks make any callback that arrives after
        // destruction skip toasts and hideLoading.
        shareCallback.activity = null;
    }

    /**
     * clear() disposes every tracked subscription. Setting the field to null lets addDisposable
     * build a new container if needed.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }
    
    /**
     * Being a static class, it reaches the activity only through its public field, which the
     * activity can set to null.
     */
    public static class ShareCallback implements UMShareListener {
        public BaseActivity activity;

        public ShareCallback(BaseActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A toast is shown only when the activity is alive and the throwable text contains the
            // common_uninstall_app string. Only QQ and WEIXIN get a message, built by formatting
            // common_uninstall with that platform's button label. A WEIXIN_CIRCLE error matching
            // the same text shows nothing.
            if (throwable != null && activity != null && !activity.isFinishing()
                    && throwable.toString().contains(activity.getString(R.string.common_uninstall_app))) {
                if (share_media.equals(SHARE_MEDIA.QQ)) {
                    String name = activity.getString(R.string.login_btn_qq_text);
                    ToastUtils.showRedTipShort(activity,
                            String.format(activity.getString(R.string.common_uninstall), name));
                } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    String name = activity.getString(R.string.login_btn_wx_text);
                    ToastUtils.showRedTipShort(activity,
                            String.format(activity.getString(R.string.common_uninstall), name));
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Hides loading if it is still shown, as long as the activity is alive and has not
            // finished.
            if (activity != null && !activity.isFinishing()) {
                activity.hideLoading();
            }
        }
    }

}
