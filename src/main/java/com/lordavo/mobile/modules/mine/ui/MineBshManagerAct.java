/*
 * Shows a pull-to-refresh list of messages for MineBshManagerPresenter, whose model comes from
 * getPresenterParams. Each refresh, whether from a pull, the first requestData or the reload
 * button, ends in presenter.loadMessages, and the presenter answers through the BshManagerView
 * methods showBshMessages, showEmptyView and finishRefresh. abnormalController swaps the list for
 * an empty or other abnormal state and hides it again before a reload.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.domain.model.bshmessage.BshMsgContentData;
import com.lordavo.mobile.modules.mine.adapter.MineBshManagerAdapter;
import com.lordavo.mobile.modules.mine.mvp.MineBshManagerPresenter;
import com.lordavo.mobile.modules.mine.mvp.model.MineBshManagerModel;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;

import app.config.SessionManager;

import java.util.List;

import contract.BshManagerView;

@Route(path = "/main/mineBshManager")
public class MineBshManagerAct extends BaseMVPActivity<MineBshManagerPresenter> implements BshManagerView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.mRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;

    public MineBshManagerAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.mine_act_bsh_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView runs first because requestData relies on the adapter and refresh listener set
        // there.
        initView();
        requestData();
    }

    public final void initView() {
        String title = getResources().getString(R.string.discovery_bsh_mgr_name);
        topBar.setTitle(title);
        adapter = new MineBshManagerAdapter();
        recyclerview.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.new_my_room_fragment_color_2);//设置下拉刷新控件颜色
        int space = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        int margin = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2);
        // Items get the same top, bottom and side spacing, and the last item is spaced too.
        SpaceItemDecoration decoration =
                new SpaceItemDecoration()
                        .setTopSpace(space)
                        .setLastSpaceEnabled(true)
                        .setBottomSpace(space)
                        .setHorizontalSpacing(space, space)
                        .setViewTypeSpacing(0, margin);
        recyclerview.addItemDecoration(decoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);

        // The recyclerview is the content that abnormalController hides when it shows an empty or
        // abnormal state.
        abnormalController.setContentView(recyclerview);
        abnormalController.setOnReloadClickListener(this::onReloadClick);
    }

    public void requestData() {
        // Starts a refresh through AppUtils with this activity passed as the listener.
        AppUtils.postStartRefresh(this, mRefreshLayout, this);
    }

    private void onReloadClick(View v) {
        // The abnormal view is hidden before reloading so the list can show again.
        abnormalController.hideAbnormalOnly();
        requestData();
    }

    @Override
    public void onRefresh() {
        // Skipped while presenter is null.
        if (presenter != null) {
            presenter.loadMessages();
        }
    }

    @Override
    public void finishRefresh() {
        // Stops the spinner once the presenter is done; does nothing if the layout field is null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public BaseModel getPresenterParams() {
        // The model is built on the shared SessionManager instance.
        return new MineBshManagerModel(SessionManager.getInstance());
    }

    @Override
    public void showBshMessages(List<BshMsgContentData> datas) {
        // Replaces the adapter's data with the given list.
        adapter.setData(datas);
    }

    @Override
    public void showEmptyView() {
        abnormalController.showEmpty(R.string.commone_msg_empty_tips, 0);
    }
}
