/*
 * Builds a PushTokenManager from the app data repository and the conversation store through
 * NotificationModule, keeping that argument order, and throws NullPointerException on a null
 * result.
 */
package app.di5;

import app.auth2.ConversationStore;
import app.auth2.PushTokenManager;
import app.state.AppDataRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class MessagingRepositoryModule implements Provider {

    public static PushTokenManager provideCloudMessagingRepository(NotificationModule module, AppDataRepository preferences, ConversationStore tokenStore) {
        return Preconditions.checkNotNullFromProvides(module.provideCloudMessagingRepository(preferences,tokenStore));
    }
}
