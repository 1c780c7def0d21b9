/*
 * Declares a chainable dialog builder. The setters return the dialog so calls can be strung
 * together, and show then puts it on screen through a FragmentManager with a tag, or with no
 * arguments. The default methods do nothing, returning this where chaining needs it, so an
 * implementation that does not override them ignores those calls.
 */
package dialog;

import androidx.fragment.app.FragmentManager;

/**
 * A dialog with a title, a content text and left/center/right buttons, shown as a plain dialog
 * (PromptDialog2) or as a dialog fragment (PromptDialogFragment).
 */
public interface ConfirmDialog<T> {

    ConfirmDialog<T> setDialogTitle(int id);

    ConfirmDialog<T> setContent(int id);

    ConfirmDialog<T> setContent(CharSequence content);

    ConfirmDialog<T> setLeftButton(int id, ButtonClickListener listener);

    ConfirmDialog<T> setRightButton(int id, ButtonClickListener listener);

    ConfirmDialog<T> setCenterButton(int id, ButtonClickListener listener);

    ConfirmDialog<T> setLeftButtonVisible(int visibility);

    void setTitle(int titleId);

    default void setTextMedium() {
    }

    void show(FragmentManager manager, String tag);

    /** The plain dialog's own members (PromptDialog2 has them); the fragment form has none. */
    default ConfirmDialog<T> setRightTextColor(int color) {
        return this;
    }

    default ConfirmDialog<T> setRightButton(String text, ButtonClickListener listener) {
        return this;
    }

    default void show() {
    }

    void dismiss();
}
