/*
 * Keeps seven text views of the department edit layout in step with the form object held by an
 * IntelligentCommunityViewModel. Setting the view model, or a change reported by the observed
 * form, marks a bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings
 * later takes and clears those bits, reads form from the current view model, registers it in
 * observer slot 0 and rewrites only the texts whose masks meet the taken bits. The constructor
 * ends with invalidateAll so that the first pass fills every text and sets up the form
 * registration.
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
import com.lordavo.mobile.modules.appauth.bean.SyraVikIntelligentDepViewData;
import com.lordavo.mobile.modules.appauth.viewmodel.IntelligentCommunityViewModel;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

/**
 * Binds the department edit screen. Seven TextViews show fields of the view model's form. Bit 0
 * tracks form, bit 1 the view model, and bits 2-8 track single form fields. Bit 9 is set
 * only by invalidateAll.
 */
public class AppauthFragmentIntelligentDepEditBindingImpl extends AppauthFragmentIntelligentDepEditBinding  {

    /**
     * No included layouts, so mapBindings gets a null include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Indices 0 to 7 have no entry here: 0 is the root FrameLayout, and 1 to 7 are TextViews
     * handed to the superclass by the casts below.
     */
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 8);
        sViewsWithIds.put(R.id.viewUserInfo, 9);
        sViewsWithIds.put(R.id.layout_end_date, 10);
        sViewsWithIds.put(R.id.layout_begin_date, 11);
        sViewsWithIds.put(R.id.bank_name_item, 12);
        sViewsWithIds.put(R.id.layout_identify, 13);
        sViewsWithIds.put(R.id.viewDepInfo, 14);
        sViewsWithIds.put(R.id.layout_nation, 15);
        sViewsWithIds.put(R.id.viewLine, 16);
        sViewsWithIds.put(R.id.tvTips, 17);
        sViewsWithIds.put(R.id.btn_confirm, 18);
    }
    /**
     * Root view from index 0 of the bindings array, the only index that is neither a TextView nor
     * listed by id.
     */
    public final FrameLayout mboundView0;

    /**
     * mapBindings walks root into a 19-element array, so indices 0 to 18 are valid; the size must
     * stay above the highest index in sViewsWithIds (18).
     */
    public AppauthFragmentIntelligentDepEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public AppauthFragmentIntelligentDepEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot: slot 0 observes the form object registered in executeBindings.
        super(bindingComponent, root, 1
            , (Button) bindings[18]
            , (View) bindings[16]
            , (CollapsingTopBar) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Tags are cleared on the root and on each of the seven views that executeBindings writes.
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.tvBeginDate.setTag(null);
        this.depIdText.setTag(null);
        this.tvEndDate.setTag(null);
        this.countryCodeText.setTag(null);
        this.etPhone.setTag(null);
        this.etName.setTag(null);
        setRootTag(root);
        // Sets 0x200 and requests the first pass; bit 9 is in every mask, so all seven texts are
        // set once before any field change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
        if (30 == variableId) {
            setViewModel((IntelligentCommunityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(IntelligentCommunityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every text mask includes bits 0 and 1 (0x3), so a new view model re-reads form
            // and rewrites every text.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 30 changed before scheduling the pass.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewDataChanged((SyraVikIntelligentDepViewData) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a form field id to its dirty bit. For example, id 24 sets 0x4, which is only in mask
     * 0x207, so just depIdText (the room) is rewritten. Id 0 means the whole object changed. Unknown ids
     * return false and schedule nothing.
     */
    public final boolean onViewDataChanged(SyraVikIntelligentDepViewData ViewData, int fieldId) {
        // Bit 0 is in all seven masks, so an id 0 notice rewrites every text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // Example: id 2 sets 0x100, which only mask 0x303 holds, so endDate alone is read and
            // only tvEndDate changes.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and leaves hasPendingBindings true instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null. Each local is paired by its mask with one form field:
        // viewDataTel holds beginDate, viewDataKey roomName, viewDataBuildId endDate,
        // viewDataAddress phone, viewDataIdNum name, viewDataName authType and viewDataRegion
        // nationCode.
        String viewDataTel = null;
        String viewDataName = null;
        String viewDataKey = null;
        String viewDataAddress = null;
        String viewDataIdNum = null;
        String viewDataRegion = null;
        IntelligentCommunityViewModel viewModel = mViewModel;
        SyraVikIntelligentDepViewData viewData = null;
        String viewDataBuildId = null;

        // 0x3ff covers bits 0-9, so any pending change re-reads form.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if (viewModel != null) {
                // form is read again on each pass and re-registered at slot 0, so the listener
                // follows the current object. With a null view model, viewData stays null and
                // every dirty text is set to null.
                viewData = viewModel.form;
            }
            updateRegistration(0, viewData);


            // Example: id 19 sets 0x40, and 0x40 & 0x243 is nonzero, so only nationCode is read and
            // only countryCodeText changes.
            if ((dirtyFlags & 0x243L) != 0) {

                    if (viewData != null) {
                        viewDataRegion = viewData.nationCode;
                    }
            }
            // 0x20b adds bit 3 to the shared 0x203, so field id 3 re-reads authType for nameText
            // only.
            if ((dirtyFlags & 0x20bL) != 0) {

                    if (viewData != null) {
                        viewDataName = viewData.authType;
                    }
            }
            if ((dirtyFlags & 0x207L) != 0) {

                    if (viewData != null) {
                        viewDataKey = viewData.roomName;
                    }
            }
            // Field id 1 sets 0x80, found only in 0x283, so beginDate is re-read alone for
            // tvBeginDate.
            if ((dirtyFlags & 0x283L) != 0) {

                    if (viewData != null) {
                        viewDataTel = viewData.beginDate;
                    }
            }
            if ((dirtyFlags & 0x213L) != 0) {

                    if (viewData != null) {
                        viewDataIdNum = viewData.name;
                    }
            }
            if ((dirtyFlags & 0x223L) != 0) {

                    if (viewData != null) {
                        viewDataAddress = viewData.phone;
                    }
            }
            if ((dirtyFlags & 0x303L) != 0) {

                    if (viewData != null) {
                        viewDataBuildId = viewData.endDate;
                    }
            }
        }
        // Each write uses the same mask as its read above, so a text is only set in a pass that
        // re-read its value and never with a stale one.
        if ((dirtyFlags & 0x20bL) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewDataName);
        }
        if ((dirtyFlags & 0x283L) != 0) {

            TextViewBindingAdapter.setText(this.tvBeginDate, viewDataTel);
        }
        if ((dirtyFlags & 0x207L) != 0) {

            TextViewBindingAdapter.setText(this.depIdText, viewDataKey);
        }
        if ((dirtyFlags & 0x303L) != 0) {

            TextViewBindingAdapter.setText(this.tvEndDate, viewDataBuildId);
        }
        if ((dirtyFlags & 0x243L) != 0) {

            TextViewBindingAdapter.setText(this.countryCodeText, viewDataRegion);
        }
        if ((dirtyFlags & 0x223L) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, viewDataAddress);
        }
        if ((dirtyFlags & 0x213L) != 0) {

            TextViewBindingAdapter.setText(this.etName, viewDataIdNum);
        }
    }
    /**
     * Starts as all ones. Java runs this initializer after the superclass constructor returns and
     * before the rest of the constructor body, whose invalidateAll call then replaces it with
     * 0x200.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
