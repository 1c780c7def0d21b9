/*
 * Checks the server for a newer app version and drives the update prompt and download.
 * requestCheckVersion posts the check and onCheckVersionResponse hands successful data to
 * handleVersionData. That method saves the version name and MD5 to preferences and, when an update
 * exists, calls showUpdateDialog. The dialog's update button leads to openAppMarketOrDownload,
 * which opens a vendor app market or starts ApkUpdater. For forced updates this object also
 * receives the download callbacks.
 */
package com.lordavo.mobile.business.updata;

import com.lordavo.mobile.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.config.SessionManager;
import app.prefs.SpUtils;
import app.update.ApkUpdater;
import app.update.UpdateCallback;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.model.BshHttpResponse2;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RomUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.jalnelix.sdk.systemrom.SystemParm;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ui.tophint.ToastUtils;

/**
 * 检测更新和下载更新包
 */
public class UpdateChecker implements UpdateCallback {
    /**
     * Weak so a pending request or download does not keep a finished activity alive; get() can
     * return null at any step, hence the repeated checks.
     */
    public WeakReference<BaseActivity> activityRef;
    /**
     * Static, so shared by all instances; set true when a forced update dialog is shown and not
     * reset here.
     */
    public static boolean forceUpdate = false;

    /**
     * Set by showUpdateDialog and cleared by onSuccess once a download completes.
     */
    public VersionUpdataDialog updateDialog;

    public UpdateChecker(BaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private void onCheckVersionResponse (BshHttpResponse2<CheckVersionData> body, Throwable t) {
        // When t is non-null there is no body, so t is tested first; failures and unsuccessful
        // bodies are dropped without any message.
        if (t == null && body.isSuccessful()) {
            // 当网络请求成功时处理接口数据
            handleVersionData(body.getData());
        }
    }

    @Override
    public void onPrepare() {
        if (activityRef.get() != null) {
            activityRef.get().showLoading("", true);
        }
    }

    @Override
    public void onStart() {
        if (activityRef.get() != null) {
            ToastUtils.showBrandTipShort(activityRef.get(), R.string.common_update_downloading);
        }
    }

    @Override
    public void onSuccess() {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
        // Dismissing here matters for forced updates, whose button leaves the dialog open while
        // the download runs.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    @Override
    public void onError() {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
        if (AppUtils.checkNetworkEnabled(activityRef.get())) {
            ToastUtils.showRedTipShort(activityRef.get(), R.string.common_update_failed_download);
        }
    }

    @Override
    public void onBusy() {
        if (activityRef.get() != null) {
            ToastUtils.showRedTipShort(activityRef.get(), R.string.common_update_busy);
        }
    }


    public final void showUpdateDialog(CheckVersionData versionData) {
        String description = versionData.getDescription();
        if (!TextUtils.isEmpty(description)) {
            // Turns the two characters backslash and n sent by the server into real line breaks,
            // e.g. "Fixes\nSpeed" as raw text becomes two lines.
            description = description.replace("\\n", "\n");
        }
        String version = versionData.getVersion();
        int status = versionData.getStatus();
        String url = versionData.getUrl();

        if (activityRef.get() == null) {
            return;
        }

        updateDialog = new VersionUpdataDialog(activityRef.get());
        updateDialog.setDialogTitle(R.string.common_update_updata);
        updateDialog.setContent(description);
        updateDialog.setVersion(version);
        // Status 2 marks a forced update; any other non-zero status gets cancel and update
        // buttons, and both dismiss the dialog when tapped.
        if (status != 2) {
            updateDialog.setNegativeButton(R.string.common_update_cancel, new VersionUpdataDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    updateDialog.dismiss();
                }
            });
            updateDialog.setPositiveButton(R.string.common_update_imidiate, new VersionUpdataDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    openAppMarketOrDownload(url, status);
                }
            });
        } else {
            forceUpdate = true;
            // The single button keeps the dialog open, so the user cannot leave it before
            // updating.
            updateDialog.setNeutralButtonNotDismiss(R.string.common_update_imidiate, new VersionUpdataDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    openAppMarketOrDownload(url, status);
                }
            });
        }

        // Neither the back key nor a tap outside can close a forced dialog.
        if (status == 2) {
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
        }
        updateDialog.show();
    }

    /**
     * Branches are tried in order and the first whose condition holds opens that market on this
     * app's page. Only when none matches is the APK downloaded from url, with this checker as
     * callback just when status is 2.
     */
    public void openAppMarketOrDownload(String url, int status) {
        //启动应用市场
        Context context = activityRef.get();
        if (!RomUtils.isMeizu()
                && isPackageInstalled(context, "com.meizu.mstore")) {
            launchAppMarket(context, "com.lordavo.mobile", "com.meizu.mstore");
        } else if (RomUtils.isHuawei()
                && isPackageInstalled(context, "com.huawei.appmarket")) {
            launchAppMarket(context, "com.lordavo.mobile", "com.huawei.appmarket");
        } else if (RomUtils.isXiaomi()
                && isPackageInstalled(context, "com.xiaomi.market")) {
            launchAppMarket(context, "com.lordavo.mobile", "com.xiaomi.market");
        } else if (RomUtils.isOppo()
                && isPackageInstalled(context, "com.heytap.market")) {
            // Oppo devices try the HeyTap market package first and then the older Oppo market
            // package.
            launchAppMarket(context, "com.lordavo.mobile", "com.heytap.market");
        } else if (RomUtils.isOppo()
                && isPackageInstalled(context, "com.oppo.market")) {
            launchAppMarket(context, "com.lordavo.mobile", "com.oppo.market");
        } else if (RomUtils.isVivo()
                && isPackageInstalled(context, "com.bbk.appstore")) {
            launchAppMarket(context, "com.lordavo.mobile", "com.bbk.appstore");
        } else {
            //引导用户进行下载
            ApkUpdater.download(url, status == 2 ? this : null);
        }
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        // Flag 0 asks for basic package info; a null list gives false.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                packageNames.add(packageInfo.packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    public void launchAppMarket(Context context, String packageName, String marketPackageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName);
            }

            // Lets the intent start from any context and opens the market in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVersionData(CheckVersionData body) {
        int status = body.getStatus();
        String versionName = SystemParm.instance().getVersionName();
        // 不需要更新时，记录一下最后一次检测更新的 versionName
        if (status == 0) {
            SpUtils.setLastCheckVersionName(versionName);
        } else {
            String newVersionName = body.getVersion();
            // An update is saved and shown only when the response has both a version and an MD5;
            // otherwise nothing happens. The MD5 is stored before the dialog opens.
            if (!TextUtils.isEmpty(newVersionName)
                    && !TextUtils.isEmpty(body.getMd5())) {
                SpUtils.setApkMd5(body.getMd5());
                SpUtils.setLastCheckVersionName(newVersionName);
                showUpdateDialog(body);
            }
        }
    }

    public void requestCheckVersion() {
        // The request runs on an IO thread with results on the main thread and is bound to the
        // activity through LifecycleUtils. singleOrError expects exactly one item. abs is null,
        // which Retrofit leaves out of the form body.
        SessionManager.getInstance().getService(VersionService.class)
                .checkVersion(null)
                .compose(RxUtils.flowableIoToMain())
                .compose(LifecycleUtils.bindToLifecycle(activityRef.get()))
                .singleOrError()
                .subscribe(this::onCheckVersionResponse);
    }

    public interface VersionService {
        @FormUrlEncoded
        @POST("bsh/backend/user/checkVersion/")
        Flowable<BshHttpResponse2<CheckVersionData>> checkVersion(@Field("abs") String abs);
    }
}
