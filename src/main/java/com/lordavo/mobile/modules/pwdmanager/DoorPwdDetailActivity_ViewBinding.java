/*
 * Connects DoorPwdDetailActivity's view fields and its share button to the layout. The constructor
 * looks up each view by id, stores it in the activity and routes the button's clicks to
 * onClickSend. unbind reverses this, nulling the activity fields and detaching the click listener.
 */
package com.lordavo.mobile.modules.pwdmanager;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class DoorPwdDetailActivity_ViewBinding implements Unbinder {
  public DoorPwdDetailActivity target;

  public View sendClickView;

  @UiThread
  public DoorPwdDetailActivity_ViewBinding(final DoorPwdDetailActivity target, View source) {
    this.target = target;

    target.mTvCode = ViewFinder.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.ry_list, "field 'mRecyclerView'", RecyclerView.class);
    View view1 = ViewFinder.findRequiredView(source, R.id.btn_shared, "field 'mBtnShared' and method 'onClickSend'");
    target.mBtnShared = ViewFinder.castView(view1, R.id.btn_shared, "field 'mBtnShared'", Button.class);
    // Kept so unbind can remove the listener from the same view after the activity's button field
    // has been cleared.
    sendClickView = view1;
    view1.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    DoorPwdDetailActivity target = this.target;
    // A second unbind fails here, because the first one cleared target before doing anything else.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCode = null;
    target.mTvTime = null;
    target.mRecyclerView = null;
    target.mBtnShared = null;

    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
