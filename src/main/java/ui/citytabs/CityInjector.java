package ui.citytabs;

import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment;
import com.garlator.artbasel.feature.user.UserSession;

/**
 * Field injection of CityDetailFragment: the user session it listens to.
 */
public abstract class CityInjector {
    public static void inject(CityDetailFragment fragment, UserSession userSession) {
        fragment.localUserService = userSession;
    }
}
