/*
 * Builds Retrofit services whose OkHttpClient hook adds a session_id field to form-encoded POST
 * requests, and keeps that session id current through a background login. A login runs startLogin,
 * then performLogin on a new thread, then requestLogin, and ends in onLoginSucceeded or
 * onLoginFailed. Code that needs a session holds lock and waits on it while loginInProgress is
 * true, so concurrent requests share one login. resolveSessionId logs in again when there is no
 * session, or when ShopSession's tenant id or token differs from the values saved at the last
 * login. Creating the manager also wraps RxJava's global error handler so that not-logged-in
 * errors are dropped.
 */
package com.lordavo.mobile.shop.data.net;

import android.util.Log;
import android.util.Pair;

import com.lordavo.mobile.shop.data.exception.CustomException;
import com.lordavo.mobile.utils.JsonUtils;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.cache2.CacheSizePolicy;
import app.cache2.MemoryCache;
import app.cache2.MemoryCaches;

import gsonconverter.GsonConverterFactory;

import app.error2.ErrorMapper;

import httpclient.HttpClientFactory;
import httpclient.RequestResponseHook;

import app.lifecycle.LifecycleManager;

import app.shop.SessionInfo;
import app.shop.ShopSession;


public class NetServiceManager {

    /**
     * Set on the first getInstance call; later calls return the same object.
     */
    public static NetServiceManager instance;

    /**
     * Null until a login succeeds, and null again after setLoggedOut or a reset in
     * resolveSessionId.
     */
    public volatile String sessionId;
    /**
     * True from startLogin until onLoginSucceeded or onLoginFailed clears it and wakes every
     * thread waiting on lock.
     */
    public volatile boolean loginInProgress;
    /**
     * Last failure from performLogin; a later successful login does not clear it, but it is read
     * only when the session is still null.
     */
    public Throwable loginError;

    public MemoryCache.Factory sessionStore = MemoryCaches.getFactory();
    /**
     * Despite its name, it caches Retrofit service proxies keyed by interface canonical name; it
     * is created on the first createService call.
     */
    public MemoryCache<String, Object> responseCache;
    /**
     * Null until createService builds Retrofit; from then on getHttpClient returns this instance.
     */
    public OkHttpClient okHttpClient;

    public String userId;
    /**
     * deptId and token hold the tenant id and the token read by the last successful login;
     * resolveSessionId compares them with ShopSession's current values.
     */
    public String deptId;
    public String token;

    /**
     * Monitor for all login state; awaitLogin waits on it, so every caller of awaitLogin must
     * already hold it.
     */
    public final Object lock = new Object();

    public static NetServiceManager getInstance() {

        if (instance == null) {
            instance = new NetServiceManager();
        }
        return instance;
    }

    public NetServiceManager() {
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        // Captures whatever handler was installed before, possibly null, so that the wrapper can
        // forward to it.
        RxJavaPlugins.setErrorHandler(new ErrorHandlerWrapper(handler));
    }

    private void performLogin() {
        // Tenant id and token are read before the request so that the values stored afterwards
        // describe the session this login produced. Any throwable, including one from a null
        // ShopSession session, ends in loginError and onLoginFailed, which wakes the waiters while
        // sessionId is still null.
        try {
            String tenantId = ShopSession.getTenantId();
            String token = ShopSession.getToken();
            String[] sessionArr = requestLogin();
            onLoginSucceeded(sessionArr[0], sessionArr[1]);
            deptId = tenantId;
            this.token = token;
            // The third login value, user_level, is what gets stored as the tenant key.
            ShopSession.setTenantKey(sessionArr[2]);
        } catch (Throwable e) {
            loginError = e;
            onLoginFailed();
        }
    }

    /**
     * lock.wait releases the monitor so that the login thread can enter onLoginSucceeded. There is
     * a single wait with no loop, so the method returns after the first notifyAll or after an
     * interruption, which is only printed.
     */
    public final void awaitLogin() {
        if (!loginInProgress) {
            return;
        }
        try {
            lock.wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i("NetService", "awaitRequestLogin: " + (getSessionId() != null ? "ok" : "null"));
    }

    public final void checkLoggedIn() {
        // Checks only that ShopSession holds a session, not that sessionId is set.
        if (ShopSession.getSession() == null) {
            throwNotLoggedIn();
        }
    }

    public final void onLoginFailed() {
        synchronized (lock) {
            loginInProgress = false;
            lock.notifyAll();
        }
    }

    public final void onLoginSucceeded(String session, String userId) {
        synchronized (lock) {
            this.sessionId = session;
            this.userId = userId;
            loginInProgress = false;
            lock.notifyAll();
        }
    }

    public final OkHttpClient getHttpClient() {
        // Until createService stores a client, each call builds a fresh one, including the call
        // made by requestLogin.
        if (okHttpClient != null) {
            return okHttpClient;
        }
        return HttpClientFactory.buildClient(null, null, new RequestResponseHook() {
            @Override
            public Response onResponse(Interceptor.Chain chain, Response response) {
                return response;
            }

            @Override
            public Request onRequest(Interceptor.Chain chain, Request request) {
                // 登录请求本身不处理
                if (request.url().encodedPath().equals("/app/user/app_login")) {
                    return request;
                }
                // 不是POST请求 不处理
                if (!request.method().equalsIgnoreCase("POST")) {
                    return request;
                }
                // Only form-urlencoded bodies, bodies with no content type and null bodies get
                // past this check. A JSON POST goes out unchanged, while a POST with no body comes
                // out with a form holding just session_id.
                RequestBody body = request.body();
                if (body != null && body.contentType() != null) {
                    MediaType contentType = MediaType.get("application/x-www-form-urlencoded");
                    if (!body.contentType().equals(contentType)) {
                        return request;
                    }
                }
                // Checked before taking lock, so a logged-out user fails without waiting on a
                // running login.
                checkLoggedIn();
                // Holding lock here serializes the session lookup. The first request that finds no
                // session starts the login and waits, which releases lock; the next request then
                // sees loginInProgress and waits for that same login instead of starting another.
                synchronized (lock) {
                    String session;
                    if (loginInProgress) {
                        awaitLogin();
                        session = getSessionId();
                    } else {
                        session = resolveSessionId();
                    }
                    // Checked again because the user may have been signed out of ShopSession
                    // during the wait.
                    checkLoggedIn();
                    if (session == null) {
                        // A failed login surfaces as its own error mapped to a CustomException;
                        // when no error was recorded, the request fails as not logged in.
                        Throwable error = loginError;
                        if (error != null) {
                            throw ErrorMapper.toCustomException(error);
                        } else {
                            throwNotLoggedIn();
                        }
                    }

                    // session_id goes first, followed by the original form fields
                    Map<String, String> params = new HashMap<>();
                    // Only a FormBody contributes fields. Its names and values are read still
                    // encoded and are added back with addEncoded, so they are not encoded twice; a
                    // form-typed body of another class contributes nothing.
                    if (body instanceof FormBody) {
                        FormBody formBody = (FormBody) body;
                        for (int i = 0; i < formBody.size(); i++) {
                            params.put(formBody.encodedName(i), formBody.encodedValue(i));
                        }
                    }
                    FormBody.Builder newFormBodyBuilder;
                    newFormBodyBuilder = new FormBody.Builder().add("session_id", session);
                    for (Map.Entry<String, String> item : params.entrySet()) {
                        newFormBodyBuilder.addEncoded(item.getKey(), item.getValue());
                    }
                    FormBody newFormBody = newFormBodyBuilder.build();
                    // URL and headers carry over; only the body is replaced, and the method stays
                    // POST.
                    return request.newBuilder()
                            .post(newFormBody)
                            .build();
                }
            }
        });
    }

    public String getBaseUrl() {
        // The system property bsh.shop.url overrides the default base URL; createService reads it
        // only once, when it builds Retrofit.
        return System.getProperty("bsh.shop.url", "https://api.mall.example");
    }

    /**
     * Get the session id, may be null for not logged in yet.
     */
    public final String getSessionId() {
        return sessionId;
    }

    /**
     * Check the user session valid and login again if not, return it after call.
     *
     * @return session id or null if login failed.
     */
    public final String resolveSessionId() {
        // Must run while holding lock, because awaitLogin waits on it. For example, if the last
        // login stored deptId "A" and ShopSession now reports tenant "B", the session is dropped
        // and a new login runs before this method returns. A null ShopSession tenant id, or a null
        // stored token, skips that comparison.
        String session = getSessionId();
        boolean requireSessionReset = session == null;
        if (ShopSession.getTenantId() != null && !ShopSession.getTenantId().equals(deptId)) {
            requireSessionReset = true;
        }
        if (token != null && !token.equals(ShopSession.getToken())) {
            requireSessionReset = true;
        }
        if (requireSessionReset) {
            // Cleared first so that a failed login leaves null rather than the stale session,
            // since onLoginFailed does not touch sessionId.
            sessionId = null;
            startLogin();
            awaitLogin();
            checkLoggedIn();
            session = getSessionId();
        }
        return session;
    }

    public String getUserId() {
        // Logs in only when no user id is known; setLoggedOut(false) keeps the id, so after a 426
        // this path skips the login.
        synchronized (lock) {
            String id = userId;
            if (id == null) {
                resolveSessionId();
                id = userId;
            }
            return id;
        }
    }

    public Pair<String, String> getSessionAndUser() {
        // Session and user are read under one hold of lock so that both come from the same login;
        // the session may be null if that login failed.
        synchronized (lock) {
            String session = resolveSessionId();
            String id = userId;
            return new Pair<>(session, id);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T createService(Class<T> serviceType) {
        if (responseCache == null) {
            responseCache = sessionStore.create(CacheSizePolicy.SMALL_CACHE);
        }
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                    .baseUrl(getBaseUrl())
                    .client(okHttpClient = getHttpClient())
                    .build();
        }

        // Each interface is proxied once and then served from responseCache; if the cache no
        // longer holds it, a new proxy is made and stored.
        T service = (T) responseCache.get(serviceType.getCanonicalName());
        if (service == null) {
            service = retrofit.create(serviceType);
            responseCache.put(serviceType.getCanonicalName(), service);
        }
        return service;
    }

    public Retrofit retrofit;

    /**
     * @return [sessionId, userId, userLevel]
     */
    public final String[] requestLogin() {
        // The optional profile fields and the tenant id are sent only when non-null; a null
        // ShopSession session throws here, and performLogin records that as loginError.
        String deptId = ShopSession.getTenantId();
        String url = getBaseUrl() + "/app/user/app_login";
        FormBody.Builder form = new FormBody.Builder();
        SessionInfo sessionInfo = ShopSession.getSession();
        if (sessionInfo.getNickname() != null) {
            form.add("nickname", sessionInfo.getNickname());
        }
        if (sessionInfo.getAvatarUrl() != null) {
            form.add("avatar_url", sessionInfo.getAvatarUrl());
        }
        if (sessionInfo.getMobile() != null) {
            form.add("mobile", sessionInfo.getMobile());
        }
        if (deptId != null) {
            form.add("dep_id", deptId);
        }

        Request sessionRequest = new Request.Builder()
                .url(url)
                .post(form.build())
                .build();
        try {
            // Sent through the same client; because of its path the hook returns this request
            // unchanged, so no session_id is added and no nested login starts.
            Response response = getHttpClient().newCall(sessionRequest).execute();
            if (response.isSuccessful()) {
                // A JSON code other than 200 fails with the server's msg; an HTTP error, a missing
                // data object or a missing session_id falls through to the errors below.
                JSONObject json = JsonUtils.parseJsonObject(response.body().string());
                int resultCode = JsonUtils.getInt(json, "code");
                if (resultCode != 200) {
                    throw new CustomException(JsonUtils.getString(json, "msg"));
                }
                JSONObject data = JsonUtils.getJSONObject(json, "data");
                if (data != null) {
                    String session = JsonUtils.getString(data, "session_id");
                    String user = JsonUtils.getString(data, "user_id");
                    String key = JsonUtils.getString(data, "user_level");
                    if (session != null) {
                        return new String[]{session, user, key};
                    }
                }
            }
        } catch (IOException e) {
            throw ErrorMapper.toCustomException(e);
        }

        // The fallback message depends on whether the module service reports the network as
        // available: unavailable gives the network-error text, otherwise the generic login-failure
        // text.
        boolean networkError = !LifecycleManager.getInstance().getModuleService().isAvailable();
        if (networkError) {
            throw new CustomException("手机网络异常，请重试");
        } else {
            throw new CustomException("商城用户登录失败");
        }
    }

    public final void startLogin() {
        synchronized (lock) {
            // The flag is set under lock before the thread is scheduled, so a caller that goes on
            // to awaitLogin does wait instead of returning at once.
            loginInProgress = true;
        }
        Scheduler scheduler = Schedulers.newThread();
        // Each call starts a new thread.
        scheduler.scheduleDirect(this::performLogin);
    }

    /**
     * The 426 handling calls this with false, so the user id is kept and only the session is
     * dropped.
     */
    public void setLoggedOut(boolean clearUserId) {
        synchronized (lock) {
            if (clearUserId) {
                userId = null;
            }
            sessionId = null;
        }
    }

    public final void throwNotLoggedIn() {
        throw new ShopUserNoLoginException("用户未登录");
    }

    public static class ShopUserNoLoginException extends CustomException {

        public ShopUserNoLoginException(String message) {
            super(message);
        }

    }

    /**
     * Installed as RxJava's global error handler, which receives errors that could not be
     * delivered to a subscriber. A not-logged-in error is dropped when it is raised directly or is
     * the immediate cause; one nested deeper is passed on.
     */
    public static class ErrorHandlerWrapper implements Consumer<Throwable> {

        public final Consumer<? super Throwable> delegate;

        public ErrorHandlerWrapper(Consumer<? super Throwable> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void accept(Throwable e) throws Exception {
            // 忽略没有登录的错误
            if (e instanceof ShopUserNoLoginException
                    || e.getCause() instanceof ShopUserNoLoginException) {
                return;
            }
            if (delegate != null) {
                delegate.accept(e);
            } else {
                // With no earlier handler, the error goes to the current thread's
                // uncaught-exception handler.
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
            }
        }
    }
}
