/*
 * Binds SelfOperatedGoodsData to the self-operated goods row, on the same plan as the union-goods
 * row but without a tag text. Bit 0x1 comes from setViewData and bit 0x2 from invalidateAll; when
 * either is set, executeBindings copies the data's fields, loads the rounded image with the holder
 * drawable and sets six texts, and only bit 0x2 applies the text font to the badge and action
 * views. Example: flags of 0x1 alone update the texts and image but leave the fonts as they were.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.shop.home.viewdata.SelfOperatedGoodsData;
import com.lordavo.mobile.shop.ui.BR;

import shop.image.ShopViewUtils;

public class BshopRecyclerHomeItemProductZiyingBindingImpl extends BshopRecyclerHomeItemProductZiyingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BshopRecyclerHomeItemProductZiyingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven bound views, each found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerHomeItemProductZiyingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index ties a field to a layout slot, for example subtitleView to slot 2 and
        // nameView to slot 3, so the order here must match the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.lordavo.mobile.widget.view.RoundCornerTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.lordavo.mobile.widget.view.RoundCornerTextView) bindings[7]
            );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.originalPriceView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than BR.viewData returns false and leaves the data unchanged.
        if (BR.viewData == variableId) {
            setViewData((SelfOperatedGoodsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(SelfOperatedGoodsData ViewData) {
        // Stored before the flag is raised, so the scheduled pass reads this value.
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelfOperatedGoodsData viewData = mViewData;
        // Matches on either the data bit 0x1 or the invalidation bit 0x2.
        long viewDataDirty = 3L & dirtyFlags;
        String viewDataImageUrl = null;
        CharSequence viewDataSubtitle;
        // Subtitle, original price and price are CharSequence here, so spans on them reach the
        // TextViews, while name, badge and action are plain Strings.
        CharSequence viewDataOriginalPrice;
        String viewDataAction;
        String viewDataBadge;
        String viewDataName;
        CharSequence viewDataPrice;

        // Null view data falls into the else branch, so every text is set to null on the next
        // pass.
        if (viewDataDirty != 0 && viewData != null) {
            viewDataName = viewData.name;
            viewDataPrice = viewData.price;
            viewDataImageUrl = viewData.imageUrl;
            viewDataSubtitle = viewData.subtitle;
            viewDataOriginalPrice = viewData.originalPrice;
            viewDataAction = viewData.action;
            viewDataBadge = viewData.badge;
        }
        else {
            viewDataBadge = null;
            viewDataName = null;
            viewDataPrice = null;
            viewDataSubtitle = null;
            viewDataOriginalPrice = null;
            viewDataAction = null;
        }

        if (viewDataDirty != 0) {
            ShopViewUtils.loadRoundedImage(this.image, viewDataImageUrl, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.bshop_image_holder));
            TextViewBindingAdapter.setText(this.badgeView, viewDataBadge);
            TextViewBindingAdapter.setText(this.nameView, viewDataName);
            TextViewBindingAdapter.setText(this.subtitleView, viewDataSubtitle);
            TextViewBindingAdapter.setText(this.priceView, viewDataPrice);
            TextViewBindingAdapter.setText(this.originalPriceView, viewDataOriginalPrice);
            TextViewBindingAdapter.setText(this.actionView, viewDataAction);
        }
        // Runs only after invalidateAll, since the font does not depend on the data.
        if ((dirtyFlags & 0x2L) != 0) {
            ShopViewUtils.applyTextFont(this.badgeView, true);
            ShopViewUtils.applyTextFont(this.actionView, true);
        }
    }
}
