/*
 * Fragment version of the same pattern: the presenter type comes from the subclass's generic
 * argument, a ViewModel presenter is scoped to this fragment's ViewModel store and any other is
 * built reflectively. Unlike the activity, the presenter is created after super.onCreate, attached
 * with null parameters, and its onDestroy is called whatever its type. Toasts are shown only while
 * the fragment has an activity.
 */
package com.lordavo.mobile.base.app;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.lordavo.mobile.mvp.BasePresenter2;
import com.lordavo.mobile.mvp.BaseView;
import com.lordavo.mobile.utils.TypeUtils;

import ui.tophint.ToastUtils;

public abstract class BaseMVPFragment<P extends BasePresenter2> extends BaseFragment implements BaseView {
    public P presenter;

    @Override
    public void showToast(String msg) {
        // getActivity is null once the fragment is detached, and then the message is dropped; an
        // empty message is not filtered here.
        if (getActivity() != null) {
            ToastUtils.showBrandTipShort(getActivity(), msg);
        }
    }

    @Override
    public void showLoading2() {
        showLoading(null);
    }

    @Nullable
    public Class<P> getPresenterClass() {
        try {
            // Any failure to read the type argument gives null, and then no presenter is created.
            return (Class) TypeUtils.getSuperclassTypeArgument(getClass());
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public P createPresenter() {
        Class<P> clazz = getPresenterClass();
        if (clazz != null) {
            if (ViewModel.class.isAssignableFrom(clazz)) {
                try {
                    // Passing this fragment scopes the ViewModel to it rather than to the host
                    // activity.
                    return (P) ViewModelProviders.of(this).get((Class) clazz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Reached when the class is not a ViewModel or the ViewModel lookup threw;
                // construction failures are printed and give null.
                return clazz.newInstance();
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            // No parameters are passed to attach.
            presenter.attach(null, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Called for every presenter type, including ViewModel ones.
            presenter.onDestroy();
        }
        presenter = null;
    }

    @Override
    public void showError(String msg) {
        if (getActivity() != null) {
            ToastUtils.showRedTipShort(getActivity(), msg);
        }
    }
}
