/*
 * Binds a PromotionViewData to the promotion item layout. setPromotionData, or setVariable with
 * the itemData id, stores the data, raises bit 0x1 and requests a rebind. executeBindings takes
 * the flags under the lock and, on either tracked bit, copies five fields into the image and the
 * four text views. Field and view names do not line up: tip goes to priceText, label to tagText,
 * subtitle to titleText and hint to subtitleText.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import shop.image.ShopViewUtils;

import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

import model.PromotionViewData;

public class BshopRecyclerHomeItemVpMeiriXuanpingBindingImpl extends BshopRecyclerHomeItemVpMeiriXuanpingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout mboundView0;

    public BshopRecyclerHomeItemVpMeiriXuanpingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots from the layout: 0 is the root, 1 image, 2 titleText, 3 tagText, 4 priceText
        // and 5 subtitleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerHomeItemVpMeiriXuanpingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RoundCornerTextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; since executeBindings reads mPromotionData
                // directly and tests 0x3, dropping a pending 0x1 changes nothing.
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
        // The variable is matched by the itemData id; any other id returns false and changes
        // nothing.
        if (BR.itemData == variableId) {
            setPromotionData((PromotionViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPromotionData(PromotionViewData promotionData) {
        // The field is stored before the flag is raised, so the requested pass reads the new
        // value.
        this.mPromotionData = promotionData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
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
        // The field is read once into a local, so all five values come from the same object for
        // this pass.
        PromotionViewData promotionData = mPromotionData;
        String promotionDataImageUrl = null;
        CharSequence promotionDataTagText = null;
        CharSequence promotionDataTitleText = null;
        CharSequence promotionDataSubtitleText = null;
        CharSequence promotionDataPriceText = null;

        // Fields are read only when a rebind is due and data exists; with null data every local
        // stays null.
        if ((dirtyFlags & 0x3L) != 0 && promotionData != null) {
            promotionDataPriceText = promotionData.tip;
            promotionDataTagText = promotionData.label;
            promotionDataImageUrl = promotionData.imageUrl;
            promotionDataTitleText = promotionData.subtitle;
            promotionDataSubtitleText = promotionData.hint;
        }
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so even before
        // any data is set the views are bound, with null texts and a null image url.
        if ((dirtyFlags & 0x3L) != 0) {
            // A placeholder drawable is looked up through AppCompatResources from the image view's
            // own context on each pass and passed to loadRoundedImage together with the url.
            ShopViewUtils.loadRoundedImage(this.image, promotionDataImageUrl, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.bshop_image_holder));
            TextViewBindingAdapter.setText(this.tagText, promotionDataTagText);
            TextViewBindingAdapter.setText(this.titleText, promotionDataTitleText);
            TextViewBindingAdapter.setText(this.subtitleText, promotionDataSubtitleText);
            TextViewBindingAdapter.setText(this.priceText, promotionDataPriceText);
        }
    }
    // dirty flags: 0x1 item data changed, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
