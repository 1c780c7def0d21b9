/*
 * Binds UnionGoodsData to the union-goods row. Bit 0x1 comes from setViewData and bit 0x2 from
 * invalidateAll. When either is set, executeBindings copies the data's fields into locals, loads
 * the rounded image with the holder drawable and sets seven texts; only bit 0x2 also applies the
 * text font to the badge and action views. Example: right after construction the flags are 0x2,
 * and a setViewData before the first pass makes them 0x3, so data and fonts are bound in one pass;
 * a later setViewData gives 0x1 alone, updating the texts without touching the fonts.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.shop.home.viewdata.UnionGoodsData;
import com.lordavo.mobile.shop.ui.BR;

import shop.image.ShopViewUtils;

public class BshopRecyclerHomeItemProductLianmengBindingImpl extends BshopRecyclerHomeItemProductLianmengBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BshopRecyclerHomeItemProductLianmengBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the eight bound views, all found through their binding
        // tags since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerHomeItemProductLianmengBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index ties a base-class field to a layout slot, for example badgeView to slot 7 and
        // priceView to slot 2, so changing an index moves text into another view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.lordavo.mobile.widget.view.RoundCornerTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.lordavo.mobile.widget.view.RoundCornerTextView) bindings[8]
            );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.originalPriceView.setTag(null);
        this.tagView.setTag(null);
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
            setViewData((UnionGoodsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(UnionGoodsData ViewData) {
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
        UnionGoodsData viewData = mViewData;
        long viewDataDirty = dirtyFlags & 0x3L;
        String viewDataImageUrl = null;
        CharSequence viewDataPrice;
        String viewDataAction;
        String viewDataSubtitle;
        CharSequence viewDataTag;
        String viewDataBadge;
        String viewDataName;
        String viewDataOriginalPrice;

        // Null view data takes the same branch as an unchanged one and leaves every text and the
        // image URL null, so the texts of an earlier item are replaced with null.
        if (viewDataDirty != 0 && viewData != null) {
            viewDataName = viewData.name;
            viewDataOriginalPrice = viewData.originalPrice;
            viewDataImageUrl = viewData.imageUrl;
            viewDataPrice = viewData.price;
            viewDataAction = viewData.action;
            viewDataSubtitle = viewData.subtitle;
            viewDataTag = viewData.tag;
            viewDataBadge = viewData.badge;
        }
        else {
            viewDataBadge = null;
            viewDataName = null;
            viewDataOriginalPrice = null;
            viewDataPrice = null;
            viewDataAction = null;
            viewDataSubtitle = null;
            viewDataTag = null;
        }

        if (viewDataDirty != 0) {
            ShopViewUtils.loadRoundedImage(this.image, viewDataImageUrl, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.bshop_image_holder));
            TextViewBindingAdapter.setText(this.badgeView, viewDataBadge);
            TextViewBindingAdapter.setText(this.nameView, viewDataName);
            TextViewBindingAdapter.setText(this.subtitleView, viewDataSubtitle);
            // Price and tag travel as CharSequence, so any spans they carry reach the TextViews;
            // the other texts are plain Strings.
            TextViewBindingAdapter.setText(this.priceView, viewDataPrice);
            TextViewBindingAdapter.setText(this.originalPriceView, viewDataOriginalPrice);
            TextViewBindingAdapter.setText(this.tagView, viewDataTag);
            TextViewBindingAdapter.setText(this.actionView, viewDataAction);
        }
        // Font setup depends only on invalidation, not on the data, so it is skipped on ordinary
        // data updates.
        if ((dirtyFlags & 0x2L) != 0) {
            ShopViewUtils.applyTextFont(this.badgeView, true);
            ShopViewUtils.applyTextFont(this.actionView, true);
        }
    }
}
