/*
 * Turns any Throwable into a CustomException that carries a code and a user-facing message, and
 * wraps that mapping as an RxJava Single transformer. toCustomException checks the error type in a
 * fixed instanceof order, and the first branch that matches decides the result. Retrofit HTTP
 * errors keep their status code as the code and get a message picked by status. Most other known
 * types get code 1111 with a fixed message. errorTransformer calls toCustomException for each
 * upstream error, so subscribers of a composed Single only ever receive CustomException errors.
 */
package app.error2;

import android.net.ParseException;
import android.text.TextUtils;

import app.search.NullGuard;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.shop.data.exception.CustomException;
import com.lordavo.mobile.shop.data.net.BShopHttpResponse;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.NetworkUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.security.cert.CertPathValidatorException;

import org.json.JSONException;

import retrofit2.Response;

/**
 * 处理异常
 */
public abstract class ErrorMapper {

    public static CustomException toCustomException(Throwable e) {
        BaseApplication.getInstance().getResources();
        CustomException ex;
        // A CustomException is returned as it is, not wrapped again, so mapping an already mapped
        // error (for example, through two transformers) keeps its code and message.
        if (e instanceof CustomException) {
            ex = (CustomException) e;
        } else if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            ex = new CustomException(e, httpException.code());

			// The connectivity check runs before the status switch, so a 500 received while the
			// device reports no network gets the network message, not the server one.
			if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
				ex.setMessage("手机网络异常，请重试");
				return ex;
			}
			switch (ex.getCode()) {
				case 500: {
					ex.setMessage("服务器内部错误");
					ex.setMessage("服务器内部错误");
					break;
				}//服务器内部错误
				case 426: {
					ex.setMessage("请重新登录");
					break;
				}
				// The body's msg is shown; any parse or body failure ends with the generic
				// server-error message.
				case 400:
					try {
						Response response = httpException.response();
						// A null response or error body, or a body that fails to parse, throws
						// here and falls into the catch below.
						BShopHttpResponse resp = JsonUtils.fromJsonType(response.errorBody().string(), BShopHttpResponse.class);
						NullGuard.check(resp);
						ex.setMessage(resp.getMsg());
					} catch (Exception exception) {
						exception.printStackTrace();
						ex.setMessage("服务器错误");
					}
					break;
				case 401:
					ex.setMessage("未授权的请求");
					break;
				case 403:
					ex.setMessage("手机网络异常，请重试");
					break;
				case 404:
					ex.setMessage("手机网络异常，请重试");
					break;
				case 417: {
					ex.setMessage("接口处理失败");
					break;
				}//错误，接口未处理
				case 502: {
					ex.setMessage("服务器内部错误");
					break;
				}
				case 503: {
					ex.setMessage("服务器不可用");
					break;
				}
				case 504: {
					ex.setMessage("手机网络异常，请重试");
					break;
				}
				case 302: {
					ex.setMessage("手机网络异常，请重试");
					break;
				}
				case 408: {
					ex.setMessage("手机网络异常，请重试");
					break;
				}
				// Each fallback applies only while the message is still empty: first the
				// exception's message, then its localized message, and finally the unknown-error
				// text.
				default:
					if (TextUtils.isEmpty(ex.getMessage())) {
						ex.setMessage(e.getMessage());
					}
					if (TextUtils.isEmpty(ex.getMessage()) && e.getLocalizedMessage() != null) {
						ex.setMessage(e.getLocalizedMessage());
					}
					if (TextUtils.isEmpty(ex.getMessage())) {
						ex.setMessage("未知错误");
					}
					break;
			}
		} else if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof ParseException || e instanceof MalformedJsonException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("数据解析错误");
		} else if (e instanceof ConnectException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("手机网络异常，请重试");
		} else if (e instanceof javax.net.ssl.SSLHandshakeException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("手机网络异常，请重试");
		} else if (e instanceof CertPathValidatorException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("手机网络异常，请重试");
		} else if (e instanceof javax.net.ssl.SSLPeerUnverifiedException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("手机网络异常，请重试");
		} else if (e instanceof org.apache.http.conn.ConnectTimeoutException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("手机网络异常，请重试");
		} else if (e instanceof java.net.SocketTimeoutException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("手机网络异常，请重试");
		} else if (e instanceof java.net.SocketException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("手机网络异常，请重试");
		} else if (e instanceof ClassCastException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("类型转换出错");
		} else if (e instanceof NullPointerException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("未知错误");
		} else if (e instanceof java.net.UnknownHostException) {
			// Unlike the other non-HTTP branches, this one uses code 404, so code-based checks
			// treat a failed host lookup the same as an HTTP not-found.
			ex = new CustomException(e, 404);
			ex.setMessage("手机网络异常，请重试");
		} else if (e instanceof java.net.NoRouteToHostException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("手机网络异常，请重试");
		} else if (e instanceof java.io.EOFException) {
			ex = new CustomException(e, 1111);
			ex.setMessage("数据解析错误");
		} else {
			// Unmatched types, including unchecked exceptions not listed above, get code 1111 and
			// the same three-step message fallback as unmatched HTTP statuses.
			ex = new CustomException(e, 1111);
			if (TextUtils.isEmpty(ex.getMessage())) {
				ex.setMessage(e.getMessage());
			}
			if (TextUtils.isEmpty(ex.getMessage()) && !TextUtils.isEmpty(e.getLocalizedMessage())) {
				ex.setMessage(e.getLocalizedMessage());
			}
			if (TextUtils.isEmpty(ex.getMessage())) {
				ex.setMessage("未知错误");
			}
		}
		return ex;
	}

	/**
	 * Apply it with compose on a Single: success values pass through unchanged, and any error is
	 * replaced by Single.error of its mapped CustomException.
	 */
	public static <T> SingleTransformer<T, T> errorTransformer() {
		return new SingleTransformer<T, T>() {
			@Override
			public SingleSource<T> apply(Single<T> upstream) {
				return upstream.onErrorResumeNext(new Function<Throwable, SingleSource<? extends T>>() {
					@Override
					public SingleSource<? extends T> apply(Throwable throwable) {
						return Single.error(toCustomException(throwable));
					}
				});
			}
		};
	}
}
