/*
 * Binds one recommendation card on the discovery home feed and handles its taps. bindView accepts
 * only RecommendViewData, skips data equal to what is already shown, fills the header texts, then
 * hands the first item to bindContent, which either blanks the card into placeholders or fills
 * titles, visit count, up to three portrait thumbnails and the cover. loadThumbnail and loadCover
 * share drawables that are created on first use and kept in fields. A card tap reports the first
 * item, opens its target and notifies the HomeViewListener, while the more view, wired by the
 * generated binding, opens the more page. onViewRecycled clears the cover load and the bound data
 * so the next bind redraws.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jy.ad.sdk.R;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.StringUtils2;

import app.activitybox.PageNavigator;
import business.EventTracker;
import app.home2.RecommendViewData;
import image.ImageLoader;
import report.ReportManager;
import app.route.house.HouseRouter;
import app.scheme.RouteHelper;

/**
 * 显示发现页家这个推荐
 */
public class SingleRecommendViewHolder extends BaseHomeViewHolder {

    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_desc)
    public TextView mTvDesc;
    @BindView(R.id.iv_cover)
    public ImageView mIvCover;
    
    /**
     * Receives the product-click callback after every card tap that gets past the guards in
     * onClick.
     */
    public HomeViewListener listener;
    /**
     * Last bound data, compared in bindView to skip redundant binds and read by both click
     * handlers; null before the first bind and after recycling.
     */
    public RecommendViewData recommendData;
    /**
     * Solid-colour drawable created on first use by bindContent or loadCover, then reused for
     * portrait placeholders and for the cover's placeholder and error image.
     */
    public ColorDrawable placeholderDrawable;
    /**
     * Portrait placeholder and error image, loaded once on the first thumbnail request.
     */
    public Drawable loadingDrawable;

    public SingleRecommendViewHolder(View itemView, HomeViewListener listener) {
        super(itemView);
        this.listener = listener;
        // The whole card is clickable and routed to onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(IHomeViewData viewData) {
        if (!(viewData instanceof RecommendViewData)) {
            return;
        }
        RecommendViewData viewData1 = (RecommendViewData) viewData;
        // Equal data means the views already show it, so no texts or images are reloaded;
        // onViewRecycled resets the field so a recycled holder always rebinds.
        if (viewData1.equals(recommendData)) {
            // already bound
            return;
        }
        recommendData = viewData1;
        // An empty title or url falls back to a string resource; the description gets a middle-dot
        // prefix, so url "abc" shows "·abc".
        mTvName.setText(TextUtils.isEmpty(viewData1.title) ? getResources().getString(R.string.home_recommend_title) : viewData1.title);
        mTvDesc.setText("·" + (TextUtils.isEmpty(viewData1.url) ? getResources().getString(R.string.home_recommend_desc) : viewData1.url));
        // Only the first item is shown, so getItems() must hold at least one entry here; visible
        // selects the placeholder layout.
        bindContent(this, viewData1.getItems()[0], viewData1.visible);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clears the cover's image request and drops the bound data, so the equality check in
        // bindView cannot skip the next bind.
        ImageLoader.with(getContext()).clear(mIvCover);
        this.recommendData = null;
    }

    /**
     * In placeholder mode it empties both texts and puts the solid drawable on the three portraits
     * and the cover; otherwise it fills the texts, switches between the ad and visit-count
     * layouts, and loads the images.
     */
    public final void bindContent(SingleRecommendViewHolder holder, RecommendViewData.RecommendItem item, boolean showPlaceholder) {
        if (placeholderDrawable == null) {
            placeholderDrawable = new ColorDrawable(holder.getResources().getColor(R.color.face_open_pay_fragment_color));
        }
        // Placeholder mode passes each setGone flag opposite to the content branch for the title
        // placeholders and the portraits, and hides the visit count.
        if (showPlaceholder) {
            holder.setText(R.id.tv_title, null);
            holder.setText(R.id.tv_desc, null);
            holder.setGone(R.id.v_title_placeholder, false);
            holder.setGone(R.id.v_subtitle_placeholder, false);
            holder.setGone(R.id.iv_portrait1, true);
            holder.setGone(R.id.iv_portrait2, true);
            holder.setGone(R.id.iv_portrait3, true);
            holder.setImageDrawable(R.id.iv_portrait1, placeholderDrawable);
            holder.setImageDrawable(R.id.iv_portrait2, placeholderDrawable);
            holder.setImageDrawable(R.id.iv_portrait3, placeholderDrawable);
            holder.setImageDrawable(R.id.iv_cover, placeholderDrawable);
            setVisible(R.id.tv_visit_count, false);
        } else {
            holder.setGone(R.id.v_title_placeholder, true);
            holder.setGone(R.id.v_subtitle_placeholder, true);
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_desc, item.getSubTitle());
            // Ads and regular items take opposite placeholder and visit-count flags; only regular
            // items get a formatted visit count.
            if (item.isAd()) {
                holder.setGone(R.id.v_title_placeholder, false);
                holder.setGone(R.id.v_subtitle_placeholder, false);
                holder.setGone(R.id.tv_visit_count, true);
            } else {
                holder.setGone(R.id.v_subtitle_placeholder, true);
                holder.setGone(R.id.v_title_placeholder, true);
                holder.setGone(R.id.tv_visit_count, false);
                holder.setText(R.id.v_title_placeholder, HouseRouter.formatCount(item.getVisitCount()));
            }
            // thumbnails
            String[] urls =  item.getPortraitUrls();
            // A null URL array counts as zero. Slots are filled from the third down: with two
            // URLs, slot 3 takes the false flag, slot 2 loads urls[1] and slot 1 loads urls[0].
            final int length = urls == null ? 0 : urls.length;
            if (length < 3) {
                holder.setGone(R.id.iv_portrait3, false);
            } else {
                holder.setGone(R.id.iv_portrait3, true);
                loadThumbnail(urls[2], holder.getView(R.id.iv_portrait3));
            }
            if (length < 2) {
                holder.setGone(R.id.iv_portrait2, false);
            } else {
                holder.setGone(R.id.iv_portrait2, true);
                loadThumbnail(urls[1], holder.getView(R.id.iv_portrait2));
            }
            if (length < 1) {
                holder.setGone(R.id.iv_portrait1, false);
            } else {
                holder.setGone(R.id.iv_portrait1, true);
                loadThumbnail(urls[0], holder.getView(R.id.iv_portrait1));
            }
            // The cover is always requested, even for an empty URL, unlike the thumbnails.
            loadCover(item.getPictureUrl(), holder.getView(R.id.iv_cover));
        }
    }

    public final void loadThumbnail(String url, ImageView thumbnailView) {
        if (loadingDrawable == null) {
            // placeholder drawable for thumbnails
            loadingDrawable = com.lordavo.mobile.utils.ImageLoader.loadDrawable(thumbnailView.getContext(), R.mipmap.user_img_circle_large);
        }
        // An empty URL sets the loading drawable directly and starts no request; otherwise the
        // image is resized to a single size dimension and centre-cropped.
        if (StringUtils2.isEmpty(url)) {
            thumbnailView.setImageDrawable(loadingDrawable);
        } else {
            int resize = thumbnailView.getResources().getDimensionPixelSize(R.dimen.search_list_adapter2_dimen);
            ImageLoader.with(getContext())
                    .asDrawable()
                    .error(loadingDrawable)
                    .placeholder(loadingDrawable)
                    .override(resize)
                    .load(url)
                    .centerCrop()
                    .into(thumbnailView);
        }
    }

    public final void loadCover(String url, ImageView cover) {
        if (placeholderDrawable == null) {
            placeholderDrawable = new ColorDrawable(cover.getResources().getColor(R.color.face_open_pay_fragment_color));
        }
        // The cover is resized to a fixed width and height from dimension resources, then
        // centre-cropped.
        int resizeW = cover.getResources().getDimensionPixelSize(R.dimen.cycle_one_image_long_width);
        int resizeH = cover.getResources().getDimensionPixelSize(R.dimen.home_recommend_cover_height);
        ImageLoader.with(getContext())
                .asDrawable()
                .error(placeholderDrawable)
                .placeholder(placeholderDrawable)
                .override(resizeW, resizeH)
                .load(url)
                .centerCrop()
                .into(cover);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any reporting.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // recommendData must be bound before a tap; an empty item array ends here with nothing
        // reported.
        if (recommendData.getItems().length == 0) {
            return;
        }
        EventTracker.onEvent("home_recommendcontent_clicked");
        RecommendViewData.RecommendItem item = recommendData.getItems()[0];
        // report
        ReportManager.getInstance().reportThrottled(item.getId(), 3);
        // With no activity box the tap URL opens; otherwise the page automation runs only if an
        // Activity can be found from the view's context.
        if (TextUtils.isEmpty(item.getActivityBox())) {
            RouteHelper.openUrl(view.getContext(), item.getTapUrl(), item.getTitle(), true);
        } else {
            Activity activity = AppUtils.getActivity(view.getContext());
            if (activity != null) {
                PageNavigator.triggerAutomation(activity, item.getActivityBox(), item.getTitle());
            }
        }
        // The listener is told about the click in both branches, even when no Activity was found.
        listener.onProductClicked(item.getId(), item.isAd());
    }

    /**
     * 打开更多页面
     */
    @OnClick
    public void onClickMore() {
        // Taps before the first bind or after recycling do nothing.
        if (recommendData != null) {
            HouseRouter.openMorePageContainer(recommendData.getSummary(),recommendData.title,recommendData.hasMore);
        }
    }
}
