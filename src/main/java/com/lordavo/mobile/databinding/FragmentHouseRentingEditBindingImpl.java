/*
 * Wires the house renting edit layout into its abstract binding. A static table gives each of 27
 * layout ids a slot, and mapBindings fills a 28-slot array from the inflated tree. The constructor
 * passes chosen slots to the superclass in its parameter order and keeps the root ConstraintLayout
 * from slot 0. No variables are bound, so the dirty flag only records a rebind pending between
 * invalidateAll and executeBindings.
 */
package com.lordavo.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

public class FragmentHouseRentingEditBindingImpl extends FragmentHouseRentingEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers decide which superclass field a view ends up in, and the names need not
        // agree: R.id.et_contact_name gets slot 25, which is passed as editFirst, and
        // R.id.et_rental gets slot 2, which is passed as editFourth.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textTen, 1);
        sViewsWithIds.put(R.id.et_rental, 2);
        sViewsWithIds.put(R.id.textNine, 3);
        sViewsWithIds.put(R.id.tv_rent_type, 4);
        sViewsWithIds.put(R.id.textTwo, 5);
        sViewsWithIds.put(R.id.textSeven, 6);
        sViewsWithIds.put(R.id.textEleven, 7);
        sViewsWithIds.put(R.id.textOne, 8);
        sViewsWithIds.put(R.id.textSix, 9);
        sViewsWithIds.put(R.id.flow_tags, 10);
        sViewsWithIds.put(R.id.textFive, 11);
        sViewsWithIds.put(R.id.view_device_1, 12);
        sViewsWithIds.put(R.id.view_device_2, 13);
        sViewsWithIds.put(R.id.view_device_3, 14);
        sViewsWithIds.put(R.id.view_device_4, 15);
        sViewsWithIds.put(R.id.view_device_5, 16);
        sViewsWithIds.put(R.id.view_device_6, 17);
        sViewsWithIds.put(R.id.view_device_7, 18);
        sViewsWithIds.put(R.id.view_device_8, 19);
        sViewsWithIds.put(R.id.view_device_9, 20);
        sViewsWithIds.put(R.id.view_device_10, 21);
        sViewsWithIds.put(R.id.textEight, 22);
        sViewsWithIds.put(R.id.et_other_info, 23);
        sViewsWithIds.put(R.id.textThree, 24);
        sViewsWithIds.put(R.id.et_contact_name, 25);
        sViewsWithIds.put(R.id.textFour, 26);
        sViewsWithIds.put(R.id.et_contact_phone, 27);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentHouseRentingEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root slot plus the 27 ids, whose highest slot is 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public FragmentHouseRentingEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For the facility views, R.id.view_device_1 in slot 12 becomes facilityOne, facilityTwo
        // takes slot 21 (R.id.view_device_10), and facilityThree to facilityTen take slots 13 to
        // 20 (R.id.view_device_2 to R.id.view_device_9). In the same way, textTwelve takes slot 4,
        // R.id.tv_rent_type.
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
        // Clears the marker tag mapBindings used to find the root; setRootTag then records this
        // binding on the root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 1 under the lock replaces whatever flags were set; requestRebind runs
                // outside the lock and asks the base class to schedule executeBindings.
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
