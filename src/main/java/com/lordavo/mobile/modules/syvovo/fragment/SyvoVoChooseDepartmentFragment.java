/*
 * Inflates the department-choice layout, then wires the top bar and the search box once the view
 * exists. A tap on the search box, guarded against double clicks, navigates to the search
 * destination and ignores any navigation failure. A left top-bar tap finishes the activity. The
 * OffsetListenerHost methods and getTotalScrollRange all delegate to mTopBar, which is set only in
 * onViewCreated, so they depend on that having run first.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.view.BTopBar;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.dialog.OffsetListenerHost;

/**
 * Host screen for choosing a department; it exposes its top bar's scroll offsets to child
 * fragments through OffsetListenerHost.
 */
public class SyvoVoChooseDepartmentFragment extends BaseFragment implements OffsetListenerHost, BTopBar.OnTopBarClickListener {

    /**
     * Set in onViewCreated and used for top-bar clicks and app-bar offset listeners.
     */
    public BTopBar mTopBar;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_syvovo_choose_department, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTopBar = view.findViewById(R.id.bsh_top_bar);
        view.findViewById(R.id.search_view_container).setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick()) {
                try {
                    Navigation.findNavController(v).navigate(R.id.action_SearchDepartmentFragment);
                } catch (Exception e) {
                }
            }
        });
        mTopBar.setOnTopBarClickListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        finishActivity();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void addListener(AppBarLayout.OnOffsetChangedListener listener) {
        // Child fragments register here to follow the bar's collapse offset, and must remove the
        // same instance when they are done.
        mTopBar.addOnOffsetChangedListener(listener);
    }

    @Override
    public void removeListener(AppBarLayout.OnOffsetChangedListener listener) {
        mTopBar.removeOnOffsetChangedListener(listener);
    }

    public int getTotalScrollRange() {
        return mTopBar.getTotalScrollRange();
    }
}
