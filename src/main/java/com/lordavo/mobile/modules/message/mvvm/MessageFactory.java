/*
 * Hands out a MessageViewModel built with the stored Application whatever class is requested, for
 * use with ViewModelProviders.
 */
package com.lordavo.mobile.modules.message.mvvm;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MessageFactory implements ViewModelProvider.Factory {
    public Application application;
    public MessageFactory(Application application) {
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new MessageViewModel(application);
    }
}
