/*
 * Produces a ConversationStore from the remote messaging service by calling
 * NotificationModule.provideMessagingTokenRepository, and throws NullPointerException if that call
 * returns null.
 */
package app.di5;

import app.auth2.ConversationStore;

import com.garlator.artbasel.feature.fcm.token.RemoteMessagingService;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class MessagingServiceModule implements Provider {

    public static ConversationStore provideMessagingTokenRepository(NotificationModule module, RemoteMessagingService remoteMessagingService) {
        return Preconditions.checkNotNullFromProvides(module.provideMessagingTokenRepository(remoteMessagingService));
    }
}
