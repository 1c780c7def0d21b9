/*
 * Binds SimpleViewData to a house listing card: a rounded image loaded from a resized URL built
 * from data.title, subtitle and description as name and info, up to four tags, and a price whose
 * last three characters get their own text size. The bound data is kept in houseData so a tap can
 * open the house detail from its actionUrl, subtitle and description; recycling clears both the
 * image and houseData.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import com.lordavo.mobile.R;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.widget.CornerImageTarget;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.OssImageUtils;

import app.drawable.PlaceholderDrawable;

import app.home2.SimpleViewData;

import app.scheme.RouteHelper;

import image.ImageLoader;

public class HouseRentingInfoViewHolder extends BaseHomeViewHolder {
    @BindView(R.id.iv_house)
    public ImageView ivHouse;
    @BindView(R.id.tv_house_name)
    public TextView tvHouseName;
    @BindView(R.id.tv_house_info)
    public TextView tvHouseInfo;
    @BindView(R.id.tv_house_price)
    public TextView tvHousePrice;
    @BindViews({R.id.tv_house_tag_0, R.id.tv_house_tag_1, R.id.tv_house_tag_2, R.id.tv_house_tag_3})
    public TextView[] tvHouseTags;

    public SimpleViewData houseData;

    /**
     * Shown both while the image loads and when it fails, with the same corner radius as the
     * loaded image.
     */
    public PlaceholderDrawable placeholder;

    public HouseRentingInfoViewHolder(View itemView) {
        super(itemView);
        placeholder = new PlaceholderDrawable(getResources().getColor(R.color.face_open_pay_fragment_color));
        placeholder.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen));
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(IHomeViewData viewData) {
        if (viewData instanceof SimpleViewData) {
            SimpleViewData data = (SimpleViewData) viewData;
            houseData = data;
            String url = OssImageUtils.getAllowedResizedUrl(data.title, 200, 200);
            ImageLoader.withView(itemView).asBitmap().centerCrop()
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(new CornerImageTarget(ivHouse, getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen)));
            tvHouseName.setText(data.subtitle);
            tvHouseInfo.setText(data.description);
            // Each of the four tag views shows the tag at its index or is hidden: two tags show
            // views 0 and 1 and hide 2 and 3, null tags hide all four, and tags past the fourth
            // are not shown.
            for (int i = 0; i < tvHouseTags.length; i++) {
                if (data.tags != null && i < data.tags.length) {
                    tvHouseTags[i].setText(data.tags[i]);
                    tvHouseTags[i].setVisibility(View.VISIBLE);
                } else {
                    tvHouseTags[i].setVisibility(View.GONE);
                }
            }
            tvHousePrice.setText(formatPrice(data.extra));
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        ImageLoader.withView(itemView).clear(ivHouse);
        // Without houseData, a tap on a recycled holder returns early in onClick.
        this.houseData = null;
    }

    public static SpannableStringBuilder buildSizedText(String text, int sizePx, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span is added only for a non-empty range inside the text; otherwise the text comes
        // back unstyled.
        if (start >= 0 && end > start && end <= text.length()) {
            builder.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public final CharSequence formatPrice(String price) {
        // A null or empty price is returned unchanged. Otherwise the last three characters take
        // the size from the dimension resource: "2500/mo" (length 7) spans 4 to 7, so "/mo" is
        // resized, while "99" gives start -1 and stays plain.
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        return buildSizedText(price, getResources().getDimensionPixelSize(R.dimen.house_collect_list_adapter_dimen), price.length() - 3, price.length());
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind or after recycling do nothing.
        if (null == houseData) {
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        RouteHelper.openHouseDetail(
                v.getContext(),
                houseData.actionUrl,
                houseData.subtitle,
                houseData.description
        );
    }
}
