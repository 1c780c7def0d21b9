/*
 * Shows a two-column grid of recommended products loaded through SuperiorProductViewModel in pages
 * of 20. Tapping an item opens its tapUrl and reports the click with code 6. A
 * ViewReportCalculator reports, with the same code, the images that are on screen: each new data
 * set schedules a report, and the calculator is attached in onResume and detached in onPause. When
 * the host finishes, publishChangeIfNeeded posts up to one page of the loaded items on EventBus as
 * a HomeDataResult, but only while the view model reports more pages. showData relies on
 * setupRecyclerView having already created the adapter and the calculator.
 */
package com.lordavo.mobile.modules.discovery2.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.PlaceholderDrawable;

import app.home2.RecommendItem;

import app.scheme.RouteHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ViewReportCalculator;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ViewReportCallback;
import com.lordavo.mobile.modules.discovery2.viewmodel.SuperiorProductViewModel;
import com.lordavo.mobile.modules.discovery2.widget.CornerImageTarget;
import com.lordavo.mobile.utils.ClickUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import event.HomeDataResult;

import report.ReportManager;

import image.ImageLoader;

/**
 * 优选好物 列表
 */
@Route(path = "/home/superiorProductMore", extras = 1)
public class HomeSuperiorProductMoreFragment extends BaseHomeMoreFragment<RecommendItem> implements BaseQuickAdapter.OnItemClickListener {
    public Adapter adapter;
    public ViewReportCalculator reportCalculator;

    @Override
    public void setupViewModel() {
        // The title comes from the "title_name" argument and stays null when the fragment has no
        // arguments.
        viewModel = ViewModelProviders.of(this)
                .get(SuperiorProductViewModel.class);
        viewModel.setPageSize(20);
        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString("title_name");
        }
        mTopBar.setTitle(title);
    }

    @Override
    public void publishChangeIfNeeded() {
        if (viewModel.hasMore()) {
            // The min keeps subList within bounds: with page size 20 and 35 loaded items it copies
            // 20, and with 12 loaded items it copies all 12.
            int min = Math.min(viewModel.getPageSize(), adapter.getItemCount());
            // subList is only a view of the adapter's list, so it is copied before being posted.
            List<RecommendItem> list = new ArrayList<>(adapter.getData().subList(0, min));
            HomeDataResult result = new HomeDataResult();
            result.superiorItems = list;
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public void showData(List<RecommendItem> result) {
        adapter.setNewData(result);
        refreshUIState();
        reportCalculator.scheduleReport();
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_more_group_buy, container, false);
    }

    @Override
    public boolean isEmpty() {
        // Before setupRecyclerView has created the adapter, this returns false rather than
        // reporting the list as empty.
        return adapter != null && adapter.getItemCount() == 0;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated taps within the fast-click window are ignored, so a double tap neither opens
        // the page twice nor reports the click twice.
        if (ClickUtils.isFastClick()) return;
        RecommendItem data = this.adapter.getItem(position);
        if (data != null) {
            RouteHelper.openUrl(getActivity(), data.tapUrl, data.title, true);
            ReportManager.getInstance().reportThrottled(data.id, 6);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both the pause and resume hooks check for null because the calculator exists only after
        // setupRecyclerView has run.
        if (reportCalculator != null)
            reportCalculator.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reportCalculator != null)
            reportCalculator.attach();
    }

    @Override
    public void setupRecyclerView() {
        adapter = new Adapter();
        mRecyclerView.setAdapter(adapter);
        // Two spans per row means even adapter positions sit in the left column and odd positions
        // in the right column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        Resources resources = getResources();
        final int top = resources.getDimensionPixelSize(R.dimen.px20);
        final int left = resources.getDimensionPixelSize(R.dimen.px20);
        final int right = resources.getDimensionPixelSize(R.dimen.px9);


        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Positions 0 and 1 form the first row and are the only ones given top spacing.
                // The left column gets the wide px20 inset on its outer side and px9 on its inner
                // side, and the right column is mirrored, so the gap between columns is twice px9.
                // No item gets bottom spacing.
                int itemPosition = parent.getChildAdapterPosition(view);
                int itemTopSpacing = 0;
                if (itemPosition < 2) {
                    itemTopSpacing = top;
                }
                int itemBottomSpacing = 0;
                if (itemPosition % 2 == 0) {
                    outRect.set(left, itemTopSpacing, right, itemBottomSpacing);
                } else {
                    outRect.set(right, itemTopSpacing, left, itemBottomSpacing);
                }
            }
        });
        adapter.setOnItemClickListener(this);
        setupReportCalculator();
    }

    public void setupReportCalculator() {
        reportCalculator = new ViewReportCalculator();
        reportCalculator.setRecyclerView(mRecyclerView);
        final ViewReportCallback reportCallback = new ViewReportCallback() {

            @Override
            public void onReportDue() {
                // Only attached children are checked, which roughly matches the rows on screen. A
                // holder whose adapter position is negative has no current item and is skipped.
                int childCount = mRecyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = mRecyclerView.getChildAt(i);
                    BaseViewHolder holder = (BaseViewHolder) mRecyclerView.getChildViewHolder(view);
                    int pos = holder.getAdapterPosition();
                    if (pos >= 0) {
                        RecommendItem data = adapter.getItem(pos);
                        // Visibility is judged on the product image rather than the whole card.
                        ImageView imageView = holder.getView(R.id.image);
                        if (data != null) {
                            reportCalculator.reportIfVisible(imageView, data.id, 6);
                        }
                    }
                }
            }

            @Override
            public Rect getVisibleRect(Context context) {
                // The RecyclerView's own rect is the area an image must fall within to be
                // reported.
                return reportCalculator.getViewRect(mRecyclerView);
            }
        };
        reportCalculator.setCallback(reportCallback);
    }

    /**
     * Binds each RecommendItem to a grid cell. One placeholder and one set of request options are
     * built once and shared by every bind.
     */
    public class Adapter extends BaseQuickAdapter<RecommendItem, BaseViewHolder> {
        public PlaceholderDrawable placeholder;
        public RequestOptions requestOptions;
        
        public Adapter() {
            super(R.layout.item_recommend_product_grid_view);
            placeholder = new PlaceholderDrawable(getResources().getColor(R.color.c_edebeb));
            placeholder.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.px15));
            requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeholder);
        }

        @Override
        public void convert(BaseViewHolder helper, RecommendItem item) {
            // Only the image URL is checked for emptiness; the text fields are set as they come.
            loadImage(helper.getView(R.id.image), item.imageUrl);
            helper.setText(R.id.title, item.title);
            helper.setText(R.id.desc, item.shopName);
            helper.setText(R.id.old_price, item.originalPrice);
            helper.setText(R.id.now_price, item.price);
        }
    
        public final void loadImage(final ImageView imageView, String path) {
            // A missing URL shows the placeholder directly and clears the loader for this view,
            // because a recycled holder may still belong to an earlier item's image request.
            if (TextUtils.isEmpty(path)) {
                imageView.setImageDrawable(placeholder);
                ImageLoader.with(HomeSuperiorProductMoreFragment.this).clear(imageView);
            } else {
                ImageLoader.with(HomeSuperiorProductMoreFragment.this)
                        .asBitmap()
                        .centerCrop()
                        .load(path)
                        .apply(requestOptions)
                        .into(new CornerImageTarget(imageView, imageView.getResources().getDimensionPixelSize(R.dimen.px15)));
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            TextView textView = holder.getView(R.id.old_price);
            // This is set once per created holder, not per bind, because the paint stays with the
            // reused view. setFlags replaces all flags with exactly strike-through plus
            // anti-aliasing.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            return holder;
        }
    }
}
