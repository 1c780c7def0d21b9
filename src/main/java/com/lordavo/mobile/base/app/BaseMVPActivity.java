/*
 * Builds the presenter from the subclass's generic type argument, attaches it with this activity
 * as its view, and releases it on destroy; the view callbacks are shown as short toasts.
 * getPresenterClass feeds createPresenter, which takes a ViewModel presenter from the activity's
 * ViewModel store and builds any other type through its no-argument constructor. onCreate creates
 * and attaches the presenter before calling super.onCreate, so the field is already set while the
 * parent's creation runs.
 */
package com.lordavo.mobile.base.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.lordavo.mobile.mvp.BasePresenter2;
import com.lordavo.mobile.mvp.BaseView;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.utils.TypeUtils;

import ui.tophint.ToastUtils;

public abstract class BaseMVPActivity<P extends BasePresenter2> extends BaseActivity implements BaseView {
    public P presenter;

    @Nullable
    public Class<P> getPresenterClass() {
        try {
            // Reads the type argument the concrete subclass gives this generic superclass; any
            // failure yields null, which createPresenter treats as having no presenter.
            return (Class) TypeUtils.getSuperclassTypeArgument(getClass());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showBrandTipShort(this, msg);
        }
    }

    @Nullable
    public P createPresenter() {
        Class<P> clazz = getPresenterClass();
        if (clazz != null) {
            // A ViewModel presenter is fetched from this activity's ViewModel store, so it is
            // shared across configuration changes; if that fails, the code falls through to plain
            // construction below.
            if (ViewModel.class.isAssignableFrom(clazz)) {
                try {
                    return (P) ViewModelProviders.of(this).get((Class) clazz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Needs a public no-argument constructor; the listed construction exceptions are
                // printed and end in a null presenter.
                return clazz.newInstance();
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void showLoading2() {
        showLoading(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, and attached only when creation succeeded.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(getPresenterParams(), this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses override this to hand parameters to attach; the default passes null.
     */
    public MvpModel getPresenterParams() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ViewModel presenters are skipped here because the ViewModel store clears them itself
        // when the activity finishes for good.
        if (presenter != null && !(presenter instanceof ViewModel)) {
            presenter.onDestroy();
        }
        // Drops the reference so the destroyed activity no longer holds the presenter.
        presenter = null;
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showRedTipShort(this, msg);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
