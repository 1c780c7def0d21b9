/*
 * Unwraps GenericBrateDexResponse streams: the transformer, applied with compose, turns each
 * response into its data, or into an error when the response is null or not successful. flatMap
 * replaces every upstream item with either a one-item Flowable or an error Flowable. As a result,
 * the first failed response ends the whole stream and later responses are never emitted.
 */
package rx;

import app.bratedex.GenericBrateDexResponse;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

@SuppressWarnings("WeakerAccess")
public abstract class RxErrorTransformer {

    public static <T> FlowableTransformer<GenericBrateDexResponse<T>, T> errorHandler() {
        return new FlowableTransformer<GenericBrateDexResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<GenericBrateDexResponse<T>> upstream) {
                return upstream
                        .flatMap(new Function<GenericBrateDexResponse<T>, Flowable<T>>() {
                            @Override
                            public Flowable<T> apply(GenericBrateDexResponse<T> response) {
                                // A successful response emits its data; any other ends the
                                // stream with the server's message, or a generic one.
                                if (response != null && response.isSuccessful()) {
                                    return Flowable.just(response.data);
                                }
                                // The response's own message wins when present; otherwise the
                                // localized dd_get_ia_data_error string is used. A null response
                                // always gets the resource string.
                                String msg = response != null && response.message != null ? response.message
                                        : BaseApplication.getRealApplication()
                                        .getResources().getString(R.string.dd_get_ia_data_error);
                                // Wrapping the message in a plain Exception means subscribers can
                                // tell failures apart only through getMessage.
                                return Flowable.error(new Exception(msg));
                            }
                        });
            }
        };
    }
}
