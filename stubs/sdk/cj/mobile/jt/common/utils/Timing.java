// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.utils;

/** Start and end of the last timed step, in milliseconds. */
public class Timing {
    public static long start;
    public static long end;
}
