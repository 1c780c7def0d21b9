/*
 * Bundles forced, enabled and visible booleans. Both factories set enabled and visible from their
 * arguments and differ only in forced: create leaves it false, and createForced sets it true.
 */
package data.model;

public class StateFlags {
    public boolean forced;
    public boolean enabled;
    public boolean visible;

    public static StateFlags create(boolean enable, boolean visible) {
        StateFlags flags = new StateFlags();
        flags.forced = false;
        flags.enabled = enable;
        flags.visible = visible;
        return flags;
    }

    public static StateFlags createForced(boolean enable, boolean visible) {
        StateFlags flags = new StateFlags();
        flags.forced = true;
        flags.enabled = enable;
        flags.visible = visible;
        return flags;
    }
}
