/*
 * Shows the fields of one SyraVikBindViewData in ten text views of the safe department confirm
 * layout. setViewData registers the object in slot 0 at once, stores it and marks bit 0; later
 * field notices come through onFieldChange to onViewDataChanged, which marks one bit per field.
 * executeBindings takes and clears the bits, reads only the fields whose masks meet them and
 * writes the matching texts, so a one-field change rewrites one view. Four texts, fed by
 * authTypeName, validityDate, phone and getRangeText(), have no field bit and change only on bit 0
 * or bit 7.
 */
package com.lordavo.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.appauth.bean.SyraVikBindViewData;
import com.lordavo.mobile.widget.view.SubCollapsingTopBar;

/**
 * Binds the safe department confirm screen. Ten text views show fields of an SyraVikBindViewData
 * held in slot 0. Bit 0 tracks the whole object, and bits 1-6 track single fields. Bit 7 is set
 * only by invalidateAll.
 */
public class AppauthFragmentSafeDepConfirmBindingImpl extends AppauthFragmentSafeDepConfirmBinding  {

    /**
     * No included layouts, so mapBindings gets a null include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Indices 0 to 10 have no entry: 0 is the root FrameLayout and 1 to 10 are TextViews handed to
     * the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 11);
        sViewsWithIds.put(R.id.viewUserInfo, 12);
        sViewsWithIds.put(R.id.bank_name_item, 13);
        sViewsWithIds.put(R.id.tv_CardNoEdit, 14);
        sViewsWithIds.put(R.id.tv_CardAddressEdit, 15);
        sViewsWithIds.put(R.id.viewDepInfo, 16);
        sViewsWithIds.put(R.id.text_card_address, 17);
        sViewsWithIds.put(R.id.labelView4, 18);
        sViewsWithIds.put(R.id.tv_NameEdit, 19);
        sViewsWithIds.put(R.id.text_card_no, 20);
        sViewsWithIds.put(R.id.tvNationLabel, 21);
        sViewsWithIds.put(R.id.tvDateLabel, 22);
        sViewsWithIds.put(R.id.tvValidityLabel, 23);
        sViewsWithIds.put(R.id.btn_confirm, 24);
    }
    /**
     * Root view from index 0 of the bindings array.
     */
    public final FrameLayout mboundView0;

    public AppauthFragmentSafeDepConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 slots cover indices 0 to 24, the highest being btn_confirm.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public AppauthFragmentSafeDepConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 observes the SyraVikBindViewData.
        super(bindingComponent, root, 1
            , (Button) bindings[24]
            , (SubCollapsingTopBar) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (TextView) bindings[22]
            , (TextView) bindings[7]
            , (TextView) bindings[20]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[21]
            , (TextView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[23]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[12]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the root and on each of the ten views executeBindings writes.
        this.subTopBar.setTag(null);
        this.phoneText.setTag(null);
        this.idNumberText.setTag(null);
        this.roomText.setTag(null);
        this.timeText.setTag(null);
        this.hintText.setTag(null);
        this.tvName.setTag(null);
        this.cityText.setTag(null);
        this.nationText.setTag(null);
        this.recordTypeText.setTag(null);
        setRootTag(root);
        // Bit 7 meets every mask, so the first pass reads the object and fills all ten texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x80 alone meets all masks and the 0xff check.
                mDirtyFlags = 0x80L;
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
        boolean variableSet = true;
        if (29 == variableId) {
            setViewData((SyraVikBindViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(SyraVikBindViewData ViewData) {
        // Registering here means field notices from the new object reach onFieldChange before any
        // rebind has run.
        updateRegistration(0, ViewData);
        this.mViewData = ViewData;
        synchronized(this) {
            // Bit 0 is in all seven masks, so the next pass rewrites all ten texts from the new
            // object; with null, every text is set to null.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 29 changed before scheduling the pass.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewDataChanged((SyraVikBindViewData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a field id to its dirty bit: 27 sets 0x2 (name), 15 sets 0x4 (idCardNo), 7 sets 0x8
     * (cardAddress), 13 sets 0x10 (gender), 18 sets 0x20 (nation), and 6 sets 0x40 (birthday). Id 0
     * means the whole object changed. Other ids return false.
     */
    public final boolean onViewDataChanged(SyraVikBindViewData ViewData, int fieldId) {
        // Id 0 sets the same bit as setViewData and rewrites all ten texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving mid-pass sets fresh
        // bits and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null. Each local pairs by mask with one field: viewDataTel holds
        // idCardNo, viewDataIdNum cardAddress, viewDataCity nation, viewDataCreateTime birthday,
        // viewDataAuditStatusText gender, viewDataRoom phone and viewDataNation the result of
        // getRangeText().
        String viewDataAuditStatusText = null;
        String viewDataTel = null;
        String viewDataCreateTime = null;
        String viewDataRoom = null;
        String viewDataCommunityName = null;
        String viewDataCity = null;
        String viewDataNation = null;
        SyraVikBindViewData viewData = mViewData;
        String viewDataIdNum = null;
        String viewDataName = null;
        String viewDataIsActive = null;

        // 0xff covers bits 0 to 7, so any pending bit enters the read block; a null viewData
        // leaves every value null.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewData != null) {
                        viewDataCity = viewData.nation;
                    }
            }
            // Mask 0x81 holds only bits 0 and 7, so the four values here, including the
            // getRangeText() call, refresh only after setViewData, a field id 0 notice or
            // invalidateAll.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (viewData != null) {
                        viewDataCommunityName = viewData.authTypeName;
                        viewDataIsActive = viewData.validityDate;
                        viewDataRoom = viewData.phone;
                        viewDataNation = viewData.getRangeText();
                    }
            }
            // Example: id 7 sets 0x8; 0x8 & 0x89 is nonzero and no other mask has bit 3, so only
            // idNumberText gets cardAddress.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewData != null) {
                        viewDataIdNum = viewData.cardAddress;
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewData != null) {
                        viewDataCreateTime = viewData.birthday;
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewData != null) {
                        viewDataAuditStatusText = viewData.gender;
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewData != null) {
                        viewDataName = viewData.name;
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewData != null) {
                        viewDataTel = viewData.idCardNo;
                    }
            }
        }
        // Writes share the read masks, so each text is set only in a pass that re-read its value.
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.subTopBar, viewDataCommunityName);
            TextViewBindingAdapter.setText(this.roomText, viewDataRoom);
            TextViewBindingAdapter.setText(this.nationText, viewDataNation);
            TextViewBindingAdapter.setText(this.recordTypeText, viewDataIsActive);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.phoneText, viewDataTel);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.idNumberText, viewDataIdNum);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, viewDataCreateTime);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewDataAuditStatusText);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, viewDataName);
        }
        // Field id 18 sets 0x20, which only 0xa1 holds, so a nation change reaches cityText alone.
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.cityText, viewDataCity);
        }
    }
    /**
     * This initializer runs before the constructor body, whose invalidateAll then sets it to 0x80.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
