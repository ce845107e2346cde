/*
 * Base presenter that holds a LocationDetailContract while it is attached. attach stores the
 * contract before calling onBind, and detach clears it before calling onUnbind, so getModel
 * returns null inside onUnbind.
 */
package viewmodel3;

import android.os.Bundle;

public abstract class Presenter {
    private LocationDetailContract model;

    public LocationDetailContract getModel() {
        return this.model;
    }

    public void onRestoreInstanceState(Bundle bundle) {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onStart() {
    }

    public final void attach(LocationDetailContract contract) {
        this.model = contract;
        onBind();
    }

    public final void detach() {
        this.model = null;
        onUnbind();
    }

    protected abstract void onBind();

    protected void onUnbind() {
    }
}
