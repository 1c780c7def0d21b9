/*
 * Attaches OneImageViewHolder's image and image container after the parent binding has filled the
 * date and text fields, and clears them in reverse order on unbind.
 */
package com.lordavo.mobile.modules.publish.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class OneImageViewHolder_ViewBinding extends OnlyTextViewHolder_ViewBinding {
    public OneImageViewHolder target;

    @UiThread
    public OneImageViewHolder_ViewBinding(OneImageViewHolder target, View source) {
        // The parent binding runs first and fills tvDate and tvContent as optional views.
        super(target, source);

        this.target = target;

        // Required lookups throw if the layout lacks the id, unlike the optional ones in the
        // parent binding.
        target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_images, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        OneImageViewHolder target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage1 = null;
        target.mFrameLayout = null;

        // Own fields are cleared before the parent clears the text fields.
        super.unbind();
    }
}
