/*
 * Shows the accepted-authorisation result. initData puts the data argument into the title text,
 * wires the top image and the button, and posts an AuthRefreshEvent on the default EventBus for
 * any subscriber. Either click finishes the host activity, and the button first opens the family
 * authorisation screen through AuthRouter.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.AppauthFragmentApplicationAwardSuccessBinding;

import org.greenrobot.eventbus.EventBus;

import event.AuthRefreshEvent;

import app.route.auth.AuthRouter;

/**
 * 功能描述:授权申请已受理
 */

@Route(path = "/appauth/fragment/awardSuccess", extras = 1)
public class AuthApplicationAwardFragment extends BaseFragment implements View.OnClickListener {

    public AppauthFragmentApplicationAwardSuccessBinding mViewBinding;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = AppauthFragmentApplicationAwardSuccessBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no arguments it navigates up and returns early, so no title, listeners or refresh
        // event are set.
        if(getArguments() == null){
            //数据缺失
            Navigation.findNavController(mViewBinding.button).navigateUp();
            return;
        }
        String result = getArguments().getString("data");
        mViewBinding.titleText.setText(getString(R.string.authmanager_application_accepted_award_title, result));
        mViewBinding.imageTop.setOnClickListener(this);
        mViewBinding.button.setOnClickListener(this);
        // Posted on each initData run that has arguments, after the listeners are wired.
        EventBus.getDefault().post(new AuthRefreshEvent());
    }

    @Override
    public void onClick(View v) {
        // Only the button opens the family screen; the image, the other view using this listener,
        // just closes the activity.
        if(v.getId() == R.id.button) {
            AuthRouter.openAuthFamily();
        }
        getActivity().finish();
    }
}
