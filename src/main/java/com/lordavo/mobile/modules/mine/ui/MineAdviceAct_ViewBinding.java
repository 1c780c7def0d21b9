/*
 * Binds MineAdviceAct's EditText, RecyclerView and TextView fields from the given root view and
 * attaches a debounced click on dial_button that calls onViewClicked. unbind clears those fields
 * and the listener and may run only once.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class MineAdviceAct_ViewBinding implements Unbinder {
  public MineAdviceAct target;

  /**
   * Kept so unbind can remove the dial button's click listener.
   */
  public View view2131296668;

  @UiThread
  public MineAdviceAct_ViewBinding(final MineAdviceAct target, View source) {
    this.target = target;

    View view;
    target.edtAdvice = Utils.findRequiredViewAsType(source, R.id.edt_advice, "field 'edtAdvice'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dial_button, "method 'onViewClicked'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAdviceAct target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAdvice = null;
    target.mRecyclerView = null;
    target.tvCall = null;

    view2131296668.setOnClickListener(null);
    view2131296668 = null;
  }
}
