/*
 * Gives a fragment a CarViewModel or OrderCreateViewModel kept in that fragment's own
 * ViewModelStore. Both are created through MyFactory with the activity's Application, since both
 * constructors need it. Repeated calls within one fragment return the stored instance.
 */
package com.lordavo.mobile.shop.car.viewmodel;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class CarViewModels {
  public static CarViewModel getCarViewModel(Fragment fragment) {
    // getActivity() is dereferenced, so the fragment must be attached when this is called.
    return new ViewModelProvider(
            fragment.getViewModelStore(),
            new MyFactory(fragment.getActivity().getApplication())
    ).get(CarViewModel.class);
  }

  public static OrderCreateViewModel getOrderCreateViewModel(Fragment fragment) {
    return new ViewModelProvider(
            fragment.getViewModelStore(),
            new MyFactory(fragment.getActivity().getApplication())
    ).get(OrderCreateViewModel.class);
  }

  public static class MyFactory implements ViewModelProvider.Factory {

    public Application application;

    public MyFactory(Application application) {
      this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // Compares exact classes; any other class, including subclasses, gets null.
      if (modelClass.equals(CarViewModel.class)) {
        return (T) new CarViewModel(application);
      } else if (modelClass.equals(OrderCreateViewModel.class)) {
        return (T) new OrderCreateViewModel(application);
      }
      return null;
    }
  }
}
