/*
 * Shows the screen confirming that an application was submitted. Tapping either the image or the
 * primary button closes the hosting activity, and the primary button first opens the self-help
 * authorization list.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import cn.jy.ad.sdk.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.SyvovoFragmentApplicationSuccessBinding;

import app.route.auth.AuthRouter;

@Route(path = "/syvovo/fragment/commitResult")
public class AuthApplicationSuccessFragment extends BaseFragment implements View.OnClickListener{

    public SyvovoFragmentApplicationSuccessBinding mViewBinding;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = SyvovoFragmentApplicationSuccessBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mViewBinding.imageView1.setOnClickListener(this);
        mViewBinding.primaryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.primary_button) {
            AuthRouter.openSelfHelpAuthList();
        }
        // This runs for both registered views, so the image works as a close control. After a
        // primary button tap, the activity is finished only after the list route has been started.
        getActivity().finish();
    }
}
