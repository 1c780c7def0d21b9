package com.lordavo.mobile.modules.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class MineAdaviceAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
    public MineAdaviceAdapter.PhotoViewHolder target;

    @UiThread
    public MineAdaviceAdapter$PhotoViewHolder_ViewBinding(MineAdaviceAdapter.PhotoViewHolder target, View source) {
        this.target = target;

        target.photoImage = ViewFinder.findRequiredViewAsType(source, R.id.photo_image, "field 'photoImage'", ImageView.class);
        target.deleteImage = ViewFinder.findRequiredViewAsType(source, R.id.delete_image, "field 'deleteImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        MineAdaviceAdapter.PhotoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoImage = null;
        target.deleteImage = null;
    }
}
