/*
 * Connects a DoorListAdapter.DoorViewHolder to its views. The constructor looks up three child
 * views of source by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.lordavo.mobile.modules.pwdmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class DoorListAdapter$DoorViewHolder_ViewBinding implements Unbinder {
    public DoorListAdapter.DoorViewHolder target;

    @UiThread
    public DoorListAdapter$DoorViewHolder_ViewBinding(DoorListAdapter.DoorViewHolder target, View source) {
        this.target = target;

        // The description string goes to ViewFinder along with the id and names the field being
        // filled.
        target.tvName = ViewFinder.findViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUseStatus = ViewFinder.findViewAsType(source, R.id.tv_use_status, "field 'tvUseStatus'", TextView.class);
        target.ivUse = ViewFinder.findViewAsType(source, R.id.iv_use, "field 'ivUse'", ImageView.class);
    }

    @Override
    public void unbind() {
        DoorListAdapter.DoorViewHolder target = this.target;
        // unbind may run only once per binding: the first call sets target to null, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvUseStatus = null;
        target.ivUse = null;
    }
}
