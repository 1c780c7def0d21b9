/*
 * Shows the draft SyvoVoViewData held by a SyvoVoViewModel in seven text views of a layout that
 * has several root views. The bound variable is the view model, which is not observed. Its
 * draftData is read again on each rebind and registered for change callbacks at that point.
 * setViewModel, invalidateAll and the draftData callbacks set bits in mDirtyFlags under
 * synchronized(this). executeBindings takes those bits and writes only the views they select. The
 * eight extraTextView views have their tags cleared but receive no text from this binding.
 */
package com.lordavo.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SyvovoViewAlreadyBindInfoBindingImpl extends SyvovoViewAlreadyBindInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id. All 15 slots are filled from tagged views.
        sViewsWithIds = null;
    }

    public SyvovoViewAlreadyBindInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 15 is the size of the bindings array, covering slots 0 to 14.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }
    public SyvovoViewAlreadyBindInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root serves as the binding root. The 1 means one observed local field:
        // draftData, in slot 0.
        super(bindingComponent, roots[0], 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to find these fifteen views.
        this.birthdayView.setTag(null);
        this.extraTextView1.setTag(null);
        this.genderView.setTag(null);
        this.extraTextView2.setTag(null);
        this.idNumberView.setTag(null);
        this.extraTextView3.setTag(null);
        this.extraTextView4.setTag(null);
        this.userNameView.setTag(null);
        this.extraTextView5.setTag(null);
        this.nationView.setTag(null);
        this.extraTextView6.setTag(null);
        this.phoneView.setTag(null);
        this.extraTextView7.setTag(null);
        this.validityDateView.setTag(null);
        this.extraTextView8.setTag(null);
        // Every root view is tied to this binding, not just roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 appears in every mask of executeBindings (0x1f, 0x13, 0x1b, 0x17), so
                // all seven bound views are rewritten.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the binding id of the viewModel variable
        if (30 == variableId) {
            setViewModel((com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModel ViewModel) {
        // The view model itself is not registered for change callbacks. A new draftData reference
        // inside it is picked up only after setViewModel or invalidateAll sets a bit and a pass
        // re-reads it. For example, 0x2 & 0x13, 0x2 & 0x1b and 0x2 & 0x17 are all nonzero, so all
        // seven views refresh.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the draftData that executeBindings registered. Any other slot
                // returns false.
                return onChangeBindInfoData((com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData) object, fieldId);
        }
        return false;
    }
    /**
     * For example, an idNumber change (field 15) sets 0x8. In executeBindings, 0x8 & 0x1b is
     * nonzero, while 0x8 & 0x13 and 0x8 & 0x17 are zero, so only idNumberView is rewritten.
     */
    public final boolean onChangeBindInfoData(com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData bindInfoData, int fieldId) {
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
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // idNumber
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other field ids return false and cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // schedule their own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModel viewModel = mViewModel;
        java.lang.String viewModelDraftDataGender = null;
        com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData viewModelDraftData = null;
        java.lang.String viewModelDraftDataValidityDate = null;
        java.lang.String viewModelDraftDataNation = null;
        java.lang.String viewModelDraftDataIdNumber = null;
        java.lang.String viewModelDraftDataBirthday = null;
        java.lang.String viewModelDraftDataUserName = null;
        java.lang.String viewModelDraftDataPhone = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // A null viewModel leaves draftData null, and null is then written into each
                // selected view.
                if (viewModel != null) {
                    // read viewModel.draftData
                    viewModelDraftData = viewModel.draftData;
                }
                // Runs on every pass with any bit set. The listener therefore moves to whichever
                // draftData object is current, and a null draftData simply unregisters.
                updateRegistration(0, viewModelDraftData);

                // 0x13 is draftData, viewModel and invalidate-all. These five fields have no bits
                // of their own.
                if ((dirtyFlags & 0x13L) != 0 && viewModelDraftData != null) {
                    // read viewModel.draftData.gender
                    viewModelDraftDataGender = viewModelDraftData.gender;
                    // read viewModel.draftData.birthday
                    viewModelDraftDataBirthday = viewModelDraftData.birthday;
                    // read viewModel.draftData.validityDate
                    viewModelDraftDataValidityDate = viewModelDraftData.validityDate;
                    // read viewModel.draftData.nation
                    viewModelDraftDataNation = viewModelDraftData.nation;
                    // read viewModel.draftData.phone
                    viewModelDraftDataPhone = viewModelDraftData.phone;
                }
                // 0x1b adds idNumber's bit 0x8 to 0x1, 0x2 and 0x10.
                if ((dirtyFlags & 0x1bL) != 0 && viewModelDraftData != null) {
                    // read viewModel.draftData.idNumber
                    viewModelDraftDataIdNumber = viewModelDraftData.idNumber;
                }
                // 0x17 adds userName's bit 0x4 to 0x1, 0x2 and 0x10.
                if ((dirtyFlags & 0x17L) != 0 && viewModelDraftData != null) {
                    // read viewModel.draftData.userName
                    viewModelDraftDataUserName = viewModelDraftData.userName;
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayView, viewModelDraftDataBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderView, viewModelDraftDataGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nationView, viewModelDraftDataNation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, viewModelDraftDataPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validityDateView, viewModelDraftDataValidityDate);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idNumberView, viewModelDraftDataIdNumber);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, viewModelDraftDataUserName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.draftData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.draftData.userName
        flag 3 (0x8L): viewModel.draftData.idNumber
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
