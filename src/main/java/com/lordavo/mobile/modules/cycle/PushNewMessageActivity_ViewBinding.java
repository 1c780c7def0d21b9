/*
 * Butter Knife binder for PushNewMessageActivity. The constructor looks up the four required views
 * and assigns them to the activity's fields. It also attaches debounced click listeners that route
 * the camera and album buttons to onClickCamera and onClickAlbum. unbind reverses all of this once
 * and fails on a second call.
 */
package com.lordavo.mobile.modules.cycle;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard;
import com.github.ielse.imagewatcher.ImageWatcher;

import butterknife.internal.Utils;

public class PushNewMessageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public PushNewMessageActivity target;

    /**
     * Holds the camera button view and then the album button view, so unbind can detach their
     * listeners.
     */
    public View view2131297205;
    public View view2131297179;

    @UiThread
    public PushNewMessageActivity_ViewBinding(final PushNewMessageActivity target,
                                              final View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or has the wrong type; the quoted text
        // names the field in that error.
        target.mEmojiKeyBoard = Utils.findRequiredViewAsType(source,
                R.id.emojiKeyBoard, "field 'mEmojiKeyBoard'", EmojiKeyBoard.class);
        target.mEditText = Utils.findRequiredViewAsType(source,
                R.id.et_input, "field 'mEditText'", EditText.class);
        target.mImageWatcher = Utils.findRequiredViewAsType(source,
                R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source,
                R.id.btn_camera, "method 'onClickCamera'");
        view2131297205 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap starts the camera flow
        // once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCamera();
            }
        });
        view = Utils.findRequiredView(source,
                R.id.btn_album, "method 'onClickAlbum'");
        view2131297179 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlbum();
            }
        });
    }

    @Override
    public void unbind() {
        PushNewMessageActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mEmojiKeyBoard = null;
        target.mEditText = null;
        target.mImageWatcher = null;
        target.mRecyclerView = null;

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // back into the activity.
        view2131297205.setOnClickListener(null);
        view2131297205 = null;
        view2131297179.setOnClickListener(null);
        view2131297179 = null;
    }
}
