/*
 * Funnels Flowable items, a Single's success, and errors from either into onResult, mapping errors
 * through ErrorMapper. Completion and the Single's disposable are ignored.
 */
package callback;

import com.lordavo.mobile.exception.BshCustomException;

import org.reactivestreams.Subscription;

import app.error.ErrorMapper;
import io.reactivex.FlowableSubscriber;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * One callback for a request's result: onResult gets the value and a null error, or a null value
 * and the error as the user is to see it.
 */
public abstract class ResultCallback<T> implements FlowableSubscriber<T>, SingleObserver<T> {

    public abstract void onResult(T result, BshCustomException error);

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand, so the Flowable pushes every item without further requests, and
        // onResult runs once per item.
        s.request(Long.MAX_VALUE);
    }

    /**
     * The Disposable is not kept, so this callback cannot cancel a Single.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t, null);
    }

    @Override
    public void onSuccess(T t) {
        onResult(t, null);
    }

    @Override
    public void onError(Throwable e) {
        onResult(null, ErrorMapper.toCustomException(e));
    }

    @Override
    public void onComplete() {
    }
}
