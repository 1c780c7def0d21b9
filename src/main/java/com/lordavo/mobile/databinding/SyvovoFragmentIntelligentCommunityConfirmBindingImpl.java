/*
 * Fills five text views of the confirm screen from one SyvoVoViewData. setViewData stores and
 * observes the data and marks bit 0x1, a userName change (field 27) marks 0x2, and invalidateAll
 * marks 0x4. executeBindings clears the bits under the lock and rereads only what they require. It
 * writes userNameView on any bit, but the other four views only on 0x1 or 0x4.
 */
package com.lordavo.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;
import com.lordavo.mobile.widget.view.SubCollapsingTopBar;

public class SyvovoFragmentIntelligentCommunityConfirmBindingImpl extends SyvovoFragmentIntelligentCommunityConfirmBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x4; every access
     * in this class holds the lock on this.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without binding expressions, in slots 6 to 14, are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 6);
        sViewsWithIds.put(R.id.viewUserInfo, 7);
        sViewsWithIds.put(R.id.bank_name_item, 8);
        sViewsWithIds.put(R.id.labelView4, 9);
        sViewsWithIds.put(R.id.text_card_address, 10);
        sViewsWithIds.put(R.id.viewDepInfo, 11);
        sViewsWithIds.put(R.id.labelView2, 12);
        sViewsWithIds.put(R.id.text_user_name, 13);
        sViewsWithIds.put(R.id.btn_commit, 14);
    }

    /**
     * Uses 15 slots: 0 is the root, 1 to 5 the bound text views, 6 to 14 the id-only views.
     */
    public SyvovoFragmentIntelligentCommunityConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public SyvovoFragmentIntelligentCommunityConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the view data.
        super(bindingComponent, root, 1
            , (Button) bindings[14]
            , (SubCollapsingTopBar) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate the root and the bound text views.
        this.authTypeView.setTag(null);
        this.departmentView.setTag(null);
        this.userNameView.setTag(null);
        this.phoneView.setTag(null);
        this.roomNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; both masks in executeBindings include it, so every
                // text view is rewritten.
                mDirtyFlags = 0x4L;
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
        // Id 29 is the viewData variable; any other id returns false.
        if (29 == variableId) {
            setViewData((SyvoVoViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(SyvoVoViewData ViewData) {
        // Registers the new data as local field 0 before storing it, so its property changes reach
        // onChangeViewData.
        updateRegistration(0, ViewData);
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewData((SyvoVoViewData) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 (whole object) shares bit 0x1 with setViewData, field 27 (userName) gets 0x2, and
     * any other id returns false.
     */
    public final boolean onChangeViewData(SyvoVoViewData ViewData, int fieldId) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving during the pass schedules
        // a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewDataUserName = null;
        // Read once, so all five texts come from the same object.
        SyvoVoViewData viewData = mViewData;
        String viewDataPhone = null;
        String viewDataRoomName = null;
        String viewDataAuthTypeName = null;
        String viewDataDepName = null;

        // Example: after a userName change dirtyFlags is 0x2. Since 0x2 & 0x5 is 0, roomName,
        // authTypeName, phone and depName are not read and their views are skipped, while userName
        // is read and written.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x5L) != 0 && viewData != null) {
                    // read viewData.roomName
                    viewDataRoomName = viewData.roomName;
                    // read viewData.authTypeName
                    viewDataAuthTypeName = viewData.authTypeName;
                    // read viewData.phone
                    viewDataPhone = viewData.phone;
                    // read viewData.depName
                    viewDataDepName = viewData.depName;
                }

                // userName is read on any bit in 0x7, because its view is written under that mask.
                if (viewData != null) {
                    // read viewData.userName
                    viewDataUserName = viewData.userName;
                }
        }
        // With a null viewData all values stay null, so these views show empty text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.authTypeView, viewDataAuthTypeName);
            TextViewBindingAdapter.setText(this.departmentView, viewDataDepName);
            TextViewBindingAdapter.setText(this.phoneView, viewDataPhone);
            TextViewBindingAdapter.setText(this.roomNameView, viewDataRoomName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.userNameView, viewDataUserName);
        }
    }
}
