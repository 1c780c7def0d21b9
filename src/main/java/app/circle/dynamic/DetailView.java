/*
 * Declares what a detail screen's presenter can ask of its view: empty and progress states,
 * showing rows, messages or a retry prompt, and the hosting Activity.
 */
package app.circle.dynamic;

import android.app.Activity;

import circle.DetailRow;

import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

public interface DetailView extends BaseView {
    void hideEmptyView();

    void showEmptyView3();

    void showLocalDynamics(List<DetailRow> list);

    @Override
    Activity getActivity();

    void showProgress();

    void hideProgress();

    void showMessage(String message, boolean toast);

    void showRetry();
}
