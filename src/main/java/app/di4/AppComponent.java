/*
 * Lists what the application component offers the rest of the app. Getters return bindings that a
 * caller needs directly. Inject methods write dependencies into an object the caller already made,
 * such as a fragment, presenter, view model or messaging service. Instances come from
 * AppComponents.builder().
 */
package app.di4;

import app.auth2.PushTokenManager;
import app.injection.EventsNotificationsCountViewModel;
import app.notification.NotificationController;
import app.state.AppDataRepository;
import com.garlator.artbasel.feature.fcm.MyMessagingService;
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment;
import com.garlator.artbasel.feature.user.UserSession;
import jalvovo.data.LocationRepository;
import retrofit2.Retrofit;
import vipcard.ui.PermissionFragment;
import vipcard.ui.VipCardDevicePresenter;
import vipcard.ui.VipCardScanPresenter;
import vipcard.ui.VipCardSharePresenter;

/**
 * Bindings and injection points of the application component, implemented by AppComponents.Impl.
 */
public interface AppComponent {

    void injectCityDetail(CityDetailFragment fragment);

    void injectNotificationsCount(EventsNotificationsCountViewModel viewModel);

    /**
     * Impl hands out the one instance that DoubleCheck caches, which is also the one the
     * notifications view model and messaging service receive.
     */
    NotificationController getNotificationController();
    LocationRepository getLocationRepository();
    UserSession getUserSession();
    Retrofit getRetrofit();
    void injectPermissionFragment(PermissionFragment fragment);
    void injectVipCardShare(VipCardSharePresenter presenter);
    AppDataRepository getAppDataRepository();
    PushTokenManager getPushTokenManager();

    void injectVipCardDevice(VipCardDevicePresenter presenter);

    void injectVipCardScan(VipCardScanPresenter presenter);

    void injectMessagingService(MyMessagingService service);
}
