// Stand-in for the insight ad SDK's JSON serial context: the value being written and its parent.
package ad.render;

/**
 * Each context points at its enclosing one through parent, so following parent climbs from the
 * value being written toward the outermost one.
 */
public class SerialContext {
    public final SerialContext parent;
    public final Object object;
    public final Object fieldName;

    public SerialContext(SerialContext parent, Object object, Object fieldName) {
        this.parent = parent;
        this.object = object;
        this.fieldName = fieldName;
    }
}
