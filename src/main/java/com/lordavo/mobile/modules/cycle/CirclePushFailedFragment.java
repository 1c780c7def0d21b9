/*
 * Lists posts whose publishing failed, drawn from FailedViewModel's LiveData, and offers to delete
 * or resend each one. Taps on a row's child views open a dialog whose buttons start the matching
 * view-model operation behind a loading indicator. The adapter is filled only by the LiveData
 * observer, so resend and delete never touch the list themselves. An empty list closes the
 * activity.
 */
package com.lordavo.mobile.modules.cycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import circle.CommentContent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.cycle.adapter.PushFailedListAdapter;
import com.lordavo.mobile.modules.cycle.model.FailedViewModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.error.ErrorMapper;

import java.util.List;

import ui.tophint.ToastUtils;

/**
 * Reached through ARouter by this path.
 */
@Route(path = "/circle/failedList/fragment")
public class CirclePushFailedFragment extends BaseFragment {

    @BindView(R.id.face_open_pay_fragment_b_top_bar)
    public BTopBar mTopBar;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public PushFailedListAdapter adapter;
    public FailedViewModel viewModel;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cycle_fragment_push_failed, container, false);
    }

    /**
     * Subscribes to no EventBus events.
     */
    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTopBar.setOnTopBarClickListener(new BTopBar.OnTopBarClickListener() {
            @Override
            public void onLeftClick(View view) {
                // The back arrow closes the whole host activity.
                finishActivity();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PushFailedListAdapter();
        mRecyclerView.setAdapter(adapter);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        // Adds the space only above the first item.
        SpaceItemDecoration decoration = new SpaceItemDecoration().setFirstItemTop(dimensionPixelSize);
        mRecyclerView.addItemDecoration(decoration);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeat taps are ignored so only one dialog opens.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Reads from the fragment's typed adapter, not the listener's raw adapter, to get
                // a CommentContent; a null item opens no dialog.
                CommentContent local = CirclePushFailedFragment.this.adapter.getItem(position);
                if (local != null) {
                    showResendDialog(local);
                }
            }
        });

        // The ViewModel is scoped to this fragment. Registering the observer before startObserving
        // means the first emitted list is not missed.
        viewModel = ViewModelProviders.of(this).get(FailedViewModel.class);
        viewModel.getFailedDynamics().observe(this, this::showList);
        viewModel.startObserving();
    }

    private void showList(List<CommentContent> list) {
        // When the last failed post has been resent or deleted, the emptied list closes the page.
        if (list.isEmpty()) {
            finishActivity();
            return;
        }
        adapter.setNewData(list);
    }

    /**
     * Left button deletes the local post and the right button resends it.
     */
    public void showResendDialog(CommentContent local) {
        new PromptDialog2(getActivity())
                .setDialogTitle(R.string.common_warm_tip)
                .setContent("发布失败，是否重新发布邻里圈内容？")
                .setRightTextColor(getResources().getColor(R.color.new_my_room_fragment_color_2))
                .setLeftButton(R.string.cycle_delete, (confirmDialog, view) -> delete(local))
                .setRightButton("重新发送", (confirmDialog, view) -> resend(local))
                .show();
    }

    public void resend(CommentContent local) {
        // The loading indicator is hidden on both outcomes; on failure ErrorMapper turns the
        // throwable into a message shown as a red toast.
        showLoading(null);
        viewModel.retryDynamic(local)
                .subscribe(() -> {
                    hideLoading();
                }, throwable -> {
                    hideLoading();
                    ToastUtils.showRedTipShort(getActivity(), ErrorMapper.toCustomException(throwable).getMessage());
                });
    }

    public void delete(CommentContent local) {
        // Same loading and error handling as resend.
        showLoading(null);
        viewModel.deleteLocalDynamic(local)
                .subscribe(() -> {
                    hideLoading();
                }, throwable -> {
                    hideLoading();
                    ToastUtils.showRedTipShort(getActivity(), ErrorMapper.toCustomException(throwable).getMessage());
                });
    }
}
