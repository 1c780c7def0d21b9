/*
 * Keeps one root view per fragment instance and returns it on each onCreateView, and runs loadData
 * on the first initData only.
 */
package com.lordavo.mobile.base.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 复用已创建的根布局，并且只加载一次数据的 Fragment 基类
 */
public abstract class BaseRecyclerFragment extends BaseFragment {

    public boolean dataInitialized;
    public View contentView;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!dataInitialized) {
            // The flag is set before loadData, so a second initData call, including one made from
            // inside loadData, does nothing.
            dataInitialized = true;
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view may still sit in its previous container; it is removed from that parent
        // first, because a view can have only one parent.
        if (contentView == null) {
            contentView = super.onCreateView(inflater, container, savedInstanceState);
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    /**
     * 由子类实现，实现初始化数据请求
     */
    public abstract void loadData();
}
