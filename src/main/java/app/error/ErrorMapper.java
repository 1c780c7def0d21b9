/*
 * Converts any Throwable from HTTP calls, JSON parsing, sockets, TLS or the SDK into a
 * BshCustomException that holds a numeric code and a message for the user, and wires that
 * conversion into RxJava streams. toCustomException picks a branch by exception type: a
 * BshCustomException passes through untouched, HTTP errors keep their status code, SDK errors are
 * remapped through CODE_MAP and toStringResId, and other known types get fixed codes in the 51000
 * range. ErrorTransformer calls toCustomException from onErrorResumeNext. Messages come from the
 * resources of BaseApplication.getInstance(), which must exist before any conversion.
 */
package app.error;

import android.content.res.Resources;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.data.R;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.NetworkUtils;
import com.lordavo.mobile.utils.ResponseUtils;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.core.exception.FormatException;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.reactivestreams.Publisher;

import retrofit2.HttpException;

public abstract class ErrorMapper {

    // SDK 错误码到本地错误码的映射
    public static final SparseIntArray CODE_MAP = new SparseIntArray(8);
    static {
        // Keys are appended in ascending order, which lets SparseIntArray.append simply add each
        // one at the end. A lookup of an unlisted key returns 0, and toCustomException relies on
        // that 0 to keep the SDK's own code.
        CODE_MAP.append(1000, 51000);
        CODE_MAP.append(1001, 51001);
        CODE_MAP.append(1002, 51002);
        CODE_MAP.append(1005, 51005);
        CODE_MAP.append(1006, 51006);
        CODE_MAP.append(1007, 51007);
        CODE_MAP.append(1008, 51008);
        CODE_MAP.append(1009, 51009);
    }

    /**
     * Chooses the string resource for a code, or returns 0 when the caller should show the given
     * message instead. Status codes and mapped SDK codes get fixed strings; 51000 and 51009 use
     * the message when it is non-empty; any other code returns 0. Example: code 51001 gives
     * common_error_parse_error, while code 400 falls to default and gives 0.
     */
    public static int toStringResId(int code, String message) {
        int err;
        switch (code) {
            case 401:
            case 403:
            case 404:
                err = R.string.common_error_network_off;
                break;
            case 302:
                err = R.string.common_error_access_denied;
                break;
            case 408:
                err = R.string.common_error_network_off;
                break;
            case 417:
                err = R.string.common_error_network_off;
                break;
            case 426:
                err = R.string.common_error_relogin;
                break;
            case 500:
                err = R.string.common_error_internal_server_error;
                // A 500 keeps the server's own text when ResponseUtils.isValidMessage accepts it;
                // the null check comes first, so that call is never given null.
                if (message != null && ResponseUtils.isValidMessage(message)) {
                    err = 0;
                }
                break;
            case 502:
                err = R.string.common_error_network_off;
                break;
            case 503:
                err = R.string.common_error_service_unavailable;
                break;
            case 504:
                err = R.string.common_error_network_error;
                break;
            case 51000:
            {
                // With a non-empty message, 0 tells the caller to show it; an empty or null
                // message falls back to the unknown-error string.
                if (!TextUtils.isEmpty(message)) {
                    err = 0;
                } else {
                    err = R.string.common_error_unknown;
                }
            }
                break;
            case 51001:
                err = R.string.common_error_parse_error;
                break;
            case 51002:
                err = R.string.common_error_network_error;
                break;
            case 51005:
                err = R.string.common_error_network_error;
                break;
            case 51006:
                err = R.string.common_error_network_off;
                break;
            case 51007:
                err = R.string.common_error_network_error;
                break;
            case 51008:
                err = R.string.common_error_format_error;
                break;
            case 51009:
            {
                if (!TextUtils.isEmpty(message)) {
                    err = 0;
                } else {
                    err = R.string.common_error_null;
                }
            }
                break;
            // Codes with no case here, including unmapped SDK codes, return 0 so that the caller
            // shows the raw message.
            default:
                err = 0;
                break;

        }
        return err;
    }

    /**
     * Each branch builds the result for one exception type, and the result is returned at the end;
     * only the offline HTTP branch returns early. Where types are related, the order of the
     * instanceof tests decides the outcome, because the first match wins.
     */
    public static BshCustomException toCustomException(Throwable throwable) {
        Resources resources = BaseApplication.getInstance().getResources();
        BshCustomException customError;
        // Already-converted errors are returned as the same object, so applying the transformer
        // twice neither wraps nor rewrites them.
        if (throwable instanceof BshCustomException) {
            customError = (BshCustomException) throwable;
        } else if (throwable instanceof HttpException) {
            HttpException httpError = (HttpException) throwable;
            // The HTTP status becomes the initial code; only the 400 branch may replace it.
            customError = new BshCustomException(throwable, httpError.code());
            // Without a network the status is ignored for the message: every HTTP error then reads
            // as network off, while its status code is kept.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                // 无网络返回此文字
                customError.setMessage(resources.getString(R.string.common_error_network_off));
                return customError;
            }
            switch (customError.getCode()) {
                case 503:
                    customError.setMessage(resources.getString(R.string.common_error_service_unavailable));
                    break;
                case 504:
                    customError.setMessage(resources.getString(R.string.common_error_network_error));
                    break;
                case 500:
                    customError.setMessage(resources.getString(R.string.common_error_internal_server_error));
                    customError.setMessage(resources.getString(R.string.common_error_internal_server_error));
                    break;
                case 502:
                    customError.setMessage(resources.getString(R.string.common_error_internal_server_error));
                    break;
                case 401:
                    customError.setMessage(resources.getString(R.string.common_error_unauthorized));
                    break;
                // For 400, the error body is read as BshHttpResponse JSON, and its code and
                // message replace the status. Any failure here, such as a missing body, an
                // unreadable stream or unparsable JSON, is caught and gives the generic service
                // message. Because setCode runs first, a failure inside getMessage leaves the
                // parsed code in place.
                case 400:
                    try {
                        BshHttpResponse response = JsonUtils.fromJsonType(httpError.response().errorBody().string(), BshHttpResponse.class);
                        customError.setCode(response.code);
                        customError.setMessage(response.getMessage());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        customError.setMessage(resources.getString(R.string.common_error_service));
                    }
                    break;
                case 408:
                    customError.setMessage(resources.getString(R.string.common_error_network_off));
                    break;
                case 417:
                    customError.setMessage(resources.getString(R.string.common_error_handel_error));
                    break;
                case 426:
                    customError.setMessage(resources.getString(R.string.common_error_relogin));
                    break;
                case 302:
                    customError.setMessage(resources.getString(R.string.common_error_access_denied));
                    break;

                case 404:
                case 403:
                    customError.setMessage(resources.getString(R.string.common_error_network_off));
                    break;
                // Unlisted statuses try, in order, the exception's existing message,
                // throwable.getMessage(), its localized message and finally the unknown-error
                // string; each step runs only while the message is still empty.
                default:
                    if (TextUtils.isEmpty(customError.getMessage())) {
                        // 若取不到提示，直接读取异常信息
                        customError.setMessage(throwable.getMessage());
                    }
                    if (TextUtils.isEmpty(customError.getMessage()) && throwable.getLocalizedMessage() != null) {
                        // 仍为空时读取本地化的异常信息
                        customError.setMessage(throwable.getLocalizedMessage());
                    }
                    if (TextUtils.isEmpty(customError.getMessage())) {
                        customError.setMessage(resources.getString(R.string.common_error_unknown));
                    }
                    break;
            }
        } else if (throwable instanceof CustomerThrowable) {
            CustomerThrowable errorThrowable = (CustomerThrowable) throwable;
            // Example: SDK code 1001 maps to 51001 and reads as the parse-error string. A code
            // absent from CODE_MAP gives 0, so the original code is kept, and unless it matches a
            // case in toStringResId, 0 comes back and the SDK's message is shown.
            int code = CODE_MAP.get(errorThrowable.getCode());
            if (code == 0) {
                // 没有映射关系的 仍然使用已定义的错误码
                code = errorThrowable.getCode();
            }
            int err = toStringResId(code, errorThrowable.getMessage());
            // 无网络返回此文字
            boolean connected = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance());
            // Being offline replaces only a resource-backed message; when err is 0, the SDK's own
            // text is kept even without a network.
            if (err != 0 && !connected) {
                err = R.string.common_error_network_off;
            }
            String message = err == 0 ? errorThrowable.getMessage() : resources.getString(err);
            // The exception carries the mapped code, not the SDK's original one, whenever CODE_MAP
            // had an entry.
            customError = new BshCustomException(errorThrowable, code);
            customError.setMessage(message);
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof MalformedJsonException) {
            // All four JSON or text parsing failures share code 51001 and the parse-error string.
            customError = new BshCustomException(throwable, 51001);
            customError.setMessage(resources.getString(R.string.common_error_parse_error));
        } else if (throwable instanceof ConnectException) {
            customError = new BshCustomException(throwable, 51002);
            customError.setMessage(resources.getString(R.string.common_error_network_error));
        } else if (throwable instanceof SSLHandshakeException) {
            customError = new BshCustomException(throwable, 51005);
            customError.setMessage(resources.getString(R.string.common_error_network_error));
        } else if (throwable instanceof CertPathValidatorException) {
            customError = new BshCustomException(throwable, 51007);
            customError.setMessage(resources.getString(R.string.common_error_network_error));
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            customError = new BshCustomException(throwable, 51007);
            customError.setMessage(resources.getString(R.string.common_error_network_error));
        } else if (throwable instanceof ConnectTimeoutException) {
            // Connect and socket timeouts share 51006 and the network-off text.
            customError = new BshCustomException(throwable, 51006);
            customError.setMessage(resources.getString(R.string.common_error_network_off));
        } else if (throwable instanceof SocketTimeoutException) {
            customError = new BshCustomException(throwable, 51006);
            customError.setMessage(resources.getString(R.string.common_error_network_off));
        } else if (throwable instanceof SocketException) {
            customError = new BshCustomException(throwable, 51002);
            customError.setMessage(resources.getString(R.string.common_error_network_off));
        } else if (throwable instanceof ClassCastException) {
            customError = new BshCustomException(throwable, 51008);
            customError.setMessage(resources.getString(R.string.common_error_format_error));
        } else if (throwable instanceof NullPointerException) {
            customError = new BshCustomException(throwable, 51009);
            customError.setMessage(resources.getString(R.string.common_error_null));
        } else if (throwable instanceof FormatException) {
            // FormatException supplies both code and message from its own fields; no resource
            // string is looked up.
            FormatException exception = (FormatException) throwable;
            customError = new BshCustomException(throwable, exception.code);
            customError.setMessage(exception.message);
        } else if (throwable instanceof UnknownHostException) {
            // Unresolvable hosts are reported with code 404 and the network-error text.
            customError = new BshCustomException(throwable, 404);
            customError.setMessage(resources.getString(R.string.common_error_network_error));
        } else if (throwable instanceof NoRouteToHostException) {
            customError = new BshCustomException(throwable, 51000);
            customError.setMessage(resources.getString(R.string.common_error_network_error));
        } else if (throwable instanceof EOFException) {
            customError = new BshCustomException(throwable, 51001);
            customError.setMessage(resources.getString(R.string.common_error_parse_error));
        } else {
            // Other types get 51000 and the same message fallback chain as unlisted HTTP statuses,
            // except that here the localized message must be non-empty rather than just non-null.
            customError = new BshCustomException(throwable, 51000);
            if (TextUtils.isEmpty(customError.getMessage())) {
                customError.setMessage(throwable.getMessage());
            }
            if (TextUtils.isEmpty(customError.getMessage()) && !TextUtils.isEmpty(throwable.getLocalizedMessage())) {
                customError.setMessage(throwable.getLocalizedMessage());
            }
            if (TextUtils.isEmpty(customError.getMessage())) {
                customError.setMessage(resources.getString(R.string.common_error_unknown));
            }
        }

        return customError;
    }

    /**
     * Both factories return a fresh ErrorTransformer; the transformer holds no state of its own.
     */
    public static <T> ErrorTransformer<T> createTransformer() {
        return new ErrorTransformer<T>();
    }

    public static <T> ErrorTransformer<T> createDefaultTransformer() {
        return new ErrorTransformer<T>();
    }

    /**
     * One object implements all three transformer types, so it can be passed to compose on a
     * Flowable, an Observable or a Single. Values pass through unchanged; only the error signal is
     * replaced by the converted exception, and the stream still ends in error.
     */
    public static class ErrorTransformer<T>
            implements FlowableTransformer<T, T>, ObservableTransformer<T, T>, SingleTransformer<T, T> {

        @Override
        public Publisher<T> apply(Flowable<T> flowable) {
            // onErrorResumeNext swaps in a stream that fails at once with the converted exception,
            // so downstream onError receives a BshCustomException instead of the raw throwable.
            return flowable.onErrorResumeNext(new Function<Throwable, Publisher<? extends T>>() {
                @Override
                public Publisher<? extends T> apply(Throwable throwable) {
                    return Flowable.error(toCustomException(throwable));
                }
            });
        }

        @Override
        public ObservableSource<T> apply(Observable<T> observable) {
            return observable.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                @Override
                public ObservableSource<? extends T> apply(Throwable throwable) {
                    return Observable.error(toCustomException(throwable));
                }
            });
        }

        @Override
        public SingleSource<T> apply(Single<T> single) {
            return single.onErrorResumeNext(new Function<Throwable, SingleSource<? extends T>>() {
                @Override
                public SingleSource<? extends T> apply(Throwable throwable) {
                    return Single.error(toCustomException(throwable));
                }
            });
        }
    }
}
