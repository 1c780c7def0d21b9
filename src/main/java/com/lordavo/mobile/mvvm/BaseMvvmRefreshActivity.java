/*
 * Extends the MVVM activity into a SmartRefreshLayout list screen. Pull-to-refresh and load-more
 * gestures are forwarded to onRefreshData and onLoadMoreData. A MvvmRefreshHelper pushes the view
 * model's list, append and empty events into this activity's ListView2 methods.
 */
package com.lordavo.mobile.mvvm;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.mvvm.viewmodel.BaseViewRefreshModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import refresh.RefreshLoadMoreListener;

import ui.base.ListView2;

public abstract class BaseMvvmRefreshActivity<T, VM extends BaseViewRefreshModel> extends BaseMvvmActivity<VM>
        implements ListView2<T> {

    public MvvmRefreshHelper refreshHelper = new MvvmRefreshHelper(this);
    public SmartRefreshLayout refreshLayout;

    @Override
    public void bindViewModel() {
        super.bindViewModel();
        refreshHelper.observeRefreshData(viewModel, this);
    }

    @Override
    public void initContentViews() {
        super.initContentViews();
        // Runs after the base class has inflated the stubs, so the view with the id from
        // getRefreshLayoutId can already be found.
        initRefreshLayout();
    }

    public void initRefreshLayout() {
        refreshLayout = findViewById(getRefreshLayoutId());
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMoreData();
            }
        });
    }

    public int getRefreshLayoutId() {
        return R.id.smart_refresh;
    }

    @Override
    public void showEmpty() {
        // An empty result starts a new automatic refresh rather than showing a placeholder; before
        // initRefreshLayout has run, this does nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

}
