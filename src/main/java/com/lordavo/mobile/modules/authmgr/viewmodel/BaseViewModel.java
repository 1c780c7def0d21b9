/*
 * Base for the face view models: extends IndependentBaseViewModel and fills faceService from
 * ServiceFactory's getTokenStore in the constructor, so subclasses can call it at once.
 */
package com.lordavo.mobile.modules.authmgr.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;

import app.data.FaceService;
import service.factory.ServiceFactory;

public class BaseViewModel extends IndependentBaseViewModel {

    public FaceService faceService;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        faceService = ServiceFactory.getInstance().getTokenStore();
    }
}
