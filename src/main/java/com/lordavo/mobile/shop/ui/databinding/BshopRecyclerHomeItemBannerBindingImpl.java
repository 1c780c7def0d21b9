/*
 * Binds the banner row, whose only bound view is a rounded image. Bit 0x1 is raised by setViewData
 * and bit 0x2 by invalidateAll. executeBindings clears the flags under the lock and, if either bit
 * was set, loads a null image source with the holder drawable into the view. The view data itself
 * never reaches the view.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.home.viewdata.BaseViewData;
import com.lordavo.mobile.shop.ui.BR;

import shop.image.ShopViewUtils;

public class BshopRecyclerHomeItemBannerBindingImpl extends BshopRecyclerHomeItemBannerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the banner has no id-only views; mapBindings fills its two slots, root and
     * image, from the binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BshopRecyclerHomeItemBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerHomeItemBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Returns false for any id other than BR.viewData, telling the caller this layout does not
        // own that variable.
        boolean variableSet = true;
        if (BR.viewData == variableId) {
            // setViewData is called with the passed variable.
            setViewData((BaseViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The value itself is not kept; only a rebind is requested
    public void setViewData(BaseViewData ViewData) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the viewData property before the rebind is scheduled.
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
        // Mask 0x3 covers both bits: after construction the flags are 0x2, and a setViewData
        // before the first pass makes them 0x3, so either path triggers one load.
        if ((dirtyFlags & 0x3L) != 0) {
            ShopViewUtils.loadRoundedImage(this.image, null, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.bshop_image_holder));
        }
    }
}
