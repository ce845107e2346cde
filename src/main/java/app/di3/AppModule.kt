/*
 * Builds the Koin module that provides two view models and singletons for profile, account, user
 * session, analytics and logout.
 */
package app.di3

import app.account.DeleteAccountViewModel
import app.account.UserProfileViewModel
import app.account2.CloudAccountService
import app.account2.AuthApi
import app.account2.ProfileRepository
import analytics.AnalyticsTracker2 as AnalyticsTracker
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.garlator.artbasel.feature.user.UserSession
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.session.SessionLogoutManager

private val coreModule = module {
    viewModel {
        UserProfileViewModel(get())
    }

    viewModel {
        DeleteAccountViewModel(get())
    }

    single<AuthApi> {
        ProfileRepository(get())
    }

    // The second argument is whichever dependency is registered under the qualifier
    // "withAuthCacheLog".
    single {
        CloudAccountService(
            androidContext(),
            get(named("withAuthCacheLog"))
        )
    }

    single<UserSession> {
        SharedPrefsUserService(androidContext())
    }

    // Returns the object imported as AnalyticsTracker2 itself rather than creating a new instance.
    single<AnalyticsTracker> {
        AnalyticsTracker
    }

    // localUserService is resolved by its parameter type, so it needs a matching single such as
    // the UserSession binding above.
    single {
        SessionLogoutManager(
            context = androidContext(),
            localUserService = get()
        )
    }
}

val appModule = coreModule
