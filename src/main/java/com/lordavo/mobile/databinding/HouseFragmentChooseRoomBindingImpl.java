/*
 * Concrete binding for the choose-room layout. mapBindings gathers the root and three id-carrying
 * views into a four-slot array, and the parent receives slots 1 to 3. The root is tagged with this
 * binding so DataBindingUtil.getBinding finds it. Binding passes only clear mDirtyFlags; no view
 * is written, and setVariable and onFieldChange always return false.
 */
package com.lordavo.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

public class HouseFragmentChooseRoomBindingImpl extends HouseFragmentChooseRoomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // room_list, swipe_refresh and top_bar take slots 1, 2 and 3, the indices the constructor
        // casts. Slot 0 is the root, so mapBindings needs 4.
        sViewsWithIds.put(R.id.room_list, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.top_bar, 3);
    }

    public HouseFragmentChooseRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public HouseFragmentChooseRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.lordavo.mobile.widget.view.BTopBar) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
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
            // True from construction until the first executeBindings, because invalidateAll leaves
            // 0x1 in the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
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
    /**
     * invalidateAll replaces this with 0x1 in the constructor, since the initializer runs before
     * the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
