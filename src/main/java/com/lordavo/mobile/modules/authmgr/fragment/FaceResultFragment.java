/*
 * A base page that inflates the face result layout and closes through its close action. It loads
 * no data of its own.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;

/**
 * Result page of the face screens: a message, its description and up to two buttons, which each
 * subclass fills in. The back icon closes the page.
 */
public class FaceResultFragment extends BaseFragment {

    /**
     * Nothing in this class assigns these fields, so they stay null until something else fills
     * them.
     */
    public TextView mTvResult;
    public TextView mTvResultDesc;
    public Button btn1;
    public Button btn2;
    public View ivBack;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.authmgr_fragment_face_result, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Delegates to finishSelf, so a subclass can change closing behaviour in one place.
     */
    public void onCloseClick(View view) {
        finishSelf();
    }

    /**
     * Public and overridable; by default it calls BaseFragment's finishActivity.
     */
    public void finishSelf() {
        finishActivity();
    }
}
