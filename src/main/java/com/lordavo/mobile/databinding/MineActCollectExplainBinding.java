/*
 * Wraps a layout whose root is itself the RecyclerView. bind casts the given view directly and
 * getRoot returns that same list, so passing any other view type throws ClassCastException.
 */
package com.lordavo.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the collected-info explain page's scene list (mine_act_collect_explain).
 */
public final class MineActCollectExplainBinding implements ViewBinding {

    @NonNull
    public final RecyclerView explainList;

    private MineActCollectExplainBinding(@NonNull RecyclerView explainList) {
        this.explainList = explainList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return explainList;
    }

    @NonNull
    public static MineActCollectExplainBinding bind(@NonNull View rootView) {
        return new MineActCollectExplainBinding((RecyclerView) rootView);
    }
}
