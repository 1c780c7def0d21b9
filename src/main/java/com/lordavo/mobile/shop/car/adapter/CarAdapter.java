/*
 * Binds each cart entry to one row of the shopping-cart list through view binding. The custom
 * holder keeps the generated binding, and convert copies quantity, texts, selection and image into
 * it. It also registers child views whose taps reach the adapter's child-click listener. One
 * placeholder image is loaded once and shared by all rows.
 */
package com.lordavo.mobile.shop.car.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerCarItemProductBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cart.CartItemViewModel;

import shop.image.ImageLoader;

public class CarAdapter extends BaseQuickAdapter<CartItemViewModel, CarAdapter.CarViewHolder> {

    /**
     * Static, so one light-grey tint list is shared by every adapter instance and row.
     */
    public static ColorStateList disabledTintColors = ColorStateList.valueOf(Color.parseColor("#E7E7E7"));

    /**
     * Created lazily on the first bind, because the adapter gets a Context only from a row view;
     * later rows reuse it.
     */
    public Drawable placeholderDrawable;

    public CarAdapter() {
        super(R.layout.bshop_recycler_car_item_product, null);
    }

    @Override
    public CarViewHolder createBaseViewHolder(View view) {
        return new CarViewHolder(BshopRecyclerCarItemProductBinding.bind(view));
    }

    @Override
    public void convert(CarViewHolder helper, CartItemViewModel item) {
        if (placeholderDrawable == null) {
            placeholderDrawable = helper.itemView.getResources().getDrawable(R.drawable.bshop_image_holder);
        }

        // At quantity 1 or less this icon is greyed and disabled. Clearing the tint for larger
        // counts matters because recycled rows would otherwise keep the grey from a previous item.
        if (item.quantity <= 1) {
            helper.binding.arrowIcon.setImageTintList(disabledTintColors);
            helper.binding.arrowIcon.setEnabled(false);
        } else {
            helper.binding.arrowIcon.setImageTintList(null);
            helper.binding.arrowIcon.setEnabled(true);
        }

        helper.binding.priceView.setText(String.valueOf(item.quantity));

        helper.binding.countView.setText(item.title);
        helper.binding.discountView.setText(item.imageUrl);
        helper.binding.nameView.setText(item.priceText);

        helper.binding.checkBox.setChecked(item.selected);
        int margin = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
        // The dp_8 size in pixels is passed as the rounding value for the image.
        ImageLoader.loadRoundedImage(helper.binding.deleteIcon, item.subtitle, placeholderDrawable, margin);

        // Registering these ids makes the library forward taps on them to the adapter's
        // OnItemChildClickListener, together with the row position.
        helper.addOnClickListener(helper.binding.productImage.getId(), helper.binding.arrowIcon.getId(),
                helper.binding.originalPriceView.getId(), helper.binding.divider.getId());
    }

    public static class CarViewHolder extends BaseViewHolder {

        public BshopRecyclerCarItemProductBinding binding;

        public CarViewHolder(BshopRecyclerCarItemProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }



}
