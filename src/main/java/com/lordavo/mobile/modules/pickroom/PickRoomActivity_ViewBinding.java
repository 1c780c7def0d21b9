/*
 * Wires the search box (R.id.ll_search) to PickRoomActivity.onClickSearch through a debouncing
 * listener, and detaches it on unbind.
 */
package com.lordavo.mobile.modules.pickroom;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class PickRoomActivity_ViewBinding implements Unbinder {
    public PickRoomActivity target;

    public View searchEntryView;

    @UiThread
    public PickRoomActivity_ViewBinding(PickRoomActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no R.id.ll_search view; the message names the method being
        // bound.
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClickSearch'");
        searchEntryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch(v);
            }
        });
    }

    @Override
    public void unbind() {
        PickRoomActivity target = this.target;
        // A second unbind call fails here instead of clearing already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        searchEntryView.setOnClickListener(null);
        searchEntryView = null;
    }
}
