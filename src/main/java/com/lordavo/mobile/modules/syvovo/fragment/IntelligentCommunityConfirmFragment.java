/*
 * Confirmation page for an intelligent community application. It receives a SyvoVoViewData as the
 * "data" argument, binds it to the layout and hands the same object to a fragment-scoped
 * SyvoVoConfirmViewModel. The user can edit the user name while no bank card is bound, and then
 * submits. ViewModel LiveData drives the loading indicator and toasts. A successful submit opens
 * the commit result route and then closes this activity.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.SyvovoFragmentIntelligentCommunityConfirmBinding;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoConfirmViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel.ResultState;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.lordavo.mobile.widget.view.BTopBar;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import app.route.auth.AuthRouter;

import toast.ToastUtils;

import app.ui.dialog.EditDialogFactory;

/**
 * 智能小区确认页面
 */
public class IntelligentCommunityConfirmFragment extends BaseFragment
        implements View.OnClickListener, BTopBar.OnTopBarClickListener {

    public SyvovoFragmentIntelligentCommunityConfirmBinding mViewBinding;
    public SyvoVoConfirmViewModel mViewModel;
    public SyvoVoViewData mViewData;
    public PromptEditDialog mNameEditDialog;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = SyvovoFragmentIntelligentCommunityConfirmBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing argument or missing data navigates up before the ViewModel is created, so no
        // observers are registered in that case.
        if (getArguments() == null) {
            backForward();
            return;
        }
        mViewData = getArguments().getParcelable("data");
        if (mViewData == null) {
            backForward();
            return;
        }
        // Scoped to this fragment, unlike the activity-scoped list ViewModel, so its state ends
        // with this page.
        mViewModel = ViewModelProviders.of(this).get(SyvoVoConfirmViewModel.class);
        // The binding and the ViewModel receive the same mViewData reference. The name edit below
        // changes this object through setUserName.
        mViewBinding.setViewData(mViewData);
        mViewModel.setViewData(mViewData);
        // Once a bank card is bound, the edit drawable is removed and no click listener is
        // registered, so the name cannot be changed.
        if (mViewData.isBindCard) {
            // 银行卡已绑定，不能修改
            mViewBinding.userNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mViewBinding.labelView3.setOnClickListener(this);
        }
        mViewBinding.confirmButton.setOnClickListener(this);
        mViewBinding.topBar.setOnTopBarClickListener(this);
        initObservable();
    }

    public void initObservable() {
        mViewModel.getProgressLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showLoading(null);
                } else {
                    hideLoading();
                }
            }
        });
        mViewModel.getStateLive().observe(this, new Observer<ResultState>() {
            @Override
            public void onChanged(ResultState objResultState) {
                // Only success is handled here. A failed state leaves the page open so the user
                // can submit again.
                if (objResultState.success) {
                    // 提交成功，跳转到结果页面
                    hideLoading();
                    // The result route is opened before finishActivity, so the result page starts
                    // before this activity closes.
                    AuthRouter.openSyvoVoCommitResult();
                    // 提交成功，跳转完成，结束当前页面
                    finishActivity();
                }
            }
        });
        mViewModel.getToastLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showToast(getActivity(), s);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the page is finishing, so a submit that already succeeded cannot
        // be sent again.
        if (ClickUtils.isFastClick() || isFinishing()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.confirm_button) {
            // 提交申请
            mViewModel.submit();
        } else if (id == R.id.bank_name_item) {
            // The returned dialog is stored so the confirm callback can read its text field, and
            // it is passed back to the factory on later taps.
            mNameEditDialog = EditDialogFactory.showEditDialog(getActivity(), mNameEditDialog, mViewData.userName, new ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog, View confirm) {
                    // The text is read from the stored dialog field, not from the dialog argument
                    // of the callback.
                    String name = mNameEditDialog.getEditText().getText().toString();
                    mViewData.setUserName(name);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 回退到上一步
     */
    public void backForward() {
        // The NavController is looked up from the binding root, so this also works from initData
        // before any click view exists.
        NavController controller = Navigation.findNavController(mViewBinding.getRoot());
        controller.navigateUp();
    }

    @Override
    public void onLeftClick(View view) {
        // The top-bar back button pops one navigation step rather than closing the activity.
        backForward();
    }

    @Override
    public void onRightClick(View view) {

    }
}
