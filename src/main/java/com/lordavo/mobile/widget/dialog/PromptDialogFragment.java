/*
 * Shows the same prompt layout as a DialogFragment, whose views exist only between onViewCreated
 * and onDestroyView. Each setter applies its change directly when the view exists. Otherwise it
 * records a PendingAction (target code, action code, value) in pendingActions. onViewCreated binds
 * the views and installs the default dismiss and press-dimming behavior. It then replays the queue
 * in call order and hides the title if the title ended up empty. Button setters install handlers
 * that dismiss and then call the caller's listener, and onDismiss forwards to an optional dismiss
 * listener.
 */
package com.lordavo.mobile.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lordavo.mobile.widget.R;

import dialog.ConfirmDialog;
import dialog.ButtonClickListener;

import java.util.LinkedList;

public class PromptDialogFragment extends DialogFragment implements ConfirmDialog<PromptDialogFragment>, View.OnClickListener {

    public TextView tvLeft;
    public TextView tvRight;
    public TextView tvTitle;
    public TextView tvContent;

    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Holds one deferred setter call. Depending on the action, value is a boxed int (resource id,
     * visibility or color), a CharSequence or a ButtonClickListener.
     */
    public static class PendingAction {
        public byte target;
        public byte action;
        public Object value;
        public PendingAction(byte target, byte action, Object value) {
            this.target = target;
            this.action = action;
            this.value = value;
        }
    }
    private static final byte TARGET_RIGHT =  1;
    private static final byte TARGET_LEFT =  2;
    private static final byte TARGET_TITLE =  3;
    private static final byte TARGET_CONTENT =  4;
    private static final byte ACTION_SET_VISIBILITY =  0;
    private static final byte ACTION_SET_TEXT_RES =  1;
    private static final byte ACTION_SET_TEXT_TEXT =  2;
    private static final byte ACTION_SET_CLICK_WITH_DISMISS =  3;
    private static final byte ACTION_SET_TEXT_COLOR = 4;
    private static final byte ACTION_SET_CLICK =  5;

    /**
     * The queue lives on the fragment, so calls made before the view exists are kept until then,
     * and each onViewCreated empties it.
     */
    public LinkedList<PendingAction> pendingActions = new LinkedList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here.
        // STYLE_NO_TITLE drops the platform title bar because the layout has its own title view.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.common_dialog_prompt2, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references makes setters called while no view exists queue their changes
        // instead of touching detached views. The queue is replayed if a new view is created.
        tvLeft = null;
        tvRight = null;
        tvTitle = null;
        tvContent = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);

        // These defaults make both buttons dismiss with no callback. Queued click actions below
        // replace them.
        tvRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        View.OnTouchListener listener = createTouchAlphaAdjustListener(0.6f, 1f);
        if (tvRight != null) {
            tvRight.setOnTouchListener(listener);
        }
        if (tvLeft != null) {
            tvLeft.setOnTouchListener(listener);
        }

        // 视图创建前缓存的设置, 在此依次应用
        while (!pendingActions.isEmpty()) {
            // removeFirst gives FIFO order, so for the same view a later call wins. For example,
            // setContent(a) followed by setContent(b) leaves b.
            PendingAction sc = pendingActions.removeFirst();
            TextView target;
            // Any code other than right, left or content, including TARGET_TITLE, resolves to the
            // title view.
            if (sc.target == TARGET_RIGHT)
                target = tvRight;
            else if (sc.target == TARGET_LEFT)
                target = tvLeft;
            else if (sc.target == TARGET_CONTENT)
                target = tvContent;
            else target = tvTitle;
            // Values were boxed when queued, and the int casts unbox the Integer. An action code
            // not listed here is skipped.
            switch (sc.action) {
                case ACTION_SET_VISIBILITY:
                    target.setVisibility((int) sc.value);
                    break;
                case ACTION_SET_TEXT_RES:
                    target.setText((int)sc.value);
                    break;
                case ACTION_SET_TEXT_TEXT:
                    target.setText(sc.value == null ? null : sc.value.toString());
                    break;
                case ACTION_SET_CLICK_WITH_DISMISS:
                    target.setOnClickListener(createDismissingClickListener((ButtonClickListener) sc.value));
                    break;
                case ACTION_SET_TEXT_COLOR:
                    target.setTextColor((int) sc.value);
                    break;
                case ACTION_SET_CLICK:
                    target.setOnClickListener(createClickListener((ButtonClickListener) sc.value));
                    break;
            }
        }
        // This runs once after the replay. A title that was never set or was set to empty text
        // ends up GONE.
        checkTitleVisible(tvTitle);
    }

    public final View.OnClickListener createDismissingClickListener(ButtonClickListener listener) {
        return v -> {
            // Dismiss happens before the callback. A null listener gives a button that only
            // dismisses.
            dismiss();
            if (listener != null) {
                listener.onClick(PromptDialogFragment.this, v);
            }
        };
    }

    public final View.OnClickListener createClickListener(ButtonClickListener listener) {
        // This does not dismiss, so the listener must close the dialog itself.
        return v -> notifyClick(listener, v);
    }

    private void notifyClick(ButtonClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(PromptDialogFragment.this, view);
        }
    }


    public void setTitle(int titleId) {
        setDialogTitle(titleId);
    }

    public PromptDialogFragment setContent(int textId) {
        setTextResOrQueue(tvContent, TARGET_CONTENT, textId);
        return this;
    }

    public PromptDialogFragment setContent(@Nullable CharSequence content) {
        setTextOrQueue(tvContent, TARGET_CONTENT, content);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public PromptDialogFragment setDialogTitle(int textId) {
        setTextResOrQueue(tvTitle, TARGET_TITLE, textId);
        return this;
    }

    public PromptDialogFragment setLeftButton(int textId, ButtonClickListener listener) {
        setButtonTextRes(tvLeft, TARGET_LEFT, textId, listener);
        return this;
    }

    /**
     * Applies the text immediately if the view exists; otherwise it queues the change for
     * onViewCreated.
     */
    public final void setTextResOrQueue(TextView target, byte targetView, int textRes) {
        if (target != null) {
            target.setText(textRes);
        } else {
            pendingActions.add(createPendingAction(targetView, ACTION_SET_TEXT_RES, textRes));
        }
    }

    public final void setTextOrQueue(TextView target, byte targetView, CharSequence text) {
        if (target != null) {
            target.setText(text);
        } else {
            pendingActions.add(createPendingAction(targetView, ACTION_SET_TEXT_TEXT, text));
        }
    }

    /**
     * When queued, this adds two actions, text first and then the click handler, so the replay
     * matches the order of the direct path.
     */
    public void setButtonTextRes(TextView target, byte targetView, int textRes, ButtonClickListener listener) {
        if (target != null) {
            target.setText(textRes);
            target.setOnClickListener(createDismissingClickListener(listener));
        } else {
            pendingActions.add(createPendingAction(targetView, ACTION_SET_TEXT_RES, textRes));
            pendingActions.add(createPendingAction(targetView, ACTION_SET_CLICK_WITH_DISMISS, listener));
        }
    }

    public PendingAction createPendingAction(byte target, byte action, Object value) {
        return new PendingAction(target, action, value);
    }

    public PromptDialogFragment setLeftButtonVisible(int visibility) {
        setVisibilityOrQueue(tvLeft, TARGET_LEFT, visibility);
        return this;
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text alike, so either one hides the title.
     */
    public final void checkTitleVisible(TextView titleView) {
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setVisibilityOrQueue(View target, byte targetView, int visibility) {
        if (target != null) {
            target.setVisibility(visibility);
        } else {
            pendingActions.add(createPendingAction(targetView, ACTION_SET_VISIBILITY, visibility));
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public PromptDialogFragment setRightButton(int textId, ButtonClickListener listener) {
        setButtonTextRes(tvRight, TARGET_RIGHT, textId, listener);
        return this;
    }

    public PromptDialogFragment setCenterButton(int textId, ButtonClickListener listener) {
        // Both calls queue if the view does not exist yet, and they keep this order: the left
        // button goes GONE, then the right button gets its text and handler.
        setLeftButtonVisible(View.GONE);
        setRightButton(textId, listener);
        return this;
    }

/**
 * 给 View 的 touch 事件, 自动调节透明度
 * ACTION_DOWN 是 setAlpha 一端
 * ACTION_UP 是 setAlpha 另一端
 *
 * @param forDown 对应 ACTION_DOWN 的 alpha
 * @param forUp   对应 ACTION_UP 的 alpha
 */
public static View.OnTouchListener createTouchAlphaAdjustListener(final float forDown,
                                                                  final float forUp) {
    return new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(forDown);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(forUp);
                    break;
            }
            // Returning false keeps the event unconsumed, so the button's click listener still
            // fires. CANCEL restores full opacity just as UP does.
            return false;
        }
    };
}
}
