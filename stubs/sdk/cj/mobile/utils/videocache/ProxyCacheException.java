// Stand-in for the LY ads SDK's video cache (no served artifact): the error its video sources throw.
package cj.mobile.utils.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
