/*
 * The fragment counterpart of the refresh activity. Once the root view is built, it looks up the
 * SmartRefreshLayout inside it and forwards refresh and load-more gestures to onRefreshData and
 * onLoadMoreData. MvvmRefreshHelper routes the view model's list, append and empty events to this
 * fragment's ListView2 methods.
 */
package com.lordavo.mobile.mvvm;

import android.view.View;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.mvvm.viewmodel.BaseViewRefreshModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import refresh.RefreshLoadMoreListener;

import ui.base.ListView2;

public abstract class BaseMvvmRefreshFragment<T, VM extends BaseViewRefreshModel> extends BaseMvvmFragment<VM>
        implements ListView2<T> {


    public MvvmRefreshHelper refreshHelper = new MvvmRefreshHelper(this);
    public SmartRefreshLayout refreshLayout;

    @Override
    public void initCommonView(View view) {
        // super inflates the stubs first, so the refresh layout can be found in the root view
        // passed in.
        super.initCommonView(view);
        initRefreshLayout(view);
    }

    @Override
    public void initBaseViewObservable() {
        super.initBaseViewObservable();
        // Runs inside initParam after the view model exists; a null view model makes both observe
        // calls return early.
        refreshHelper.observeRefreshData(mViewModel, this);
    }


    public void initRefreshLayout(View view) {
        refreshLayout = view.findViewById(getRefreshLayoutId());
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
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

}
