/*
 * Binds the call record detail layout without any data variables. A static id table tells the base
 * ViewDataBinding which slot each view gets while it walks the inflated tree. The constructor
 * casts those slots for the superclass and keeps the root CoordinatorLayout for itself. The dirty
 * flag only records that a rebind is pending: invalidateAll sets it and schedules one, and
 * executeBindings clears it.
 */
package com.lordavo.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

public class CallrecordFragmentDetailBindingImpl extends CallrecordFragmentDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to its slot in the bindings array; slot 0 belongs to the root, so
        // the ten ids fill slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.face_open_pay_fragment_b_top_bar, 1);
        sViewsWithIds.put(R.id.callrecord_fragment_detail_view2, 2);
        sViewsWithIds.put(R.id.callrecord_fragment_detail_view3, 3);
        sViewsWithIds.put(R.id.callrecord_fragment_detail_view4, 4);
        sViewsWithIds.put(R.id.callrecord_fragment_detail_view5, 5);
        sViewsWithIds.put(R.id.callrecord_fragment_detail_view6, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.callrecord_fragment_detail_view8, 8);
        sViewsWithIds.put(R.id.tv_phone, 9);
        sViewsWithIds.put(R.id.callrecord_fragment_detail_view10, 10);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public CallrecordFragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the bindings array length, the root plus ten mapped ids, so an id added to the
        // table needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public CallrecordFragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lordavo.mobile.widget.view.CollapsingTopBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root view itself, which mapBindings places there without any id entry.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so every view field is assigned before a rebind is scheduled; it replaces
        // the all-ones start value of mDirtyFlags, which is assigned after the super call returns,
        // with 1.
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
            // Clearing the flags is all this does because no expression writes to a view, so
            // hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
