/*
 * Shows a dialog-style page with an ad app's details and starts the app download when the user
 * confirms. Callers must call the static setAdData before launching it, because onCreate reads the
 * static adInfo and downloadListener, which every instance shares. onCreate runs bindViews, then
 * bindAdData, then bindClickListeners; any Throwable logs and closes the page. onClick opens the
 * privacy, permission or introduction page from adInfo, or starts an AppDownloader and closes.
 */
package com.bririvan.sdk.ads.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.sdk.common.base.BaseActivity;
import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.d.AdProgressListener;
import com.bririvan.sdk.d.AppDownloader;
import com.bririvan.sdk.h.AdPageOpener;
import com.bririvan.sdk.q.NetworkUtils;
import com.bririvan.sdk.y.ImageLoader;
import com.bririvan.sdk.y.Logger;
import com.bririvan.sdk.y.ResourceUtils;
import com.bririvan.sdk.y.ViewUtils;

/**
 * 应用下载弹框
 */
public class DownloadActivity extends BaseActivity {
    /**
     * Set only by setAdData and handed to AppDownloader on the start click; it keeps its value
     * after the page closes until the next setAdData call.
     */
    public static AdProgressListener downloadListener;

    public TextView privacyView;
    public TextView permissionsView;
    public TextView introduceView;
    public TextView appNameView;
    public TextView appVersionView;
    public TextView developerView;
    public LinearLayout dialogLayout;
    public ImageView logoView;
    /**
     * Static ad data read by bindAdData and onClick; when it is null, bindAdData closes the page.
     */
    public static DMAdsApi.RTBAdsResponseInfo.Seat.Ad adInfo;

    /**
     * Overwrites both static fields for every instance, so the most recent call decides what the
     * next opened dialog shows.
     */
    public static void setAdData(DMAdsApi.RTBAdsResponseInfo.Seat.Ad mAdInfo, AdProgressListener listener) {
        adInfo = mAdInfo;
        downloadListener = listener;
    }

    public DownloadActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must run first, since the other two steps dereference the view fields it
        // fills. A finish() inside bindAdData does not return from onCreate, so listeners and the
        // slide-in animation still run on the closing page.
        try {
            bindViews();
            bindAdData();
            bindClickListeners();
            if (dialogLayout != null) {
                dialogLayout.startAnimation(AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId("dm_sdk_common_translate_in")));
            }
        } catch (Throwable e) {
            Logger.error("DownloadActivity 页面打开异常,直接关闭: " + e);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each link row opens the matching URL from adInfo; bindAdData hides rows whose URL is
        // empty, so a visible row always has a non-empty target.
        if (v.getId() == ResourceUtils.getId("dm_ads_download_dialog_privacy")) {
            AdPageOpener.openPage(this, adInfo.getAppPrivacy());

        } else if (v.getId() == ResourceUtils.getId("dm_ads_download_dialog_permissions")) {
            AdPageOpener.openPage(this, adInfo.getAppPermission());

        } else if (v.getId() == ResourceUtils.getId("dm_ads_download_dialog_introduce")) {
            AdPageOpener.openPage(this, adInfo.getIntroduction());

        } else if (v.getId() == ResourceUtils.getId("dm_ads_download_dialog_start")){
            // Without a network connection the dialog stays open after the toast, so the user can
            // tap start again.
            if (!NetworkUtils.isConnected(this)) {
                ViewUtils.toast(this, "网络异常，请稍后重试");
                return;
            }
            AppDownloader downloader = new AppDownloader();
            // Passes the application context rather than this activity, which is finished on the
            // next line.
            downloader.download(getApplicationContext(), adInfo, downloadListener);
            finish();

        } else if (v.getId() == ResourceUtils.getId("dm_ads_download_dialog_close")) {
            finish();

        }
    }

    public final void bindClickListeners() {
        findViewById(ResourceUtils.getId("dm_ads_download_dialog_close")).setOnClickListener(customClick);
        findViewById(ResourceUtils.getId("dm_ads_download_dialog_start")).setOnClickListener(customClick);

        privacyView.setOnClickListener(customClick);
        permissionsView.setOnClickListener(customClick);
        introduceView.setOnClickListener(customClick);
        // Passing null still marks the layout clickable in Android, so taps on the dialog body are
        // consumed there and trigger nothing.
        dialogLayout.setOnClickListener(null);
    }

    public final void bindAdData() {
        if (adInfo == null) {
            Logger.error("应用下载弹框,广告信息为空,关闭页面");
            finish();
        } else {
            DMAdsApi.RTBAdsResponseInfo.Seat.Ad.Material material = adInfo.getMaterial();
            if (material != null) {
                // The icon loads through ImageLoader; on failure the logo view is hidden instead
                // of showing an empty frame.
                ImageLoader.loadImage(mContext, material.getIconUrl(),
                        logoView, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public boolean onSuccess() {
                        return false;
                    }

                    @Override
                    public boolean onFailure(String reason) {
                        Logger.error("应用下载弹框,logo渲染失败: " + reason);
                        ViewUtils.hide(logoView);
                        return true;
                    }
                });
            } else {
                Logger.error("应用下载弹框,原生广告素材为空");
                ViewUtils.hide(logoView);
            }

            // Name, version and developer are set only when non-empty; otherwise the layout's own
            // text stays.
            if (!TextUtils.isEmpty(adInfo.getAppName())) {
                appNameView.setText(adInfo.getAppName());
            }

            if (!TextUtils.isEmpty(adInfo.getAppVersion())) {
                appVersionView.setText("版本号： " + adInfo.getAppVersion());
            }

            if (!TextUtils.isEmpty(adInfo.getDeveloper())) {
                developerView.setText("开发者： " + adInfo.getDeveloper());
            }

            // A link row is visible only when its URL is non-empty, for example an empty privacy
            // URL hides the privacy row.
            if (TextUtils.isEmpty(adInfo.getAppPrivacy())) {
                ViewUtils.hide(privacyView);
            } else {
                ViewUtils.show(privacyView);
            }

            if (TextUtils.isEmpty(adInfo.getAppPermission())) {
                ViewUtils.hide(permissionsView);
            } else {
                ViewUtils.show(permissionsView);
            }

            if (TextUtils.isEmpty(adInfo.getIntroduction())) {
                ViewUtils.hide(introduceView);
            } else {
                ViewUtils.show(introduceView);
            }
        }
    }

    public final void bindViews() {
        setContentView(ResourceUtils.getLayoutId(mContext, "dm_ads_download_dialog"));

        dialogLayout = findViewById(ResourceUtils.getId("dm_ads_download_dialog_layout"));
        logoView = findViewById(ResourceUtils.getId("dm_ads_download_dialog_logo"));
        appNameView = findViewById(ResourceUtils.getId("dm_ads_download_dialog_app_name"));
        appVersionView = findViewById(ResourceUtils.getId("dm_ads_download_dialog_app_version"));
        developerView = findViewById(ResourceUtils.getId("dm_ads_download_dialog_app_develop"));
        privacyView = findViewById(ResourceUtils.getId("dm_ads_download_dialog_privacy"));
        permissionsView = findViewById(ResourceUtils.getId("dm_ads_download_dialog_permissions"));
        introduceView = findViewById(ResourceUtils.getId("dm_ads_download_dialog_introduce"));
    }

    /**
     * Closes the activity, then plays the slide-out animation on the dialog body if the layout was
     * found.
     */
    @Override
    public void finish() {
        super.finish();

        if (dialogLayout != null) {
            dialogLayout.startAnimation(AnimationUtils.loadAnimation(this, ResourceUtils.getAnimId("dm_sdk_common_translate_out")));
        }
    }
}
