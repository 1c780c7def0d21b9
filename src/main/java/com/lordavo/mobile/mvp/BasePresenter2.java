/*
 * Contract for presenters: attach a model and view, later destroy.
 */
package com.lordavo.mobile.mvp;

public interface BasePresenter2<M extends MvpModel, V extends BaseView> {
    void attach(M model, V view);

    void onDestroy();

}
