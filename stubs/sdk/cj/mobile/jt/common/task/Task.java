// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the vendored code calls.
package cj.mobile.jt.common.task;

/** A unit of SDK work; its timer starts when a worker takes it. */
public class Task {
    public TaskTimer timer;
}
