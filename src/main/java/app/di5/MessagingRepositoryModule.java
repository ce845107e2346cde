package app.di5;

import app.auth2.ConversationStore;
import app.auth2.PushTokenManager;
import app.state.AppDataRepository;

import nh.a_2;
import zf.b_2;

public abstract class MessagingRepositoryModule implements a_2 {

    /**
     * Needs the ConversationStore that MessagingServiceModule builds, plus the preferences
     * repository, both resolved beforehand.
     */
    public static PushTokenManager provideMessagingRepository(NotificationModule module, AppDataRepository preferences, ConversationStore provider) {
        return b_2.e(module.provideCloudMessagingRepository(preferences,provider));
    }
}
