/*
 * Runs on the main thread after PageHttpClient posts it through a Handler, and hands the stored
 * exception to the callback's onError, only logging when no callback was given.
 */
package com.dravovex.adsdk;

class ErrorNotifyTask implements Runnable {
    public final PageHttpClient owner;
    public final PageHttpClient.Callback callback;
    public final Exception error;

    public ErrorNotifyTask(PageHttpClient owner, PageHttpClient.Callback callback, Exception error) {
        this.owner = owner;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onError(this.error);
        } else {
            Logcat.d("HttpURLConnectionUtil onError: callBack is null!!!!");
        }

    }
}
