// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.jt.core.modle;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
