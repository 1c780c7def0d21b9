/*
 * Binds a cart product row whose layout declares no variables, so its one job is to reset three
 * views (product image, arrow icon and original price view) through ShopViewUtils.resetView. The
 * constructor collects twelve views from the root, passes them to the base class and calls
 * invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings later takes and clears
 * the flags under the lock and runs the resets only when that bit was set. Within this class only
 * invalidateAll sets the bit, so the resets run once per invalidation.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import shop.image.ShopViewUtils;

public class BshopRecyclerCarItemProductBindingImpl extends BshopRecyclerCarItemProductBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of views that have an id but no binding expression, each mapped to its slot in
     * the bindings array; slots 0 to 3 are filled from the views' binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.checkedTextView, 4);
        sViewsWithIds.put(R.id.iv_goods_image, 5);
        sViewsWithIds.put(R.id.tv_goods_name, 6);
        sViewsWithIds.put(R.id.tv_choose_set_meal, 7);
        sViewsWithIds.put(R.id.tv_set_meal_name, 8);
        sViewsWithIds.put(R.id.tv_buy_total_price, 9);
        sViewsWithIds.put(R.id.tv_buy_count, 10);
        sViewsWithIds.put(R.id.view_check_click, 11);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any bind.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BshopRecyclerCarItemProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerCarItemProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index, and the order must match the base constructor's
        // parameters, so a wrong index hands a view to the wrong field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.lordavo.mobile.widget.view.MediumTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.lordavo.mobile.widget.view.MediumTextView) bindings[1]
            , (com.lordavo.mobile.widget.view.MediumTextView) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.productImage.setTag(null);
        this.arrowIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.originalPriceView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a flag raised while the views are
        // updated waits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ShopViewUtils.resetView(this.productImage, true);
            ShopViewUtils.resetView(this.arrowIcon, true);
            ShopViewUtils.resetView(this.originalPriceView, true);
        }
    }
}
