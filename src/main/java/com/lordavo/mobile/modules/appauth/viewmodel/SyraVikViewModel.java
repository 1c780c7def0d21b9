/*
 * Base ViewModel for the authorization screens. It takes the AuthService from ServiceFactory, owns
 * the LiveData for refusal result codes, and converts slashes in dates to dashes. It also binds a
 * fragment to the progress and toast LiveData and gives subclasses one shared error path that
 * hides progress and posts the exception.
 */
package com.lordavo.mobile.modules.appauth.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;

import app.data.AuthService;
import service.factory.ServiceFactory;
import ui.tophint.ToastUtils;

/**
 * Description:
 * 授权监测基础数据，包括：
 *      授权结果通用
 *      授权加载反馈通用
 *      参数转换通用
 */

public class SyraVikViewModel extends IndependentBaseViewModel {

    /**
     * Result codes that IntelligentCommunityViewModel posts to resultLiveData. Successful submits
     * use postState instead.
     */
    public final static int AUTH_OTHER_OUT_OF_DATE = 1;
    public final static int AUTH_OTHER_HAS_OLD_BIND = 2;
    public final static int AUTH_OTHER_UPPER_LIMIT = 3;

    /**
     * Set once in the constructor and used by every subclass for its requests.
     */
    public AuthService api;
    /**
     * Carries AUTH_OTHER_* codes. getLoadingState and getResultLiveData both return it.
     */
    public SingleLiveData<Integer> resultLiveData;

    public SyraVikViewModel(@NonNull Application application) {
        super(application);

        api = ServiceFactory.getInstance().getAuthService();
        resultLiveData = new SingleLiveData<>();
    }

    /**
     * null and "" are returned unchanged. Otherwise every "/" becomes "-", so "a/b/c" becomes
     * "a-b-c".
     */
    public static String toDashSeparated(String resource) {
        if (resource == null ||
                resource.length() == 0) {
            return resource;
        } else {
            return resource.replaceAll("/", "-");
        }
    }

    /**
     * The observers use the fragment as lifecycle owner, so they stop when the fragment is
     * destroyed.
     */
    public static void observeLoading(BaseFragment fragment, SyraVikViewModel viewModel) {
        viewModel.getProgressLive().observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    fragment.showLoading(null);
                } else {
                    fragment.hideLoading();
                }
            }
        });
        viewModel.getToastLive().observe(fragment, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showRedTipMessage(fragment.getActivity(), s);
            }
        });
    }

    /**
     * The refusals of a submit (AUTH_OTHER_*), and 0 when a card photo could not be read.
     */
    public SingleLiveData<Integer> getLoadingState() {
        return resultLiveData;
    }

    /**
     * Returns the same object as getLoadingState.
     */
    public SingleLiveData<Integer> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Hides progress before posting the exception, so a failed request does not leave the loading
     * view up.
     */
    public void handleError(Throwable e) {
        postProgress(false);
        postException(e);
    }
}
