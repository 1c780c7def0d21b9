/*
 * Lists app functions fetched from the server in a pull-to-refresh list. initData builds the
 * adapter and list, sets up the abnormal-view controller and the refresh layout, and starts an
 * automatic refresh. Each refresh calls loadFunctionList, and its single result or error arrives
 * in onFunctionListLoaded. That callback ends the refresh animation, then either shows an error
 * toast or fills the adapter and switches between the empty view and the content.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.BshHttpResponse2;
import com.lordavo.mobile.modules.mine.adapter.MineIntroduceAdapter;
import com.lordavo.mobile.modules.mine.api.MineApi;
import com.lordavo.mobile.modules.mine.model.FunctionData;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.config.SessionManager;

import java.util.List;

import refresh.RefreshListener;

import ui.tophint.ToastUtils;

@Route(path = "/main/mineintroduceact")
public class MineIntroduceAct extends BaseActivity implements RefreshListener {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    public MineIntroduceAdapter adapter;
    public SessionManager apiClient;
    public List<FunctionData> functionList;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_introduce;
    }

    /**
     * Used as the retry action of the abnormal view; it starts a refresh after a 200 ms delay,
     * which again ends in loadFunctionList.
     */
    private void onReloadClick(View v) {
        mSmartRefreshLayout.autoRefresh(200);
    }


    /**
     * apiClient must already be set by initData. singleOrError turns the stream into one result,
     * so the callback gets either data with a null throwable or a throwable with null data.
     */
    public final void loadFunctionList() {
        String loginToken = BshBaseMapPars.token;
        apiClient.getService(MineApi.class).functionList(loginToken)
                .compose(RxUtils.flowableIoToMain()).compose(LifecycleUtils.bindLifecycle(this))
                .onErrorResumeNext(autoHandleFlowableErrorView())
                .singleOrError()
                .subscribe(this::onFunctionListLoaded);
    }

    private void onFunctionListLoaded(BshHttpResponse2<List<FunctionData>> data, Throwable throwable) {
        // Called first so the refresh animation stops on both success and failure.
        mSmartRefreshLayout.finishRefresh();
        if ((throwable != null)) {
            ToastUtils.showRedTipShort(this, throwable.getMessage());
        } else {
            functionList = data.getData();
            adapter.setData(functionList);
            // isEmpty checks the adapter after setData, so an empty data list shows the empty
            // view.
            if (isEmpty()) {
                showEmptyView();
            } else {
                hideAbnormalView();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.mine_introduce));
        // Must be set before the autoRefresh below, because the refresh listener calls
        // loadFunctionList, which uses apiClient.
        apiClient = SessionManager.getInstance();
        adapter = new MineIntroduceAdapter();
        recyclerview.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        abnormalController.setContentView(recyclerview);
        abnormalController.setOnReloadClickListener(this::onReloadClick);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.autoRefresh(150);
    }

    @Override
    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFunctionList();
    }
}
