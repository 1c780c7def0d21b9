/*
 * Keeps the notification switch on screen in step with the server-side setting and with
 * PushRouter. loadSetting reads the current value from the model, caches it in enabled and shows
 * it. switchNotification sends a change only when it differs from that cache. On success it
 * updates the cache, the router and the view; on failure it shows the switch back in its old
 * state. Callbacks check view for null before touching it.
 */
package com.lordavo.mobile.modules.mine.mvp;

import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.PushRouter;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import contract.INotificationSettingModel;
import contract.INotificationSettingView;

public class MineNotificationSetPresenter extends BasePresenter<INotificationSettingModel, INotificationSettingView> {

    /**
     * Last value the server confirmed. It starts false, so switchNotification(false) is ignored
     * until loadSetting has succeeded.
     */
    public boolean enabled;

    public void loadSetting() {
        model.fetchEnabled()
                .subscribe((isEnabled, e) -> {
                    if (view != null) {
                        view.hideLoading();
                        if (e == null) {
                            // PushRouter takes 1 for enabled and 0 for disabled.
                            PushRouter.setPushType(isEnabled ? 1 : 0);
                            if (view != null) {
                                enabled = isEnabled;
                                view.setNotificationEnabled(isEnabled);
                            }
                        } else if (view != null) {
                            view.showErrorView();
                            view.showError(e.getMessage());
                        }
                    }
                });
    }

    public void switchNotification(boolean enabled) {
        // An unchanged value skips the loading indicator and the server call.
        if (enabled == this.enabled) {
            return;
        }
        view.showLoading2();
        model.updateEnabled(enabled).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                    PushRouter.setPushType(enabled ? 1 : 0);
                    // The cache changes only after the server confirms, so after a failure enabled
                    // keeps its old value and a retry is still sent.
                    MineNotificationSetPresenter.this.enabled = enabled;
                    view.setNotificationEnabled(enabled);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    // revert the switch to its previous state
                    view.setNotificationEnabled(! enabled);
                    view.showError(e.getMessage());
                }
            }
        });
    }
}
