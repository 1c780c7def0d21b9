/*
 * Callback pair for one server request: success gets the body text, failure gets the IOException.
 */
package ads.core;

import java.io.IOException;

/**
 * Result of one request to the ad SDK's server: the body text, or the failure.
 */
public interface HttpCallback {
    void onSuccess(String response);

    void onFailure(IOException e);
}
