/*
 * Base screen with a fixed onCreate sequence (main-thread handler, layout and ButterKnife binding,
 * top bar, abnormal-view controller, initViews, EventBus registration, then initData), which
 * onDestroy tears down. Subclasses fill in hooks such as getLayoutResId, initViews, initData,
 * isEmpty and handleMessage. It also offers loading-dialog helpers, status-bar styling, RxJava
 * error handlers that switch to the error view, and a way to wait for another page's result as an
 * Observable fed from onActivityResult. Closing the last open page with back or the top bar's left
 * button opens the home route.
 */
package com.lordavo.mobile.base.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.widget.dialog.LoadingDialog;
import com.lordavo.mobile.widget.view.BTopBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.reactivestreams.Publisher;

import page.PageOptions;

import java.lang.ref.WeakReference;

import abnormal.AbnormalController;
import abnormal.AbnormalViewController;
import abnormal.AbnormalViewHost;
import app.lifecycle3.ActivityLifecycleProvider;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import result.ActivityResultData;

/**
 * Activity 基类：布局、视图绑定、标题栏、加载框、异常视图、主线程 Handler 与页面结果
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityLifecycleProvider, AbnormalViewHost,
        BTopBar.OnTopBarClickListener {

    /**
     * Holds the runtime subclass's simple name, not BaseActivity; simpleName is the same string.
     */
    public final String TAG = getClass().getSimpleName();
    public final String simpleName = TAG;
    public BTopBar topBar;
    public AbnormalController abnormalController;
    public LoadingDialog loadingDialog;
    /**
     * mainHandler, uiHandler and mHandler all point to the one MainHandler created at the start of
     * onCreate.
     */
    public MainHandler mainHandler;
    public Handler uiHandler;
    public Handler mHandler;
    public Unbinder unbinder;
    /**
     * Exposed through provideLifecycleSubject; a BehaviorSubject replays its latest event to each
     * new subscriber.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * A PublishSubject keeps no history, so a result that arrives while nobody is subscribed is
     * lost.
     */
    public final PublishSubject<ActivityResultData> activityResults = PublishSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any hook runs, so initViews and initData can already post to it.
        mainHandler = new MainHandler(this);
        uiHandler = mainHandler;
        mHandler = mainHandler;
        try {
            // 0 means the subclass sets its own content view.
            int layoutResId = getLayoutId2(savedInstanceState);
            if (layoutResId != 0) {
                setContentView(layoutResId);
                // Binding happens only after a layout is set, so a screen that returns 0 gets no
                // ButterKnife binding here and its unbinder stays null.
                unbinder = ButterKnife.bind(this);
            }
            // Any view with id topBar that is a BTopBar gets this activity as its click listener;
            // any other view type with that id is ignored.
            View bar = findViewById(R.id.topBar);
            if (bar instanceof BTopBar) {
                topBar = (BTopBar) bar;
                topBar.setOnTopBarClickListener(this);
            }
            initAbnormalController();
            initViews();
        } catch (InflateException e) {
            e.printStackTrace();
            finish();
            return;
        }
        // Registration comes after view setup, so events delivered at registration find the views
        // already in place.
        if (useEventBus()) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // A screen without @Subscribe methods has nothing to register.
            }
        }
        // initData runs last, once the views and EventBus are ready.
        initData(savedInstanceState);
    }

    public int getLayoutId2(Bundle savedInstanceState) {
        // The chain runs getLayoutId2, then getLayoutId, then getLayoutResId. A subclass may
        // override any level, and the default of 0 leaves setting the content view to it.
        return getLayoutId(savedInstanceState);
    }

    public int getLayoutId(Bundle savedInstanceState) {
        return getLayoutResId(savedInstanceState);
    }

    public int getLayoutResId(Bundle savedInstanceState) {
        return 0;
    }

    public void initViews() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * On unless a screen says otherwise, as the screens without subscribers do.
     */
    public boolean useEventBus() {
        return true;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    public void handleMessage(Message msg) {
    }

    /**
     * 页面的路由地址，取自 {@link Route}
     */
    public String getRoutePath() {
        // Read from the runtime class, so the subclass's annotation counts; without one this
        // returns null.
        Route route = getClass().getAnnotation(Route.class);
        return route != null ? route.path() : null;
    }

    public PageOptions getPageOptions() {
        return null;
    }

    /**
     * 从推送、桌面挂件或链接直接打开的页面关闭时，若它是最后一个页面，回到首页（未登录时首页转到登录）
     */
    public void navigateHomeIfLast() {
        // A count of 1 means this page is the only one open.
        if (BaseApplication.getDelegate().getActivities().size() == 1) {
            ARouter.getInstance().build("/home/main/act").navigation();
        }
    }

    @Override
    public void onBackPressed() {
        // Checked before super.onBackPressed finishes this page, so the count still includes it.
        navigateHomeIfLast();
        super.onBackPressed();
    }

    @Override
    public void onLeftClick(View view) {
        // The left button goes through onBackPressed, so it also gets the home redirect.
        onBackPressed();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog is not left attached to a destroyed window.
        hideLoading();
        if (mainHandler != null) {
            // Drops every queued message and callback, so nothing reaches handleMessage after
            // destroy.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null after unbinding, so the binding is released only once.
            unbinder = null;
        }
        // isRegistered skips unregistering when registration failed or never happened.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        // Final, so every caller gets the same subject.
        return lifecycleSubject;
    }

    // ======================== 异常视图 ========================

    public AbnormalController createAbnormalController() {
        return AbnormalViewController.createAbnormalController(null, this);
    }

    public void initAbnormalController() {
        AbnormalController controller = createAbnormalController();
        // An AbnormalViewController is kept only if the layout has an abnormal view.
        if (controller instanceof AbnormalViewController) {
            if (((AbnormalViewController) controller).hasAbnormalView()) {
                abnormalController = controller;
            }
        } else if (controller != null) {
            abnormalController = controller;
        }
    }

    public void refreshUIState() {
        // With the default isEmpty of false, this always hides the abnormal view.
        if (isEmpty()) {
            showEmptyView();
        } else {
            hideAbnormalView();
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
    public void showErrorView() {
        if (abnormalController != null) {
            abnormalController.showError();
        }
    }

    @Override
    public void hideAbnormalView() {
        if (abnormalController != null) {
            abnormalController.hide();
        }
    }

    /**
     * 出错时显示异常视图，并以空数据结束
     */
    public <T> Function<Throwable, Publisher<T>> autoHandleFlowableErrorView() {
        // Meant for onErrorResumeNext: the error switches on the error view and the stream
        // completes with no items, so subscribers' onError is not called.
        return throwable -> {
            showErrorView();
            return Flowable.empty();
        };
    }

    public <T> Function<Throwable, Publisher<T>> errorResumeFunction() {
        // Alias for autoHandleFlowableErrorView.
        return autoHandleFlowableErrorView();
    }

    public <T> Function<Throwable, ObservableSource<T>> autoHandleObservableErrorView() {
        // Same as the Flowable version, for Observable streams.
        return throwable -> {
            showErrorView();
            return Observable.empty();
        };
    }

    public <T> Function<Throwable, SingleSource<T>> autoHandleSingleErrorView() {
        return throwable -> {
            showErrorView();
            // A Single cannot complete empty, so after the error view is shown the same error is
            // passed on and subscribers still get onError.
            return Single.error(throwable);
        };
    }

    // ======================== 加载框 ========================

    public void showLoading(String text) {
        showLoading(text, false);
    }

    public void showLoading(String text, boolean cancelable) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the request is
        // ignored.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            // One dialog is created lazily and reused; its text and cancelable flag are updated
            // even while it is already showing.
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingText(text);
        loadingDialog.setCancelable(cancelable);
        // The same flag governs both the back key and touches outside the dialog.
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing if no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // ======================== 状态栏 ========================

    public void initImmersionBar() {
        // The default status bar is white; subclasses override initImmersionBar to change it.
        setStatusBarColor(R.color.white);
    }

    public void setupStatusBar() {
        initImmersionBar();
    }

    public void initImmersionBarFullScreen() {
        Window window = getWindow();
        // The translucent flag is cleared because setStatusBarColor has no visible effect while it
        // is set; the layout flags let content draw under the status bar, and color 0 makes the
        // bar transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(0);
    }

    public void setStatusBarColor(int colorResId) {
        // Takes a color resource id, not a color value, and resolves it against this activity.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorResId));
    }

    // ======================== 页面结果 ========================

    /**
     * 打开路由页面并等待它的结果
     */
    public Observable<ActivityResultData> navigateForResult(String path, int requestCode, Bundle extras) {
        // The page is launched before the result stream is returned; the result arrives later
        // through onActivityResult, so subscribing right away is enough to catch it.
        ARouter.getInstance().build(path).with(extras).navigation(this, requestCode);
        return observeActivityResult(requestCode);
    }

    /**
     * 打开 Intent 页面并等待它的结果
     */
    public Observable<ActivityResultData> startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        return observeActivityResult(requestCode);
    }

    public Observable<ActivityResultData> observeActivityResult(int requestCode) {
        // Only results with this request code pass, and take(1) completes after the first one;
        // with two pending requests sharing a code, each subscriber gets whichever result comes
        // first.
        return activityResults.filter(data -> data.requestCode == requestCode).take(1);
    }

    public Observable<ActivityResultData> observeResult(int requestCode) {
        return observeActivityResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code, is pushed to activityResults after the framework
        // handling in super.
        activityResults.onNext(new ActivityResultData(requestCode, resultCode, data));
    }

    /**
     * 主线程 Handler，消息交给 {@link BaseActivity#handleMessage(Message)}；页面被回收后丢弃消息
     */
    public static class MainHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding a finished activity in memory.
         */
        public final WeakReference<BaseActivity> activityRef;

        public MainHandler(BaseActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
