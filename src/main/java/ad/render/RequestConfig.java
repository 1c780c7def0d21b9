/*
 * Settings holder for one HTTP request: URL, method, query params, headers, body text, response
 * charset, retry count, timeouts and redirect policy, with defaults of GET, UTF-8, no retries,
 * 5000 for both timeouts and redirects followed.
 */
package ad.render;

import android.text.TextUtils;

import java.util.Map;

/**
 * @className RequestConfig
 * @description 请求配置类
 */
public class RequestConfig {

    // 请求的URL地址
    public String url;
    /**
     * 请求方式
     */
    public String method = "GET";
    /**
     * 请求参数
     */
    public Map<String, String> params;
    // 请求头部参数
    public Map<String, String> headers;

    /**
     * 请求数据体
     */
    public String body;


    /**
     * 请求结果 字符集编码
     */
    public String encoding = "UTF-8";

    /**
     * 超时重试次数
     */
    public int retryCount = 0;

    // 网络超时设置
    public int connectTimeout = 5 * 1000;
    public int readTimeout = 5 * 1000;
    /**
     * Redirects are followed unless setFollowRedirects(false) is called.
     */
    public boolean followRedirects = true;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public String getBody() {
        return body;
    }

    /**
     * Only the exact strings GET and POST are accepted; anything else, including lowercase or
     * null, is ignored and the previous method stays.
     */
    public void setMethod(String method) {
        //只支持这俩
        if (TextUtils.equals("GET", method) || TextUtils.equals("POST", method)) {
            this.method = method;
        }
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
