// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.task;

/** Times one task from its start. */
public class TaskTimer {
    public long startTime;

    public void start() {
        startTime = System.currentTimeMillis();
    }
}
