/*
 * Shows the full recommendation list vertically, seeded from JSON in the "data" argument and
 * loaded through RecommendViewModel. The view model's top-first flag comes from the arguments and
 * is carried across state saves under the same key. Clicking a row opens either its URL or its
 * activity box. Ad rows are then cached as top recommendations; other rows send a tracked,
 * throttled click report. A ViewReportCalculator, attached on resume and detached on pause, checks
 * shown ad rows and caches those whose cover it reports visible. This screen publishes nothing
 * back.
 */
package com.lordavo.mobile.modules.discovery2.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activitybox.PageNavigator;

import app.scheme.RouteHelper;

import cn.jy.ad.sdk.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ViewReportCalculator;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ViewReportCallback;
import com.lordavo.mobile.modules.discovery2.viewmodel.RecommendViewModel;
import com.lordavo.mobile.utils.BundleUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import app.route.house.HouseRouter;

import report.ReportManager;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import business.EventTracker;

@Route(path = "/home/homeRecommendMore", extras = 1)
public class HomeRecommendMoreFragment extends BaseHomeMoreFragment<RecommendData> {

    public RecommendListAdapter adapter;
    public ViewReportCalculator reportCalculator;

    /**
     * Cached Gson type token for List<RecommendData>, created on first use, so JSON for a generic
     * list can be parsed with its element type.
     */
    public static TypeToken<List<RecommendData>> listTypeToken;
    public static TypeToken<List<RecommendData>> getListTypeToken() {
        if (listTypeToken == null) {
            listTypeToken = new TypeToken<List<RecommendData>>(){};
        }
        return listTypeToken;
    }

    @Override
    public void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(RecommendViewModel.class);
        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString("title_name");
        }
        // Falls back to the home_recommend_title string when the title is missing or empty.
        if (TextUtils.isEmpty(title)) {
            mTopBar.setTitle(getString(R.string.home_recommend_title));
        } else {
            mTopBar.setTitle(title);
        }
        if (getArguments() != null) {
            String data = getArguments().getString("data");
            if (!TextUtils.isEmpty(data)) {
                // Parsed with the list type token and shown at once, before any load, through
                // showData; that relies on the adapter from setupRecyclerView.
                List<RecommendData> list = JsonUtils.fromJsonType(data, getListTypeToken().getType());
                showData(new ArrayList<>(list));
            }
            // The flag is read through BundleUtils.host from the "isLinDaoTop" argument and handed
            // to the view model's setTopFirst.
            boolean isLinDaoTop = BundleUtils.host(getArguments(), "isLinDaoTop");
            ((RecommendViewModel) viewModel).setTopFirst(isLinDaoTop);
        }
    }

    /**
     * Left empty, so this screen publishes no change.
     */
    @Override
    public void publishChangeIfNeeded() {
    }

    @Override
    public void showData(List<RecommendData> list) {
        adapter.setNewData(list);
        // Each new list schedules a visibility pass for the ad rows now shown.
        reportCalculator.scheduleReport();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // On recreation, the value saved by onSaveInstanceState is passed to setTopFirst again;
        // with no saved state, the argument value stands.
        if (savedInstanceState != null) {
            boolean isTopFirst = savedInstanceState.getBoolean("isLinDaoTop");
            ((RecommendViewModel) viewModel).setTopFirst(isTopFirst);
        }
    }

    @Override
    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        RecommendData item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Rows with no activity box navigate by tapUrl; otherwise PageNavigator runs the activity
        // box with the row title.
        if (TextUtils.isEmpty(item.activityBox)) {
            RouteHelper.openUrl(view.getContext(), item.tapUrl, item.title, true);
        } else {
            PageNavigator.triggerAutomation(getActivity(), item.activityBox, item.title);
        }
        // Ad rows skip the click event and the throttled category-3 report; instead, the view
        // model caches their id as a top recommendation.
        if (item.isLdAd) { // 广告条目，需要进行另外的上报
            ((RecommendViewModel) viewModel).cacheTopRecommend(item.id);
        } else {
            EventTracker.onEvent("recommendcontent_clicked");
            ReportManager.getInstance().reportThrottled(item.id, 3);
        }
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "isLinDaoTop" key used in the arguments, so initData can restore
        // it.
        boolean isTopFirst = ((RecommendViewModel) viewModel).isTopFirst();
        outState.putBoolean("isLinDaoTop", isTopFirst);
    }

    /**
     * Needs mRecyclerView and the adapter to exist; setupRecyclerView calls it as its last step.
     */
    public final void setupViewReport() {
        reportCalculator = new ViewReportCalculator();
        reportCalculator.setRecyclerView(mRecyclerView);
        ViewReportCallback callback = new ViewReportCallback() {
            @Override
            public void onReportDue() {
                final RecyclerView recyclerView = mRecyclerView;
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(child);
                    int pos = holder.getAdapterPosition();
                    if (pos < 0) {
                        continue;
                    }
                    RecommendData item = adapter.getItem(pos);
                    // Missing items and non-ad rows are passed over; only ad rows are tracked
                    // here.
                    if (item == null || !item.isLdAd) {
                        continue;
                    }
                    ImageView imageView = holder.getView(R.id.iv_cover);
                    // This pass sends nothing to ReportManager itself; a visible ad's id only goes
                    // to the view model through cacheNormalRecommend.
                    if (reportCalculator.isCurrentlyVisible(imageView)) {
                        // 已经完全满足了广告的上报条件
                        ((RecommendViewModel) viewModel).cacheNormalRecommend(item.id);
                    }
                }
            }

            @Override
            public Rect getVisibleRect(Context context) {
                return reportCalculator.getViewRect(mRecyclerView);
            }
        };
        reportCalculator.setCallback(callback);
    }

    @Override
    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds top and bottom spacing to each row, with the bottom spacing also kept after the
        // last row.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration()
                .setTopSpace(getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2))
                .setLastSpaceEnabled(true)
                .setBottomSpace(getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2)));
        adapter = new RecommendListAdapter();
        mRefreshLayout.setBackgroundResource(R.color.new_my_room_fragment_color);
        mRecyclerView.setAdapter(adapter);
        // Clicks go to the fragment's onItemClick through a method reference.
        adapter.setOnItemClickListener(this::onItemClick);
        setupViewReport();
    }

    /**
     * Each row shows a cover, a title, a subtitle and up to three topic portraits, plus either a
     * visit count or a tag depending on whether it is an ad.
     */
    public static class RecommendListAdapter extends BaseQuickAdapter<RecommendData, BaseViewHolder> {
        public Drawable errorPlaceholder;
        public Drawable itemBackground;
        public ColorDrawable grayPlaceholder;

        public RecommendListAdapter() {
            super(R.layout.home_item_recommend_more);
        }

        @Override
        public void convert(BaseViewHolder helper, RecommendData item) {
            helper.setImageDrawable(R.id.iv_cover, new ColorDrawable(Color.GRAY));
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_desc, item.subTitle);
            // In BaseQuickAdapter, setGone(id, true) shows a view and false hides it. Ad rows hide
            // the count and its label and show homeRecommendLDTag; normal rows do the opposite and
            // fill the count with HouseRouter.formatCountString.
            if (item.isLdAd) { // 是否为广告条目
                helper.setGone(R.id.homeRecommendServiceCount, false);
                helper.setGone(R.id.homeRecommendServiceCountTitle, false);
                helper.setGone(R.id.homeRecommendLDTag, true);
            } else {
                helper.setGone(R.id.homeRecommendServiceCountTitle, true);
                helper.setGone(R.id.homeRecommendServiceCount, true);
                helper.setGone(R.id.homeRecommendLDTag, false);
                helper.setText(R.id.homeRecommendServiceCount, HouseRouter.formatCountString(item.visitPeopleCount));
            }
            String[] topicNPortraitUrl = item.topicNPortraitUrl;
            // 可能有null
            int length = topicNPortraitUrl == null ? 0 : topicNPortraitUrl.length;
            if (length < 3) {
                helper.setGone(R.id.imTopicThree, false);
            } else {
                helper.setGone(R.id.imTopicThree, true);
                loadTopicPortrait(topicNPortraitUrl[2], helper.getView(R.id.imTopicThree));
            }
            if (length < 2) {
                helper.setGone(R.id.imTopicTwo, false);
            } else {
                helper.setGone(R.id.imTopicTwo, true);
                loadTopicPortrait(topicNPortraitUrl[1], helper.getView(R.id.imTopicTwo));
            }
            if (length < 1) {
                helper.setGone(R.id.imTopicOne, false);
            } else {
                helper.setGone(R.id.imTopicOne, true);
                loadTopicPortrait(topicNPortraitUrl[0], helper.getView(R.id.imTopicOne));
            }
            loadPicture(item.pictureUrl, helper.getView(R.id.iv_cover));
        }

        /**
         * The circle avatar mipmap is loaded once and reused as both the placeholder and the error
         * image for every portrait; images are center-cropped.
         */
        public final void loadTopicPortrait(String topicPortraitUrl, ImageView imageView) {
            if (errorPlaceholder == null) {
                errorPlaceholder = com.lordavo.mobile.utils.ImageLoader.loadDrawable(imageView.getContext(), R.mipmap.user_img_circle_large);
            }
            ImageLoader.with(imageView)
                    .asDrawable()
                    .error(errorPlaceholder)
                    .placeholder(errorPlaceholder)
                    .load(topicPortraitUrl)
                    .centerCrop()
                    .into(imageView);
        }

        /**
         * Same pattern for the cover image, using a shared drawable built from a color resource.
         */
        public final void loadPicture(String pictureUrl, ImageView imageView) {
            if (grayPlaceholder == null) {
                grayPlaceholder = new ColorDrawable(imageView.getResources().getColor(R.color.face_open_pay_fragment_color));
            }
            ImageLoader.with(imageView)
                    .asDrawable()
                    .error(grayPlaceholder)
                    .placeholder(grayPlaceholder)
                    .load(pictureUrl)
                    .centerCrop()
                    .into(imageView);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
            if (itemBackground == null) {
                itemBackground = holder.itemView.getResources().getDrawable(R.mipmap.home_recommend_shadow2);
            }
            holder.getView(R.id.ItemRecommendListContainer).setBackground(itemBackground);
            return holder;
        }
    }
}
