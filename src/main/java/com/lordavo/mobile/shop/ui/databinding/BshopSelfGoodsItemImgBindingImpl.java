/*
 * Binds an image row: the root LinearLayout in slot 0 and the image view, located by id, in slot
 * 1. setData and setVariable only store the item. executeBindings clears the dirty bits without
 * writing any view, so the image view gets nothing from this class.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.view.View;

import com.lordavo.mobile.shop.ui.BR;

import goods.GoodsDetailsItem;

public class BshopSelfGoodsItemImgBindingImpl extends BshopSelfGoodsItemImgBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view is located by id. The root fills slot 0 and is the one view whose
        // tag is cleared below.
        sViewsWithIds.put(R.id.goods_img, 1);
    }
    public final android.widget.LinearLayout rootLayout;

    public BshopSelfGoodsItemImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BshopSelfGoodsItemImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 keeps hasPendingBindings true until the next pass clears it.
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
        if (BR.item == variableId) {
            setData((GoodsDetailsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(GoodsDetailsItem Data) {
        this.data = Data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending bits; there is nothing to bind.
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
}
