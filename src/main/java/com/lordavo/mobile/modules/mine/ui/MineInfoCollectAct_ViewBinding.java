/*
 * Wires fifteen rows of the MineInfoCollectAct layout to the activity's onClickView. The
 * constructor looks up each row once, keeps it in its own field and gives it a listener that
 * forwards the clicked view, so the activity's switch on view id decides what happens. No activity
 * field is assigned here, so unbind only has to clear the target and then detach and drop these
 * views. It may be called once, and a second call throws IllegalStateException.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class MineInfoCollectAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used only as the marker that unbind has already
   * run.
   */
  public MineInfoCollectAct target;

  /**
   * Field names follow the attribute each row stands for rather than its layout id; for example,
   * the cl_head row is held in viewAvatar and cl_phone in viewMobileNo.
   */
  public View viewAvatar;

  public View viewNickName;

  public View viewGender;

  public View viewBirthday;

  public View viewConstellation;

  public View viewMobileNo;

  public View viewQq;

  public View viewWechat;

  public View viewAddress;

  public View viewDevice;

  public View viewLocation;

  public View viewPhoto;

  public View viewCircle;

  public View viewRentHouse;

  @UiThread
  public MineInfoCollectAct_ViewBinding(final MineInfoCollectAct target, View source) {
    this.target = target;

    View view;
    // The ids looked up here line up with the ids in the activity's OnClick list and its switch. A
    // row whose id has no case in that switch would still be clickable but would do nothing.
    view = ViewFinder.findView(source, R.id.cl_head, "method 'onClickView'");
    viewAvatar = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed id lets one handler method serve all fifteen rows.
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_nickname, "method 'onClickView'");
    viewNickName = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_sex, "method 'onClickView'");
    viewGender = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_birthday, "method 'onClickView'");
    viewBirthday = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_constellation, "method 'onClickView'");
    viewConstellation = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_phone, "method 'onClickView'");
    viewMobileNo = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_qq_band, "method 'onClickView'");
    viewQq = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_wx_band, "method 'onClickView'");
    viewWechat = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_my_address, "method 'onClickView'");
    viewAddress = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_device, "method 'onClickView'");
    viewDevice = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_position, "method 'onClickView'");
    viewLocation = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_picture, "method 'onClickView'");
    viewPhoto = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_circle, "method 'onClickView'");
    viewCircle = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    view = ViewFinder.findView(source, R.id.cl_rent_out, "method 'onClickView'");
    viewRentHouse = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });

    // The order row is the last one bound; its field is declared after unbind.
    view = ViewFinder.findView(source, R.id.cl_order, "method 'onClickView'");
    viewOrder = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This binding fills no fields on the activity, so there is nothing on the target to clear and
    // the field is checked directly, without a local copy.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      // Each listener is detached before its reference is dropped, because the anonymous listeners
      // hold the activity through target and would otherwise keep it reachable from the views.
      viewAvatar.setOnClickListener(null);
      viewAvatar = null;
      viewNickName.setOnClickListener(null);
      viewNickName = null;
      viewGender.setOnClickListener(null);
      viewGender = null;
      viewBirthday.setOnClickListener(null);
      viewBirthday = null;
      viewConstellation.setOnClickListener(null);
      viewConstellation = null;
      viewMobileNo.setOnClickListener(null);
      viewMobileNo = null;
      viewQq.setOnClickListener(null);
      viewQq = null;
      viewWechat.setOnClickListener(null);
      viewWechat = null;
      viewAddress.setOnClickListener(null);
      viewAddress = null;
      viewDevice.setOnClickListener(null);
      viewDevice = null;
      viewLocation.setOnClickListener(null);
      viewLocation = null;
      viewPhoto.setOnClickListener(null);
      viewPhoto = null;
      viewCircle.setOnClickListener(null);
      viewCircle = null;
      viewRentHouse.setOnClickListener(null);
      viewRentHouse = null;
      viewOrder.setOnClickListener(null);
      viewOrder = null;
    }
  }

  /**
   * Assigned in the constructor like the other row fields; declaring it after unbind has no
   * effect.
   */
  public View viewOrder;
}
