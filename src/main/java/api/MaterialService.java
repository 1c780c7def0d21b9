/*
 * One call that emits the preview picture's address as a String.
 */
package api;

import io.reactivex.Single;

/**
 * The material circle's share picture: the address of the user's mini-program code.
 */
public interface MaterialService {

    Single<String> getPreviewUrl();
}
