/*
 * Shows one call record passed as the "data" argument. initView inflates the binding; initData
 * then fills the labels, hides the name and phone rows for an unanswered call and loads the caller
 * image, falling back to a default picture on error. With no arguments or no record it navigates
 * back at once. The top bar's left button also navigates up.
 */
package com.lordavo.mobile.modules.callrecord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.CallrecordFragmentDetailBinding;
import com.lordavo.mobile.modules.callrecord.model.CallRecordViewData;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.widget.view.BTopBar;
import com.bumptech.glide.Glide;

import image.ImageLoader;

public class CallRecordDetailFragment extends BaseFragment implements BTopBar.OnTopBarClickListener {

    public CallrecordFragmentDetailBinding binding;


    @Override
    public void initData(Bundle savedInstanceState) {
        // binding comes from initView, which must run first; nfImage is used here only as an
        // anchor for finding the nav controller.
        if (getArguments() == null) {
            backUp(binding.nfImage);
            return;
        }
        CallRecordViewData data = getArguments().getParcelable("data");
        if (data == null) {
            backUp(binding.nfImage);
            return;
        }

        binding.topbar.setOnTopBarClickListener(this);
        binding.topbar.setTitle(data.title);

        binding.depName.setText(data.depName);
        binding.doorName.setText(data.doorName);
        // append keeps the text the layout already holds and adds the value after it, unlike
        // setText on the names above.
        binding.callTime.append(data.callTime);
        binding.callResult.append(data.callResult);
        if (data.acceptCall) { // 如果接听了
            // Name and number are masked before display and are shown only for an answered call.
            binding.userName.setText(StringUtils.maskName(data.userName));
            binding.callMobile.append(StringUtils.maskPhoneNumber(data.callMobile));
        } else {
            binding.callMobileLabel.setVisibility(View.GONE);
            binding.userNameLabel.setVisibility(View.GONE);
        }

        // If loading callerImg fails, the error request shows the default user image instead.
        ImageLoader.with(this)
                .load(data.callerImg)
                .error(Glide.with(this).load(R.drawable.im_namecard_user_default))
                .into(binding.nfImage);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CallrecordFragmentDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void backUp(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onLeftClick(View v) {
        // Repeated fast taps are dropped, so navigateUp is not called twice.
        if (ClickUtils.isFastClick()) return;
        backUp(v);
    }

    @Override
    public void onRightClick(View v) {

    }
}
