/*
 * Concrete binding for the safe-dep edit layout. The constructor collects the id-carrying views
 * into an array through mapBindings, hands slots 1 to 9 to the parent and tags the root with
 * itself. The binding cycle is empty: mDirtyFlags starts with all bits set, invalidateAll lowers
 * it to one pending bit, and executeBindings only clears it. No view is written here, and
 * setVariable and onFieldChange report nothing handled.
 */
package com.lordavo.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

public class AppauthFragmentSafeDepEditBindingImpl extends AppauthFragmentSafeDepEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot the constructor reads for that id. Slot 0 belongs to the
        // root, so the nine ids take 1 to 9 and mapBindings is asked for 10 slots.
        sViewsWithIds.put(R.id.btn_commit, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_front, 3);
        sViewsWithIds.put(R.id.ll_identity, 4);
        sViewsWithIds.put(R.id.ll_phone, 5);
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.tv_date_begin, 7);
        sViewsWithIds.put(R.id.tv_date_end, 8);
        sViewsWithIds.put(R.id.tv_nation, 9);
    }

    public AppauthFragmentSafeDepEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public AppauthFragmentSafeDepEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.lordavo.mobile.widget.view.BTopBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // Clearing the tag on bindings[0] and then setting the root tag leaves the root carrying
        // this binding, so DataBindingUtil.getBinding on it returns this object.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.lordavo.mobile.modules.appauth.viewmodel.SafeCommunityEditViewModel viewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = viewModel;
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
     * The initializer runs right after the parent constructor returns and before this class's
     * constructor body, so invalidateAll in the constructor replaces the all-ones value with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
