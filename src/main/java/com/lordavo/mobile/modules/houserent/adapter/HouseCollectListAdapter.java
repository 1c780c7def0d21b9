/*
 * Shows collected house items. Each row has a thumbnail, a title, a subtitle, up to four tags, a
 * price whose last three characters get a fixed text size, and an optional edit checkbox and
 * drop-down icon. VH binds its views through ButterKnife when it is created, and convert fills
 * them from each CollectItem using a placeholder and a pixel size that the constructor sets.
 * convert reads editMode on every bind, so a change shows up as rows are bound again.
 */
package com.lordavo.mobile.modules.houserent.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import app.room.CollectItem;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.houserent.utils.ImageLoader;
import com.lordavo.mobile.utils.OssImageUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.drawable.PlaceholderDrawable;

public class HouseCollectListAdapter extends BaseQuickAdapter<CollectItem, HouseCollectListAdapter.VH> {
    public Context context;
    public PlaceholderDrawable placeholderDrawable;
    public boolean editMode;
    public int imageSize;

    public HouseCollectListAdapter(Context context) {
        super(R.layout.house_collect_list_adapter);
        this.context = context;
        // Every row shares this one placeholder as both its loading image and its error image. Its
        // corner radius equals imageSize.
        placeholderDrawable = new PlaceholderDrawable(this.context.getResources().getColor(R.color.face_open_pay_fragment_color));
        imageSize = this.context.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen);
        placeholderDrawable.setCornerRadius(imageSize);
    }

    // Enlarges the last three characters of the price text.
    public final CharSequence formatPrice(Context context, String price) {
        // A null or empty price comes back as it is, with no span.
        if (TextUtils.isEmpty(price)) {
            return price;
        }

        // For example, "2400/mo" has length 7, so the span covers indices 4 to 7, which is "/mo".
        // A price shorter than three characters gives a negative start, and sizeSpan returns it
        // unstyled.
        return sizeSpan(price, context.getResources().getDimensionPixelSize(R.dimen.house_collect_list_adapter_dimen), price.length() - 3, price.length());
    }

    public static SpannableStringBuilder sizeSpan(String text, int size, int start, int end) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(text);
        // Bounds outside the text return the plain builder, so setSpan is never called with an
        // invalid range.
        if (start < 0 || end <= start || end > text.length()) {
            return spanStr;
        }
        spanStr.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    @Override
    public void convert(VH helper, CollectItem item) {
        helper.tvHouseName.setText(item.title);
        helper.tvHouseInfo.setText(item.subtitle);
        // Asks for a 200 by 200 version of imageUrl. Both URLs then go to ImageLoader along with
        // imageSize.
        String thumbnailUrl = OssImageUtils.getAllowedResizedUrl(item.imageUrl, 200, 200);
        RequestOptions options  = RequestOptions.centerCropTransform().placeholder(placeholderDrawable).error(placeholderDrawable);
        ImageLoader.loadThumbnailBitmap(this.context, item.imageUrl, thumbnailUrl, options, helper.ivHouse, imageSize);
        // Tag views past the item's tag count are hidden, and all four are hidden when tags is
        // null. Rows are reused, so both branches must set visibility.
        for (int i = 0; i < helper.tvHouseTags.length; i++) {
            if (item.tags != null && i < item.tags.length) {
                helper.tvHouseTags[i].setVisibility(View.VISIBLE);
                helper.tvHouseTags[i].setText(item.tags[i]);
            } else {
                helper.tvHouseTags[i].setVisibility(View.GONE);
            }
        }
        helper.tvHousePrice.setText(formatPrice(context, item.price));
        helper.mEditCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editMode) {
            helper.mEditCheck.setChecked(item.checked);
        }
        helper.ivDropDown.setVisibility(item.dropDown ? View.VISIBLE : View.GONE);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag. Rows already on screen pick it up when they are next bound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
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
        @BindView(R.id.mEditCheck)
        public CheckedTextView mEditCheck;
        @BindView(R.id.ivDropDown)
        public ImageView ivDropDown;

        /**
         * ButterKnife.bind fills the annotated fields from the row view. The order of the tag ids
         * decides the array order.
         */
        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
