/*
 * Builds a fragment screen on a shared root layout whose title bar and content come from ViewStubs
 * inflated by MvvmHelper. The helper is created in onCreate, before the view is inflated. initData
 * then runs the subclass view setup, listeners, view model creation and observer wiring, and loads
 * data either at once or lazily. In lazy mode data loads only once the view has been created and
 * the fragment has been marked visible, whichever of the two happens last.
 */
package com.lordavo.mobile.mvvm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.mvvm.viewmodel.BaseViewModel;

import ui.base.BaseView;

public abstract class BaseMvvmFragment<VM extends BaseViewModel> extends BaseFragment implements BaseView {

    public Activity mActivity;
    private boolean isViewVisable = false;
    private boolean isViewCreated = false;

    public MvvmHelper mMvvmHelper;
    public VM mViewModel;

    public int getLayoutId() {
        return R.layout.mvvm_fragment_root;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initCommonView(view);
        return view;
    }

    public void initCommonView(View view) {
        mMvvmHelper.initViews(view, onBindTitleBarLayout(), onBindLayout());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        initView(getView());
        initListener();
        initParam();
        // In lazy mode the data loads here if setUserVisibleHint(true) already arrived; otherwise
        // it waits for that hint.
        if (enableLazyData()) {
            loadDataIfVisible();
        } else {
            onInitData();
        }

    }

    @Override
    public void initAbnormalController(View rootView) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mMvvmHelper = new MvvmHelper(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewVisable = isVisibleToUser;
        if (enableLazyData()) {
            if (isViewVisable) {
                loadDataIfVisible();
            }
        }
    }

    public boolean enableLazyData() {
        return false;
    }

    public final void loadDataIfVisible() {
        if (isViewCreated && isViewVisable) {
            onInitData();
            // Clearing both flags makes the load one-shot. For example, hint true, then false,
            // then true loads only once, because only initData sets isViewCreated again.
            isViewCreated = false;
            isViewVisable = false;
        }
    }

    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    public int onBindTitleBarLayout() {
        return R.layout.mvvm_view_title_bar;
    }

    public abstract void initView(View view);

    public abstract int onBindLayout();

    public abstract void initViewObservable();

    public void initListener() {
    }

    public void initParam() {
        // The view model is created before the observers in initBaseViewObservable and
        // initViewObservable. If no view model is resolved, observeViewModel returns without
        // registering anything.
        initViewModel();
        initBaseViewObservable();
        initViewObservable();
    }

    public void initBaseViewObservable() {
        mMvvmHelper.observeViewModel(mViewModel, this);
    }

    private void initViewModel() {
        mViewModel = mMvvmHelper.createViewModel();
        if (mViewModel != null) {
            getLifecycle().addObserver(mViewModel);
        }
    }

}
