/*
 * Shows one authorisation record, found by the recordId and recordType of the "data" parcelable.
 * The parcelable comes from the fragment arguments or, failing those, from the activity's intent
 * extras. initData hides the content and starts loadAuthDetail, and initObservable then renders
 * each detail value into the binding. A failed result shows the error view, whose reload button
 * loads the record again. For "usa" records in audit state, update and revoke buttons appear:
 * update navigates with the record's name, id, phone and type, and revoke asks for a password
 * before calling deleteSyraVik. A successful result posts AuthRefreshEvent, opens the family
 * screen and finishes the activity.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.SyvovoFragmentAuthRecordDetailBinding;
import com.lordavo.mobile.modules.appauth.bean.SyraVikViewData;
import com.lordavo.mobile.modules.appauth.viewmodel.SyraVikDetailViewModel;
import com.lordavo.mobile.modules.appauth.viewmodel.SyraVikViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.utils.StringUtils2;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.lordavo.mobile.widget.view.BTopBar;

import app.route.auth.AuthRouter;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import statusbar.StatusBarUtils;

import event.AuthRefreshEvent;

import toast.ToastUtils;

import progress.ProgressDialogs;

@Route(path = "/appauth/fragment/syraVikDetail", extras = 1)
public class SyraVikDetailFragment extends BaseFragment implements BTopBar.OnTopBarClickListener, View.OnClickListener {
    public SyvovoFragmentAuthRecordDetailBinding mViewBinding;
    public SyraVikDetailViewModel mViewModel;
    public SyraVikViewData mViewData;

    @Override
    public void onLeftClick(View view) {
        // Back closes the whole activity instead of navigating up.
        finishActivity();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = SyvovoFragmentAuthRecordDetailBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle extras = getArguments();
        // When the fragment is opened as a route target with no arguments, the activity's intent
        // extras are used instead, unless the activity is finishing.
        if (extras == null && !isFinishing()) {
            extras = getActivity().getIntent().getExtras();
        }

        if (extras == null) {
            finishActivity();
            return;
        }

        mViewData = extras.getParcelable("data");
        // Without a record there is nothing to load, so the screen closes.
        if (mViewData == null) {
            finishActivity();
            return;
        }
        mViewModel = ViewModelProviders.of(this).get(SyraVikDetailViewModel.class);
        // The title depends on isAuditState: the detail-button title while the record is under
        // audit, otherwise the record-detail title.
        mViewBinding.topBar.setTitle(getString(mViewData.isAuditState ? R.string.safe_pass_button_detail : R.string.appauth_detail_record));
        mViewBinding.topBar.setOnTopBarClickListener(this);
        StatusBarUtils.fitStatusBarForFragment(this, mViewBinding.getRoot());
        mViewBinding.secondButton.setVisibility(View.GONE);
        // The content stays hidden until renderDataToUI makes scrollView visible.
        mViewBinding.scrollView.setVisibility(View.GONE);
        mViewModel.loadAuthDetail(mViewData.recordId, mViewData.recordType);
        // Observing right after the load starts still works, because LiveData delivers its latest
        // value to a new observer.
        initObservable();
        mAbnormalController.setContentView(mViewBinding.scrollView);
        mAbnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error view before loading again with the same recordId and recordType.
                mAbnormalController.hideAbnormalOnly();
                mViewModel.loadAuthDetail(mViewData.recordId, mViewData.recordType);
            }
        });
    }

    public void initObservable() {
        SyraVikViewModel.observeLoading(this, mViewModel);
        mViewModel.getStateLive().observe(this, new Observer<IndependentBaseViewModel.ResultState>() {
            @Override
            public void onChanged(IndependentBaseViewModel.ResultState resultState) {
                if (resultState.success) {
                    EventBus.getDefault().post(new AuthRefreshEvent());
                    AuthRouter.openAuthFamily();
                    finishActivity();
                } else {
                    // Any failed result replaces the content with the error view.
                    showErrorView();
                }
            }
        });
        mViewModel.getDetailData().observe(this, new Observer<SyraVikViewData>() {
            @Override
            public void onChanged(SyraVikViewData data) {
                renderDataToUI(mViewBinding, data);
                refreshUIState();
            }
        });
    }

    public void renderDataToUI(SyvovoFragmentAuthRecordDetailBinding mDetailBinding, SyraVikViewData data) {
        mDetailBinding.scrollView.setVisibility(View.VISIBLE);
        mDetailBinding.detailText12.setText(data.userName);
        mDetailBinding.detailText13.setText(data.authPhone);
        mDetailBinding.titleText.setText(getString(R.string.detail_auth_type) + data.authType);
        mDetailBinding.detailText15.setText(data.cityName);
        mDetailBinding.detailText16.setText(data.depName);
        mDetailBinding.detailText21.setText(data.roomFullName);
        mDetailBinding.detailText23.setText(data.authApplyTime);
        mDetailBinding.detailText22.setText(data.authValidity);

        // Only "usa" records can show the action row; every other type gets the permanent label,
        // the auth message and a grey validity text.
        if ("usa".equals(data.recordType)) {
            if (data.isAuditState) {
                mDetailBinding.linearLayout.setVisibility(View.VISIBLE);
                mDetailBinding.thirdButton.setVisibility(View.VISIBLE);
                mDetailBinding.firstButton.setVisibility(View.VISIBLE);

                // Listeners are attached only here, so the buttons respond only after an
                // audit-state record has been rendered.
                mDetailBinding.thirdButton.setOnClickListener(this);
                mDetailBinding.firstButton.setOnClickListener(this);

            } else {
                mDetailBinding.linearLayout.setVisibility(View.GONE);
                // A "usa" record that is not under audit hides the actions and greys the validity
                // text.
                mDetailBinding.detailText22.setTextColor(getResources().getColor(R.color.text_gray));
            }
        } else {
            mDetailBinding.detailText10.setText(R.string.detail_permanent);
            mDetailBinding.linearLayout.setVisibility(View.GONE);
            String auth_msg = getString(R.string.detail_auth_msg);
            mDetailBinding.detailText9.setText(auth_msg);
            mDetailBinding.detailText22.setTextColor(getResources().getColor(R.color.text_gray));
        }

        // The identity group is shown only for safe-community records with a non-blank ID number;
        // otherwise this method leaves its visibility unchanged.
        if (data.isSafeCommunity) {//安心小区
            //有身份证号时显示身份信息
            if (!StringUtils2.isBlank(data.idNumber)) {
                mDetailBinding.firstGroup.setVisibility(View.VISIBLE);
                mDetailBinding.detailText18.setText(data.idNumber);
                mDetailBinding.detailText17.setText(data.gender);
                mDetailBinding.detailText14.setText(data.birthday);
                mDetailBinding.detailText19.setText(data.nation);
                mDetailBinding.detailText24.setText(data.idCardValidity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.firstButton://更新信息
                // The update screen receives these four keys, taken from the record passed in
                // rather than from the loaded detail.
                Bundle bundle = new Bundle();
                bundle.putString("name", mViewData.userName);
                bundle.putString("recordId", mViewData.recordId);
                bundle.putString("authPhone", mViewData.authPhone);
                bundle.putString("authType", mViewData.authType);
                Navigation.findNavController(v).navigate(R.id.action_authRecordDetailFragment_to_syraVikUpdateFragment, bundle);
                break;
            case R.id.thirdButton://撤销授权
                ProgressDialogs.showPasswordDialog(getActivity(), new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        // The cast assumes showPasswordDialog passes a PromptEditDialog to the
                        // listener; any other type would throw ClassCastException.
                        PromptEditDialog dlg = (PromptEditDialog) dialog;
                        //获取密码文本
                        String keyWord = dlg.getEditText().getText().toString().trim();
                        // A blank password shows a toast and leaves the dialog open.
                        if (StringUtils2.isBlank(keyWord)) {
                            showErrorTips(getString(R.string.pass_word_null));
                            return;
                        }
                        // The outcome comes back through the state LiveData, where success
                        // refreshes listeners and leaves the screen.
                        mViewModel.deleteSyraVik(keyWord, mViewData.recordId);
                    }
                });
                break;
        }
    }

    private void showErrorTips(String errorMessage) {
        ToastUtils.showToast(getActivity(), errorMessage);
    }
}
