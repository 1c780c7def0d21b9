package com.lordavo.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables for a layout of 27 id-mapped views plus the root in slot 0.
 */
public class FragmentHouseRentingEditBindingImpl extends FragmentHouseRentingEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots do not follow the field order. For example, editFirst comes from slot 25 and
        // editFourth from slot 2, so read the constructor casts rather than assume a sequence.
        sViewsWithIds.put(2131299946, 1);
        sViewsWithIds.put(2131296882, 2);
        sViewsWithIds.put(2131299945, 3);
        sViewsWithIds.put(2131300092, 4);
        sViewsWithIds.put(2131299768, 5);
        sViewsWithIds.put(2131299941, 6);
        sViewsWithIds.put(2131299969, 7);
        sViewsWithIds.put(2131299767, 8);
        sViewsWithIds.put(2131299937, 9);
        sViewsWithIds.put(2131296995, 10);
        sViewsWithIds.put(2131299936, 11);
        sViewsWithIds.put(2131300330, 12);
        sViewsWithIds.put(2131300332, 13);
        sViewsWithIds.put(2131300333, 14);
        sViewsWithIds.put(2131300334, 15);
        sViewsWithIds.put(2131300335, 16);
        sViewsWithIds.put(2131300336, 17);
        sViewsWithIds.put(2131300337, 18);
        sViewsWithIds.put(2131300338, 19);
        sViewsWithIds.put(2131300339, 20);
        sViewsWithIds.put(2131300331, 21);
        sViewsWithIds.put(2131299943, 22);
        sViewsWithIds.put(2131296881, 23);
        sViewsWithIds.put(2131299934, 24);
        sViewsWithIds.put(2131296874, 25);
        sViewsWithIds.put(2131299935, 26);
        sViewsWithIds.put(2131296875, 27);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentHouseRentingEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the highest slot (27) plus one. Adding an id needs a new slot below this count, or
        // the count must be raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public FragmentHouseRentingEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four EditTexts and the twelve TextViews are distinguished only by position here.
        // Swapping two casts of the same type compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[2]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[12]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[21]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[13]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[14]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[15]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[16]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[17]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[18]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[19]
            , (com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView) bindings[20]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root. setRootTag then makes this binding retrievable from
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit so that the next frame runs executeBindings once.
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
