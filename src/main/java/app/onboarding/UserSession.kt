/*
 * Holds the signed-in user's token, profile and status in a process-wide singleton and serves UI
 * labels from a Koin-injected LabelsViewModel. Its getters turn missing values into empty strings,
 * so callers never receive null, and clear returns everything to the start state. fetchLabels ties
 * label loading to a caller's lifecycle and calls back once the load reports success.
 */
package app.onboarding

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.widgets.MissingLifecycleOwnerException
import com.garlator.artbasel.feature.user.model.JsonProfile
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UserSession : KoinComponent, LifecycleOwner {
    private var tokenValue: String? = null
    private var profile: JsonProfile? = null
    /**
     * -1 is the start value and is restored by clear; only setStatus changes it.
     */
    private var status = -1
    /**
     * Resolved by Koin on first use; NONE mode adds no locking to that first access.
     */
    private val service: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val lifecycleRegistry = LifecycleRegistry(this)

    fun clear() {
        tokenValue = null
        profile = null
        status = -1
    }

    val token get() = tokenValue ?: ""

    val code get() = profile?.code ?: ""
    val email get() = profile?.email ?: ""
    val firstName get() = profile?.firstName ?: ""

    fun getLabel(labelKey: String): String {
        return service.labelsRepository.getLabel(labelKey)
    }
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    val instance get() = this

    val id get() = profile?.id ?: ""

    val userService get() = service.userService

    fun fetchLabels(context: Context, onLabelsFetched: () -> Unit) {
        // The context must itself be a LifecycleOwner, such as an activity, or this throws
        // MissingLifecycleOwnerException.
        val lifecycleOwner = context.let { it as? LifecycleOwner } ?: throw MissingLifecycleOwnerException()

        val liveData = service.liveData

        // The observer is attached before loading starts, so a fast result is not missed. It fires
        // on every emission whose data is true and stays until the owner is destroyed, and each
        // call adds another observer.
        liveData.observe(lifecycleOwner) { result ->
            if (result.data == true) {
                onLabelsFetched()
            }
        }

        service.loadLabels(
            LabelScreen.USER_ACCESS_MOBILE_BACKGROUND,
            LabelScreen.ACCESS_FOR_MOBILE,
            LabelScreen.APP_GENERIC_MESSAGES )
    }

    fun setToken(token: String?) { this.tokenValue = token }

    fun setProfile(jsonProfile: JsonProfile) { this.profile = jsonProfile }

    fun setStatus(status: Int) { this.status = status }

}
