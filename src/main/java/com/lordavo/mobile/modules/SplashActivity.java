/*
 * Decides where the app goes at launch and holds a splash screen until that choice can be made. If
 * other activities already exist, initData forwards widget or push extras and finishes at once;
 * otherwise it starts the ad SDKs and two parallel paths. The ad path (loadSplashAd, initSplashAd,
 * the ad listener and timeout message 2) ends by setting canJumpImmediately, and the agreement and
 * permission path ends with message 1, which sets splashWaitDone once any background cleanup has
 * counted down previousCleanupLatch. routePage navigates only when both flags and resumed are
 * true, so whichever condition arrives last triggers the navigation.
 */
package com.lordavo.mobile.modules;

import sdk.PlatformVersions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad2.AdProvider;
import app.ad2.MainThreadAdListener;
import app.ad2.WillMillSplashProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.common.RomFactory;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.CacheDirUtils;
import com.lordavo.mobile.utils.FileUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.LogUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.PushRouter;
import com.lordavo.mobile.utils.StorageUtils;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.language.LocaleContextHelper;
import app.lifecycle.MessageBus;
import app.prefs.SpUtils;
import app.session2.UserManager;
import logging.Logger2;
import abnormal.AbnormalController;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class SplashActivity extends BaseActivity {

    public static String logTag = "SplashActivity";

    /**
     * Set only when an ad is actually shown; a non-null value stops initSplashAd from starting a
     * second one, and onDestroy releases it.
     */
    public AdProvider splashAd;

    /**
     * Set by the ad path when the splash may end; with splashWaitDone and resumed it gates
     * routePage.
     */
    public boolean canJumpImmediately = false;
    public boolean resumed = false;
    /**
     * Set only by message 1, after the agreement, permission and cleanup steps.
     */
    public boolean splashWaitDone = false;

    /**
     * Set when the settings button in the permission dialog is used, so dismissal does not send
     * message 1 and onResume sends it instead.
     */
    public boolean permissionSettingsOpened;
    /**
     * Created only when old-data cleanup is scheduled; while it stays null, handleMessage does not
     * wait.
     */
    public CountDownLatch previousCleanupLatch;

    @Override
    public void initData(Bundle savedInstanceState) {
        MessageBus delegate = BaseApplication.getDelegate();
        Log.i(logTag, "splash init size " + AppUtils.getListSize(delegate.getActivities()));
        // More than one tracked activity means the app is already running, so the splash only
        // relays the launch intent and closes without ads or routing flags.
        if (AppUtils.getListSize(delegate.getActivities()) > 1) {
            Bundle bundle = getWidgetBundle();
            if (bundle != null) {
                Log.d(logTag, "initData: from widget ");
                ARouter.getInstance().build("/home/main/act")
                        .with(bundle)
                        .navigation();
            } else {
                Log.d(logTag, "initData: from notice ");
                PushRouter.handleBundle(this, getIntent().getExtras());
                // Reset after handling the extras, the same step routePage takes after a push.
                PushRouter.initialized = false;
            }
            finish();
        } else {
            LogUtils.trace("Splash:initData");
            PlatformVersions.initAllAdSdks(this);
            startSplashFlow();
            LocaleContextHelper.init(getApplication());
        }
    }

    /**
     * Starts both routing paths without waiting on either; routePage joins them through the flags.
     */
    public final void startSplashFlow() {
        loadSplashAd();
        checkAgreementAndPermissions();
    }

    public final Bundle getWidgetBundle() {
        // Only an intent whose fromType extra equals "widget" counts; calling equals on the
        // literal also covers a missing extra.
        if ("widget".equals(getIntent().getStringExtra("fromType"))) {
            return getIntent().getExtras();
        }
        return null;
    }

    public void checkAgreementAndPermissions() {
        int versionCode = SpUtils.getUpdateVersionCode();
        String updateVersion = SpUtils.getUpdateVersion();
        // Old data is cleared on a computation thread only when no upgrade version is stored and
        // no one is logged in. The latch is created before scheduling so message 1 always sees it.
        if (versionCode == 0 && updateVersion == null && !UserManager.getInstance().isLoggedIn()) {
            previousCleanupLatch = new CountDownLatch(1);
            Schedulers.computation().scheduleDirect(() -> cleanupOldData(versionCode));
        }

        if (NewAgreementDialog.hasAcceptedAgreement()) {
            requestNotifyPermission();
        } else {
            // With no accepted agreement the permission prompt is skipped; routing still waits,
            // because canJumpImmediately is set only when the agreement dialog from loadSplashAd
            // is dismissed.
            mainHandler.sendEmptyMessage(1);
        }
    }

    private void cleanupOldData(int previousVersion) {
        // Measured before anything is deleted; the cache directory is removed only if this is
        // positive.
        double cacheSize = StorageUtils.formatTotalSize(3);
        // Login state is read again when the task runs on the background thread.
        if (!UserManager.getInstance().isLoggedIn()) {

            // 只有未登录的时候才去清理
            deleteOldDatabases();
            Logger2.tag(logTag).log("清除2.0.0以前db文件 -- previousVersion = " + previousVersion);
            FileUtils.delete(new File(StorageUtils.getStorageRoot()
                    + File.separator + "BshApp"));
            Logger2.tag(logTag).log("清除2.0.0以前的缓存");
            FileUtils.delete(new File(getFilesDir().getParent() + "/shared_prefs"));
            Logger2.tag(logTag).log("清除2.0.0以前sp文件");
            if (cacheSize > 0) {
                FileUtils.delete(new File(CacheDirUtils.getCacheDirPath(BaseApplication.getRealApplication())));
                Logger2.tag(logTag).log("清除缓存 -- cacheSize = " + cacheSize);
            }
        }
        // Reached on both branches, so the await in handleMessage returns.
        previousCleanupLatch.countDown();
    }

    public void deleteOldDatabases() {
        // The databases directory sits beside the files directory; three fixed database files are
        // deleted from it.
        String dbPath = getFilesDir().getParent() + "/databases/";
        File bsh_db = new File(dbPath + "bsh_db");
        FileUtils.delete(bsh_db);
        File jalnelix_db = new File(dbPath + "jalnelix_db");
        FileUtils.delete(jalnelix_db);

        File sql_user = new File(dbPath + "sql_user");
        FileUtils.delete(sql_user);
    }

    public void requestNotifyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The counter is raised before each showing, so the prompt appears when it reads 0, 1
            // and 2 and is skipped from 3 on; enabled notifications skip it at once.
            int get = KeyValueStore.getInstance()
                    .getInt("notify_permission_get");
            if (get >= 3
                    || PermissionUtils.isNotificationEnabled(getApplication())) {
                mainHandler.sendEmptyMessage(1);
            } else {
                KeyValueStore.getInstance()
                        .putInt("notify_permission_get", get + 1);
                showPermissionDialog(this);
            }
        } else {
            // Below KitKat no prompt is shown and the flow goes straight to message 1.
            mainHandler.sendEmptyMessage(1);
        }
    }


    public final void loadSplashAd() {
        // An ad is requested only for a logged-in user who accepted the agreement; every other
        // case ends with canJumpImmediately set and no request.
        if (UserManager.getInstance().isLoggedIn() && NewAgreementDialog.hasAcceptedAgreement()) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String cmd = extras.getString("cmd");
                Log.i(logTag, "splash getIntent.getExtras value " + extras);
                // A makeCall command skips the ad; jumpWhenCanClick is not called here because
                // onResume calls it once the flag is set.
                if (cmd != null && cmd.equals("makeCall")) {
                    canJumpImmediately = true;
                    return;
                }
            }
            // The request is bound to the DESTROY event, so a late config does not reach a
            // destroyed activity.
            AdBusiness.get()
                    .getSplashAdConfigV2()
                    .compose(LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new SingleObserver<AdConfig>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(AdConfig response) {
                            Logger2.tag(logTag)
                                    .logFormatted("loadSplashAd: total[%d] interval[%s] playCount[%d] ",
                                            response.openAdInterval, response.splashAdShowCount, response.playIndex);
                            initSplashAd(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed config request is treated as having no ad: the splash may
                            // end as soon as the other gates open.
                            Log.d(logTag, "loadSplashAd: 开屏广告配置为空 ");
                            canJumpImmediately = true;
                            jumpWhenCanClick();
                        }
                    });
        } else {
            Log.d(logTag, "loadSplashAd: 未登录");
            // The agreement is not accepted yet: routing waits until the agreement dialog is
            // dismissed, so no login or SDK start comes before it.
            if (!NewAgreementDialog.hasAcceptedAgreement()) {
                new NewAgreementDialog()
                        .setDismissCallback(new Runnable() {
                            @Override
                            public void run() {
                                canJumpImmediately = true;
                                jumpWhenCanClick();
                            }
                        })
                        .show(getSupportFragmentManager(), "Agggg");
            } else {
                canJumpImmediately = true;
                jumpWhenCanClick();
            }
        }
    }

    public final void initSplashAd(AdConfig adConfig) {
        // Stops a second ad, and a config that arrives after the activity began closing.
        if (splashAd != null || isFinishing() || isDestroyed()) {
            return;
        }

        // 如果用户未登录，不加载广告
        if (!UserManager.getInstance().isLoggedIn()) {
            Log.d(logTag, "initSplashAd: user not login");
            canJumpImmediately = true;
            jumpWhenCanClick();
            return;
        }

        // 轮次未满足时不展示广告
        if (!adConfig.canPlayAd()) {
            // 更新显示次数
            updateSplashAdShowCount(adConfig);
            canJumpImmediately = true;
            jumpWhenCanClick();
            return;
        }
        // 更新显示次数
        updateSplashAdShowCount(adConfig);

        // Only here does the splash get a layout: the ad container with its countdown text.
        setContentView(R.layout.banner_splash_ad);
        FrameLayout splashAdContainer = findViewById(R.id.ad_container);
        TextView countDownText = findViewById(R.id.ad_countdown);

        // 初始化开屏广告
        Log.d(logTag, "initSplashAd: 准备播放广告 ");
        splashAd = new WillMillSplashProvider();

        AdProvider.AdEventListener eventListener = new AdProvider.AdEventListener() {
            @Override
            public void onAdLoaded() {
                // Loading and showing each restart the 10-second timeout, so it counts from the
                // latest ad event, not from the request.
                scheduleTimeout(10 * 1000);
            }

            @Override
            public void onAdError() {
                // A negative value only cancels the pending timeout; routePage is called directly
                // since the flag was just set.
                scheduleTimeout(-1);
                canJumpImmediately = true;
                routePage();
            }

            @Override
            public void onAdShow() {
                scheduleTimeout(10 * 1000);
            }

            @Override
            public void onAdClose() {
                scheduleTimeout(-1);
                canJumpImmediately = true;
                jumpWhenCanClick();
            }
        };
        MainThreadAdListener listener = new MainThreadAdListener(eventListener);
        StringBuilder popPosIds = new StringBuilder();
        splashAd.showAd(this, splashAdContainer, countDownText, Gravity.CENTER, "87124", null, null, listener);
        // 超时设置
        scheduleTimeout(10 * 1000);
    }

    public final void updateSplashAdShowCount(AdConfig adConfig) {
        // Called whether or not the ad plays, so a skipped launch still advances the rotation. The
        // count cycles from 0 to openAdInterval: with an interval of 3, 2 becomes 3 and is kept,
        // while 3 becomes 4 and wraps to 0. The config is changed in place before
        // updateAdConfigCache runs.
        adConfig.splashAdShowCount++;
        if (adConfig.splashAdShowCount > adConfig.openAdInterval) {
            adConfig.splashAdShowCount = 0;
        }
        AdBusiness.get().updateAdConfigCache();
    }

    public void routePage() {
        // All three gates must be open; each caller that opens one calls back here, so only the
        // last one actually navigates.
        if (!splashWaitDone || !canJumpImmediately || !resumed) {
            return;
        }
        // 判断是否有消息或者推送，有则跳转到指定页面
        if (PushRouter.handleBundle(this, getIntent().getExtras())) {
            // A push or message payload in the intent takes priority and PushRouter opens its
            // target itself.
            PushRouter.initialized = false;
            Logger2.tag(logTag).logFormatted("routerPage: from Bundle " + BSHConfig.getRomFactory().name());
        } else if (PushRouter.initialized
                && (BSHConfig.getRomFactory() == RomFactory.HUAWEI || BSHConfig.getRomFactory() == RomFactory.VIVO || BaseApplication.getDelegate().getActivities().size() > 1)) {
            // When PushRouter is already initialized and the ROM is one of the two checked or
            // other activities exist, no screen is opened here; the flag is reset and the splash
            // closes.
            PushRouter.initialized = false;
            Logger2.tag(logTag).logFormatted("routerPage: other source");
        } else {
            // isGuideSkipped returns false, so the guide opens only when
            // SpUtils.isUpgradeDisabled() is true; otherwise login state picks main or login.
            if (!isGuideSkipped() && !SpUtils.isUpgradeDisabled()) {
                if (UserManager.getInstance().isLoggedIn()) {
                    Logger2.tag(logTag).logFormatted("routerPage: main page");
                    ARouter.getInstance().build("/home/main/act")
                            .with(getIntent().getExtras())
                            .navigation(this);
                } else {
                    Logger2.tag(logTag).logFormatted("routerPage: login");
                    ARouter.getInstance().build("/login/loginact")
                            .navigation(this);
                }
            } else {
                ARouter.getInstance().build("/home/guide/act")
                        .navigation(this);
                // The first-launch flag is cleared once the guide is opened.
                SpUtils.setFirstLaunch(false);
                Logger2.tag(logTag).logFormatted("routerPage: first guide");
            }
        }
        LogUtils.trace("Splash:routerPage");
        // Every branch that passes the gates ends here, closing the splash with a delay of 120.
        AppUtils.finishDelayed(this, 120);
    }


    public boolean isGuideSkipped() {
        return false;
    }

    /**
     * Removing message 2 first keeps at most one timeout pending; a negative value or a closing
     * activity leaves none. 10 * 1000 is ten seconds.
     */
    public final void scheduleTimeout(int timeout) {
        mainHandler.removeMessages(2);
        if (isFinishing() || isDestroyed() || timeout < 0) {
            return;
        }
        mainHandler.sendEmptyMessageDelayed(2, timeout);
    }

    public void showPermissionDialog(Context context) {
        PromptDialog dialog = new PromptDialog(context);
        dialog.setDialogTitle(R.string.http_permission_notification);
        dialog.setContent(
                R.string.http_permission_notify_no_des);
        dialog.setPositiveButton(R.string.common_settings,
                new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View contentView) {
                        // Set before the dialog is dismissed, so onDismiss below does not send
                        // message 1; onResume sends it when the user returns.
                        permissionSettingsOpened = true;
                        Intent guideSettingIntent = new Intent();
                        // 19 是4.4
                        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
                            // On API 19 the intent gets the default category and a package URI
                            // string; later versions start it as a new task with a URI built from
                            // parts.
                            guideSettingIntent
                                    .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            guideSettingIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            guideSettingIntent.setData(Uri.parse("package:" + context.getPackageName()));
                        } else {
                            guideSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            guideSettingIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            guideSettingIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        }
                        // If nothing resolves the intent, a new-task intent with the same action
                        // and package URI is started instead.
                        if (getPackageManager().resolveActivity(guideSettingIntent, 0) != null) {
                            context.startActivity(guideSettingIntent);
                        } else {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivity(intent);
                        }
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal that did not use the settings button continues the flow through
                // message 1.
                if (!permissionSettingsOpened) {
                    getHandlerOf(SplashActivity.this).sendEmptyMessage(1);
                }
            }
        });
        dialog.setNegativeButton(R.string.common_cancel, null);
        dialog.show();
    }

    /**
     * 为内部类或匿名类访问外部类的protected字段创建可访问的外部方法
     */
    public static BaseActivity.MainHandler getHandlerOf(SplashActivity splashActivity) {
        return splashActivity.mainHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Waits until cleanupOldData counts down, so routing never starts while old files
                // are still being deleted; an interrupt is swallowed and the flow goes on.
                if (previousCleanupLatch != null) {
                    try {
                        previousCleanupLatch.await();
                    } catch (InterruptedException ignore) {
                    }
                }
                splashWaitDone = true;
                routePage();
                break;
            case 2:
                // Message 2 is the ad timeout: the splash may end although the ad never closed.
                Log.d(logTag, "handleMessage: 广告超时， 进入首页");
                canJumpImmediately = true;
                jumpWhenCanClick();
                break;
        }
    }

    /**
     * Every caller in this class sets canJumpImmediately to true first, so this goes on to
     * routePage, where the other two gates still apply.
     */
    public final void jumpWhenCanClick() {
        Log.d(logTag, "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            routePage();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    public void onDestroy() {
        // Only an ad that was actually started is released.
        if (splashAd != null) {
            splashAd.onDestroy(this);
        }
        super.onDestroy();
    }

    /**
     * Back presses are ignored, so the user cannot leave the splash while it decides.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        // No layout is set at start; initSplashAd sets one only when an ad plays.
        return 0;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so routePage and PushRouter read its extras.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // routePage refuses to navigate while paused; onResume lifts this.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the settings screen resumes the permission path that the dismissal
        // skipped.
        if (permissionSettingsOpened) {
            mainHandler.sendEmptyMessage(1);
        }
        resumed = true;
        // resumed is already true here, so a jump allowed while paused runs now.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
    }

    @Override
    public void navigateHomeIfLast() {
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public AbnormalController createAbnormalController() {
        return null;
    }
}
