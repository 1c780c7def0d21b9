/*
 * Shows a single superior product card: image, name, shop, price and a struck-through original
 * price. The constructor builds a rounded placeholder and shared request options. bindView copies
 * the first product of SuperiorProductsViewData into the views unless it equals the one already
 * shown. A card tap reports that product with type 6 and opens its tap URL.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.widget.CornerImageTarget;
import com.lordavo.mobile.utils.ClickUtils;
import com.bumptech.glide.request.RequestOptions;

import app.drawable.PlaceholderDrawable;
import app.home2.RecommendItem;
import app.home2.SuperiorProductsViewData;
import image.ImageLoader;
import report.ReportManager;
import app.scheme.RouteHelper;

/**
 * 优品
 */
public class SingleSuperiorProductViewHolder extends BaseHomeViewHolder {

    @BindView(R.id.iv_product)
    public ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_shop_name)
    public TextView tvShopName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    
    /**
     * Rounded solid placeholder, used directly for empty URLs and as the request placeholder.
     */
    public PlaceholderDrawable placeholderDrawable;
    public RequestOptions requestOptions;
    /**
     * Product currently shown; null until the first bind, which makes onClick a no-op.
     */
    public RecommendItem product;

    public SingleSuperiorProductViewHolder(View itemView) {
        super(itemView);
        placeholderDrawable = new PlaceholderDrawable(itemView.getResources().getColor(R.color.face_open_pay_fragment_color));
        placeholderDrawable.setCornerRadius(itemView.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen));
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderDrawable);
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through; tvOriginalPrice is dereferenced here, so it must already be bound when
        // this runs.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        itemView.setOnClickListener(this);
    }
    @Override
    public void bindView(IHomeViewData viewData) {
        if (viewData instanceof SuperiorProductsViewData) {
            SuperiorProductsViewData superiorProducts = (SuperiorProductsViewData) viewData;
            RecommendItem firstItem = superiorProducts.first;
            // Only the first product decides whether to rebind; the rest of the view data is
            // ignored.
            if (firstItem.equals(product)) {
                return;
            }
            product = firstItem;
            loadImage(ivProduct, firstItem.imageUrl);
            tvProductName.setText(firstItem.title);
            tvPrice.setText(firstItem.price);
            tvOriginalPrice.setText(firstItem.originalPrice);
            tvShopName.setText(firstItem.shopName);
        }
    }

    public final void loadImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholderDrawable);
        } else {
            // Loads a bitmap into a target given the same corner radius as the placeholder.
            ImageLoader.with(itemView)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions).into(new CornerImageTarget(imageView, imageView.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen)));
        }
    }
    @Override
    public void onClick(View v) {
        if (product == null) {
            return;
        }
        // Fast repeat taps are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Type 6 matches the exposure type ViewReportCalculator uses for this holder.
        ReportManager.getInstance().reportThrottled(product.id, 6);
        RouteHelper.openUrl(v.getContext(), product.tapUrl, product.title, true);
    }
}
