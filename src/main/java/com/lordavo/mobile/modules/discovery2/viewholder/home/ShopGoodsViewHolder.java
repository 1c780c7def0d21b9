/*
 * Binds one product card in the home feed from a JdProductItem: a title whose leading prefixLength
 * characters carry a TagSpan, an optional coupon line, price texts and a rounded cover image.
 * Tapping the card opens the item's detail URL. bindView skips data equal to what is already
 * bound.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import app.drawable.PlaceholderDrawable;
import app.home2.JdProductItem;
import app.image2.BannerImageTarget;
import app.scheme.RouteHelper;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.widget.TagSpan;
import com.lordavo.mobile.utils.ClickUtils;
import image.ImageLoader;

public class ShopGoodsViewHolder extends BaseHomeViewHolder {

    public JdProductItem goodsData;

    /**
     * A rounded placeholder used as both the loading image and the error image, so it is built
     * once per holder.
     */
    public PlaceholderDrawable roundedDrawable;

    public ShopGoodsViewHolder(View itemView) {
        super(itemView);
        roundedDrawable = new PlaceholderDrawable(getResources().getColor(R.color.face_open_pay_fragment_color));
        roundedDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen));

        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(IHomeViewData viewData) {
        if (!(viewData instanceof JdProductItem)) {
            return;
        }
        JdProductItem data = (JdProductItem) viewData;
        if (data.equals(goodsData)) {
            return;
        }
        goodsData = data;

        String text = data.title;

        // 标题开头的标签样式
        TagSpan tagSpan = new TagSpan(getContext());
        SpannableString spannableStr = new SpannableString(text);
        // The tag style covers characters 0 up to prefixLength of the title; the rest of the title
        // keeps the default style.
        spannableStr.setSpan(tagSpan, 0, data.prefixLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(R.id.tv_goods_title, spannableStr);

        String subTitle = data.couponText;
        // The coupon line is hidden when couponText is null or empty.
        setVisible(R.id.tv_goods_sub_title, !(subTitle == null || subTitle.isEmpty()));
        setText(R.id.tv_goods_sub_title, subTitle);

        setText(R.id.tv_goods_original_price, data.commentRateText);

        String price = data.jdPriceText;
        // Characters from index 5 to the end of jdPriceText get the larger price size. An
        // 8-character string has indices 5 to 7 enlarged, while a string of 5 or fewer characters
        // gets no span.
        setText(R.id.tv_goods_price, buildPriceSpannable(price, getResources().getDimensionPixelSize(R.dimen.home_goods_price_size),
                5, price.length()));

        setText(R.id.tv_goods_market_price, data.couponPriceText);

        ImageView img = getView(R.id.iv_goods);
        // The image loads as a bitmap, centre-cropped into a BannerImageTarget with the same
        // corner radius as the placeholder.
        ImageLoader.with(getContext()).asBitmap()
                .centerCrop()
                .load(data.imageUrl)
                .error(roundedDrawable)
                .placeholder(roundedDrawable)
                .into(new BannerImageTarget(img, getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen)));
    }

    public static SpannableStringBuilder buildPriceSpannable(String text, int fontSize, int begin, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span is applied only for a non-empty range inside the text; any other range returns
        // the plain text unchanged.
        if (begin >= 0 && end > begin && end <= text.length()) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize), begin, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps and taps before any product is bound are ignored.
        if (ClickUtils.isFastClick() || goodsData == null) {
            return;
        }

        RouteHelper.openUrl(getContext(), goodsData.detailUrl, getResources().getString(R.string.home_huijia), true);
    }
}
