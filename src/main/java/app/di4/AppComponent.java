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
 * Go by the return types rather than the method names: for example, getUserRepository returns the
 * NotificationController.
 */
public interface AppComponent {

    void injectDetails(CityDetailFragment injector);

    void injectCityView(EventsNotificationsCountViewModel injector);

    NotificationController getUserRepository();
    LocationRepository getLocalDatabase();
    UserSession getUserSession();
    Retrofit getRetrofit();
    /**
     * The implementation leaves the fragment untouched, so nothing is set on it through this call.
     */
    void injectListener(PermissionFragment injector);
    void injectNotifications(VipCardSharePresenter injector);
    AppDataRepository getAnalytics();
    PushTokenManager getCacheFactory();

    void injectSettings(VipCardDevicePresenter injector);

    void injectDrawer(VipCardScanPresenter injector);

    void injectMessagingService(MyMessagingService injector);
}
