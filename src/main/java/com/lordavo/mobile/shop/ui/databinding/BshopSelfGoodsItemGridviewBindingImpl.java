/*
 * Binds a grid cell whose root is its only view, the title text view. Items arrive through
 * setVariable or setData, but this class writes nothing to the view. setData only stores the
 * field, and executeBindings just clears the dirty bits.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import com.lordavo.mobile.shop.ui.BR;

import goods.GoodsDetailsItem;

public class BshopSelfGoodsItemGridviewBindingImpl extends BshopSelfGoodsItemGridviewBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public BshopSelfGoodsItemGridviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: the root view itself is the title text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public BshopSelfGoodsItemGridviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, so hasPendingBindings reports work until the next executeBindings
                // clears it.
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

    /**
     * Sets no dirty bit and requests no rebind, so storing a new item starts no binding pass.
     */
    public void setData(GoodsDetailsItem Item) {
        this.data = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bits is the whole pass; no view is written.
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
}
