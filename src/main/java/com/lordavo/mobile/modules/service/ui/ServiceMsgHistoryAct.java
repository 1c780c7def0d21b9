/*
 * Shows the current room's service message history as a paged list with pull-to-refresh and
 * load-more, and opens message images in a full-screen viewer. initData wires up the adapter, the
 * refresh layout and the image viewer, then starts an automatic refresh. onRefresh and onLoadMore
 * both go through loadMessages, whose single result arrives in onMessagesLoaded. The shared page
 * counter records how many pages have loaded, so it decides which page is requested next and
 * whether the results replace or extend the list.
 */
package com.lordavo.mobile.modules.service.ui;

import jalnelix.sdk.AdStateManager;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import imageloader.ImageLoader;

import app.image2.GlideTarget;

import app.loading.LoadingViewFactory;

import ui.tophint.ToastUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.modules.service.adapter.ServiceMsgHistoryAdapter;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.StatusBarUtils;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.kwad.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import refresh.RefreshLoadMoreListener;

@Route(path = "/service/msghistoryact")
public class ServiceMsgHistoryAct extends BaseActivity implements RefreshLoadMoreListener, ImageWatcher.Loader {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.mSmartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.image_watcher)
    public ImageWatcher mImageWatcher;

    public ServiceMsgHistoryAdapter adapter;
    public RoomService roomService;
    /**
     * Count of pages loaded so far; 0 means nothing is loaded or a refresh is pending. The request
     * asks for page + 1, so the page numbers sent to the server start at 1.
     */
    public int page = 0;
    /**
     * A reply with fewer items than this is treated as the last page.
     */
    public int pageSize = 15;
    @Override
    public int getLayoutResId(Bundle icicle) {
        return R.layout.service_msg_history_act;
    }


    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback loader) {
        // The image viewer calls this for each image URI; the bitmap is loaded from the URI string
        // and handed back through the viewer's callback.
        ImageLoader.loadBitmap(context, uri.toString())
                .into(new GlideTarget(loader));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        roomService = ARouter.getInstance().navigation(RoomService.class);
        adapter = new ServiceMsgHistoryAdapter(mImageWatcher);
        recyclerview.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        // The inherited abnormalController is given the list as its content view and a reload
        // handler that starts a refresh.
        abnormalController.setContentView(recyclerview);
        abnormalController.setOnReloadClickListener(this::refreshOnReload);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts the first load after a 150 ms delay through onRefresh, so page is reset to 0 and
        // page 1 is requested.
        mSmartRefreshLayout.autoRefresh(150);

        mImageWatcher.setErrorImageRes(R.mipmap.bsh_icon);
        mImageWatcher.setLoader(this);
        mImageWatcher.setLoadingUIProvider(new LoadingViewFactory(mainHandler));

        mImageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int pos, Uri uri, int state) {
                // The enter and exit branches mirror each other: whatever is changed when an image
                // opens must be undone when it closes, for the same API levels.
                if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {
                    int sdk = android.os.Build.VERSION.SDK_INT;
                    //5.0及以上隐藏状态栏
                    if(sdk >= android.os.Build.VERSION_CODES.LOLLIPOP){
                        mImageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                    //4.4版本 状态栏设为黑色
                    else if(sdk >= android.os.Build.VERSION_CODES.KITKAT){
                        StatusBarUtils.setStatusBarColor2(ServiceMsgHistoryAct.this, R.color.black);
                    }
                } else if (state == ImageWatcher.STATE_EXIT_HIDING) {
                    int sdk = android.os.Build.VERSION.SDK_INT;
                    //5.0及以上恢复布局全屏
                    if(sdk >= android.os.Build.VERSION_CODES.LOLLIPOP){

                        mImageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    //4.4版本 恢复状态栏颜色
                    else if(sdk >= android.os.Build.VERSION_CODES.KITKAT){
                        StatusBarUtils.setStatusBarColor2(ServiceMsgHistoryAct.this, R.color.property_pay_fragment_activity_color);
                    }
                }
            }

            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView image, int pos, Uri uri, float animatedValue, int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // While an image is shown, the viewer consumes Back to close it; only otherwise does the
        // activity handle Back itself.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isEmpty() {
        // After a successful load page is at least 1, so at that point emptiness depends only on
        // the adapter's item count.
        return adapter.getItemCount() == 0 || page == 0;
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        abnormalController.showEmpty(R.string.service_msg_empty_tips, 0);
    }

    private void refreshOnReload(View view) {
        mSmartRefreshLayout.autoRefresh(200);
    }

    public final void loadMessages() {
        // Without a current room that has a non-empty department id, no request can be made, so
        // the refresh indicator is stopped here because no callback will stop it.
        if (roomService == null || roomService.getCurrentRoom() == null || TextUtils.isEmpty(roomService.getCurrentRoom().depId)) {
            // 房间为空
            showEmptyView();
            mSmartRefreshLayout.finishRefresh();
            return;
        }
        // Sends page + 1 and pageSize as strings; with page 2 it asks for page "3" of "15". The
        // stream is bound to the activity lifecycle and reduced to one value, which arrives as
        // either a list or a throwable.
        AdStateManager.getInstance().getRxApiManager().getMessageList(roomService.getCurrentRoom().depId, String.valueOf(page + 1), String.valueOf(pageSize))
                .compose(LifecycleUtils.bindToLifecycle(this))
                .onErrorResumeNext(autoHandleObservableErrorView())
                .singleOrError()
                .subscribe(this::onMessagesLoaded);
    }

    private void onMessagesLoaded(List items, Throwable throwable) {
        // page is still 0 only during a refresh, so only then is the refresh indicator finished;
        // this also covers a refresh that failed.
        if (page == 0) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (throwable == null) {
            page++;
            // A short page ends paging. With pageSize 15, a reply of 9 items marks no more data
            // and turns load-more off; a full 15 keeps it on.
            if (items.size() < pageSize) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                mSmartRefreshLayout.finishLoadMore(true);
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
            // page has just been incremented, so a value of 1 means this was a refresh and the
            // list is replaced; otherwise the new items are appended.
            if (page == 1) {
                adapter.resetData(items);
            } else {
                adapter.appendDataQuietly(items);
            }

            // The whole list is redrawn after either path.
            adapter.notifyDataSetChanged();

            if (isEmpty()) {
                showEmptyView();
            } else {
                hideAbnormalView();
            }
        } else {
            // A failed load-more is closed as failed after 300 ms without marking the end of data.
            // page is not advanced, so the next attempt requests the same page.
            if (page > 0) {
                mSmartRefreshLayout.finishLoadMore(300, false, false);
            }
            ToastUtils.showRedTipShort(this, throwable.getMessage());
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Load-more stays off during a refresh; onMessagesLoaded turns it back on only when a full
        // page arrives.
        refreshlayout.setEnableLoadMore(false);
        page = 0;
        loadMessages();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page is left unchanged, so the request asks for the page after those already loaded.
        loadMessages();
    }
}
