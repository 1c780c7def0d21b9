/*
 * Callbacks that HttpClientFactory.intercept runs around chain.proceed: onRequest before sending,
 * onResponse after.
 */
package httpclient;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截请求与响应
 * 可以对请求和响应进行处理
 */
public interface RequestResponseHook {

    Request onRequest(Interceptor.Chain chain, Request request);

    Response onResponse(Interceptor.Chain chain, Response response);
}
