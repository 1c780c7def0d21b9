/*
 * Binds the home search row to its view data. The constructor collects the two views from the root
 * through mapBindings, then invalidateAll schedules a first pass. setSearchData and setVariable
 * only raise the data bit and request a rebind. executeBindings later takes and clears the flags
 * under the object's lock and, when either tracked bit is set, writes to searchText. Every read
 * and write of mDirtyFlags happens under the lock on this, so a bit raised while a pass runs is
 * kept for the next pass.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.shop.home.viewdata.SearchViewData;
import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

public class BshopRecyclerHomeItemSearchBindingImpl extends BshopRecyclerHomeItemSearchBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout mboundView0;

    public BshopRecyclerHomeItemSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the FrameLayout root and index 1 is searchText; both lookup tables
        // are null, so no included layouts or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerHomeItemSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundCornerTextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: the full-rebind bit alone is enough, because
                // executeBindings tests mask 0x3 and so treats it like a data change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit, data or full rebind, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewData == variableId) {
            setSearchData((SearchViewData) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller the id belongs to no variable of this layout, and nothing is
            // marked dirty.
            return variableSet;
    }

    public void setSearchData(SearchViewData searchData) {
        synchronized(this) {
            // Bit 0x1 is raised under the lock before the rebind request, so the pass that follows
            // sees it.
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
            // The flags are copied and zeroed in one locked step, so a setter that runs after this
            // point raises a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Either bit triggers the write. Example: after invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 = 2, so searchText is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.searchText, null);
        }
    }
    // dirty flags: 0x1 search data changed, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
