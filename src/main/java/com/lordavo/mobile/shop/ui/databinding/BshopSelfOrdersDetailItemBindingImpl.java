/*
 * Binds one SelfOrderGoodData onto a goods row. setGood stores the item, marks flag 0x1 and
 * schedules a rebind. executeBindings then loads the image with a placeholder and writes the name,
 * amount and price. Flag 0x2 marks the initial pass set by invalidateAll, and either flag leads
 * into the same update block.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.shop.ui.R;

import shop.image.ShopViewUtils;

public class BshopSelfOrdersDetailItemBindingImpl extends BshopSelfOrdersDetailItemBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is found by id, into slot 5. Slots 1 to 4 hold the bound image and
        // texts, which mapBindings finds through their tags.
        sViewsWithIds.put(R.id.bshop_line, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BshopSelfOrdersDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BshopSelfOrdersDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots run image 1, name 2, price 3 and amount 4, so amount is taken from slot 4 and
        // price from slot 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.goodsImage.setTag(null);
        this.goodsName.setTag(null);
        this.goodsAmount.setTag(null);
        this.goodsPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, so the first pass runs the update
                // block even before any good is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setGood((com.lordavo.mobile.shop.domain.selforder.SelfOrderGoodData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGood(com.lordavo.mobile.shop.domain.selforder.SelfOrderGoodData Good) {
        this.mGood = Good;
        synchronized(this) {
            // The item is already stored when this bit is marked, so the scheduled pass reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int goodAmount = 0;
        java.lang.String goodGoodsName = null;
        java.lang.String goodGoodsImage = null;
        java.lang.String goodPrice = null;
        java.lang.String stringValueOfGoodAmount = null;
        // Copying and clearing under the lock means a setGood during the pass marks a new bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavo.mobile.shop.domain.selforder.SelfOrderGoodData good = mGood;

        // Either flag (mask 0x3) runs the read. With a null good the strings stay null and the
        // amount stays 0, so the amount view receives the text 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (good != null) {
                    // read good.goods_name
                    goodGoodsName = good.goods_name;
                    // read good.goods_image
                    goodGoodsImage = good.goods_image;
                    // read good.price
                    goodPrice = good.price;
                    // read good.amount
                    goodAmount = good.amount;
                }


                // read String.valueOf(good.amount)
                stringValueOfGoodAmount = String.valueOf(goodAmount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder is resolved from the image view's context through AppCompatResources
            // and passed with the image string to ShopViewUtils.loadRoundedImage.
            ShopViewUtils.loadRoundedImage(this.goodsImage, goodGoodsImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(goodsImage.getContext(), R.drawable.bshop_image_holder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsName, goodGoodsName);
            ShopViewUtils.setPrefixedText(this.goodsAmount, stringValueOfGoodAmount, "");
            ShopViewUtils.setPrefixedText(this.goodsPrice, goodPrice, "");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): good
        flag 1 (0x2L): null
    flag mapping end*/
}
