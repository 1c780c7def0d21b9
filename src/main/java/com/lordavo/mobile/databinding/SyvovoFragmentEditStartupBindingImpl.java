/*
 * Binds the edit-startup screen to a SyvoVoViewModel, keeping three text fields, six image views
 * and several sections in step with the model's viewData and cardState. Observed objects report
 * changes through onFieldChange, which sets bits in mDirtyFlags; a later pass of executeBindings
 * takes and clears those bits and refreshes only the views whose masks they hit. Typing flows the
 * other way: text watchers installed on a full pass call the inverse listeners, which write into
 * viewData. Clicks on three clear icons arrive through ClickDispatch in _internalCallbackOnClick,
 * and an included layout is invalidated, given the lifecycle owner and executed together with this
 * binding.
 */
package com.lordavo.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModel;
import com.lordavo.mobile.widget.view.SubCollapsingTopBar;

import callback.ClickDispatch;

import app.route.auth.FormUtils;

public class SyvovoFragmentEditStartupBindingImpl extends SyvovoFragmentEditStartupBinding implements ClickDispatch.ClickCallback {

    /**
     * Describes the one included layout: its holder sits at binding slot 13 and the included
     * binding's own root at slot 14.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have no binding expressions to slots 15 through 45, so
     * mapBindings can place them in the array.
     */
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout mboundView0;
    /**
     * The digit in each name is the ClickDispatch source id, not the view it is attached to:
     * mCallback3 goes on imageView2 and mCallback2 on imageView3.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers

    public InverseBindingListener nameListener = new InverseBindingListener() {
        // Called through the text watcher set on editText1, and copies the current text into
        // viewData.ownerName. When the view model or its viewData is null, the typed text is not
        // stored anywhere. The plain field write raises no change notification, so it does not
        // start another binding pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.viewData.ownerName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText1);
            // localize variables for thread safety
            // viewModel
            SyvoVoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.viewData
            SyvoVoViewData viewModelViewData = null;
            // viewModel.viewData != null
            boolean viewModelViewDataJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelViewData = viewModel.getViewData();

                viewModelViewDataJavaLangObjectNull = (viewModelViewData) != (null);
                if (viewModelViewDataJavaLangObjectNull) {

                    viewModelViewData.ownerName = callbackArg_0;
                }
            }
        }
    };
    public InverseBindingListener phoneListener = new InverseBindingListener() {
        // Same pattern for editText2: the text goes into viewData.ownerPhone only when both the
        // view model and its viewData are non-null.
        @Override
        public void onChange() {
            // Inverse of viewModel.viewData.ownerPhone
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText2);
            // localize variables for thread safety
            // viewModel.viewData
            SyvoVoViewData viewModelViewData = null;
            // viewModel.viewData != null
            boolean viewModelViewDataJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SyvoVoViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelViewData = viewModel.getViewData();

                viewModelViewDataJavaLangObjectNull = (viewModelViewData) != (null);
                if (viewModelViewDataJavaLangObjectNull) {

                    viewModelViewData.ownerPhone = callbackArg_0;
                }
            }
        }
    };
    public InverseBindingListener smsCodeListener = new InverseBindingListener() {
        // Same pattern for editText3: the text goes into viewData.ownerSMSCode only when both the
        // view model and its viewData are non-null.
        @Override
        public void onChange() {
            // Inverse of viewModel.viewData.ownerSMSCode
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText3);
            // localize variables for thread safety
            // viewModel
            SyvoVoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.viewData
            SyvoVoViewData viewModelViewData = null;
            // viewModel.viewData != null
            boolean viewModelViewDataJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelViewData = viewModel.getViewData();

                viewModelViewDataJavaLangObjectNull = (viewModelViewData) != (null);
                if (viewModelViewDataJavaLangObjectNull) {

                    viewModelViewData.ownerSMSCode = callbackArg_0;
                }
            }
        }
    };
    /**
     * Bits: 0x1 included layout, 0x2 cardState replaced, 0x4 viewData replaced, 0x8 viewModel set,
     * 0x10 to 0x200 single cardState properties, 0x400 to 0x1000 the three owner texts, 0x2000
     * full rebind. It starts with every bit set until the constructor's invalidateAll replaces it
     * with 0x2000, and every access in this class holds the lock on this.
     */
    public long mDirtyFlags = -1L;

    static {
        // Capacity 46 matches the slot count passed to mapBindings; the include entry gives the
        // layout name, the slot of its binding and its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(13,
            new String[] {"syvovo_view_already_bind_info"},
            new int[] {14},
            new int[] {R.layout.syvovo_view_already_bind_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 15);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.scrollView, 16);
        sViewsWithIds.put(R.id.tvBuilding, 17);
        sViewsWithIds.put(R.id.viewLineUnit, 18);
        sViewsWithIds.put(R.id.tvUnit, 19);
        sViewsWithIds.put(R.id.viewLineRoom, 20);
        sViewsWithIds.put(R.id.tvRoom, 21);
        sViewsWithIds.put(R.id.tvAuthType, 22);
        sViewsWithIds.put(R.id.viewOwnerInfo, 23);
        sViewsWithIds.put(R.id.getCodeText, 24);
        sViewsWithIds.put(R.id.ownerNameLabel, 25);
        sViewsWithIds.put(R.id.ownerPhoneLabel, 26);
        sViewsWithIds.put(R.id.ownerTip, 27);
        sViewsWithIds.put(R.id.smsCodeLabel, 28);
        sViewsWithIds.put(R.id.viewIntelligentCommunity, 29);
        sViewsWithIds.put(R.id.bindCardEntry, 30);
        sViewsWithIds.put(R.id.bindCardText, 31);
        sViewsWithIds.put(R.id.viewLinePhone, 32);
        sViewsWithIds.put(R.id.userNameText, 33);
        sViewsWithIds.put(R.id.tipText, 34);
        sViewsWithIds.put(R.id.viewSafeCommunity, 35);
        sViewsWithIds.put(R.id.safeCommunityTip, 36);
        sViewsWithIds.put(R.id.safeCommunityTitle, 37);
        sViewsWithIds.put(R.id.flIdCardFace, 38);
        sViewsWithIds.put(R.id.idCardFaceLabel, 39);
        sViewsWithIds.put(R.id.flIdCardNationalEmblem, 40);
        sViewsWithIds.put(R.id.idCardNationalEmblemLabel, 41);
        sViewsWithIds.put(R.id.flIdCardGroup, 42);
        sViewsWithIds.put(R.id.idCardGroupLabel, 43);
        sViewsWithIds.put(R.id.viewSpace, 44);
        sViewsWithIds.put(R.id.btn_commit, 45);
    }

    /**
     * Walks the inflated root once to collect all 46 views into an array indexed by slot, then
     * hands that array to the three-argument constructor.
     */
    public SyvovoFragmentEditStartupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    public SyvovoFragmentEditStartupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 the included binding, 1 cardState, 2 viewData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[45]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (FrameLayout) bindings[38]
            , (FrameLayout) bindings[42]
            , (FrameLayout) bindings[40]
            , (SyvovoViewAlreadyBindInfoBinding) bindings[14]
            , (ImageView) bindings[6]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (NestedScrollView) bindings[16]
            , (SubCollapsingTopBar) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[39]
            , (TextView) bindings[43]
            , (TextView) bindings[41]
            , (TextView) bindings[37]
            , (TextView) bindings[8]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[28]
            , (TextView) bindings[36]
            , (TextView) bindings[24]
            , (TextView) bindings[22]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[27]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[34]
            , (TextView) bindings[33]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[29]
            , (View) bindings[32]
            , (View) bindings[20]
            , (View) bindings[18]
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[35]
            , (View) bindings[44]
            );
        // Clears the tags that mapBindings used to find these bound views, so those tag slots no
        // longer hold them once setup is done.
        this.editText1.setTag(null);
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        // Lets this binding hear changes in the included binding, which onChangeMboundView13 turns
        // into bit 0x1.
        setContainedBinding(this.mboundView13);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.imageView6.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView11.setTag(null);
        this.mboundView8.setTag(null);
        this.alreadyBindInfoLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatch(this, 2);
        // Ids 1 to 3 are the sourceId values that _internalCallbackOnClick switches on.
        mCallback1 = new ClickDispatch(this, 1);
        mCallback3 = new ClickDispatch(this, 3);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all bits, rather than adding to them, with the full-rebind bit 0x2000. Every
        // mask in executeBindings includes that bit, so the next pass rewrites every bound view
        // and installs the watchers and click listeners.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the included one counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 30 is the viewModel variable, the same id that setViewModel notifies; any other id
        // leaves the binding untouched and returns false.
        if (30 == variableId) {
            setViewModel((SyvoVoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SyvoVoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x8 is in every mask except the 0x2000-only one, so a new view model re-reads both
        // cardState and viewData and is passed on to the included binding.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding is tied to the same lifecycle.
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot under which the object was registered; any unknown slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView13((SyvovoViewAlreadyBindInfoBinding) object, fieldId);
            case 1 :
                return onChangeViewModelGroupCard((SyvoVoViewModel.GroupCard) object, fieldId);
            case 2 :
                return onChangeViewModelVewData((SyvoVoViewData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMboundView13(SyvovoViewAlreadyBindInfoBinding MboundView13, int fieldId) {
        // Only fieldId 0, a change of the whole included binding, is tracked, and it marks 0x1.
        // That bit is in none of the masks in executeBindings; the included layout is refreshed by
        // executeBindingsOn at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelGroupCard(SyvoVoViewModel.GroupCard ViewModelGroupCard, int fieldId) {
        // fieldId 0 means the whole cardState changed (0x2). The other ids, as read back from the
        // masks in executeBindings, mark one property each: 8 faceImage 0x10, 12 faceValid 0x20,
        // 10 nationalEmblemImage 0x40, 20 nationalEmblemValid 0x80, 9 groupImage 0x100, 14
        // groupValid 0x200. Unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVewData(SyvoVoViewData ViewModelVewData, int fieldId) {
        // Same scheme for viewData: 0 is the whole object (0x4), 21 ownerName (0x400), 22
        // ownerPhone (0x800), 23 ownerSMSCode (0x1000); other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving while views are being
        // written sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against one view model even if setViewModel runs
        // meanwhile.
        SyvoVoViewModel viewModel = mViewModel;
        int authRoomImgViewVisibility;
        String viewModelGroupCardAuthUnitImgView;
        int authUnitImgViewVisibility;
        String viewModelGroupCardAuthHouseImgView;
        int authDownImgViewVisibility;
        String viewModelVewDataOwnerSMSCode;
        String viewModelVewDataOwnerPhone;
        String viewModelVewDataOwnerName;
        String viewModelGroupCardAuthDownImgView;
        int authHouseImgViewVisibility;
        int showDeleteGroupVisibility;
        int cardOwnerPhoneInputLayoutVisibility;

        // 0x3ffe is every bit except 0x1; when only the included layout changed, all locals keep
        // their defaults and no view of this layout is touched.
        if ((dirtyFlags & 0x3ffeL) != 0) {

            // 0x23fa gathers the cardState property bits with 0x2, 0x8 and 0x2000; cardState is
            // read only when one of these is set.
            if ((dirtyFlags & 0x23faL) != 0) {
                // read viewModel.cardState
                SyvoVoViewModel.GroupCard viewModelGroupCard;
                if (viewModel != null) {
                    viewModelGroupCard = viewModel.cardState;
                } else {
                    viewModelGroupCard = null;
                }
                // Moves observation to the current cardState, so its later property changes reach
                // onChangeViewModelGroupCard as local field 1.
                updateRegistration(1, viewModelGroupCard);

                // A null cardState counts as false here, hiding mboundView8. For example, a
                // nationalEmblemValid change sets 0x80, which matches 0x208a but none of the other
                // five masks, so only mboundView8's visibility is recomputed and written.
                if ((dirtyFlags & 0x208aL) != 0) {
                    // read viewModel.cardState.showDeleteGroup
                    boolean showDeleteGroup = viewModelGroupCard != null && viewModelGroupCard.nationalEmblemValid;
                    dirtyFlags |= showDeleteGroup ? 0x200000L : 0x100000L;
                    showDeleteGroupVisibility = showDeleteGroup ? View.VISIBLE : View.GONE;
                } else {
                    showDeleteGroupVisibility = 0;
                }

                if ((dirtyFlags & 0x202aL) != 0) {
                    // read viewModel.cardState.authRoomImgView
                    boolean authRoomImgView = viewModelGroupCard != null && viewModelGroupCard.faceValid;
                    dirtyFlags |= authRoomImgView ? 0x80000L : 0x40000L;
                    // mboundView5 is shown only while cardState.faceValid is true.
                    authRoomImgViewVisibility = authRoomImgView ? View.VISIBLE : View.GONE;
                } else {
                    authRoomImgViewVisibility = 0;
                }

                if ((dirtyFlags & 0x210aL) != 0) {
                    // read viewModel.cardState.authUnitImgView
                    viewModelGroupCardAuthUnitImgView = viewModelGroupCard != null ? viewModelGroupCard.groupImage : null;
                    // The groupImage path drives both imageView2's visibility and the picture that
                    // imageView5 loads, so the icon is hidden whenever there is no image.
                    boolean authUnitImgViewNull = viewModelGroupCardAuthUnitImgView == null;
                    dirtyFlags |= authUnitImgViewNull ? 0x20000L : 0x10000L;
                    authUnitImgViewVisibility = authUnitImgViewNull ? View.GONE : View.VISIBLE;
                } else {
                    viewModelGroupCardAuthUnitImgView = null;
                    authUnitImgViewVisibility = 0;
                }

                if ((dirtyFlags & 0x220aL) != 0) {
                    // read viewModel.cardState.cardOwnerPhoneInputLayout
                    boolean cardOwnerPhoneInputLayout = viewModelGroupCard != null && viewModelGroupCard.groupValid;
                    dirtyFlags |= cardOwnerPhoneInputLayout ? 0x8000L : 0x4000L;
                    // mboundView11 is shown only while cardState.groupValid is true.
                    cardOwnerPhoneInputLayoutVisibility = cardOwnerPhoneInputLayout ? View.VISIBLE : View.GONE;
                } else {
                    cardOwnerPhoneInputLayoutVisibility = 0;
                }

                if ((dirtyFlags & 0x201aL) != 0) {
                    // read viewModel.cardState.authDownImgView
                    viewModelGroupCardAuthDownImgView = viewModelGroupCard != null ? viewModelGroupCard.faceImage : null;
                    // faceImage drives imageView1's visibility and the picture shown in
                    // imageView4.
                    boolean authDownImgViewNull = viewModelGroupCardAuthDownImgView == null;
                    dirtyFlags |= authDownImgViewNull ? 0x2000000L : 0x1000000L;
                    authDownImgViewVisibility = authDownImgViewNull ? View.GONE : View.VISIBLE;
                } else {
                    authDownImgViewVisibility = 0;
                    viewModelGroupCardAuthDownImgView = null;
                }

                if ((dirtyFlags & 0x204aL) != 0) {
                    // read viewModel.cardState.authHouseImgView
                    viewModelGroupCardAuthHouseImgView = viewModelGroupCard != null ? viewModelGroupCard.nationalEmblemImage : null;
                    // nationalEmblemImage drives imageView3's visibility and the picture shown in
                    // imageView6.
                    boolean authHouseImgViewNull = viewModelGroupCardAuthHouseImgView == null;
                    dirtyFlags |= authHouseImgViewNull ? 0x800000L : 0x400000L;
                    authHouseImgViewVisibility = authHouseImgViewNull ? View.GONE : View.VISIBLE;
                } else {
                    viewModelGroupCardAuthHouseImgView = null;
                    authHouseImgViewVisibility = 0;
                }
            } else {
                // These defaults are never written to views: each per-view mask below is a subset
                // of 0x23fa, so all of them miss as well.
                viewModelGroupCardAuthHouseImgView = null;
                authDownImgViewVisibility = 0;
                cardOwnerPhoneInputLayoutVisibility = 0;
                showDeleteGroupVisibility = 0;
                viewModelGroupCardAuthDownImgView = null;
                viewModelGroupCardAuthUnitImgView = null;
                authUnitImgViewVisibility = 0;
                authRoomImgViewVisibility = 0;
                authHouseImgViewVisibility = 0;
            }

            // 0x3c0c gathers the viewData bits (0x4 and 0x400 to 0x1000) with 0x8 and 0x2000.
            if ((dirtyFlags & 0x3c0cL) != 0) {
                // read viewModel.viewData
                SyvoVoViewData viewModelVewData;
                if (viewModel != null) {
                    viewModelVewData = viewModel.getViewData();
                } else {
                    viewModelVewData = null;
                }
                // Observes the current viewData as local field 2.
                updateRegistration(2, viewModelVewData);

                // Each text is read only when its own bit or a whole-object bit is set; a null
                // viewData yields null, which setText below passes to the view.
                viewModelVewDataOwnerSMSCode = (dirtyFlags & 0x300cL) != 0 && viewModelVewData != null ? viewModelVewData.ownerSMSCode : null;
                viewModelVewDataOwnerPhone = (dirtyFlags & 0x280cL) != 0 && viewModelVewData != null ? viewModelVewData.ownerPhone : null;
                if ((dirtyFlags & 0x240cL) != 0 && viewModelVewData != null) {
                    viewModelVewDataOwnerName = viewModelVewData.ownerName;
                } else {
                    viewModelVewDataOwnerName = null;
                }
            } else {
                viewModelVewDataOwnerPhone = null;
                viewModelVewDataOwnerName = null;
                viewModelVewDataOwnerSMSCode = null;
            }
        } else {
            viewModelVewDataOwnerPhone = null;
            viewModelVewDataOwnerName = null;
            viewModelGroupCardAuthHouseImgView = null;
            viewModelVewDataOwnerSMSCode = null;
            authDownImgViewVisibility = 0;
            authHouseImgViewVisibility = 0;
            cardOwnerPhoneInputLayoutVisibility = 0;
            showDeleteGroupVisibility = 0;
            viewModelGroupCardAuthDownImgView = null;
            viewModelGroupCardAuthUnitImgView = null;
            authUnitImgViewVisibility = 0;
            authRoomImgViewVisibility = 0;
        }
        // Each text view is written only under the mask that loaded its value. An ownerPhone
        // change (0x800) therefore leaves editText1 alone and does not overwrite what the user is
        // typing there.
        if ((dirtyFlags & 0x240cL) != 0) {
            TextViewBindingAdapter.setText(this.editText1, viewModelVewDataOwnerName);
        }
        // Watchers and click listeners are installed only on a full rebind (0x2000); each watcher
        // feeds its inverse listener.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.editText2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.editText3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, smsCodeListener);
            // imageView1 clears the face image, imageView2 the group image and imageView3 the
            // national emblem image; each is visible only while that image exists.
            this.imageView1.setOnClickListener(mCallback1);
            this.imageView2.setOnClickListener(mCallback3);
            this.imageView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x280cL) != 0) {
            TextViewBindingAdapter.setText(this.editText2, viewModelVewDataOwnerPhone);
        }
        if ((dirtyFlags & 0x300cL) != 0) {
            TextViewBindingAdapter.setText(this.editText3, viewModelVewDataOwnerSMSCode);
        }
        // The included binding receives the view model when it is replaced or on a full rebind.
        if ((dirtyFlags & 0x2008L) != 0) {
            this.mboundView13.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x201aL) != 0) {
            this.imageView1.setVisibility(authDownImgViewVisibility);
            // loadLocalImage receives null when cardState or its faceImage is null.
            FormUtils.loadLocalImage(this.imageView4, viewModelGroupCardAuthDownImgView);
        }
        if ((dirtyFlags & 0x210aL) != 0) {
            this.imageView2.setVisibility(authUnitImgViewVisibility);
            FormUtils.loadLocalImage(this.imageView5, viewModelGroupCardAuthUnitImgView);
        }
        if ((dirtyFlags & 0x204aL) != 0) {
            this.imageView3.setVisibility(authHouseImgViewVisibility);
            FormUtils.loadLocalImage(this.imageView6, viewModelGroupCardAuthHouseImgView);
        }
        if ((dirtyFlags & 0x202aL) != 0) {
            this.mboundView5.setVisibility(authRoomImgViewVisibility);
        }
        if ((dirtyFlags & 0x220aL) != 0) {
            this.mboundView11.setVisibility(cardOwnerPhoneInputLayoutVisibility);
        }
        if ((dirtyFlags & 0x208aL) != 0) {
            this.mboundView8.setVisibility(showDeleteGroupVisibility);
        }
        // Runs the included binding's pending work inside this same pass.
        ViewDataBinding.executeBindingsOn(mboundView13);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SyvoVoViewModel viewModel = mViewModel;

        // sourceId 1 comes from imageView1 (face), 2 from imageView3 (national emblem) and 3 from
        // imageView2 (group); each case does nothing while no view model is set.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearFaceImage();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearNationalEmblemImage();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearGroupImage();
                }
                break;
            }
        }
    }
}
