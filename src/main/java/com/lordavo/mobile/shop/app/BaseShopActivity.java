/*
 * Provides shared behaviour for shop activities: layout inflation, view and data setup, an
 * optional EventBus registration, a modal loading dialog, empty and error state views, a lazily
 * created page cache, an RxJava lifecycle subject and a main-thread message handler. onCreate runs
 * a fixed order: it sets the layout, picks the abnormal-state controller, calls initViews, may
 * register with EventBus, then calls initData. onDestroy undoes what it can: it hides the dialog,
 * unregisters from EventBus and clears input-method references. The state helpers do nothing until
 * a controller has been accepted.
 */
package com.lordavo.mobile.shop.app;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.InflateException;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import abnormal.AbnormalController;
import abnormal.AbnormalViewController;
import abnormal.AbnormalViewHost;

import app.cache2.CacheSizePolicy;
import app.cache2.MemoryCache;
import app.cache2.MemoryCaches;

import app.lifecycle2.CacheProvider;

import app.lifecycle3.ActivityLifecycleProvider;

import com.lordavo.mobile.utils.InputMethodLeakFix;
import com.lordavo.mobile.utils.LogUtils;
import com.lordavo.mobile.widget.dialog.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.lang.ref.WeakReference;

import statusbar.StatusBarUtils;

/**
 * Shop 的 Activitoy 基类
 */
public abstract class BaseShopActivity extends AppCompatActivity implements CacheProvider, ActivityLifecycleProvider,
        AbnormalViewHost {


    /**
     * The runtime subclass name, so each concrete activity traces under its own label.
     */
    public final String tag = getClass().getSimpleName();
    public LoadingDialog loadingDialog;
    /**
     * Created only on first use by getHandler; can stay null.
     */
    public ActivityHandler handler;

    public AbnormalController abnormalController;
    /**
     * Built on first call to provideCache; null before that.
     */
    public MemoryCache<String, Object> cache;

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below keep their order: the abnormal controller and views need the layout
        // already set, and initData runs after initViews.
        super.onCreate(savedInstanceState);
        LogUtils.startTrace(tag);
        try {
            int layoutResId = getLayoutId2(savedInstanceState);
            // A layout id of 0 means the subclass sets its own content, so setContentView is
            // skipped.
            if (layoutResId != 0) {
                setContentView(layoutResId);
            }

            initAbnormalController();

            initViews(savedInstanceState);
        } catch (InflateException I) {
            I.printStackTrace();
            finish();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.endTrace(tag);

        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
    }

    public abstract void initViews(Bundle savedInstanceState);

    public AbnormalController createAbnormalController() {
        return AbnormalViewController.createAbnormalController(null, this);
    }

    @Override
    public void onDestroy() {
        // hideLoading dismisses a still-visible dialog before the window goes away. The unregister
        // only matches the registration in onCreate if useEventBus returns the same value both
        // times.
        super.onDestroy();
        hideLoading();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        InputMethodLeakFix.clearInputMethodLeak(this);
    }

    public ActivityHandler getHandler() {
        // Lazy creation with no locking, meant for calls on the main thread.
        if (handler == null) {
            handler = new ActivityHandler(this);
        }
        return handler;
    }

    /**
     * Default is a no-op. Subclasses override it to handle messages sent through getHandler.
     */
    public void onMessage(@NonNull Message msg) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so late subscribers still
     * see the current lifecycle stage.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    public synchronized MemoryCache<String, Object> provideCache() {
        if (cache == null) {
            cache = MemoryCaches.getFactory().get(CacheSizePolicy.TINY_CACHE);
        }
        return cache;
    }

    public void initAbnormalController() {
        // A null result leaves the field unchanged. An AbnormalViewController is stored only when
        // hasAbnormalView is true, and any other non-null controller is stored as-is.
        AbnormalController abnormalController1 = createAbnormalController();
        if (abnormalController1 != null) {
            if (abnormalController1 instanceof AbnormalViewController) {
                if (((AbnormalViewController) abnormalController1).hasAbnormalView()) {
                    abnormalController = abnormalController1;
                }
            } else {
                abnormalController = abnormalController1;
            }
        }
    }

    public void refreshUIState() {
        // isEmpty returns false by default, so unless a subclass overrides it this always hides
        // the abnormal view.
        if (isEmpty()) {
            showEmptyView();
        } else {
            hideAbnormalView();
        }
    }

    @Override
    public void showErrorView() {
        if (abnormalController != null) {
            abnormalController.showError();
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void showEmptyView() {
        if (abnormalController != null) {
            abnormalController.showEmpty();
        }
    }

    @Override
    public void hideAbnormalView() {
        if (abnormalController != null) {
            abnormalController.hide();
        }
    }


    public void showLoading(final String text) {
        // Showing a dialog on a finishing or destroyed window would fail, so the call is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The text is updated even if the dialog is already showing, so a second call only changes
        // the message. The dialog cannot be cancelled by the back key.
        loadingDialog.setLoadingText(text);
        loadingDialog.setCancelable(false);
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Safe to call when no dialog was ever created, which is the case in onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }


    @Override
    public boolean isImmersive() {
        return false;
    }

    /**
     * 设置透明状态栏
     */
    public void setTransparentStatusBar() {
        // Transparent status bar with dark icons, so page content draws behind it.
        StatusBarUtils.with(this).transparentStatusBar().statusBarDarkFont(true, 0.0F).init();
    }

    /**
     * 设置白色状态栏
     */
    public void setWhiteStatusBar() {
        // A white status bar with dark icons; fitsSystemWindows keeps content below the bar
        // instead of under it.
        StatusBarUtils.with(this).transparentStatusBar().fitsSystemWindows(true, R.color.white).statusBarColorInt(Color.WHITE).statusBarDarkFont(true, 0.0F).init();
    }

    /**
     * Bound to the main looper and holding the activity weakly, so queued messages do not keep a
     * finished activity in memory. Messages that arrive after it is collected are dropped.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<BaseShopActivity> activityRef;

        public ActivityHandler(BaseShopActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseShopActivity baseShopActivity = activityRef.get();
            if (baseShopActivity != null) {
                baseShopActivity.onMessage(msg);
            }
        }
    }
}
