/*
 * Binds the hot-product row, whose three product images are located by id and stored by the base
 * class. It accepts the viewData variable but binds nothing: setViewData ignores its argument,
 * sets no flag and schedules no rebind, and executeBindings only zeroes the flags. The images
 * therefore show whatever the layout or other code gives them; bit 0x2 from invalidateAll only
 * keeps hasPendingBindings true until the first pass.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.home.viewdata.BaseGoodsViewData;
import com.lordavo.mobile.shop.ui.BR;

public class BshopRecyclerHomeItemHotProductBindingImpl extends BshopRecyclerHomeItemHotProductBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three images are found by layout id into slots 1 to 3, so unlike tagged views they have
     * no binding tag for the constructor to clear.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_product_1, 1);
        sViewsWithIds.put(R.id.iv_product_2, 2);
        sViewsWithIds.put(R.id.iv_product_3, 3);
    }
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BshopRecyclerHomeItemHotProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerHomeItemHotProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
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
        // Only BR.viewData is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.viewData == variableId) {
            // The value held by variable is passed on as the view data.
            setViewData((BaseGoodsViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewData(BaseGoodsViewData ViewData) {}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
