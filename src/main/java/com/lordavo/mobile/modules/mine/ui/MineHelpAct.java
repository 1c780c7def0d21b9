/*
 * Shows a pull-to-refresh list of help entries fetched from MineApi. initData wires the adapter,
 * status view and refresh listener, then starts a refresh whose onRefresh callback runs loadHelps;
 * the response comes back on the main thread to onHelpsLoaded, which ends the refresh and either
 * fills the adapter or shows a toast. A reload tap on the status view restarts the same refresh
 * path, so every load passes through the refresh layout.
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
import com.lordavo.mobile.modules.mine.adapter.MineHelpAdapter;
import com.lordavo.mobile.modules.mine.api.MineApi;
import com.lordavo.mobile.modules.mine.model.GetHelpsData;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.config.SessionManager;

import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import toast.ToastUtils;

@Route(path = "/main/minehelpact")
public class MineHelpAct extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.mSmartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set in initData; loadHelps depends on it and on helpAdapter, so no load may start before
     * initData has run.
     */
    public SessionManager httpClient;
    public MineHelpAdapter helpAdapter;
    public List<GetHelpsData> helpList;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.act_mine_help;
    }

    private void loadHelps() {
        final MineHelpAct activity = this;
        // singleOrError reduces the stream to exactly one result, so a stream with no item or
        // several items reaches the callback as a throwable rather than as data.
        httpClient.getService(MineApi.class)
                .getHelps(BshBaseMapPars.token)
                .compose(RxUtils.flowableIoToMain())
                .compose(LifecycleUtils.bindToLifecycle(this))
                .onErrorResumeNext(errorResumeFunction())
                .singleOrError()
                .subscribe(
                        (response, throwable) ->
                                activity.onHelpsLoaded(response, throwable));
    }

    private void onHelpsLoaded(BshHttpResponse2<List<GetHelpsData>> response, Throwable throwable) {
        // The refresh indicator is stopped first so it ends on both success and failure.
        mSmartRefreshLayout.finishRefresh();
        if (throwable == null) {
            helpList = response.getData();
            helpAdapter.setData(helpList);
            // isEmpty reads the adapter's item count, so it is checked only after setData has
            // replaced the data.
            if (isEmpty()) {
                showEmptyView();
            } else {
                hideAbnormalView();
            }
        } else {
            ToastUtils.showToast(this, throwable.getMessage());
        }
    }

    private void onReloadClicked(View view) {
        // Reload goes through the refresh layout instead of calling loadHelps directly, so the
        // indicator shows and onRefresh performs the load after a 200 ms delay.
        mSmartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        httpClient = SessionManager.getInstance();
        helpAdapter = new MineHelpAdapter();
        recyclerview.setAdapter(helpAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        // The status view wraps the list and offers a reload action on error.
        abnormalController.setContentView(recyclerview);
        final MineHelpAct activity = this;
        abnormalController.setOnReloadClickListener(v -> activity.onReloadClicked(v));

        mSmartRefreshLayout.setOnRefreshListener(this);
        // Starts the first load after a 150 ms delay via onRefresh, which is why the listener is
        // registered on the line above before this call.
        mSmartRefreshLayout.autoRefresh(150);
    }

    @Override
    public boolean isEmpty() {
        return helpAdapter.getItemCount() == 0;
    }

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		loadHelps();
	}
}
