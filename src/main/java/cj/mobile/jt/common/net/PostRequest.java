/*
 * Builds a POST HttpURLConnection with output enabled, caching off, and the same timeout for
 * connecting and reading. It copies all headers, then writes the JSON and TEXT entries of bodies
 * to the request stream. Headers and method must be set before writeBody, because getOutputStream
 * opens the connection, and after that request properties can no longer change. Errors are
 * printed, and the connection built so far, or null, is returned.
 */
package cj.mobile.jt.common.net;

import cj.mobile.jt.common.utils.StringUtils;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class PostRequest extends BaseHttpRequest {
    private static final String POST = "POST";
    public final String url;
    public final int timeout;

    public PostRequest(String url) {
        // Defaults to a 10000 ms connect and read timeout.
        this(url, 10000);
    }

    public PostRequest(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public final HttpURLConnection openConnection(boolean isReadRedirect) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(this.url);
            boolean isHttps = this.url.startsWith("https");
            if (isHttps) {
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }

            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(this.timeout);
            connection.setReadTimeout(this.timeout);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(POST);
            Set<String> headerSet = this.headers.keySet();
            for (String item : headerSet) {
                String value = (String) this.headers.get(item);
                connection.setRequestProperty(item, value);
            }

            if (!this.bodies.isEmpty()) {
                Set<BodyType> iterator = bodies.keySet();
                // HashMap order decides which body entry is written first. writeBody closes its
                // writer after each write, which also closes the connection's output stream.
                for(BodyType item : iterator) {
                    if(BodyType.JSON == item) {
                        String json = (String) this.bodies.get(item);
                        writeBody(connection, json);
                    }else if(BodyType.TEXT == item){
                        String requestBody = (String) this.bodies.get(item);
                        writeBody(connection, requestBody);
                    }
                }
            }
            // Runs after the body is written, because reading the status ends the upload and sends
            // the request.
            if(isReadRedirect){
                connection = followRedirects(connection);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
            return connection;
    }

    /**
     * Empty or null text writes nothing. PrintWriter encodes with the platform default charset.
     * Any failure, including one from getOutputStream, is swallowed silently.
     */
    public static void writeBody(HttpURLConnection connection, String entity) {
        PrintWriter printWriter = null;
        try {
            if (!StringUtils.isEmpty(entity)) {
                printWriter = new PrintWriter(connection.getOutputStream());
                printWriter.print(entity);
                printWriter.flush();
                try {
                    printWriter.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
