/*
 * Maps six views and performs a single binding: on each full invalidation it calls
 * ShopViewUtils.resetView on submitButton with true. There are no variables and no observed
 * fields, so 0x1 is the only flag and only invalidateAll sets it. The constructor's call makes the
 * binding run once, and it runs again only after another invalidateAll.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lordavo.mobile.shop.ui.R;

import shop.image.ShopViewUtils;

public class BshopFragmentCarBindingImpl extends BshopFragmentCarBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 hold the list, the check box, the total label and the total price, which
        // are references only. Slots 0 and 1 hold the root and the submit button.
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.cb_check_all, 3);
        sViewsWithIds.put(R.id.tv_total_price_label, 4);
        sViewsWithIds.put(R.id.tv_total_price, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public BshopFragmentCarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array, one slot per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BshopFragmentCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order: submit button from slot 1, check box 3, list 2,
        // total price 5 and label 4.
        super(bindingComponent, root, 0
            , (com.lordavo.mobile.widget.view.RoundCornerTextView) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the two views in slots 0 and 1.
        this.submitButton.setTag(null);
        setRootTag(root);
        // This replaces the all-ones field initializer with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock so that an invalidation arriving during the
        // pass is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reached only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
                ShopViewUtils.resetView( this.submitButton, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
