/*
 * Lists rental listings as rows with a rounded thumbnail, two text lines, up to four tags, and a
 * price whose last three characters get a fixed pixel size. The constructor builds one placeholder
 * and reads imageSize once. convert then fills a ButterKnife-bound VH from each ListingInfo: name,
 * then phone, then city as the image source, images as the tag texts and address as the price
 * text.
 */
package com.lordavo.mobile.modules.houserent.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import app.room.ListingInfo;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.houserent.utils.ImageLoader;
import com.lordavo.mobile.utils.OssImageUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.drawable.PlaceholderDrawable;

public class RentHouseListAdapter extends BaseQuickAdapter<ListingInfo, RentHouseListAdapter.VH> {
    public Context context;
    public PlaceholderDrawable placeholderDrawable;
    public int imageSize;

    public RentHouseListAdapter(Context context) {
        super(R.layout.rent_house_list_adapter);
        this.context = context;
        placeholderDrawable = new PlaceholderDrawable(this.context.getResources().getColor(R.color.face_open_pay_fragment_color));
        imageSize = this.context.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen);
        // The same imageSize sets the placeholder's corner radius and is passed to ImageLoader for
        // every row.
        placeholderDrawable.setCornerRadius(imageSize);
    }

    // Enlarges the last three characters of the price text.
    public final CharSequence formatPrice(Context context, String price) {
        // A null or empty text comes back unchanged, with no span.
        if (TextUtils.isEmpty(price)) {
            return price;
        }

        // For example, "1800/mo" has length 7, so sizeSpan sizes indices 4 to 7, which is "/mo". A
        // two-character text gives a start of -1 and comes back unstyled.
        return sizeSpan(price, context.getResources().getDimensionPixelSize(R.dimen.house_collect_list_adapter_dimen), price.length() - 3, price.length());
    }

    public static SpannableStringBuilder sizeSpan(String text, int size, int start, int end) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(text);
        // Invalid bounds return the text with no span, so setSpan only ever gets a range inside
        // the text.
        if (start < 0 || end <= start || end > text.length()) {
            return spanStr;
        }
        spanStr.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    @Override
    public void convert(VH helper, ListingInfo item) {
        helper.tvHouseName.setText(item.name);
        helper.tvHouseInfo.setText(item.phone);

        // city is the image source. It is resized to 200 by 200 for the thumbnail and also passed
        // unresized.
        String thumbnailUrl = OssImageUtils.getAllowedResizedUrl(item.city, 200, 200);
        RequestOptions options  = RequestOptions.centerCropTransform().placeholder(placeholderDrawable).error(placeholderDrawable);
        ImageLoader.loadThumbnailBitmap(this.context, item.city, thumbnailUrl, options, helper.ivHouse, imageSize);
        // The four tag views are filled from images in order. With three entries the fourth is
        // hidden, and with null all four are hidden.
        for (int i = 0; i < helper.tvHouseTags.length; i++) {
            if (item.images != null && i < item.images.length) {
                helper.tvHouseTags[i].setVisibility(View.VISIBLE);
                helper.tvHouseTags[i].setText(item.images[i]);
            } else {
                helper.tvHouseTags[i].setVisibility(View.GONE);
            }
        }
        helper.tvHousePrice.setText(formatPrice(context, item.address));
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.ivHouse)
        public ImageView ivHouse;
        @BindView(R.id.tvHouseName)
        public TextView tvHouseName;
        @BindView(R.id.tvHouseInfo)
        public TextView tvHouseInfo;
        @BindViews(value = {R.id.tvHouseTags1, R.id.tvHouseTags2, R.id.tvHouseTags3, R.id.tvHouseTags4})
        public TextView[] tvHouseTags;
        @BindView(R.id.tvHousePrice)
        public TextView tvHousePrice;

        /**
         * Binding happens once per holder, so convert can use the fields directly on every bind.
         */
        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
