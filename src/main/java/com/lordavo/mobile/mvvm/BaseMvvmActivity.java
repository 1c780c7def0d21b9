/*
 * Builds an activity screen on a shared root layout. setContentView creates the MvvmHelper and
 * inflates the title bar and content stubs. initViews then sets up the subclass's views and
 * listeners before it obtains the view model from the generic type argument, registers it as a
 * lifecycle observer and wires its UI events. Subclasses supply the content layout, the view model
 * factory and their own LiveData observers.
 */
package com.lordavo.mobile.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.mvvm.viewmodel.BaseViewModel;

import ui.base.BaseView;

public abstract class BaseMvvmActivity<VM extends BaseViewModel> extends BaseActivity implements BaseView {
    public MvvmHelper mvvmHelper;
    public VM viewModel;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.mvvm_activity_root;
    }

    @Override
    public void initViews() {
        // Views come first so that the view model observers attached in initMvvmComponents find
        // them ready.
        initContentView();
        initListener();
        initMvvmComponents();
    }

    private void initMvvmComponents() {
        createViewModel();
        bindViewModel();
        initViewObservable();
    }

    public void bindViewModel() {
        mvvmHelper.observeViewModel(viewModel, this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        onInitData();
    }

    @Override
    public void initAbnormalController() {
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // mvvmHelper exists only after this runs, so initViews and createViewModel depend on the
        // content view having been set first.
        mvvmHelper = new MvvmHelper(this);
        initContentViews();
    }

    public void initContentViews() {
        mvvmHelper.inflateViewStubs(getTitleBarLayoutId(), getContentLayoutId());
    }

    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    public final void createViewModel() {
        viewModel = mvvmHelper.createViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }
    }

    public abstract int getContentLayoutId();

    public int getTitleBarLayoutId() {
        return R.layout.mvvm_view_title_bar;
    }

    public void initListener() {
    }

    public abstract void initContentView();

    public abstract void initViewObservable();

}
