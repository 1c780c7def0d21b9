/*
 * Binds DynamicDetailActivity's RecyclerView, ImageWatcher and EmojiKeyBoard2 fields: the
 * constructor looks each one up by id under the source view and assigns it on the target, and
 * unbind nulls all three fields and then forgets the target.
 */
package com.lordavo.mobile.modules.cycle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard2;
import com.github.ielse.imagewatcher.ImageWatcher;

import binding.ViewFinder;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  public DynamicDetailActivity target;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    // The target is kept so that unbind clears the fields of this same activity instance.
    this.target = target;

    target.mRecyclerView = ViewFinder.findViewAsType(source, R.id.content_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageWatcher = ViewFinder.findViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    target.mEmojiKeyBoard = ViewFinder.findViewAsType(source, R.id.emoji_keyboard, "field 'mEmojiKeyBoard'", EmojiKeyBoard2.class);
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mImageWatcher = null;
    target.mEmojiKeyBoard = null;
  }
}
