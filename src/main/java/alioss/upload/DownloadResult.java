package alioss.upload;

/**
 * The outcome of a download: code 0 with the data and its length, or an error code with its message.
 */
public class DownloadResult<Data> {
    public final int code;
    public final String message;
    public final Data data;
    public final long length;

    public DownloadResult(int code, String message, Data data) {
        this(code, message, data, 0L);
    }

    public DownloadResult(int code, String message, Data data, long length) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.length = length;
    }

    public Data getData() {
        return data;
    }

    public String getError() {
        return message;
    }
}
