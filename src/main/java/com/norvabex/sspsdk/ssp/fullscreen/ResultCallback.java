// Stand-in for the SSP ad SDK's result callback (absent from the vendored tree): the members its callers use.
package com.norvabex.sspsdk.ssp.fullscreen;

/**
 * Answers a load: the result, or an error code and message.
 */
public interface ResultCallback<T> {

    /**
     * Receives the loaded result on success.
     */
    void onSuccess(T result);

    /**
     * Receives a numeric code and a message instead of a result.
     */
    void onError(int code, String message);
}
