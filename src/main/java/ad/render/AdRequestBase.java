// Stand-in for the insight ad SDK's request base: builds a RequestConfig from a request's url, params and JSON body.
package ad.render;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Subclasses supply the URL and params. buildRequestConfig turns them into a RequestConfig and
 * uses POST only when isPost is overridden to return true.
 */
public abstract class AdRequestBase {
    public AdParams adParams;

    public RequestConfig buildRequestConfig(AdParams adParams) {
        // Stored before the hooks run, so getUrl, buildParams and buildBody can read the params of
        // this build.
        this.adParams = adParams;
        RequestConfig config = new RequestConfig();
        config.setUrl(getUrl());
        config.setMethod(isPost() ? "POST" : "GET");
        config.setParams(toStrings(buildParams()));
        config.setHeaders(toStrings(getHeaders()));
        Map<String, Object> body = buildBody();
        if (body != null) {
            // A body is set only when buildBody returns a map, and it is serialized as one JSON
            // string.
            config.setBody(new Gson().toJson(body));
        }
        return config;
    }

    /**
     * A null map stays null. String values pass through unchanged and anything else becomes its
     * Gson JSON: 5 becomes "5", a list ["a"] becomes ["a"] with its quotes, and a null value
     * becomes "null".
     */
    private static Map<String, String> toStrings(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            strings.put(e.getKey(), v instanceof String ? (String) v : new Gson().toJson(v));
        }
        return strings;
    }

    public abstract Map<String, Object> buildParams();

    public Map<String, Object> buildBody() {
        return null;
    }

    public Map<String, Object> getHeaders() {
        return null;
    }

    public abstract String getUrl();

    public boolean isPost() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public String safeString(String value) {
        return value == null ? "" : value;
    }

    /**
     * A new random UUID on every call, so two calls never share an id.
     */
    public String getRequestId() {
        return UUID.randomUUID().toString();
    }
}
