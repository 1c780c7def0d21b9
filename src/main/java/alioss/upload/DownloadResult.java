/*
 * Immutable result holder whose fields are set once in the constructor and only read afterwards.
 */
package alioss.upload;

/**
 * What an OSS object download gave: a code (0 on success), its text, the data and its length.
 */
public class DownloadResult<T> {
    private final int code;
    private final String message;
    private final T data;
    private final long length;

    public DownloadResult(int code, String message, T data) {
        // The three-argument form sets the length to 0.
        this(code, message, data, 0L);
    }

    public DownloadResult(int code, String message, T data, long length) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.length = length;
    }

    /**
     * Named getError but returns the code, so 0 means success.
     */
    public int getError() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public long getLength() {
        return length;
    }
}
