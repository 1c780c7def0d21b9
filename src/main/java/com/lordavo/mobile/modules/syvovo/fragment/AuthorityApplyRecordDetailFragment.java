/*
 * Displays the details of one application record, received as the Parcelable "data" argument from
 * the list screen. initData fills the labels, then uses authAuditStatus to choose between showing
 * the refusal reason, showing a contact row for the manager, or hiding both. Community records
 * that carry an ID number also show identity fields. The second button opens the phone dialer with
 * managerTel.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.SyvovoFragmentAuthRecordDetailBinding;
import com.lordavo.mobile.modules.syvovo.model.ApplicationRecordModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.widget.view.BTopBar;

/**
 * 申请记录具体信息
 */
public class AuthorityApplyRecordDetailFragment extends BaseFragment
        implements BTopBar.OnTopBarClickListener, View.OnClickListener {

    public SyvovoFragmentAuthRecordDetailBinding mViewBinding;
    public ApplicationRecordModel mModel;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = SyvovoFragmentAuthRecordDetailBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mViewBinding.topBar.setOnTopBarClickListener(this);
        mViewBinding.secondButton.setOnClickListener(this);
        // With no arguments at all, the whole activity is closed. A bundle without a record only
        // pops back to the previous destination.
        if (getArguments() == null) {
            finishActivity();
            return;
        }
        mModel = getArguments().getParcelable("data");
        if (mModel == null) {
            NavController controller = Navigation.findNavController(getView());
            controller.navigateUp();
            return;
        }
        ApplicationRecordModel data = mModel;
        mViewBinding.detailText12.setText(data.authName);
        mViewBinding.detailText13.setText(data.authPhone);
        // The title is a string resource joined with the record's auth type.
        mViewBinding.titleText.setText(StringUtils.joinToString(getString(R.string.self_auth_application_detail_title), data.authType));
        mViewBinding.detailText15.setText(data.cityName);
        mViewBinding.detailText16.setText(data.depName);
        mViewBinding.detailText21.setText(data.roomFullName);
        mViewBinding.detailText23.setText(data.authApplyTime);
        mViewBinding.detailText22.setText(data.statusText);
        mViewBinding.detailText22.setTextColor(data.statusColor);
        // The audit status is compared as a string code. Status "2" shows the group holding the
        // refusal reason and always hides the contact row.
        if ("2".equals(data.authAuditStatus)) {
            // 审核失败
            mViewBinding.secondGroup.setVisibility(View.VISIBLE);
            mViewBinding.detailText20.setText(data.refuseReason);
            mViewBinding.linearLayout.setVisibility(View.GONE);
        } else if ("0".equals(data.authAuditStatus) && !StringUtils.isEmpty(mModel.managerTel)) {
            mViewBinding.linearLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.linearLayout.setVisibility(View.GONE);
        }
        // The identity group is filled only for community records that have an ID number.
        // Otherwise it keeps the visibility set in the layout.
        if (data.isSafeCommunity && !StringUtils.isEmpty(data.idNumber)) {
            mViewBinding.firstGroup.setVisibility(View.VISIBLE);
            mViewBinding.detailText18.setText(data.idNumber);
            mViewBinding.detailText17.setText(data.gender);
            mViewBinding.detailText19.setText(data.nation);
            mViewBinding.detailText14.setText(data.birthday);
            mViewBinding.detailText24.setText(data.idCardValidity);
        }
    }


    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.second_button) {
            // ACTION_VIEW with a "tel:" URI opens the dialer with the number pre-filled rather
            // than placing the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + mModel.managerTel));
            startActivity(intent);
        }
    }

    @Override
    public void onLeftClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Returns to the previous destination in the navigation graph, normally the list, instead
        // of closing the activity.
        NavController controller = Navigation.findNavController(view);
        controller.navigateUp();
    }

    @Override
    public void onRightClick(View view) {

    }
}
