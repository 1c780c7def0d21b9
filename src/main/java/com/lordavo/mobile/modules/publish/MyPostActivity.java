/*
 * Loads and shows a paged list of posts for the id that CycleService.getToken() returns, under a
 * header row at adapter position 0. initData wires the list to PublishListAdapter and
 * PublishItemDecoration, starts the first load and installs a scroll listener that recolors the
 * top bar and status bar as the header scrolls out. loadPublishList fetches one page and, on a
 * computation thread, inserts YearHeaderBean rows wherever the year changes. It then appends the
 * page on the main thread and advances pageIndex, and pulling up calls it again for the next page.
 * Tapping a post (a TopicClickEvent) opens its detail screen, and the row is dropped if the detail
 * reports a deletion.
 */
package com.lordavo.mobile.modules.publish;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.modules.publish.api.PublishApi;
import com.lordavo.mobile.modules.publish.bean.PublishBean;
import com.lordavo.mobile.modules.publish.bean.YearHeaderBean;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StatusBarUtils;
import com.kwad.sdk.R;
import com.scwang.smartrefresh.header.FlyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.config.SessionManager;
import app.error.ErrorMapper;
import event.TopicClickEvent;
import result.ActivityResultData;
import org.greenrobot.eventbus.Subscribe;
import ui.tophint.ToastUtils;

import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import org.reactivestreams.Subscription;

@Route(path = "/cycle/publish/mylist")
public class MyPostActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    public SmartRefreshLayout mSmartRefreshLayout;

    public CycleService cycleService;
    public PublishListAdapter publishAdapter;
    /**
     * Count of pages appended so far. Requests ask for pageIndex + 1, and the count rises only in
     * onNext, so a page that failed is requested again on the next load.
     */
    public int pageIndex;
    /**
     * A page that comes back with fewer rows than this ends paging.
     */
    public int pageSize = 15;
    /**
     * Subscription of the most recent load, cancelled in onDestroy; each new load replaces it.
     */
    public Subscription subscription;

    /**
     * Read from CycleService.getToken() in initData and sent as the user id of every page request.
     */
    public String cycleUserId;

    /**
     * Load-more callback. The layout argument is unused because loadPublishList itself calls
     * finishLoadMore when the page arrives or fails.
     */
    private void reloadOnLoadMore(RefreshLayout refreshLayout) {
        loadPublishList();
    }

    /**
     * The event position is an adapter position, and adapter row 0 is
     * the user header, so the data index is position - 1. The row is removed only when the detail
     * screen returned "delete" as true.
     */
    private void onDynamicDetailResult(TopicClickEvent topicClickEvent, ActivityResultData activityResultData) {
        if (activityResultData.resultCode == RESULT_OK) {
            final Intent data = activityResultData.data;
            if (data != null && data.getBooleanExtra("delete", false)) {
                publishAdapter.removeItem(topicClickEvent.position - 1);
            }
        }
    }

    /**
     * Callers show any loading indicator themselves; onComplete and onError of this request hide
     * it.
     */
    public void loadPublishList() {
        SessionManager.getInstance().getService(PublishApi.class)
                .getMyPublishList(cycleUserId, pageIndex + 1, pageSize)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxUtils.handleFlowableResponse())
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<List<PublishBean>>() {
                    @Override
                    public void accept(List<PublishBean> publishBeans) throws Exception {
                        // One Calendar in the default time zone, reused for each post and for the
                        // post before it.
                        Calendar calendar = Calendar.getInstance();
                        // Walks backwards so that inserting a header at index i only shifts
                        // entries already visited, leaving indices 0..i-1 unchanged for the rest
                        // of the loop. Example: if entries 0 and 1 share a year and entry 2 has an
                        // earlier one, a header with entry 2's year is inserted at index 2, ahead
                        // of it.
                        for (int i = AppUtils.getListSize(publishBeans) - 1; i >= 0; i--) {
                            final PublishBean current = publishBeans.get(i);
                            // An empty or missing addTime reads as 0 rather than failing the page.
                            calendar.setTimeInMillis(DateFormatUtils.toMillis(current.addTime));
                            final int year = calendar.get(Calendar.YEAR);
                            PublishBean previous = null;
                            // The page's first post is compared with the last row already in the
                            // adapter, so a year boundary between two pages still gets a header.
                            // With no rows loaded yet, no header goes before the very first post.
                            if (i == 0) {
                                if (publishAdapter.getDataCount() != 0) {
                                    // While more pages remain there is no footer row, so
                                    // getItemCount() - 1 is the adapter position of the last
                                    // loaded post.
                                    previous = publishAdapter.getItem(publishAdapter.getItemCount() - 1);
                                }
                            } else {
                                previous = publishBeans.get(i - 1);
                            }
                            if (previous != null) {
                                calendar.setTimeInMillis(DateFormatUtils.toMillis(previous.addTime));
                                if (calendar.get(Calendar.YEAR) != year) {
                                    publishBeans.add(i, new YearHeaderBean(String.valueOf(year)));
                                }
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<PublishBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Kept so onDestroy can cancel a load that is still in flight.
                        subscription = s;
                        // Asks for a single emission, the one page this request returns.
                        s.request(1);
                    }

                    @Override
                    public void onNext(List<PublishBean> publishBeans) {
                        // A full page is taken to mean more may follow. With pageSize 15, a list
                        // of 15 keeps load-more enabled, while a list of 9 turns it off and brings
                        // in the no-more footer.
                        final boolean hasMore = publishBeans.size() >= pageSize;
                        pageIndex++;
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.setEnableLoadMore(hasMore);
                        publishAdapter.appendDataQuietly(publishBeans);
                        publishAdapter.setNoMoreData(!hasMore);
                        // One full refresh covers both the appended rows and the footer row that
                        // hasNoMore adds or removes, since setNoMoreData does not notify on its
                        // own.
                        publishAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        // The error view shows only when nothing has loaded; a failed later page
                        // keeps the rows already shown.
                        publishAdapter.setErrorState(isEmpty());
                        mSmartRefreshLayout.finishLoadMore(false);
                        // The throwable is mapped to an exception whose message becomes a red
                        // toast.
                        BshCustomException e = ErrorMapper.toCustomException(t);
                        ToastUtils.showRedTipShort(MyPostActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // onNext leaves the loading indicator up; it is hidden here once the page
                        // stream ends.
                        hideLoading();
                    }
                });
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.main_ac_user_dynamic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        publishAdapter = new PublishListAdapter();
        mRecyclerView.setAdapter(publishAdapter);
        mRecyclerView.addItemDecoration(new PublishItemDecoration());
        // The top bar starts transparent with white arrows. Compound drawable index 0 is the left
        // one and index 2 is the right one.
        topBar.setBackgroundResource(R.color.transparent);
        topBar.getLeftTextView().getCompoundDrawables()[0].setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        topBar.getRightTextView().getCompoundDrawables()[2].setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);

        cycleService = ARouter.getInstance().navigation(CycleService.class);
        cycleUserId = cycleService.getToken();

        // Up to KitKat the status bar is painted white; later versions make it fully transparent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            StatusBarUtils.setStatusBarColor2(this, R.color.white);
        } else {
            StatusBarUtils.setStatusBarColorWithAlpha(this, Color.TRANSPARENT, 0);
        }

        // The indicator shown here is hidden by onComplete or onError of this first load.
        showLoading(null, true);
        loadPublishList();

        // Bar height is the status bar height (KitKat and up) plus the fixed bar dimension, e.g.
        // 24 + 48 = 72 px.
        int topBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topBarHeight += StatusBarUtils.getStatusBarHeight(this);
        }
        topBarHeight += getResources().getDimensionPixelSize(R.dimen.infomation_top_bar_height);

        topBar.getLayoutParams().height = topBarHeight;
        topBar.requestLayout();
        mSmartRefreshLayout.setRefreshHeader(new FlyRefreshHeader(this));
        // Refresh and load-more both start disabled, with auto load-more off. onNext enables
        // load-more only after a full page, so further pages are fetched by pulling up.
        mSmartRefreshLayout.setOnLoadMoreListener(this::reloadOnLoadMore);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of dy, used as the list's scroll distance from the top.
            public int totalScrollY;
            // Set after the bar is reset to its transparent state, so that reset runs once until
            // fading starts again.
            public boolean topBarHidden;
            // Last alpha applied, used to skip recoloring when a scroll step leaves it unchanged.
            public float lastAlpha;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalScrollY += dy;
                int topBarHeight = topBar.getHeight();
                // Header height left on screen, i.e. the header height minus the distance
                // scrolled; fading starts once it is less than the bar height.
                int offsetExpected = -totalScrollY + getResources().getDimensionPixelSize(R.dimen.information_head_height);
                if (offsetExpected < topBarHeight) {
                    topBarHidden = false;
                    // alphaF falls from just under 1 to 0 as the header's last bar-height of space
                    // scrolls away. With a 200 px bar and 100 px of header left, alphaF is 0.5.
                    float alphaF = Math.max(offsetExpected / (topBarHeight * 1.0f), 0.0f);
                    if (lastAlpha == alphaF) {
                        return;
                    }
                    lastAlpha = alphaF;
                    // Icons and title go from white toward black; alphaF 0.5 gives grey 127 on
                    // each channel.
                    int color = (int) (alphaF * 0xFF);
                    int iconColor = Color.argb(0xFF, color, color, color);
                    topBar.getLeftTextView().getCompoundDrawables()[0].setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                    topBar.getRightTextView().getCompoundDrawables()[2].setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                    topBar.getTitleTextView().setTextColor(iconColor);
                    // The background becomes opaque only in the second half of the fade. alphaF
                    // 0.8 gives bgAlphaF 0.3 and alpha 178, and any alphaF up to 0.5 gives the
                    // full 255 of light grey f9f9f9.
                    float bgAlphaF = Math.max(alphaF - 0.5f, 0.0f);
                    int bgColor = Color.argb((int) ((1.0f - bgAlphaF) * 0xFF), 0xf9, 0xf9, 0xf9);
                    topBar.setBackgroundColor(bgColor);
                    topBar.getDividerView().setAlpha(1.0f - bgAlphaF);
                    // Above KitKat the status bar takes the bar's opaque color once bgAlphaF
                    // reaches 0, and stays transparent before that.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        if (bgAlphaF == 0) {
                            StatusBarUtils.setStatusBarColorWithAlpha(MyPostActivity.this, bgColor, 0xFF);
                        } else {
                            StatusBarUtils.setStatusBarColorWithAlpha(MyPostActivity.this, Color.TRANSPARENT, 0);
                        }
                    }
                } else {
                    // The header is still taller than the bar, so the transparent bar with white
                    // icons is restored once, then skipped until fading starts again.
                    if (!topBarHidden) {
                        lastAlpha = 1.0f;
                        int iconColor = 0xFFFFFFFF;
                        topBar.getLeftTextView().getCompoundDrawables()[0].setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                        topBar.getRightTextView().getCompoundDrawables()[2].setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                        topBar.getTitleTextView().setTextColor(iconColor);
                        topBar.setBackgroundColor(Color.TRANSPARENT);
                        topBar.getDividerView().setAlpha(0);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            StatusBarUtils.setStatusBarColorWithAlpha(MyPostActivity.this, Color.TRANSPARENT, 0);
                        }
                        topBarHidden = true;
                    }
                }
            }
        });
    }

    @Override
    public boolean isEmpty() {
        // Counts loaded posts only, excluding the header and trailing rows the adapter adds.
        return publishAdapter.getDataCount() == 0;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the last page request so its result is not delivered to a destroyed activity.
        if (subscription != null) {
            subscription.cancel();
        }
    }

    /**
     * Opens the tapped post's detail screen with its topicSn under request code 100. The result
     * goes to onDynamicDetailResult, and errors on the result stream go to the empty consumer.
     */
    @Subscribe
    public void onGotoDynamicDetailEvent(TopicClickEvent topicClickEvent) {
        Bundle extras = new Bundle();
        extras.putString("topicSn", topicClickEvent.topicSn);
        navigateForResult("/cycle/dynamic/detail", 100, extras)
                .subscribe(activityResultData -> onDynamicDetailResult(topicClickEvent, activityResultData),
                        RxUtils.getEmptyConsumer());
    }

    @Override
    public void onRightClick(View view) {
        // Opens the message list with showAll set to "1".
        ARouter.getInstance().build("/cycle/newmsg/list").withString("showAll", "1").navigation();
    }
}
