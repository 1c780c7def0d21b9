/*
 * Looks up OnlyTextViewHolder's date and content views as optional, so either may stay null, and
 * clears both on unbind.
 */
package com.lordavo.mobile.modules.publish.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class OnlyTextViewHolder_ViewBinding implements Unbinder {
    public OnlyTextViewHolder target;

    @UiThread
    public OnlyTextViewHolder_ViewBinding(OnlyTextViewHolder target, View source) {
        this.target = target;

        // Optional lookups return null instead of throwing when the id is missing from the layout.
        target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_publish_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlyTextViewHolder target = this.target;
        // unbind may run once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvContent = null;
    }
}
