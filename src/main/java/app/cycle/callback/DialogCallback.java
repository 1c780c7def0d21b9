/*
 * Callback contract for a dialog covering a selected position, a changed position and dismissal.
 */
package app.cycle.callback;

public interface DialogCallback {
    void onPositionSelected(int position);

    void onPositionChanged(int position);

    void onDismiss();
}
