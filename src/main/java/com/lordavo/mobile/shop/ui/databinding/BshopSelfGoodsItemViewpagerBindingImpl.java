/*
 * Concrete binding for the goods pager layout. The constructor maps the inflated view tree into a
 * three-slot array, takes the pager and page-number views from it and schedules a first pass. That
 * pass, and every later one, only clears the dirty flags. The model is stored, but executeBindings
 * reads no field of it.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.shop.ui.R;

import goods.GoodsDetailsItem;

public class BshopSelfGoodsItemViewpagerBindingImpl extends BshopSelfGoodsItemViewpagerBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the pager goes to slot 1 and the
        // page-number text to slot 2, and the root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goods_page, 1);
        sViewsWithIds.put(R.id.goods_page_num, 2);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BshopSelfGoodsItemViewpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root and the two id-mapped views. sIncludes is null because this
        // layout nests no other bound layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BshopSelfGoodsItemViewpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-pass flag. Assigning it replaces the all-ones start value, so
                // hasPendingBindings reports true until the first executeBindings clears it.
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
            setModel((GoodsDetailsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(GoodsDetailsItem Model) {
        // Only stores the item; no flag is marked and no rebind is requested here.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
