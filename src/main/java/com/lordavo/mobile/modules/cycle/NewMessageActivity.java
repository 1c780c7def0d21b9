/*
 * Lists new circle messages page by page. loadNewMessages asks CycleApiDelivery for a page using
 * pageFlag, pageSize and the last loaded item's userName as a cursor, builds text spans on each
 * item in resolveUserAvatars, and appends the list to NewMessageListAdapter. pageFlag "0" is the
 * first mode: it resets the CycleService count to zero and turns on the adapter's show-more mode.
 * After any non-empty page pageFlag becomes "1". Further pages come through SmartRefreshLayout's
 * onLoadMore, and abnormalController shows loading, empty and reload states around the list.
 */
package com.lordavo.mobile.modules.cycle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import circle.CycleNewMessage;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.modules.cycle.adapter.NewMessageListAdapter;
import com.lordavo.mobile.modules.cycle.api.CycleApiDelivery;
import com.lordavo.mobile.modules.cycle.widget.NewMessageDividerItemDecoration;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.kwad.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.error.ErrorMapper;
import refresh.ListPageView;
import ui.tophint.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

import java.util.List;

import richtext.SpanUtils;

import com.gyf.immersionbar.ImmersionBar;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

@Route(path = "/cycle/newmsg/list")
public class NewMessageActivity extends BaseActivity implements ListPageView {

    @BindView(R.id.rv_message)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    public NewMessageListAdapter adapter;
    /**
     * The Subscription of the latest load, replaced on every load and cancelled in onDestroy.
     */
    public Subscription subscription;

    /**
     * Starts as "0" unless the Intent's showAll extra overrides it, and becomes "1" after the
     * first non-empty page.
     */
    public String pageFlag = "0";
    /**
     * In mode "1", a page with at least this many items enables load-more for the next page.
     */
    public final int pageSize = 15;


    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.cycle_activity_new_message;
    }


    @Override
    public void initImmersionBar() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fits the system windows over a white colour and uses a dark status bar font.
        ImmersionBar.with(this).reset()
                .fitsSystemWindows(true, R.color.white).keyboardEnable(false)
                .statusBarDarkFont(true, 0f).init();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewMessageListAdapter(this);
        mRecyclerView.addItemDecoration(new NewMessageDividerItemDecoration(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(NewMessageActivity::onItemClick);

        // Load-more starts off and is turned on only after a full page in mode "1".
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        abnormalController.setContentView(mSmartRefreshLayout);
        abnormalController.setOnReloadClickListener(this::onReloadClick);

        String showAll = getIntent().getStringExtra("showAll");
        // A showAll extra replaces the starting pageFlag as it is, with no check on its value.
        if (showAll != null) {
            pageFlag = showAll;
        }

        showLoading(null, true);
        loadNewMessages();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadNewMessages();
    }

    public void loadNewMessages() {
        String userName = null;
        // The last item's userName is the cursor for the next page; the first load sends null.
        if (adapter.getItemCount() != 0) {
            CycleNewMessage lastItem = adapter.getLastItem();
            if (lastItem != null) userName = lastItem.userName;
        }

        // Errors are mapped, and the stream is bound to the lifecycle before resolveUserAvatars
        // prepares the list; onErrorResumeNext passes errors to autoHandleFlowableErrorView.
        CycleApiDelivery.instance.getCycleNewMessageList(pageFlag, pageSize, userName)
                .compose(ErrorMapper.createTransformer())
                .compose(LifecycleUtils.bindToLifecycle(this))
                .flatMap((listPublisher) -> resolveUserAvatars(listPublisher))
                .onErrorResumeNext(autoHandleFlowableErrorView())
                .subscribe(new FlowableSubscriber<List<CycleNewMessage>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests a single item, so each call handles one page list.
                        s.request(1);
                        subscription = s;
                    }

                    @Override
                    public void onNext(List<CycleNewMessage> messages) {
                        if (!AppUtils.isListEmpty(messages)) {

                            // Only a page loaded in mode "0" resets the CycleService count to
                            // zero.
                            if (pageFlag.equals("0")) {
                                ARouter.getInstance().navigation(CycleService.class).setCycleCount(0);
                            }
                            // Rebinding starts one row before the old end, or two rows in mode
                            // "0", so those rows redraw with the new ones; for example, 10 items
                            // in mode "1" give a start of 9, and an empty adapter stays at 0
                            // because of max.
                            int start = Math.max(adapter.getItemCount() - (pageFlag.equals("0") ? 2 : 1), 0);
                            adapter.appendDataQuietly(messages);
                            adapter.setShowMore(pageFlag.equals("0"));
                            adapter.notifyItemRangeChanged(start, messages.size());

                            // A full page in mode "1" enables load-more and finishes with more
                            // data to come; otherwise the noMoreData flag is true in mode "1" and
                            // false in mode "0".
                            if (messages.size() >= pageSize && !pageFlag.equals("0")) {
                                mSmartRefreshLayout.setEnableLoadMore(true);
                                mSmartRefreshLayout.finishLoadMore(200, true, false);
                            } else {
                                mSmartRefreshLayout.finishLoadMore(200, true, !pageFlag.equals("0"));
                            }

                            // Every later request after a non-empty page runs in mode "1".
                            pageFlag = "1";
                        } else {
                            // An empty page ends loading with no more data.
                            mSmartRefreshLayout.finishLoadMore(200, true, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        BshCustomException ex = ErrorMapper.toCustomException(t);
                        // Error code 51001 only finishes the load as a success, with no toast; any
                        // other code marks the load as failed and shows the mapped message.
                        if (ex.getCode() == 51001) {
                            mSmartRefreshLayout.finishLoadMore(true);
                        } else {
                            mSmartRefreshLayout.finishLoadMore(200, false, false);
                            ToastUtils.showRedTipShort(NewMessageActivity.this, ex.getMessage());
                        }
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Hides the spinner and lets refreshUIState pick the empty or content
                        // view.
                        hideLoading();
                        refreshUIState();
                    }
                });

    }

    /**
     * Changes the items in place and emits the same list again: a shareUrl of "2" builds
     * locationSpan from location, and an empty nickName builds contentSpan from avatarUrl. An
     * empty or null list passes through unchanged.
     */
    private Publisher<List<CycleNewMessage>> resolveUserAvatars(List<CycleNewMessage> messages) {
        if (!AppUtils.isListEmpty(messages)) {
            for (int i = 0; i < messages.size(); i++) {
                CycleNewMessage message = messages.get(i);
                if ("2".equals(message.shareUrl)) {
                    message.locationSpan = SpanUtils.buildSpan(getApplication(), message.location,
                            SpanUtils.defaultStyle(getApplication()));
                }
                if (TextUtils.isEmpty(message.nickName)) {
                    message.contentSpan = SpanUtils.buildSpan(getApplication(), message.avatarUrl,
                            SpanUtils.contentStyle(getApplication()));
                }
            }
        }

        return Flowable.just(messages);
    }

    /**
     * Opens the "/cycle/dynamic/detail" route, which DynamicDetailActivity declares, with the
     * item's content as topicSn; a null item is ignored.
     */
    public static void onItemClick(RecyclerView.Adapter parent, CycleNewMessage item, int position) {
        if(item != null){
            ARouter.getInstance().build("/cycle/dynamic/detail")
                    .withString("topicSn", item.content)
                    .navigation();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void showEmptyView() {
        // Shows the empty-state text with 0 as the second argument.
        abnormalController.showEmpty(R.string.cycle_new_message_empty, 0);
    }

    @Override
    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest load's subscription if one was started.
        if (subscription != null) {
            subscription.cancel();
        }
    }

    private void onReloadClick(View v) {
        // A retry keeps the current pageFlag and cursor, so it requests the page that failed.
        showLoading(null, true);
        loadNewMessages();
    }
}
