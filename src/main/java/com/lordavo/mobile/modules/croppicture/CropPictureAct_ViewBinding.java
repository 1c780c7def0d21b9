/*
 * Assigns a CropPictureAct's clipImageLayout field from the view with id clipImageLayout inside
 * the source view, and clears that field again in unbind.
 */
package com.lordavo.mobile.modules.croppicture;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.croppicture.widget.ClipImageLayout;

import binding.ViewFinder;

public class CropPictureAct_ViewBinding implements Unbinder {
  public CropPictureAct target;

  @UiThread
  public CropPictureAct_ViewBinding(CropPictureAct target, View source) {
    this.target = target;

    target.clipImageLayout = ViewFinder.findViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
  }

  @Override
  public void unbind() {
    CropPictureAct target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;
  }
}
