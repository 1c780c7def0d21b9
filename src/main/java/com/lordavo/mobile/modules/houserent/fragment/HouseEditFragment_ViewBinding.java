/*
 * Connects the form's four clickable views (room picker, layout count, direction and authorization
 * tip) to HouseEditFragment.onViewClicked, which then routes by view id. The constructor finds
 * each required view, keeps a reference and sets a ClickAction that forwards the click to the
 * fragment. unbind clears the target, removes every listener and drops the references, and a
 * second call throws IllegalStateException.
 */
package com.lordavo.mobile.modules.houserent.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class HouseEditFragment_ViewBinding implements Unbinder {
    public HouseEditFragment target;

    public View viewSelectRoom;
    public View viewLayoutRoomCount;
    public View viewDirectionCreate;
    public View viewAuthTip;

    @UiThread
    public HouseEditFragment_ViewBinding(final HouseEditFragment target, View source) {
        // The target is kept so that unbind can tell whether it has already run.
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.select_room, "method 'onViewClicked'");
        viewSelectRoom = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.layout_room_count, "method 'onViewClicked'");
        viewLayoutRoomCount = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.direction_create, "method 'onViewClicked'");
        viewDirectionCreate = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.house_edit_auth_tip, "method 'onViewClicked'");
        viewAuthTip = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the listeners, so any later unbind call fails at the check
        // above.
        target = null;

        // Removing each listener stops clicks from reaching the fragment once its views are
        // released.
        viewSelectRoom.setOnClickListener(null);
        viewSelectRoom = null;
        viewLayoutRoomCount.setOnClickListener(null);
        viewLayoutRoomCount = null;
        viewDirectionCreate.setOnClickListener(null);
        viewDirectionCreate = null;
        viewAuthTip.setOnClickListener(null);
        viewAuthTip = null;
    }
}
