/*
 * Android view model that keeps one presenter for its whole lifetime and forwards contract
 * attachment to it.
 */
package viewmodel3;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class PresenterViewModel extends AndroidViewModel {
    private Presenter presenter;

    public PresenterViewModel(@NonNull Application application) {
        super(application);
    }

    public Presenter getPresenter() {
        return this.presenter;
    }

    public void setPresenter(Presenter presenter) {
        Presenter existingPresenter = this.presenter;
        // The first assignment wins. Later calls are logged as a warning and ignored, so the
        // presenter cannot be replaced; passing null while none is set leaves it unset.
        if (existingPresenter == null) {
            this.presenter = presenter;
            return;
        }
        Log.w(getClass().getSimpleName(), "Trying to overwrite a " + presenter + " over an existing " + existingPresenter + ". Ignoring setter.");
    }

    public void attach(LocationDetailContract contract) {
        // Throws NullPointerException if called before any presenter has been set.
        this.presenter.attach(contract);
    }
}
