// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

/** Raw screen coordinates of the touch that clicked an ad. */
public class TouchInfo {
    /**
     * Public fields that start at zero; reset puts all four back to zero so a reused instance
     * carries no earlier touch.
     */
    public int downRawX;
    public int downRawY;
    public int upRawX;
    public int upRawY;

    public void reset() {
        downRawX = 0;
        downRawY = 0;
        upRawX = 0;
        upRawY = 0;
    }
}
