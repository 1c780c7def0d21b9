/*
 * Shows two superior products side by side and opens whichever one is tapped. The constructor
 * builds one rounded placeholder and shared request options, registers this holder on two click
 * areas and strikes through both original prices. bindView skips data equal to what is shown, then
 * fills each column with bindProduct. onClick maps the tapped area to the first or second product,
 * and openProduct reports and opens it.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.content.Context;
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
public class SuperiorProductViewHolder extends BaseHomeViewHolder {

    @BindView(R.id.iv_product_1)
    public ImageView ivProduct1;
    @BindView(R.id.tv_product_name_1)
    public TextView tvProductName1;
    @BindView(R.id.tv_shop_name_1)
    public TextView tvShopName1;
    @BindView(R.id.tv_price_1)
    public TextView tvPrice1;
    @BindView(R.id.tv_original_price_1)
    public TextView tvOriginalPrice1;
    @BindView(R.id.iv_product_2)
    public ImageView ivProduct2;
    @BindView(R.id.tv_product_name_2)
    public TextView tvProductName2;
    @BindView(R.id.tv_shop_name_2)
    public TextView tvShopName2;
    @BindView(R.id.tv_price_2)
    public TextView tvPrice2;
    @BindView(R.id.tv_original_price_2)
    public TextView tvOriginalPrice2;
    
    /**
     * Rounded placeholder shared by both image slots.
     */
    public PlaceholderDrawable placeholderDrawable;
    public RequestOptions requestOptions;
    /**
     * Pair currently shown, compared by bindView and read by onClick; null until the first bind.
     */
    public SuperiorProductsViewData products;

    public SuperiorProductViewHolder(View itemView) {
        super(itemView);
        placeholderDrawable = new PlaceholderDrawable(itemView.getResources().getColor(R.color.face_open_pay_fragment_color));
        placeholderDrawable.setCornerRadius(itemView.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen));
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderDrawable);
        // Clicks come from the two click areas, not the whole item view, so onClick tells them
        // apart by id.
        getView(R.id.view_click_1).setOnClickListener(this);
        getView(R.id.view_click_2).setOnClickListener(this);
        // setFlags replaces the paint flags, so anti-aliasing is set together with the
        // strike-through.
        tvOriginalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOriginalPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
    @Override
    public void bindView(IHomeViewData viewData) {
        if (viewData instanceof SuperiorProductsViewData) {
            SuperiorProductsViewData superiorProducts = (SuperiorProductsViewData) viewData;
            // Equality is checked on the whole pair, so a change to either product rebinds both
            // columns.
            if (superiorProducts.equals(products)) {
                return;
            }
            products = superiorProducts;
            bindProduct(superiorProducts.first, ivProduct1, tvProductName1, tvPrice1, tvOriginalPrice1, tvShopName1);
            bindProduct(superiorProducts.second, ivProduct2, tvProductName2, tvPrice2, tvOriginalPrice2, tvShopName2);
        }
    }

    /**
     * A null product returns without touching its column, so those views keep whatever they showed
     * before.
     */
    public final void bindProduct(RecommendItem product, ImageView ivProduct, TextView tvProductName, TextView tvPrice, TextView tvOriginalPrice, TextView tvShopName) {
        if (product == null) {
            return;
        }
        loadImage(ivProduct, product.imageUrl);
        tvProductName.setText(product.title);
        tvPrice.setText(product.price);
        tvOriginalPrice.setText(product.originalPrice);
        tvShopName.setText(product.shopName);
    }

    public final void openProduct(Context context, RecommendItem product) {
        if (product == null) {
            return;
        }
        // A null product and fast repeat taps are dropped before any report.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Throttled click report with type 6, the same type used for the pair's exposure.
        ReportManager.getInstance().reportThrottled(product.id, 6);
        RouteHelper.openUrl(context, product.tapUrl, product.title, true);
    }

    /**
     * An empty URL sets the placeholder and then clears the loader's request for this view.
     */
    public void loadImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholderDrawable);
            ImageLoader.with(getContext()).clear(imageView);
        } else {
            // A non-empty URL loads a bitmap into a corner target that uses the placeholder's
            // radius.
            ImageLoader.with(getContext())
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions).into(new CornerImageTarget(imageView, imageView.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen)));
        }
    }
    @Override
    public void onClick(View v) {
        if (products == null) {
            return;
        }
        // Ids other than the two click areas fall through with no action.
        switch (v.getId()) {
            case R.id.view_click_1:
                openProduct(v.getContext(), products.first);
                break;
            case R.id.view_click_2:
                openProduct(v.getContext(), products.second);
                break;
        }
    }
}
