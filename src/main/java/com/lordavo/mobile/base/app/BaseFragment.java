/*
 * Base for the app's fragments. onCreateView delegates to initView, and onViewCreated optionally
 * binds views with ButterKnife, then sets up the abnormal-state controller, then calls initData,
 * in that order. The fragment registers with the default EventBus in onCreate and unregisters in
 * onDestroy. A BehaviorSubject serves as the lifecycle source, and one lazily created
 * LoadingDialog is kept per fragment. The error helpers for Flowable, Observable and Single turn a
 * failure into showing the error view. Subclasses change this behaviour by overriding useEventBus,
 * autoBindView, createAbnormalController and isEmpty.
 */
package com.lordavo.mobile.base.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.LoadingDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.reactivestreams.Publisher;

import abnormal.AbnormalController;
import abnormal.AbnormalViewController;
import abnormal.AbnormalViewHost;
import app.lifecycle3.FragmentLifecycleProvider;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Fragment 基类：initView 创建视图，绑定视图后 initData；加载框与异常视图
 */
public abstract class BaseFragment extends Fragment implements FragmentLifecycleProvider, AbnormalViewHost {

    /**
     * The simple name of the runtime class, so each subclass gets its own tag.
     */
    public final String TAG = getClass().getSimpleName();
    public AbnormalController mAbnormalController;
    public LoadingDialog mLoadingDialog;
    public Unbinder unbinder;
    /**
     * Replays its latest event to each new subscriber. Because provideLifecycleSubject is final,
     * every subclass hands out this same subject.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The default returns null. A subclass that does not override it gets no view, and the
        // Fragment framework then skips onViewCreated for it.
        return null;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /** Hands data from the host to the fragment. */
    public void setData(@Nullable Object data) {
    }

    /**
     * On unless a screen says otherwise, as the screens without subscribers do.
     */
    public boolean useEventBus() {
        return true;
    }

    public boolean autoBindView() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // A screen without @Subscribe methods has nothing to register.
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (autoBindView()) {
            unbinder = ButterKnife.bind(this, view);
        }
        // The controller is set up before initData, so loading started there can already show the
        // empty or error state.
        initAbnormalController(view);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped together with the view. The next onViewCreated finds it null and builds a new
        // controller for the new view.
        mAbnormalController = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Views stay bound until here: subclasses still use them in onDestroy.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so it does not outlive the fragment's window.
        hideLoading();
        // isRegistered covers the case where register threw in onCreate and nothing was
        // registered.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    public BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        // Null when the fragment is not attached, or when its host is not a BaseActivity.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public boolean isFinishing() {
        // A detached fragment counts as finishing, so callbacks that arrive after detach treat the
        // screen as gone.
        return getActivity() == null || getActivity().isFinishing();
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    // ======================== 异常视图 ========================

    public AbnormalController createAbnormalController(View view) {
        return AbnormalViewController.createAbnormalController(view, null);
    }

    public void initAbnormalController(View view) {
        // Once set for this view (by a subclass), the controller is kept.
        if (mAbnormalController != null) {
            return;
        }
        // Subclasses are handed the layout's abnormal root (their parameter is the state view).
        View abnormalRoot = view.findViewById(R.id.fl_abnormal_root);
        // Falls back to the whole fragment view when the layout has no R.id.fl_abnormal_root.
        AbnormalController controller = createAbnormalController(abnormalRoot != null ? abnormalRoot : view);
        // An AbnormalViewController is kept only if it found a view to show. Otherwise the field
        // stays null and showEmptyView, showErrorView and hideAbnormalView do nothing. Any other
        // non-null controller is kept as is.
        if (controller instanceof AbnormalViewController) {
            if (((AbnormalViewController) controller).hasAbnormalView()) {
                mAbnormalController = controller;
            }
        } else if (controller != null) {
            mAbnormalController = controller;
        }
    }

    public void refreshUIState() {
        // isEmpty returns false unless overridden, so by default this always hides the abnormal
        // view.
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

    /** A page of a view pager (key manager tabs) says so. */
    public boolean isViewPageFragment() {
        return false;
    }

    @Override
    public void showEmptyView() {
        if (mAbnormalController != null) {
            mAbnormalController.showEmpty();
        }
    }

    @Override
    public void showErrorView() {
        if (mAbnormalController != null) {
            mAbnormalController.showError();
        }
    }

    @Override
    public void hideAbnormalView() {
        if (mAbnormalController != null) {
            mAbnormalController.hide();
        }
    }

    public <T> Function<Throwable, Publisher<T>> autoHandleFlowableErrorView() {
        return throwable -> {
            // Shows the error view and ends the stream with onComplete instead of onError, so
            // subscribers never see the failure.
            showErrorView();
            return Flowable.empty();
        };
    }

    public <T> Function<Throwable, ObservableSource<T>> autoHandleObservableErrorView() {
        return throwable -> {
            // Same as the Flowable helper: shows the error view and completes empty, swallowing
            // the error.
            showErrorView();
            return Observable.empty();
        };
    }

    public <T> Function<Throwable, SingleSource<T>> autoHandleSingleErrorView() {
        return throwable -> {
            showErrorView();
            // A Single cannot complete without a value, so after showing the error view the
            // original error is passed on to the subscriber.
            return Single.error(throwable);
        };
    }

    // ======================== 加载框 ========================

    public void showLoading(String text) {
        showLoading(text, false);
    }

    public void showLoading(String text, boolean cancelable) {
        Activity activity = getActivity();
        // The dialog needs a live activity window, so the call is skipped while the activity is
        // finishing or already destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            // Created once, against the activity current at that moment, and reused afterwards.
            // Later calls only change the text and cancelability.
            mLoadingDialog = new LoadingDialog(activity);
        }
        mLoadingDialog.setLoadingText(text);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(cancelable);
        // A second call while the dialog is showing just updates its text and cancel settings.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
