/*
 * Shows the message list page: setup wires a RecyclerView with a spacing decoration, a
 * pull-to-refresh layout and a MessageViewModel, then starts a refresh. Pulling down calls
 * loadData(true) and pulling up calls loadNextPage; the view model answers through three LiveData
 * streams that fill the adapter, show a toast, and close the refresh or load-more state. Load-more
 * stays disabled until a load reports success. EventBus events about read messages, managers or
 * room authorisation make the view model reload, either through the visible refresh header or
 * directly.
 */
package com.lordavo.mobile.modules.message;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import cn.jy.ad.sdk.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.message.adapter.NewMessageListAdapter;
import com.lordavo.mobile.modules.message.mvvm.MessageFactory;
import com.lordavo.mobile.modules.message.mvvm.MessageViewModel;
import com.lordavo.mobile.services.door.RoomService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import statusbar.StatusBarUtils;

import refresh.RefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;

import state.ErrorState;
import state.PageState;

import app.constants2.AppContextHolder;
import app.reddot.RedDotManager;
import messagedata.MessageAppData2;
import event.MessageEvent;
import event.AuthRoomChangeEvent;
import event.BshManagerChangeEvent;
import org.greenrobot.eventbus.EventBus;
import ui.tophint.ToastUtils;

@Route(path = "/main/message", extras = 1)
public class MessageFragment extends BaseFragment implements RefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_message_list)
    public RecyclerView mRecyclerView;

    public NewMessageListAdapter adapter;
    public MessageViewModel viewModel;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The factory always yields a MessageViewModel built on the application, scoped to this
        // fragment.
        viewModel = ViewModelProviders.of(this, new MessageFactory(AppContextHolder.getApplication())).get(MessageViewModel.class);
        StatusBarUtils.fitStatusBarForFragment(this, mTvTitle);
        adapter = new NewMessageListAdapter();
        mRecyclerView.setAdapter(adapter);

        final int topSpacing = getResources().getDimensionPixelSize(R.dimen.layout_padding_little);
        final int normalSpacing = getResources().getDimensionPixelSize(R.dimen.divider_height);
        final int lastSpacing = getResources().getDimensionPixelSize(R.dimen.layout_padding_large);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first item gets the small top spacing plus the normal gap, the last item
                // gets the large bottom gap, and every other item gets only the normal bottom gap.
                // With a single item, position 0 is also the end, and the first branch wins, so it
                // gets no large bottom gap. A view with no adapter position reports -1 and falls
                // to the normal gap.
                int pos = parent.getChildAdapterPosition(view);
                int end = parent.getAdapter().getItemCount() - 1;
                if (pos == 0) {
                    // 第一项
                    outRect.set(0, topSpacing, 0, normalSpacing);
                } else if (pos == end){
                    // 最后一项
                    outRect.set(0, 0, 0, lastSpacing);
                }else {
                    outRect.set(0, 0, 0, normalSpacing);
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 初次不允许上拉加载
        mRefreshLayout.setEnableLoadMore(false);

        // The room id and the red-dot suffix both come from the current community name, read once
        // here; the event handlers below do not update them.
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        viewModel.setRoomId(roomService.getCurrentCommunityName());
        RedDotManager.getInstance().setSuffix(roomService.getCurrentCommunityName());

        mAbnormalController.setContentView(mRecyclerView);
        // Retry from the error view hides it and starts a visible refresh, which ends in
        // onRefresh.
        mAbnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAbnormalController.hideAbnormalOnly();
                mRefreshLayout.autoRefresh();
            }
        });

        // Observers follow this fragment's lifecycle, so updates arrive only while it is at least
        // started.
        viewModel.messagesLiveData.observe(this, data -> showMessages(data));
        viewModel.errorLiveData.observe(this, data -> showResultMessage(data));
        viewModel.pageStateLiveData.observe(this, data -> finishRefreshLoad(data));

        // autoRefresh animates the header and calls onRefresh, which performs the first load.
        mRefreshLayout.autoRefresh();
    }

    public final void showMessages(List<MessageAppData2> messageList) {
        adapter.setNewData(messageList);
    }

    public final void finishRefreshLoad(PageState pageState) {
        // A successful result enables load-more, and a failed header refresh turns it off again,
        // so after a failed first load the user can only pull down. Closing waits 200 ms and
        // passes noMoreData so the footer can mark the end of the list. Nothing is closed if the
        // layout is neither refreshing nor loading.
        if (pageState.success) {
            // 解除上拉加载的禁止
            mRefreshLayout.setEnableLoadMore(true);
        }
        RefreshState state = mRefreshLayout.getState();
        if (state.isOpening) {
            if (state.isHeader) {
                mRefreshLayout.finishRefresh(200, pageState.success, pageState.noMoreData);
                if (!pageState.success) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                mRefreshLayout.finishLoadMore(200, pageState.success, pageState.noMoreData);
            }
        }
    }

    public final void showResultMessage(ErrorState errorState) {
        // Toasts are skipped while the fragment is hidden; errors use the red tip, other results
        // the brand tip.
        if(isHidden()) {
            return;
        }
        if(errorState.isError) {
            ToastUtils.showRedTipShort(getActivity(), errorState.message);
        }else {
            ToastUtils.showBrandTipShort(getActivity(), errorState.message);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        viewModel.loadData(true);
    }

    @Subscribe
    public void onUpdateRedDotEvent(MessageEvent event) {
        // 置为已读
        viewModel.markMessageRead(event.code, event.message);
        // The read state changes first, then this event reaches onBshManagerChangeEvent, which
        // reloads the list. With no threadMode set, this handler runs on the posting thread.
        EventBus.getDefault().post(new BshManagerChangeEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBshManagerChangeEvent(BshManagerChangeEvent event) {
        // 直接刷新当前页面
        if(isResumed() && !isHidden() && mRefreshLayout.getState() == RefreshState.None) {
            mRefreshLayout.autoRefresh();
        }else {
            // Reached when the page is paused, hidden, or already refreshing or loading; the view
            // model is asked to refresh without the header being driven.
            viewModel.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthRoomChangeEvent(AuthRoomChangeEvent event) {
        // Room authorisation changes go straight to the view model, whether or not the page is
        // visible.
        viewModel.refresh();
    }
}
