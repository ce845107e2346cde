/*
 * Supplies an ID token, given a refresh flag, and an id, each as an asynchronous Task.
 */
package app.identity;

import com.google.android.gms.tasks.Task;

public interface IdentityProvider {

    Task getIdToken(boolean refresh);

    Task getId();
}
