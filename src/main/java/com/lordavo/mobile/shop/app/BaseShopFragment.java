/*
 * Provides shared behaviour for shop fragments, the fragment counterpart of the activity base.
 * View creation is handed to initView; after the view exists, an abnormal-state controller is
 * chosen once and cleared in onDestroyView, so each new view gets a fresh one. The class also owns
 * a loading dialog tied to the host activity, a lazily built MICRO_CACHE and an RxJava lifecycle
 * subject. Loading and finish calls check that the activity is still attached and running.
 */
package com.lordavo.mobile.shop.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import abnormal.AbnormalController;
import abnormal.AbnormalViewController;
import abnormal.AbnormalViewHost;

import app.cache2.CacheSizePolicy;
import app.cache2.MemoryCache;
import app.cache2.MemoryCaches;

import app.lifecycle2.FragmentDelegate2;

import app.lifecycle3.FragmentLifecycleProvider;

import com.lordavo.mobile.widget.dialog.LoadingDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Shop 中的Fragment 基类
 */
public abstract class BaseShopFragment extends Fragment implements FragmentDelegate2, FragmentLifecycleProvider,
        AbnormalViewHost {

    /**
     * Created on the first showLoading call using the current activity, then reused for the
     * fragment's lifetime.
     */
    public LoadingDialog loadingDialog;

    /**
     * Tied to the current view; reset to null in onDestroyView.
     */
    public AbnormalController abnormalController;

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean autoBindView() {
        return false;
    }

    @Override
    public boolean needUnbindView() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView comes from FragmentDelegate2 and must return the root view or null.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so a controller built from it can find its child views.
        initAbnormalController(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field lets initAbnormalController build a controller for the next view
        // instead of keeping one that points at destroyed views.
        abnormalController = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    public AbnormalController createAbnormalController(View view) {
        // Passes the fragment's view and a null host, unlike the activity, which passes itself as
        // host.
        return AbnormalViewController.createAbnormalController(view, null);
    }

    public void initAbnormalController(View view) {
        // Once set, the controller is kept until the view is destroyed; only the first non-null
        // accepted controller is stored.
        if (abnormalController != null) {
            return;
        }
        AbnormalController abnormalController1 = createAbnormalController(view);
        // Same rules as the activity: an AbnormalViewController without an abnormal view is
        // rejected, and other controllers are accepted.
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

    @Override
    public boolean isEmpty() {
        return false;
    }

    public void refreshUIState() {
        // isEmpty returns false by default, so this hides the abnormal view unless overridden.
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
        Activity activity = getActivity();
        // A detached fragment has no activity, and a finishing one cannot show a dialog, so the
        // call is ignored.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // The dialog is shown before the text and flags are set, so they apply to the visible
        // dialog. Neither the back key nor an outside touch dismisses it.
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        loadingDialog.setLoadingText(text);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading(final String text,boolean isCanCannel) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setLoadingText(text);
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // One flag controls both back-key and outside-touch dismissal. For example, passing true
        // lets the user close the dialog either way.
        loadingDialog.setCancelable(isCanCannel);
        loadingDialog.setCanceledOnTouchOutside(isCanCannel);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public synchronized MemoryCache<String, Object> provideCache() {
        // Uses MICRO_CACHE, while activities use TINY_CACHE; creation is synchronized so only one
        // cache is built.
        if (cache == null) {
            cache = MemoryCaches.getFactory().get(CacheSizePolicy.MICRO_CACHE);
        }
        return cache;
    }

    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public MemoryCache<String, Object> cache;

    public boolean isFinishing() {
        // A detached fragment counts as finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    public void finishActivity() {
        Activity activity = getActivity();
        // Does nothing when detached or when the activity is already finishing, so repeated calls
        // are harmless.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }

}
