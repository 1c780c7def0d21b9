/*
 * Base screen for a refreshable list page. It inflates a top bar, a refresh layout and a
 * RecyclerView, then asks the subclass to build the list and its TemplateViewModel. It observes
 * three LiveData streams from that view model: messages become short red toasts, page states
 * finish the refresh or load-more animation, and list updates go to the subclass's showData.
 * Pull-to-refresh calls the view model's refresh and load-more calls loadNextPage. Load-more stays
 * off until the first successful state arrives.
 */
package com.lordavo.mobile.modules.discovery2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jy.ad.sdk.R;

import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.discovery2.viewmodel.TemplateViewModel;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.widget.view.BTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import refresh.RefreshLoadMoreListener;

import state.PageState;

import ui.tophint.ToastUtils;

public abstract class BaseHomeMoreFragment<T> extends BaseFragment implements RefreshLoadMoreListener, BTopBar.OnTopBarClickListener {
    @BindView(R.id.topBar)
    public BTopBar mTopBar;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * setupViewModel must assign this, because initData uses it right after that call.
     */
    public TemplateViewModel<T> viewModel;

    @Override
    public void initData(Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);   //保证下拉刷新生效
        mRefreshLayout.setEnableLoadMore(false);    //默认，不能上拉加载
        mTopBar.setOnTopBarClickListener(this);

        // Order matters here. The list is set up before the view model, and the view model must
        // exist before the error handler and observers are attached. autoRefresh runs last, after
        // the observers are in place.
        setupRecyclerView();
        setupViewModel();
        viewModel.setErrorHandler(this);
        if (mAbnormalController != null) {
            mAbnormalController.setContentView(mRecyclerView);
            mAbnormalController.setOnReloadClickListener(v -> autoRefresh());
        }
        initObservable();

        autoRefresh();
    }

    public abstract void setupRecyclerView();

    public abstract void setupViewModel();

    public void initObservable() {
        viewModel.getMessageLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtils.showRedTipShort(BaseHomeMoreFragment.this.getActivity(), message);
            }
        });

        viewModel.getStateLiveData().observe(this, new Observer<PageState>() {
            @Override
            public void onChanged(PageState state) {
                if (state == null)
                    return;

                // Only a successful state enables load-more; a failed state leaves it unchanged.
                if (state.success)
                    mRefreshLayout.setEnableLoadMore(true);

                // isRefresh decides which animation to finish. Either one finishes after 200 ms
                // and passes success and noMoreData through.
                if (state.isRefresh) {
                    mRefreshLayout.finishRefresh(200, state.success, state.noMoreData);
                } else {
                    mRefreshLayout.finishLoadMore(200, state.success, state.noMoreData);
                }
            }
        });

        viewModel.getListLiveData().observe(this, this::showData);
    }

    public abstract void showData(List<T> data);

    public void autoRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_more, container, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        getActivity().finish();
    }

    public void publishChangeIfNeeded() {

    }

    /**
     * Returns false only when both lists hold at least size items, or have equal sizes, and each
     * of the first size pairs matches; a null old entry counts as a match. Example: old size 5,
     * new size 12 and size 9 return true without any comparison, while old 9, new 9 and size 9
     * compare nine pairs.
     */
    public static boolean differsInFirst(List<? extends Object> oldList, List<? extends Object> newList, int size) {
        int oldSize = ListUtils.getListSize(oldList);
        int newSize = ListUtils.getListSize(newList);
        if ((oldSize >= size && newSize >= size) || oldSize == newSize) {
            for (int i = 0; i < size; i++) {
                Object old = oldList.get(i);
                Object nw = newList.get(i);
                if (old != null && !old.equals(nw)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }
}
