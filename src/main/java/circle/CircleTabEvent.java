/*
 * An immutable event whose tabIndex is fixed when the event is built.
 */
package circle;

/**
 * 切换到圈子 Tab
 */
public class CircleTabEvent {
    public final int tabIndex;

    public CircleTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
