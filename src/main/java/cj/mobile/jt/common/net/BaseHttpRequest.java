/*
 * Holds the header and body maps that GetRequest and PostRequest read in openConnection, and turns
 * an opened HttpURLConnection into an HttpResponse with its status code and body bytes, unzipping
 * the body when Content-Encoding is gzip. readResponse and closeConnection both clear both maps
 * and disconnect, so a request object's headers and bodies must be added again before it is
 * reused. Most failures are caught and printed or ignored. Callers then get a response with only
 * some fields set, or null, instead of an exception.
 */
package cj.mobile.jt.common.net;

import cj.mobile.jt.common.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

public abstract class BaseHttpRequest implements HttpRequest {
    /**
     * 请求头信息
     */
    public final HashMap headers = new HashMap();
    /**
     * Keyed by BodyType with String values. PostRequest writes the JSON and TEXT entries.
     */
    public final HashMap bodies = new HashMap();

    public BaseHttpRequest() {
    }

    /**
     * getResponseCode sends the request if it has not gone yet. For a 3xx status, only one hop is
     * taken to the Location header. A missing or bad Location throws, the exception is caught, and
     * the original connection is returned.
     */
    public static HttpURLConnection followRedirects(HttpURLConnection url) {
        try {
            int i = url.getResponseCode();
            if (i >= 300 && i < 400) {
                String s = url.getHeaderField("Location");
                url = (HttpURLConnection) new URL(s).openConnection();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return url;
    }

    /**
     * Returns null only for a null connection. Otherwise a response always comes back, with code
     * and body left at their defaults if reading failed early.
     */
    public final HttpResponse readResponse(HttpURLConnection connection) {
        if (connection == null) {
            return null;
        } else {
            HttpResponse response = new HttpResponse();

            try {
                // Reading the status is what actually sends the request and waits for the reply,
                // bounded by the read timeout.
                response.code = connection.getResponseCode();
                String encoding = connection.getContentEncoding();

                try {
                    connection.getHeaderField("content-range");
                    Long.parseLong(connection.getHeaderField("Content-Length"));
                } catch (Exception ignored) {
                }

                // isEmpty is checked first, so a null Content-Encoding never reaches
                // equalsIgnoreCase.
                if (!StringUtils.isEmpty(encoding) && encoding.equalsIgnoreCase("gzip")) {
                    // HttpURLConnection throws from getInputStream for error statuses such as 404.
                    // The body then stays unset while code is already filled in.
                    response.body = readGzip(connection.getInputStream());
                } else {
                    response.body = readBytes(connection.getInputStream());
                }
            } catch (Exception ignored) {
            } finally {

                // The request maps are cleared here even when reading failed. getInputStream may
                // throw again for an error status; the error stream and disconnect still run.
                try {
                    this.bodies.clear();
                    this.headers.clear();
                    try {
                        if (connection.getInputStream() != null) {
                            connection.getInputStream().close();
                        }
                    } catch (IOException ignored) {
                    }

                    if (connection.getErrorStream() != null) {
                        connection.getErrorStream().close();
                    }
                    connection.disconnect();
                } catch (IOException ignored) {
                }
            }

            return response;
        }
    }

    /**
     * Reads the status to complete the exchange, then clears the request maps and disconnects
     * without reading a body.
     */
    public final void closeConnection(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }

        try {
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                this.bodies.clear();
                this.headers.clear();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exceptions from read propagate after the finally closes both streams. Closing the
     * GZIPInputStream also closes the input stream it wraps.
     */
    public static byte[] readGzip(InputStream input) throws IOException {
        GZIPInputStream gzipStream = new GZIPInputStream(input);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        try {
            while(true) {
                int read = gzipStream.read(buffer);
                if (-1 == read) {
                    return output.toByteArray();
                }

                output.write(buffer, 0, read);
            }
        } finally {
            gzipStream.close();
            output.close();
        }
    }

    /**
     * Returns null instead of throwing when reading fails. Only closing the output buffer can
     * throw IOException, and the input stream is left open for the caller to close.
     */
    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = null;

        try {
            try {
                output = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];

                while(true) {
                    int read = input.read(buffer);
                    if (-1 == read) {
                        byte[] result = output.toByteArray();
                        return result;
                    }

                    output.write(buffer, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } finally {
            if (output != null) {
                output.close();
            }

        }

    }

    /**
     * Skips the put only when the same value is already stored. In either case the map ends up
     * with key mapped to value.
     */
    public final void putHeader(String key, String value) {
        if(this.headers != null  && headers.containsKey(key) ){
            String val = (String) headers.get(key);
            if(val.equals(value)){
                return;
            }
        }
        headers.put(key,value);
    }
}
