/*
 * Fills the collect screen binding from an inflated layout using a 10-slot array. The root
 * LinearLayout goes in slot 0, a ConstraintLayout without an id entry goes in slot 1, and eight
 * id-mapped views fill slots 2 to 9. No data variables are bound, so the dirty flag only tracks a
 * pending rebind.
 */
package com.lordavo.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

public class HouseActCollectBindingImpl extends HouseActCollectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table starts at slot 2 because slots 0 and 1 are taken by views that mapBindings
        // finds through their tags, not their ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.face_open_pay_fragment_b_top_bar, 2);
        sViewsWithIds.put(R.id.emptyText, 3);
        sViewsWithIds.put(R.id.smart_refresh, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.grou_bottom_edit, 6);
        sViewsWithIds.put(R.id.selectAllBox, 7);
        sViewsWithIds.put(R.id.tv_dynamic_delete, 8);
        sViewsWithIds.put(R.id.rightButton, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HouseActCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public HouseActCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as listContainer; R.id.tv_dynamic_delete in slot 8 becomes
        // leftButton, and R.id.grou_bottom_edit in slot 6 becomes group.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.lordavo.mobile.widget.view.BTopBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.lordavo.mobile.widget.view.RoundCornerTextView) bindings[8]
            , (com.lordavo.mobile.widget.view.RoundCornerTextView) bindings[9]
            );
        // Both tag-located views have their tags cleared after mapping, which leaves the plain tag
        // free for other use.
        this.listContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, which is the same view as
        // listContainer.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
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
}
