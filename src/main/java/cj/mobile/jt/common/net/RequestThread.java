/*
 * Worker thread that drains the manager's taskQueue, taking tasks from the front under the queue
 * lock. For each task it opens the connection with redirect reading, reads the response, and
 * reports through the task's callback, which must be a TaskCallback. Failure codes passed to
 * onFailure are 9 for a task without a request, 2 for no context or no network, and 6 for an
 * exception. On exit the thread removes itself from manager.threads and adds a new RequestThread
 * there, which this code does not start.
 */
package cj.mobile.jt.common.net;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import cj.mobile.jt.common.log.DebugLog2;
import cj.mobile.jt.common.net.monitor.NetworkMonitor;
import cj.mobile.jt.common.task.TaskCallback;
import cj.mobile.jt.common.task.TaskTimer;

public final class RequestThread extends Thread {
    public final RequestManager manager;
    public volatile boolean running = false;

    public RequestThread(RequestManager requestManager) {
        this.manager = requestManager;
    }


    @Override
    public final void run() {
        Reference taskRef;
        RequestTask task = null;;
        while (true) {
            taskRef =  null;
            // The queue lock covers only the removal, so several RequestThreads can share one
            // queue without taking the same task twice.
            synchronized (this.manager.taskQueue) {
                if (this.manager.taskQueue.size() > 0) {
                    task = (RequestTask) this.manager.taskQueue.remove(0);
                    taskRef = new WeakReference<>(task);
                } else {
                    break;
                }
            }

            final TaskCallback taskCallback = (TaskCallback) task.callback;
            this.manager.getClass();
            // A task with no request is reported and then ends the whole loop. Tasks still in the
            // queue are left for another thread.
            if (task.getRequest() == null) {
                if (taskCallback != null) {
                    new Exception("invalid task!");
                    taskCallback.onFailure(task, 9);
                }
                break;
            }
            if(taskCallback != null) {
                    taskCallback.task.getClass();
                    final TaskTimer taskTimer = taskCallback.task.timer;
                    if (taskTimer != null) {
                        // The timer starts before the network check, so it is running even for
                        // tasks that fail at once with code 2.
                        taskTimer.start();
                    }
                    taskCallback.task.getClass();
            }
            // Checked before each task, so losing the network mid-queue fails the remaining tasks
            // one by one instead of stopping the thread.
            if (null == this.manager.context || !NetworkMonitor.isConnected()) {
                if (taskCallback != null) {
                    new Exception("network is disconnected!");
                    taskCallback.onFailure(task, 2);
                }
            } else {
                try {
                    //创建连接
                    HttpRequest httpRequest = (HttpRequest) task.getRequest();
                    HttpURLConnection callable = httpRequest.openConnection(true);
                    // The cast assumes every HttpRequest here extends BaseHttpRequest.
                    // readResponse clears the request's maps and disconnects before onSuccess
                    // runs.
                    HttpResponse httpResponse = ((BaseHttpRequest) httpRequest).readResponse(callable);
                    //返回成功通知
                    if (taskCallback != null) {
                        taskCallback.onSuccess(task, httpResponse);
                    }
                } catch (Exception e) {
                    DebugLog2.tagError("AsyncConnectThread.error: " + e);
                    if (taskCallback != null) {
                        taskCallback.onFailure(task, 6);
                        continue;
                    }
                } catch (AssertionError e2) {
                    DebugLog2.tagError("AsyncConnectThread.error: " + e2);
                    if (taskCallback != null) {
                        new RuntimeException(e2);
                        taskCallback.onFailure(task, 6);
                    }
                }
            }
        }
        //此线程已经执行结束，替换为新线程
        synchronized (this.manager.threads) {
            this.manager.threads.remove(this);
            this.manager.threads.add(new RequestThread(this.manager));
        }
        this.running = false;
    }

}
