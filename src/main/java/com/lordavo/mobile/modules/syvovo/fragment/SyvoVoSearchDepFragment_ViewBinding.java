/*
 * Connects the fragment's view fields to the views in the inflated layout and sends taps on the
 * cancel view to onClickCancel, with repeat taps debounced. unbind undoes this by clearing the
 * fields and the click listener. The binding must be unbound once only, because a second call
 * finds no target and throws.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SyvoVoSearchDepFragment_ViewBinding implements Unbinder {
  private SyvoVoSearchDepFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View cancelView;

  @UiThread
  public SyvoVoSearchDepFragment_ViewBinding(SyvoVoSearchDepFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    // findRequired* fails with the named field or method when an id is missing from the layout,
    // instead of leaving a null.
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SyvoVoSearchDepFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtKeyword = null;
    target.mIvClear = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
