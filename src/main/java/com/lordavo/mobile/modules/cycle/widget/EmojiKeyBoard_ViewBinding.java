/*
 * Connects an EmojiKeyBoard to its layout. The constructor stores four views in the target's
 * fields and routes taps on three views to the same onClickEmpty handler: the panel's container,
 * the switch panel and a mask. unbind clears the fields and detaches all three listeners, and it
 * may be called only once.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.widget.emoji.EmojiPanel;

public class EmojiKeyBoard_ViewBinding implements Unbinder {
  public EmojiKeyBoard target;

  public View layoutEmojiPanelView;

  public View switchViewPanelView;

  /**
   * The mask has no field on the target, so this reference is the only way unbind can reach it.
   */
  public View emptyView;

  @UiThread
  public EmojiKeyBoard_ViewBinding(EmojiKeyBoard target, View source) {
    this.target = target;

    View view;
    target.mEmojiPanel = Utils.findRequiredViewAsType(source, R.id.emoji_keyboard_panel, "field 'mEmojiPanel'", EmojiPanel.class);
    // The view is looked up once and then cast, so it serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.layout_emoji_keyboard_panel, "field 'mLayoutEmojiPanel' and method 'onClickEmpty'");
    target.mLayoutEmojiPanel = Utils.castView(view, R.id.layout_emoji_keyboard_panel, "field 'mLayoutEmojiPanel'", FrameLayout.class);
    layoutEmojiPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmpty();
      }
    });
    target.mBtnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'mBtnSwitch'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.switch_view_panel, "field 'mSwitchViewPanel' and method 'onClickEmpty'");
    // Stored as a plain View, so no cast is needed.
    target.mSwitchViewPanel = view;
    switchViewPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmpty();
      }
    });
    view = Utils.findRequiredView(source, R.id.mask, "method 'onClickEmpty'");
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmpty();
      }
    });
  }

  @Override
  public void unbind() {
    EmojiKeyBoard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw rather than touch fields that are
    // already cleared.
    this.target = null;

    target.mEmojiPanel = null;
    target.mLayoutEmojiPanel = null;
    target.mBtnSwitch = null;
    target.mSwitchViewPanel = null;

    layoutEmojiPanelView.setOnClickListener(null);
    layoutEmojiPanelView = null;
    switchViewPanelView.setOnClickListener(null);
    switchViewPanelView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
