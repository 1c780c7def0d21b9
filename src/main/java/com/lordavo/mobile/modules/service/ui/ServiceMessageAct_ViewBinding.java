/*
 * Binds a ServiceMessageAct to its layout: the constructor stores the text box, the photo list and
 * three category check boxes in the activity's fields. It also attaches a click listener to five
 * more views, three category rows plus camera and album buttons. Each of these passes the view to
 * target.onViewClicked, which tells them apart by id. Those five views are held only here, not in
 * the activity, so that unbind can detach their listeners. unbind nulls everything and throws if
 * called a second time.
 */
package com.lordavo.mobile.modules.service.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class ServiceMessageAct_ViewBinding implements Unbinder {
  public ServiceMessageAct target;

  /**
   * The row views are looked up only to receive clicks, so unlike the check boxes they have no
   * field in the activity.
   */
  public View viewClAdvice;

  public View viewClFix;

  public View viewClOther;

  public View viewCamera;

  public View viewAlbum;

  @UiThread
  public ServiceMessageAct_ViewBinding(final ServiceMessageAct target, View source) {
    this.target = target;

    View view;
    target.etContent = ViewFinder.findViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ryPhotos = ViewFinder.findViewAsType(source, R.id.ry_photos, "field 'ryPhotos'", RecyclerView.class);
    target.cbAdvice = ViewFinder.findViewAsType(source, R.id.cb_advice, "field 'cbAdvice'", CheckBox.class);
    target.cbFix = ViewFinder.findViewAsType(source, R.id.cb_fix, "field 'cbFix'", CheckBox.class);
    target.cbOther = ViewFinder.findViewAsType(source, R.id.cb_other, "field 'cbOther'", CheckBox.class);
    // The rows are separate views from the check boxes bound above; clicking a row changes
    // tagType, and the activity then redraws the boxes.
    view = ViewFinder.findView(source, R.id.cl_advice, "method 'onViewClicked'");
    viewClAdvice = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.cl_fix, "method 'onViewClicked'");
    viewClFix = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.cl_other, "method 'onViewClicked'");
    viewClOther = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.cb_camera, "method 'onViewClicked'");
    viewCamera = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.cb_album, "method 'onViewClicked'");
    viewAlbum = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceMessageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above rather than touch the
    // cleared views.
    this.target = null;

    target.etContent = null;
    target.ryPhotos = null;
    target.cbAdvice = null;
    target.cbFix = null;
    target.cbOther = null;

    viewClAdvice.setOnClickListener(null);
    viewClAdvice = null;
    viewClFix.setOnClickListener(null);
    viewClFix = null;
    viewClOther.setOnClickListener(null);
    viewClOther = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
  }
}
