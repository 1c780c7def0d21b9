package rx;

import app.bratedex.GenericBrateDexResponse;
import app.search.NullGuard;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

@SuppressWarnings("WeakerAccess")
public abstract class RxErrorTransformer {

    /**
     * The transformer never emits a T. flatMap turns each response into an error, so the first
     * response ends the stream.
     */
    public static <T> FlowableTransformer<GenericBrateDexResponse<T>, T> errorHandler() {
        return new FlowableTransformer<GenericBrateDexResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<GenericBrateDexResponse<T>> upstream) {
                return upstream
                        .flatMap(new Function<GenericBrateDexResponse<T>, Flowable<T>>() {
                            @Override
                            public Flowable<T> apply(GenericBrateDexResponse<T> response) {
                                // Runs before the message lookup, so any exception it throws wins
                                // over the resource message.
                                NullGuard.requireNull(response);
                                // The message is read through the application context, so it needs
                                // no Activity.
                                String msg = BaseApplication.getRealApplication()
                                        .getResources().getString(R.string.dd_get_ia_data_error);
                                return Flowable.error(new Exception(msg));
                            }
                        });
            }
        };
    }
}
