package com.lordavo.mobile.modules.parklot.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Uses the payment flow from PayViewModel with no changes.
 */
public class OutParkViewModel extends PayViewModel {

    public OutParkViewModel(@NonNull Application application) {
        super(application);
    }
}
