/*
 * Receives the new text each time it changes.
 */
package app.cycle.callback;

public interface TextListener {

    void onTextChanged(CharSequence text);
}
