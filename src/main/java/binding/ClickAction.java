package binding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the generated *_ViewBinding classes: drops a second click in the same frame.
 */
public abstract class ClickAction extends DebouncingOnClickListener {
}
