package app.di5;

import com.garlator.artbasel.feature.fcm.token.RemoteMessagingService;

import nh.a_2;
import retrofit2.Retrofit;
import zf.b_2;

public abstract class RemoteMessagingServiceModule implements a_2 {

    /**
     * Its result is the input MessagingServiceModule needs to build a ConversationStore.
     */
    public static RemoteMessagingService provideRemoteMessagingService(NotificationModule module, Retrofit retrofit) {
        return b_2.e(module.provideRemoteMessagingService(retrofit));
    }
}
