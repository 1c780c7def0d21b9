/*
 * Binds the house edit layout, which has no data variables. The static id table gives each of
 * nineteen views a slot in the array that mapBindings fills from the inflated tree. The
 * constructor casts those slots in the superclass's parameter order and keeps the root
 * ConstraintLayout from slot 0. One dirty flag marks a pending rebind; invalidateAll sets it and
 * executeBindings clears it.
 */
package com.lordavo.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

public class FragmentHouseEditBindingImpl extends FragmentHouseEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers, not the order of the put calls, decide where each view lands; for
        // example, R.id.et_house_size goes to slot 19, which the constructor passes first as the
        // EditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo1, 1);
        sViewsWithIds.put(R.id.photo2, 2);
        sViewsWithIds.put(R.id.photo3, 3);
        sViewsWithIds.put(R.id.photo4, 4);
        sViewsWithIds.put(R.id.photo5, 5);
        sViewsWithIds.put(R.id.photo6, 6);
        sViewsWithIds.put(R.id.hintTwo, 7);
        sViewsWithIds.put(R.id.roomCountText, 8);
        sViewsWithIds.put(R.id.roomArrow, 9);
        sViewsWithIds.put(R.id.addressText, 10);
        sViewsWithIds.put(R.id.hintThree, 11);
        sViewsWithIds.put(R.id.roomText, 12);
        sViewsWithIds.put(R.id.roomChangeButton, 13);
        sViewsWithIds.put(R.id.hintOne, 14);
        sViewsWithIds.put(R.id.editTipText, 15);
        sViewsWithIds.put(R.id.photoCountText, 16);
        sViewsWithIds.put(R.id.hintFour, 17);
        sViewsWithIds.put(R.id.titleText, 18);
        sViewsWithIds.put(R.id.et_house_size, 19);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentHouseEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length, slot 0 for the root and slots 1 to 19 for the ids above, so it
        // must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragmentHouseEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is one slot cast to its layout type, in the superclass's parameter order:
        // R.id.roomArrow sits in slot 9 and is the only ImageView, while the photo slots 1 to 6 go
        // in as plain View and so accept any view class. A cast that does not match the layout
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[19]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings read to place the root in slot 0, leaving the
        // plain tag free; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because nothing else can change; during construction this
                // replaces the all-ones start value of the field.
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
        // With no expressions to evaluate, resetting the flags to 0 is the whole rebind, and it
        // makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
