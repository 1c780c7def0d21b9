/*
 * Base for presenters: holds a model and view, collects Rx subscriptions in a composite, and ties
 * itself to the view's lifecycle and, optionally, EventBus. attach sets the model only when it is
 * non-null, always sets the view, then registers observers. onDestroy clears subscriptions,
 * destroys the model and drops all references, so later calls see a null view and model.
 */
package com.lordavo.mobile.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lordavo.mobile.utils.ApiUrls;
import com.lordavo.mobile.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class BasePresenter<M extends MvpModel, V extends BaseView> implements BasePresenter2<M, V>, LifecycleObserver {

    public M model;
    public V view;
    public final String simpleName = getClass().getSimpleName();
    public CompositeDisposable disposables;
    
    public BasePresenter() {
        // This runs before attach, while view and model are null, so only the EventBus step can
        // take effect here.
        registerObservers();
    }

    @Override
    public void attach(M model, V view) {
        Preconditions.checkNotNullWithMessage(view, "%s cannot be null", BaseView.class.getName());
        if (model != null) {
            this.model = model;
        }
        this.view = view;
        registerObservers();
    }

    public boolean isEventBusEnabled(){
        return false;
    }

    public void addDisposable(Disposable disposable){
        if (disposables == null) {
            // Created lazily, and created again if used after onDestroy set it to null.
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    public <T> Function<Throwable, SingleSource<T>> errorHandler(){
        return ApiUrls.createErrorHandler(view);
    }

    public void registerObservers(){
        if (null != view && view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
            if (null != model && model instanceof LifecycleObserver) {
                ((LifecycleOwner) view).getLifecycle().addObserver((LifecycleObserver) model);
            }
        }
        // The isRegistered check prevents a second registration, since this runs both in the
        // constructor and in attach.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    
    public void clearDisposables(){
        if (disposables != null) {
            // Disposes every added subscription while keeping the composite reusable.
            disposables.clear();
        }
    }

    @Override
    public void onDestroy(){
        if (isEventBusEnabled()){
            EventBus.getDefault().unregister(this);
        }

        clearDisposables();

        if (null != model) {
            model.onDestroy();
        }
        model = null;
        view = null;
        disposables = null;
    }
    
    /**
     * This only detaches from the lifecycle and does not call onDestroy(), so subscriptions and
     * references are released only when that is called separately.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner lifecycleOwner) {
        // Stop observing the owner once it is destroyed
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
}
