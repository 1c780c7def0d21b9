/*
 * Connects a refresh view model's list LiveData to a ListView2 screen: full lists go to showList,
 * appended pages to appendList and the empty signal to showEmpty. The observers are tied to the
 * given lifecycle owner, so updates arrive only while it is active and stop when it is destroyed.
 * Refresh and load-more state events are observed, but they are only passed through
 * NullGuard.check.
 */
package com.lordavo.mobile.mvvm;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.search.NullGuard;

import com.lordavo.mobile.mvvm.viewmodel.BaseViewRefreshModel;

import ui.base.ListView2;

import java.util.List;

public class MvvmRefreshHelper {

    /**
     * The screen that receives list updates; both refresh base classes pass themselves in here.
     */
    public ListView2 view;

    public MvvmRefreshHelper(ListView2 view) {
        this.view = view;
    }

    public <T> void observeRefreshData(BaseViewRefreshModel viewModel, LifecycleOwner lifecycleOwner) {
        // With no view model nothing is observed, and the screen receives no list updates.
        if (viewModel == null)
            return;

        viewModel.getRefreshLive().getListLiveData().observe(lifecycleOwner, new Observer<List<T>>() {
            @Override
            public void onChanged(@Nullable List<T> list) {
                // The list is passed on as delivered, null included, and the view decides how to
                // render it.
                view.showList(list);
            }
        });

        viewModel.getRefreshLive().getEmptyLiveData().observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object aBoolean) {
                view.showEmpty();
            }
        });

        viewModel.getRefreshLive().getRefreshStateLiveData().observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object state) {
                NullGuard.check(state);
                handleState(null);
            }

            // refresh state changes are not acted on here
            public void handleState(BaseViewRefreshModel.RefreshState2 state) {
            }
        });

        viewModel.getRefreshLive().getAppendLiveData().observe(lifecycleOwner, new Observer<List<T>>() {
            @Override
            public void onChanged(@Nullable List<T> list) {
                view.appendList(list);
            }
        });

        viewModel.getRefreshLive().getLoadMoreStateLiveData().observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object state) {
                NullGuard.check(state);
                handleState(null);
            }

            // load-more state changes are not acted on here
            public void handleState(BaseViewRefreshModel.RefreshState2 state) {
            }
        });


    }


}
