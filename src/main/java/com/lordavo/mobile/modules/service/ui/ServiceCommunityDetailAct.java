/*
 * Shows one community notice as HTML in a WebView. initData takes a NoticeDetailData either
 * injected from the route or fetched from the server by the noticeId extra, then renderNotice
 * fills an asset HTML template with String.format. Errors from the fetch become a toast, and the
 * abnormal controller's reload button repeats the fetch. Every way out clears
 * PushRouter.initialized.
 */
package com.lordavo.mobile.modules.service.ui;

import jalnelix.sdk.AdStateManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.PushRouter;
import com.jalnelix.sdk.model.NoticeDetailData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.error.ErrorMapper;

import app.session2.UserManager;

import ui.tophint.ToastUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Okio;
import okio.Source;

@Route(path = "/service/communitydetailact")
public class ServiceCommunityDetailAct extends BaseActivity {

    /**
     * Set by the ARouter injector; if it stays null, the notice is loaded by id.
     */
    public NoticeDetailData mDetailData;

    @BindView(R.id.webview)
    public WebView webview;

    public String htmlTemplate = null;
    public String noticeId;

    /**
     * Static, so the asset template is read once and then reused by every instance in the process.
     */
    public static String cachedHtml;

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.act_service_communitynotice_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A logged-out user leaves before injection or any request takes place.
        if (!UserManager.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        // Injection must come before the mDetailData check below, or routed data would always be
        // ignored.
        ARouter.getInstance().inject(this);

        abnormalController.setContentView(webview);
        abnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the noticeId field, which is assigned further down in initData and set by
                // the time the button can be pressed.
                loadNoticeDetail(ServiceCommunityDetailAct.this, noticeId);
            }
        });

        noticeId = getIntent().getStringExtra("noticeId");
        if (mDetailData == null) {
            fetchNoticeDetail(noticeId);
        } else {
            renderNotice(mDetailData);
        }
    }

    public static void loadNoticeDetail(ServiceCommunityDetailAct act, String noticeId) {
        act.fetchNoticeDetail(noticeId);
    }

    /**
     * An empty id shows the empty view and no network shows the error view, and in both cases no
     * request is made.
     */
    public final void fetchNoticeDetail(String noticeId) {
        if (TextUtils.isEmpty(noticeId)) {
            abnormalController.showEmpty();
            return;
        }

        if (!AppUtils.checkNetworkEnabled(this)) {
            abnormalController.showError();
            return;
        }
        showLoading("", true);

        // The request is dropped when the activity is destroyed. singleOrError turns the stream
        // into exactly one value or an error, and both arrive in onNoticeDetailResult.
        AdStateManager.getInstance().getRxApiManager().getNoticeDetail(noticeId)
                .compose(LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .onErrorResumeNext(autoHandleObservableErrorView())
                .singleOrError()
                .subscribe((noticeDetailData, throwable) -> {
                    onNoticeDetailResult(noticeDetailData, throwable);
                });
    }

    /**
     * A successful but null result hides the abnormal view and renders nothing.
     */
    private void onNoticeDetailResult(NoticeDetailData content, Throwable throwable) {
        hideLoading();
        if (throwable == null) {
            hideAbnormalView();
            if (content != null) {
                renderNotice(content);
            }
        } else {
            ToastUtils.showRedTipShort(this, ErrorMapper.toCustomException(throwable).getMessage());
        }
    }

    /**
     * The template and title are the same for every notice; only the format arguments change.
     */
    public void renderNotice(NoticeDetailData content) {
        if (cachedHtml == null) {
            try {
                Source source = Okio.source(getResources().getAssets().open("communityNotice/BSHCommunityNoticeMark.html"));
                cachedHtml = Okio.buffer(source).readString(Charset.defaultCharset());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If the template could not be read, the screen closes instead of showing an empty page.
        if (cachedHtml == null) {
            finish();
            return;
        }
        htmlTemplate = cachedHtml;
        String title = content.getTitle();
        String time = content.getAddTime();
        String location = content.getLocation();
        String isUrgent = content.getIsUrgent();
        String contentText = content.getContent();
        String contentMark = content.getContentRemark();
        time = DateFormatUtils.formatSlashDateFromString(time);
        String content_len = "100%";
        String px = "0%";
        // An urgent notice ("1") narrows the content to 80% and sets the offset to 30%, making
        // room for the hot image.
        if ("1".equals(isUrgent)) {
            content_len = "80%";
            px = "30%";
        }
        String isUrgentDom = "";
        if ("1".equals(isUrgent)) {
            isUrgentDom = "<img src='file:///android_asset/communityNotice/hot.png' width='65%'/>";
        }
        // The content remark, when present, replaces the plain content.
        contentText = !TextUtils.isEmpty(contentMark) ? contentMark : contentText;
        // The arguments must follow the order of the template's placeholders: width, offset, width
        // again, title, urgent image, time, location, body.
        String html = String.format(htmlTemplate, content_len, px, content_len, htmlText(title), isUrgentDom, htmlText(time), htmlText(location), contentText);
        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Null passes through, and String.format then prints it as "null".
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    public void onBackPressed() {
        // The same flag is cleared on back, on destroy and on the title bar's left button.
        if (PushRouter.initialized) {
            PushRouter.initialized = false;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PushRouter.initialized) {
            PushRouter.initialized = false;
        }
    }

    @Override
    public void onLeftClick(View v) {
        if (PushRouter.initialized) {
            PushRouter.initialized = false;
        }
        super.onLeftClick(v);
    }
}
