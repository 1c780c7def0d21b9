/*
 * Builds the home screen view model through a ViewModelProvider scoped to the given fragment.
 */
package com.lordavo.mobile.shop.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lordavo.mobile.shop.home.viewmodel.ShopHomeViewModel;

public abstract class ViewModelHolders {

    public static ShopHomeViewModel createShopHomeViewModel(Fragment fragment, Application application) {
        // The factory runs only when the fragment's store has no ShopHomeViewModel yet; otherwise
        // the stored instance is returned.
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @NonNull
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return ((T) new ShopHomeViewModel(application));
            }
        }).get(ShopHomeViewModel.class);
    }
}
