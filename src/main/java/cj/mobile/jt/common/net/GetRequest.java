/*
 * Builds a GET HttpURLConnection for a fixed URL, using one value for both the connect and read
 * timeouts, and copies every entry of the inherited headers map into it. The request is sent when
 * the connection is first read, or right away when isReadRedirect makes followRedirects read the
 * status. Errors are printed, and whatever connection exists, possibly null, is returned.
 */
package cj.mobile.jt.common.net;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class GetRequest extends BaseHttpRequest {

    public final String url;
    public final int timeout;
    private static final String GET = "GET";

    /**
     * Defaults to a 10000 ms connect and read timeout.
     */
    public GetRequest(String url) {
        this(url, 10000);
    }

    public GetRequest(String url, int timeout) {
        /**
         * 请求地址
         */
        this.url = url;
        /**请求超时时间**/
        this.timeout = timeout;
    }

    /**
     * 获取链接
     */
    @Override
    public final HttpURLConnection openConnection(boolean isReadRedirect) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(this.url);
            // The "https" prefix test is case-sensitive. The cast only narrows the type, and the
            // same connection object is used in both branches.
            boolean isHttps = this.url.startsWith("https");
            if (isHttps) {
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            //设置http连接属性
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            //设置请求方式GET
            connection.setRequestMethod(GET);
            //设置头部信息
            Set<String> headerSet = this.headers.keySet();
            // Headers must be set before anything sends the request. After the connection is made,
            // setRequestProperty throws, and the catch below would return a half-set connection.
            for (String item : headerSet) {
                String value = (String) this.headers.get(item);
                //增加或修改一个请求头字段值
                connection.setRequestProperty(item, value);
            }
            /**
             * 是否重定向
             */
            connection.setInstanceFollowRedirects(true);
            // followRedirects reads the response code, so the request goes out here rather than in
            // the caller.
            if(isReadRedirect){
                connection = followRedirects(connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

}
