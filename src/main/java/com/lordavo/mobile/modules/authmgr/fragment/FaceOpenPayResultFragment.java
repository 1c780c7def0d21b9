/*
 * Shows a payment success page whose description is formatted with the "data" string argument,
 * which stays null when there are no arguments. Only the first button is shown.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;

@Route(path = "/authManager/fragment/faceOpenPayResult", extras = 1)
public class FaceOpenPayResultFragment extends FaceResultFragment {
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String data = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getString("data");
        }
        mTvResult.setText(R.string.auth_pay_success);
        mTvResultDesc.setText(getString(R.string.auth_face_open_suc_desc, data));
        btn1.setText(R.string.auth_back_face_manager);
        btn2.setVisibility(View.GONE);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity rather than only this fragment.
                finishActivity();
            }
        });
    }
}
