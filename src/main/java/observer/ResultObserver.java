/*
 * Adapts a Flowable subscriber to a single onResult(result, error) callback.
 */
package observer;

import com.lordavo.mobile.exception.BshCustomException;

import org.reactivestreams.Subscription;

import app.error.ErrorMapper;
import io.reactivex.FlowableSubscriber;

/**
 * Subscriber of one request: the value, or the error mapped to a BshCustomException, arrives at
 * onResult unless a subclass takes onNext or onError itself.
 */
public abstract class ResultObserver<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription subscription) {
        // Requests Long.MAX_VALUE, which lifts the backpressure limit: every item is delivered as
        // it comes.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onResult(t, null);
    }

    @Override
    public void onError(Throwable e) {
        // Maps any throwable first, then routes it through the typed overload, so a subclass can
        // override either.
        onError(ErrorMapper.toCustomException(e));
    }

    public void onError(BshCustomException e) {
        onResult(null, e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Called with a value and null, or with null and the mapped error; completion does not call
     * it.
     */
    public void onResult(T result, BshCustomException e) {
    }
}
