/*
 * A startup task that fetches VIP status for a logged-in user and announces it with a VipCardEvent
 * on the default EventBus. run first reposts the cached status, then checks the login and calls
 * the API on the IO dispatcher. On success it moves to the main dispatcher to store the status,
 * post the event and update the VipCardCache flags. On failure it only logs.
 */
package app.vip2

import app.data.result.ApiResult
import app.resource.AppDispatchers
import app.startup.StartupTask
import app.vip.api.VipApi
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.vip.VipStatusResponse
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import timber.log.Timber
import vipcard.ui.VipCardCache

class VipStatusManager(private val localUserService: UserSession) : StartupTask, KoinComponent {
    private var vipStatus: VipStatusResponse? = null

    private val repositoryLazy = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<VipApi>(VipApi::class, null, null)
    }

    /**
     * Every stored status is posted right away, so subscribers never see the field change
     * silently.
     */
    private fun setVipStatus(vipStatus: VipStatusResponse?) {
        this.vipStatus = vipStatus
        postVipEvent()
    }

    /**
     * Reposts the cached status without clearing it.
     */
    override fun clear(force: Boolean) {
        postVipEvent()
    }

    override fun run() {
        // The cached status, null on first start, is posted before any request.
        clear()
        AppDispatchers.io().launch {
            // When logged out, nothing further happens and the last posted status stands.
            if (!localUserService.isLoggedIn()) return@launch

            when (val apiResult = repositoryLazy.value.getVIPStatus()) {
                is ApiResult.Success -> {
                    // Storing, posting and cache updates all run on main.
                    AppDispatchers.main().launch {
                        val vipStatus = apiResult.value
                        setVipStatus(vipStatus)

                        // A null hasNewVipCard counts as false.
                        VipCardCache.setPersistFlag(vipStatus.hasNewVipCard ?: false)
                        // Null counts as false here, so hasInvitation null with hasVipCard true
                        // gives true.
                        VipCardCache.setVipFlag(
                            vipStatus.hasInvitation == true || vipStatus.hasVipCard == true
                        )
                    }
                }
                else -> {
                    Timber.e("Couldn't load vip card on app startup")
                }
            }
        }
    }

    override fun onDestroy() {
    }

    private fun postVipEvent() {
        EventBus.getDefault().post(VipCardEvent(vipStatus))
    }
}
