package app.di5;

import app.auth2.ConversationStore;

import com.garlator.artbasel.feature.fcm.token.RemoteMessagingService;

import nh.a_2;
import zf.b_2;

public abstract class MessagingServiceModule implements a_2 {

    /**
     * Builds the ConversationStore from the remote messaging service that
     * RemoteMessagingServiceModule creates.
     */
    public static ConversationStore provideMessagingService(NotificationModule module, RemoteMessagingService provider) {
        return b_2.e(module.provideMessagingTokenRepository(provider));
    }
}
