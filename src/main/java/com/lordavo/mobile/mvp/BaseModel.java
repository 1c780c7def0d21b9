/*
 * A base MVP model that keeps the ServiceLocator it was built with; its onDestroy does nothing,
 * which leaves any cleanup to subclasses.
 */
package com.lordavo.mobile.mvp;

import app.data.ServiceLocator;

/**
 * Base of the MVP models: the services they call come from the locator given by their presenter
 * (null for models that call none).
 */
public class BaseModel implements MvpModel {

    public ServiceLocator serviceLocator;

    public BaseModel(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    @Override
    public void onDestroy() {
    }
}
