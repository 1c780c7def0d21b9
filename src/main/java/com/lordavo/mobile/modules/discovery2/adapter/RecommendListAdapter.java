/*
 * Binds recommendation items into list rows: title and subtitle text, either an ad label or an eye
 * icon with a formatted visit count, up to three portrait images, and one main picture. Portraits
 * load at one square size, with a default avatar as placeholder and error image. The main picture
 * loads at a fixed width and height, with a gray color as placeholder and error image. Both
 * drawables are built from context the first time they are needed and then kept, so setContext
 * must be called before the first row is bound.
 */
package com.lordavo.mobile.modules.discovery2.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.jy.ad.sdk.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.home2.RecommendViewData;

import app.route.house.HouseRouter;

import image.ImageLoader;

public class RecommendListAdapter extends BaseQuickAdapter<RecommendViewData.RecommendItem, BaseViewHolder> {
    public Context context;
    /**
     * The default avatar is built on the first loadImage call and reused for every later portrait
     * load.
     */
    public Drawable defaultDrawable;
    /**
     * The gray placeholder is built on the first loadColorPlaceholderImage call and reused for
     * every later main picture.
     */
    public ColorDrawable placeholderColor;

    public RecommendListAdapter() {
        super(R.layout.item_home2_recommend_more);
    }

    @Override
    public void convert(BaseViewHolder holder, RecommendViewData.RecommendItem data) {
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_content, data.getSubTitle());

        // In this library's setGone, true shows the view and false sets it to GONE. Ads therefore
        // show only the label, and other items show the eye icon and visit count but no label.
        if (data.isAd()) {
            holder.setGone(R.id.tv_number, false);
            holder.setGone(R.id.iv_eye, false);

            holder.setGone(R.id.tvAdLabel, true);
        } else {
            holder.setGone(R.id.iv_eye, true);
            holder.setGone(R.id.tv_number, true);

            holder.setGone(R.id.tvAdLabel, false);

            holder.setText(R.id.tv_number, HouseRouter.formatCount(data.getVisitCount()));
        }

        //设置头像
        String[] portraitUrls = data.getPortraitUrls();
        // count stays 0 for a null array, so every portrait is hidden. Each slot is shown only
        // when the array reaches its index: two URLs show heading1 and heading2 from indexes 0 and
        // 1 and hide heading3.
        int count = 0;
        if (portraitUrls != null) {
            count = portraitUrls.length;
        }
        if (count < 3) {
            holder.setGone(R.id.iv_heading3, false);
        } else {
            holder.setGone(R.id.iv_heading3, true);
            loadImage(portraitUrls[2], holder.getView(R.id.iv_heading3));
        }
        if (count < 2) {
            holder.setGone(R.id.iv_heading2, false);
        } else {
            holder.setGone(R.id.iv_heading2, true);
            loadImage(portraitUrls[1], holder.getView(R.id.iv_heading2));
        }
        if (count < 1) {
            holder.setGone(R.id.iv_heading1, false);
        } else {
            holder.setGone(R.id.iv_heading1, true);
            loadImage(portraitUrls[0], holder.getView(R.id.iv_heading1));
        }

        //设置图片
        String pictureUrl = data.getPictureUrl();
        ImageView imageView = holder.getView(R.id.iv_Picture);
        loadColorPlaceholderImage(pictureUrl, imageView);
    }

    public final void loadImage(String pictureUrl, ImageView imageView) {
        if (defaultDrawable == null) {
            defaultDrawable = com.lordavo.mobile.utils.ImageLoader.loadDrawable(context, R.drawable.icon_session_ava_default);
        }
        // Portraits are requested at a square size taken from the x28 dimension.
        int pxNormal = imageView.getResources().getDimensionPixelSize(R.dimen.x28);

        ImageLoader.withContext(context).asDrawable()
                .error(defaultDrawable)
                .placeholder(defaultDrawable)
                .override(pxNormal)
                .load(pictureUrl)
                .centerCrop()
                .into(imageView);
    }

    public final void loadColorPlaceholderImage(String pictureUrl, ImageView imageView) {
        if (placeholderColor == null) {
            placeholderColor = new ColorDrawable(context.getResources().getColor(R.color.color_d8d8d8));
        }
        // The main picture is requested at the x186 width and the y142 height.
        int pxNormal = imageView.getResources().getDimensionPixelSize(R.dimen.x186);
        int pxHeight = imageView.getResources().getDimensionPixelSize(R.dimen.y142);

        ImageLoader.withContext(context).asDrawable()
                .error(placeholderColor)
                .placeholder(placeholderColor)
                .override(pxNormal, pxHeight)
                .load(pictureUrl)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the image request on the main picture when its holder is recycled. The portrait
        // views are not cleared here.
        ImageView imageView = holder.getView(R.id.iv_Picture);
        ImageLoader.withContext(context).clear(imageView);
    }

    /**
     * Set this before binding, because both loaders and the lazily built drawables read this
     * context.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
