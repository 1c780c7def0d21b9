/*
 * Posted to the main thread by PageHttpClient, it passes the response text to the callback's
 * onSuccess, or only logs when no callback was supplied.
 */
package com.dravovex.adsdk;

class SuccessNotifyTask implements Runnable {
    public final PageHttpClient owner;
    public final PageHttpClient.Callback callback;
    public final String result;

    public SuccessNotifyTask(PageHttpClient owner, PageHttpClient.Callback callback, String result) {
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onSuccess(this.result);
        } else {
            Logcat.d("HttpURLConnectionUtil onSuccess: callBack is null!!!!");
        }

    }

}
