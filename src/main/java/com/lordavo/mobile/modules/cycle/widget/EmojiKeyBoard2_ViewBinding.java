/*
 * Connects an EmojiKeyBoard2 to its layout. The constructor looks up six views in the source view,
 * stores them in the target's fields, and wires two of them to the target's empty-area and send
 * handlers. unbind reverses this once, clearing the target's fields and the listeners; a second
 * unbind call throws.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.widget.emoji.EmojiPanel2;

public class EmojiKeyBoard2_ViewBinding implements Unbinder {
  public EmojiKeyBoard2 target;

  /**
   * The view behind the empty-click listener, kept so unbind can detach it.
   */
  public View layoutEmojiPanelView;

  public View sendView;

  @UiThread
  public EmojiKeyBoard2_ViewBinding(EmojiKeyBoard2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if its id is absent, so the
    // layout must contain all six ids.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    target.mInputPanel = Utils.findRequiredViewAsType(source, R.id.input_panel, "field 'mInputPanel'", ViewGroup.class);
    target.mEmojiPanel = Utils.findRequiredViewAsType(source, R.id.emoji_panel, "field 'mEmojiPanel'", EmojiPanel2.class);
    view = Utils.findRequiredView(source, R.id.layout_emoji_panel, "field 'mLayoutEmojiPanel' and method 'onEmptyClick'");
    target.mLayoutEmojiPanel = Utils.castView(view, R.id.layout_emoji_panel, "field 'mLayoutEmojiPanel'", ViewGroup.class);
    layoutEmojiPanelView = view;
    // The debouncing listener drops repeated taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClickSend'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    EmojiKeyBoard2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a later unbind fail instead of clearing everything twice.
    this.target = null;

    target.mEditText = null;
    target.mIvSwitch = null;
    target.mInputPanel = null;
    target.mEmojiPanel = null;
    target.mLayoutEmojiPanel = null;
    target.mTvSend = null;

    layoutEmojiPanelView.setOnClickListener(null);
    layoutEmojiPanelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
