/*
 * Shows the full group-buy list vertically, with each row using one of three layouts chosen by the
 * item's view type. Data comes from GroupBuyViewModel. Each showData call schedules a pass in
 * ViewReportCalculator, whose callback reports the goods image of each visible row under category
 * 5. The calculator is detached on pause and attached again on resume. Only countdown items
 * respond to clicks, opening the item's URL and sending a throttled report; publishChangeIfNeeded
 * posts the first page of shown items over EventBus when the view model says more data exists.
 */
package com.lordavo.mobile.modules.discovery2.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scheme.RouteHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.GroupBuyViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ViewReportCalculator;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ViewReportCallback;
import com.lordavo.mobile.modules.discovery2.viewmodel.GroupBuyViewModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseViewHolder;

import app.home2.GroupBuyViewData;

import org.greenrobot.eventbus.EventBus;

import event.HomeDataResult;

import report.ReportManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/groupBuyMore", extras = 1)
public class HomeGroupBuyMoreFragment extends BaseHomeMoreFragment<GroupBuyViewData>
        implements DataAdapter.OnItemClickListener<GroupBuyViewData> {
    /**
     * Created in setupRecyclerView; isEmpty tolerates it being null, but showData and
     * publishChangeIfNeeded dereference it directly.
     */
    public Adapter adapter;
    /**
     * Built in setupViewReport around this list and a callback that does the per-row reporting;
     * the pause and resume hooks detach and reattach it.
     */
    public ViewReportCalculator reportCalculator;

    @Override
    public void setupViewModel() {
        GroupBuyViewModel viewModel = ViewModelProviders.of(this).get(GroupBuyViewModel.class);
        this.viewModel = viewModel;
        String title = null;
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title_name");
        }
        // The title may be null when the arguments or the "title_name" key are missing; it is set
        // regardless.
        mTopBar.setTitle(title);
    }

    @Override
    public void publishChangeIfNeeded() {
        // Posts only while the view model has more pages. With page size 10, 25 shown rows post
        // rows 0-9, and 4 shown rows post all 4.
        if (viewModel.hasMore()) {
            int count = Math.min(viewModel.getPageSize(), adapter.getItemCount());
            // Copied into a new ArrayList so the posted list does not follow later changes to the
            // adapter's backing items.
            List<GroupBuyViewData> list = new ArrayList<>(adapter.getDataList().subList(0, count));
            HomeDataResult homeDataResult = new HomeDataResult();
            homeDataResult.groupGoods = list;
            EventBus.getDefault().post(homeDataResult);
        }
    }

    @Override
    public void showData(List<GroupBuyViewData> list) {
        adapter.setData(list);
        refreshUIState();
        reportCalculator.scheduleReport();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, GroupBuyViewData item, int position) {
        if (item == null) {
            return;
        }
        // Closed and warm-up items are ignored before the fast-click check runs.
        if (item.viewType != IHomeViewData.ViewType.GroupBuy_CountDown) {
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        RouteHelper.openUrl(getActivity(), item.url, item.name, true);
        // The throttled click report uses category 5, matching the exposure reports sent from the
        // callback in setupViewReport.
        ReportManager.getInstance().reportThrottled(item.id, 5);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_fragment_group_buy_more, container, false);
        return root;
    }

    @Override
    public boolean isEmpty() {
        // Returns false while the adapter is not yet created, so a list that is not set up is not
        // treated as empty.
        return adapter != null && adapter.getItemCount() == 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reportCalculator != null) {
            reportCalculator.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reportCalculator != null) {
            reportCalculator.attach();
        }
    }

    /**
     * Needs mRecyclerView and the adapter to exist; setupRecyclerView calls it as its last step.
     */
    public void setupViewReport() {
        reportCalculator = new ViewReportCalculator();
        reportCalculator.setRecyclerView(mRecyclerView);
        ViewReportCallback callback = new ViewReportCallback() {
            @Override
            public void onReportDue() {
                // For each attached row with a valid adapter position, its ivGoods image is passed
                // to reportIfVisible, which decides visibility. Rows without a position (-1) are
                // skipped.
                int childCount = mRecyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = mRecyclerView.getChildAt(i);
                    BaseViewHolder holder = (BaseViewHolder) mRecyclerView.getChildViewHolder(child);
                    int pos = holder.getAdapterPosition();
                    if (pos < 0) {
                        continue;
                    }
                    GroupBuyViewData data = adapter.getItem(pos);
                    ImageView imageView = holder.getView(R.id.ivGoods);
                    if (data != null) {
                        reportCalculator.reportIfVisible(imageView, data.id, 5);
                    }
                }
            }

            @Override
            public Rect getVisibleRect(Context context) {
                // The visible area is the list's own rectangle as computed by the calculator.
                return reportCalculator.getViewRect(mRecyclerView);
            }
        };
        reportCalculator.setCallback(callback);
    }

    @Override
    public void setupRecyclerView() {
        adapter = new Adapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SpaceItemDecoration decoration = new SpaceItemDecoration()
                .setFirstItemTop(getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen));
        mRecyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(this);
        setupViewReport();
    }

    /**
     * Row types come from each item's ViewType, and createItemView picks the matching holder
     * factory and layout.
     */
    public static class Adapter extends DataAdapter<GroupBuyViewData, BaseHomeViewHolder> {
        @Override
        public int getItemViewType(int position) {
            GroupBuyViewData data = getItem(position);
            // A missing item yields view type -1.
            return data == null ? -1 : data.getViewType().getType();
        }

        public List<GroupBuyViewData> getDataList() {
            // Returns the adapter's own backing list, not a copy, so callers that keep it must
            // copy it.
            return items;
        }

        @Override
        public void onBindViewHolder(BaseHomeViewHolder holder, int position) {
            final GroupBuyViewData item = getItem(position);
            holder.bindView(item);
        }

        @Override
        public BaseHomeViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            IHomeViewData.ViewType type = IHomeViewData.ViewType.valueOf(viewType);
            BaseHomeViewHolder holder;
            switch (type) {
                case GroupBuy_Close:
                    holder = GroupBuyViewHolder.createCloseVH(inflater.inflate(R.layout.home_item_group_buy_close, parent, false));
                    break;
                case GroupBuy_CountDown:
                    holder = GroupBuyViewHolder.createCountDownVH(inflater.inflate(R.layout.home_item_group_buy_countdown, parent, false));
                    break;
                case GroupBuy_WarmUp:
                    holder = GroupBuyViewHolder.createWarmUpVH(inflater.inflate(R.layout.home_item_group_buy_warm_up, parent, false));
                    break;
                default:
                    // Unrecognized types get an empty placeholder View, so binding still has a
                    // holder.
                    holder = new BaseHomeViewHolder(new View(parent.getContext()));
                    break;
            }
            // Each holder keeps a reference to this adapter.
            holder.setAdapter(this);
            return holder;
        }

        @Override
        public void onViewAttachedToWindow(BaseHomeViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Forwards window attach and detach so each holder learns when its row enters or
            // leaves the window.
            holder.onViewAttached();
        }

        @Override
        public void onViewDetachedFromWindow(BaseHomeViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.onViewDetached();
        }
    }
}
