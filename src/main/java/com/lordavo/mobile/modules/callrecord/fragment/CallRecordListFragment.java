/*
 * Shows a paged list of call records with pull-to-refresh and load-more. The gestures call
 * CallRecordViewModel's refresh and loadNextPage, and three LiveData streams feed the screen. The
 * records stream fills the adapter, the result state closes the refresh or load-more indicator and
 * turns on load-more or the error view, and the message stream shows red toasts. Tapping a row
 * passes the record as "data" to the detail destination. A RefreshEvent is posted on the EventBus
 * three seconds after setup and again each time the view is destroyed.
 */
package com.lordavo.mobile.modules.callrecord.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import callrecord.CallRecordState;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.callrecord.model.CallRecordViewData;
import com.lordavo.mobile.modules.callrecord.viewmodel.CallRecordViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import event.RefreshEvent;

import refresh.RefreshLoadMoreListener;

import ui.tophint.ToastUtils;

public class CallRecordListFragment extends BaseFragment implements RefreshLoadMoreListener
        , BTopBar.OnTopBarClickListener {

    /**
     * The three views are set by CallRecordListFragment_ViewBinding before initData uses them.
     */
    @BindView(R.id.refreshlayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.topbar)
    public BTopBar mTitleBar;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){}
        }
    };

    /**
     * Depends on adapter, which is created in initData; the state observer uses this to choose
     * between the error view and the current rows.
     */
    @Override
    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    /**
     * Closes the refresh indicator, makes the abnormal controller cover the recycler view and
     * wires retry to autoRefresh, which reaches onRefresh through the listener. All of this is set
     * up before super.showErrorView runs.
     */
    @Override
    public void showErrorView() {
        mRefreshLayout.finishRefresh();
        mAbnormalController.setContentView(mRecyclerView);
        mAbnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
        super.showErrorView();
    }

    public CallRecordListAdapter adapter;
    public CallRecordViewModel viewModel;


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more stays off until a successful result with rows turns it on in the state
        // observer.
        mRefreshLayout.setEnableLoadMore(false); // 默认不能加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mTitleBar.setOnTopBarClickListener(this);

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes and is not shared with the activity.
        viewModel = ViewModelProviders.of(this).get(CallRecordViewModel.class);

        adapter = new CallRecordListAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(SpaceItemDecoration.createDefault(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Reads the fragment's adapter field rather than the callback parameter; the null
                // check skips a position with no item.
                CallRecordViewData item = CallRecordListFragment.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                Bundle args = new Bundle();
                // Parcelled under the "data" key, which CallRecordDetailFragment reads in its
                // initData.
                args.putParcelable("data", item);
                Navigation.findNavController(view)
                        .navigate(R.id.navigate_detail, args);
            }
        });
        // Observers are attached before autoRefresh, so the first results are not missed.
        initObservable();

        // autoRefresh calls onRefresh through the listener, so the first page loads without a pull
        // gesture.
        mRefreshLayout.autoRefresh();
        // Posted on the main looper 3000 ms after setup, whatever the state of the first load.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshEvent());
            }
        }, 3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted after the view is torn down, so subscribers hear about each teardown.
        EventBus.getDefault().post(new RefreshEvent());
    }

    public void initObservable() {
        viewModel.getListLiveData().observe(this, new Observer<CallRecordState>() {
            @Override
            public void onChanged(CallRecordState pagingResultList) {
                // A non-empty result with hasMore replaces the rows; one without hasMore is
                // appended. For example, a page of 10 with hasMore false after 10 shown rows gives
                // 20. A null or empty result only closes the refresh indicator and updates the UI
                // state.
                if (pagingResultList != null && pagingResultList.records.size() > 0) {
                    if (pagingResultList.hasMore) {
                        adapter.setNewData(pagingResultList.records);
                    } else {
                        adapter.addData(pagingResultList.records);
                    }
                } else {
                    mRefreshLayout.finishRefresh();
                    refreshUIState();
                }
            }
        });

        viewModel.getStateLive().observe(this, new Observer<IndependentBaseViewModel.ResultState>() {
            @Override
            public void onChanged(IndependentBaseViewModel.ResultState state) {
                // A successful page enables load-more once rows exist; a failed one with no
                // rows switches to the error view.
                if (state.success) {
                    if (!isEmpty()) {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    refreshUIState();
                } else {
                    if (isEmpty()) {
                        showErrorView();
                    }
                }
                if (state.refresh) {// 是否刷新
                    // 200 is the delay in ms before the indicator closes; refresh picks the
                    // refresh or the load-more indicator.
                    mRefreshLayout.finishRefresh(200, state.success, state.noMoreData);
                } else {
                    mRefreshLayout.finishLoadMore(200, state.success, state.noMoreData);
                }
            }
        });
        // Each message from the view model is shown as a short red tip.
        viewModel.getToastLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showRedTipShort(getActivity(), s);
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.callrecord_fragment_list, container, false);
    }

    @Override
    public void onLeftClick(View v) {
        // The left button finishes the host activity instead of navigating up as the detail screen
        // does.
        finishActivity();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Each row shows the title in the record's colour, the content and the call time.
     */
    public static class CallRecordListAdapter extends BaseQuickAdapter<CallRecordViewData, BaseViewHolder> {
        public CallRecordListAdapter() {
            super(R.layout.callrecord_item_list);
        }

        @Override
        public void convert(BaseViewHolder helper, CallRecordViewData item) {
            helper.setText(R.id.header, item.title);
            // item.color goes to TextView.setTextColor as a colour value, not as a resource id.
            helper.setTextColor(R.id.header, item.color);
            helper.setText(R.id.content, item.content);
            helper.setText(R.id.time, item.callTime);
        }
    }
}
