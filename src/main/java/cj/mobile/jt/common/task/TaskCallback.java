// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): the request callback its vendored
// RequestThread drives, only the members it calls.
package cj.mobile.jt.common.task;

import cj.mobile.jt.common.net.HttpResponse;
import cj.mobile.jt.common.net.RequestCallback2;
import cj.mobile.jt.common.net.RequestTask;

/** Answers one request task of {@link #task}: its response, or an error code (2, 6, 9). */
public abstract class TaskCallback implements RequestCallback2 {
    /**
     * Fixed at construction, so each callback answers for exactly one task, which its subclass can
     * reach here.
     */
    public final Task task;

    public TaskCallback(Task task) {
        this.task = task;
    }

    /**
     * The task stays reachable through the task field for the subclass's handling of the response
     * or the code.
     */
    public abstract void onSuccess(RequestTask requestTask, HttpResponse response);

    public abstract void onFailure(RequestTask requestTask, int code);
}
