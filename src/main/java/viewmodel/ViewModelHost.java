/*
 * Keeps the Rx subscriptions handed to it in one composite and releases them all when the view
 * model is cleared.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import com.lordavo.mobile.mvvm.viewmodel.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Mvvm view model that disposes the subscriptions it was handed when it is cleared.
 */
public class ViewModelHost extends BaseViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ViewModelHost(@NonNull Application application) {
        super(application);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every subscription but, unlike dispose, leaves the composite usable for
        // later adds.
        disposables.clear();
    }
}
