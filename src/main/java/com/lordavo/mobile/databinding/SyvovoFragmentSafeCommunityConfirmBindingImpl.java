/*
 * Copies string fields of a SyvoVoViewData into eleven text views of a layout rooted at a
 * FrameLayout. The constructor locates the views through mapBindings, and then invalidateAll
 * schedules a first pass. After that, setViewData and the change callbacks from the observed
 * object add bits to mDirtyFlags. executeBindings takes those bits, reads only the fields they
 * cover and writes those fields into their views. The flag word is shared between the threads that
 * mark changes and the pass that consumes them, so every read and write of it happens inside
 * synchronized(this).
 */
package com.lordavo.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavo.mobile.R;

/**
 * Binds a SyvoVoViewData to this fragment's text views. Only userName, idNumber and cardAddress
 * have their own dirty bits. The other eight fields refresh only when the whole object is set or
 * replaced, or everything is invalidated.
 */
public class SyvovoFragmentSafeCommunityConfirmBindingImpl extends SyvovoFragmentSafeCommunityConfirmBinding  {

    /**
     * No included layouts are registered for this binding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 26 of the bindings array. These views are found by id and
        // have no expressions. Slot 0 is the root and slots 1 to 11 are the bound text views,
        // which mapBindings finds by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 12);
        sViewsWithIds.put(R.id.viewUserInfo, 13);
        sViewsWithIds.put(R.id.bank_name_item, 14);
        sViewsWithIds.put(R.id.tv_CardNoEdit, 15);
        sViewsWithIds.put(R.id.tv_CardAddressEdit, 16);
        sViewsWithIds.put(R.id.viewDepInfo, 17);
        sViewsWithIds.put(R.id.labelView2, 18);
        sViewsWithIds.put(R.id.text_user_name, 19);
        sViewsWithIds.put(R.id.text_card_address, 20);
        sViewsWithIds.put(R.id.text_card_no, 21);
        sViewsWithIds.put(R.id.tvNationLabel, 22);
        sViewsWithIds.put(R.id.tvDateLabel, 23);
        sViewsWithIds.put(R.id.labelView4, 24);
        sViewsWithIds.put(R.id.tvValidityLabel, 25);
        sViewsWithIds.put(R.id.btn_commit, 26);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public SyvovoFragmentSafeCommunityConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the bindings array, covering slots 0 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public SyvovoFragmentSafeCommunityConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only slot 0, the viewData object, is
        // watched for changes.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[26]
            , (com.lordavo.mobile.widget.view.SubCollapsingTopBar) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        // Clears the tags that mapBindings used to find the bound views, including the root, so
        // those views carry no binding tags after setup.
        this.authTypeView.setTag(null);
        this.birthdayView.setTag(null);
        this.cardAddressView.setTag(null);
        this.depNameView.setTag(null);
        this.genderView.setTag(null);
        this.idNumberView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nationView.setTag(null);
        this.phoneView.setTag(null);
        this.roomNameView.setTag(null);
        this.userNameView.setTag(null);
        this.validityDateView.setTag(null);
        // Ties this binding to the root view so the binding can be looked up from that view later.
        setRootTag(root);
        // Without this call the views would stay empty until a variable is set. Bit 0x10 is part
        // of every mask in executeBindings, so the first pass writes all eleven views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Any pending bits are replaced, because
                // 0x10 alone already selects every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is still unconsumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the binding id of the viewData variable
        if (29 == variableId) {
            setViewData((com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(@Nullable com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData ViewData) {
        // Registers a change listener on the new object under local field 0 and drops the listener
        // on the previous object. Change callbacks therefore arrive at onFieldChange with
        // localFieldId 0. Passing null only unregisters.
        updateRegistration(0, ViewData);
        this.mViewData = ViewData;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so replacing the object refreshes
            // all eleven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        // Schedules executeBindings rather than running it here. Several changes made before the
        // pass runs are merged into one update.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot is ignored and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewData((com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewData(com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData ViewData, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // userName
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // idNumber
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // cardAddress
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Changes to any other field id are ignored and return false, so they cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewDataCardAddress = null;
        java.lang.String viewDataUserName = null;
        // mViewData is read once, so the whole pass uses a single object even if setViewData runs
        // concurrently.
        com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData viewData = mViewData;
        java.lang.String viewDataValidityDate = null;
        java.lang.String viewDataNation = null;
        java.lang.String viewDataGender = null;
        java.lang.String viewDataRoomName = null;
        java.lang.String viewDataIdNumber = null;
        java.lang.String viewDataBirthday = null;
        java.lang.String viewDataAuthTypeName = null;
        java.lang.String viewDataDepName = null;
        java.lang.String viewDataPhone = null;

        // 0x1f covers all five flag bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {

                // These eight fields are read only for a whole-object change (0x1) or
                // invalidate-all (0x10). If viewData is null, they stay null and null is written
                // into their views.
                if ((dirtyFlags & 0x11L) != 0 && viewData != null) {
                    // read viewData.nation
                    viewDataNation = viewData.nation;
                    // read viewData.roomName
                    viewDataRoomName = viewData.roomName;
                    // read viewData.birthday
                    viewDataBirthday = viewData.birthday;
                    // read viewData.depName
                    viewDataDepName = viewData.depName;
                    // read viewData.validityDate
                    viewDataValidityDate = viewData.validityDate;
                    // read viewData.gender
                    viewDataGender = viewData.gender;
                    // read viewData.authTypeName
                    viewDataAuthTypeName = viewData.authTypeName;
                    // read viewData.phone
                    viewDataPhone = viewData.phone;
                }
        }
        // 0x13 is userName's own bit plus the object and invalidate-all bits.
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewData != null) {
                    // read viewData.userName
                    viewDataUserName = viewData.userName;
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewData != null) {
                    // read viewData.cardAddress
                    viewDataCardAddress = viewData.cardAddress;
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewData != null) {
                    // read viewData.idNumber
                    viewDataIdNumber = viewData.idNumber;
                }
        }
        // The eight views are written together because they share the 0x11 condition.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authTypeView, viewDataAuthTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayView, viewDataBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depNameView, viewDataDepName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderView, viewDataGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nationView, viewDataNation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, viewDataPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomNameView, viewDataRoomName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validityDateView, viewDataValidityDate);
        }
        // 0x19 is cardAddress's bit 0x8 plus 0x1 and 0x10.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardAddressView, viewDataCardAddress);
        }
        // 0x15 is idNumber's bit 0x4 plus 0x1 and 0x10.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idNumberView, viewDataIdNumber);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, viewDataUserName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewData
        flag 1 (0x2L): viewData.userName
        flag 2 (0x4L): viewData.idNumber
        flag 3 (0x8L): viewData.cardAddress
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
