package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * AndroidViewModel that disposes the subscriptions it was handed when it is cleared.
 */
public class ViewModelHost extends AndroidViewModel {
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
        disposables.clear();
    }
}
