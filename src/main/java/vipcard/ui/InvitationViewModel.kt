package vipcard.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content.repository.MapRepository
import app.content.sections.InvitationModule
import app.data.result.ApiResult
import app.resource.AppDispatchers
import app.resource.Resource
import app.vip.api.VipApi
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.content.data.ContentPage
import com.garlator.artbasel.feature.content.modules.telravan.TelraVanModule
import com.garlator.artbasel.feature.vipcard.model.VipCardDeviceList
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.garlator.artbasel.model.telravan.TelraVanSubmitRequestOuterArray
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * The user's VIP invitations with their texts, time slots and cards for the VIP card screen, the
 * drawer and the TelraVan profiling. Results go to VipCardCache; liveData emits success(true) when the screen
 * should rebuild from it.
 */
class InvitationViewModel(private val vipRepository: VipApi) : BaseViewModel<Resource<*>>(AppDispatchers.io) {

    val sectionsReady = MutableLiveData<Boolean>()

    val invitationsEmpty = MutableLiveData<Boolean>()

    private val noInvitations = MutableLiveData<Boolean>()

    /** Set when a refresh is already under way (opened from a push), so start() shows no loading. */
    private var started = false

    private var profilingStep = 0

    private val contentRepository: MapRepository by inject()

    /** The profiling questions to ask on the way into the VIP hub; empty when the status says not to ask. */
    val telraVanModules = MutableLiveData<List<TelraVanModule>>()

    fun setStarted(started: Boolean) {
        this.started = started
    }

    fun getProfilingStep(): Int = profilingStep

    fun setProfilingStep(step: Int) {
        profilingStep = step
    }

    fun getNoInvitations(): LiveData<Boolean> = noInvitations

    /** Loads the invitations into VipCardCache only. */
    fun load() {
        scope.launch { loadInvitations() }
    }

    /** Loads the VIP status, the invitations (the current one with its time slots) and the main cards, then signals the screen. */
    fun start() {
        if (!started) {
            emitter(Resource.loading())
        }
        started = true
        scope.launch {
            vipRepository.getVIPStatus()
            loadAccess()
            val invitations = loadInvitations()
            if (invitations == null) {
                emitter(Resource.networkError())
                return@launch
            }
            loadBenefits(invitations)
            loadCardForShow("", true)
            // The card pager reports only a change of page: the first invitation is the current one
            if (invitations.none { it.guestEventCrmGuid == VipCardCache.getInvitationItem()?.guestEventCrmGuid }) {
                invitations.firstOrNull()?.let { findInvitationByGuest(it.guestEventCrmGuid, false) }
            }
            emitter(Resource.success(true))
            sectionsReady.postValue(true)
        }
    }

    /** Reloads as a first start, with the loading state. */
    fun forceRefresh() {
        started = false
        start()
    }

    /** Reloads the invitation list into VipCardCache (after a booking the time-slot screen ends). */
    fun reloadInvitations() = load()

    /** Reloads the time slots of the current invitation into VipCardCache. */
    fun refreshTimeSlots() {
        val invitation = VipCardCache.getInvitationItem() ?: return
        scope.launch { findInvitationByGuest(invitation.guestEventCrmGuid, false) }
    }

    /** Reloads the cards of the current invitation's show into VipCardCache. */
    fun refreshCards() {
        val invitation = VipCardCache.getInvitationItem() ?: return
        scope.launch { loadCardForShow(invitation.crmEventGuid, false) }
    }

    /**
     * Finds the invitation of the given guest event, keeps it as the current one and loads its time
     * slots; refresh reloads the invitation list first.
     */
    suspend fun findInvitationByGuest(guestEventCrmGuid: String, refresh: Boolean) {
        val invitations = if (refresh) loadInvitations() else VipCardCache.getInvitationItems()
        val invitation = invitations?.find { it.guestEventCrmGuid == guestEventCrmGuid }
        VipCardCache.saveInvitationItem(invitation)
        if (invitation == null) {
            emitter(Resource.success(false))
            return
        }
        val slots = vipRepository.getInvitation(invitation.crmEventGuid)
        if (slots is ApiResult.Success) {
            VipCardCache.saveTimeSlot(slots.value)
            // InvitationPagerAdapter finds an invitation's slots by its crmEventGuid
            VipCardCache.saveTimeSlotByKey(slots.value, invitation.crmEventGuid)
            emitter(Resource.success(true))
        } else {
            emitter(Resource.networkError())
        }
    }

    /** Loads the cards of one show (all cards when crmEventGuid is empty) into VipCardCache. */
    suspend fun loadCardForShow(crmEventGuid: String, mainOnly: Boolean) {
        val cards = vipRepository.getVipCards(mainOnly, crmEventGuid, userService.emailId.orEmpty())
        val list = (cards as? ApiResult.Success)?.value as? VipCardList
        if (crmEventGuid.isEmpty()) {
            // The devices the card is kept on go with it to the card screen (VIPCameraActivity)
            if (list != null) VipCardCache.saveVipCard(list).also { VipCardCache.saveDeviceList(VipCardDeviceList(list.devices)) }
        } else {
            VipCardCache.saveVipCardByGuid(list, crmEventGuid)
        }
    }

    /** Asks the profiling status and, while it says to ask (and the user has not skipped it), fetches the VIP_PROFILING page's questions. */
    fun loadTelraVan() {
        scope.launch {
            val show = (vipRepository.getTelraVanStatus() as? ApiResult.Success)?.value?.showTelraVan == true && userService.isShowTelraVan()
            val page = if (show) (contentRepository.fetchById(ContentType.VIP_PROFILING.name) as? ApiResult.Success)?.value as? ContentPage else null
            telraVanModules.postValue(page?.modules.orEmpty().filterIsInstance<TelraVanModule>())
        }
    }

    /** Sends the profiling answers; invitationsEmpty tells whether they were taken. */
    fun submitTelraVan(request: TelraVanSubmitRequestOuterArray) {
        scope.launch {
            val result = vipRepository.submitTelraVanQuestionnaire(request)
            invitationsEmpty.postValue(result is ApiResult.Success || result is ApiResult.EmptySuccess)
        }
    }

    /**
     * The invitations' texts: each invitation module of the INV_DASHBOARD page, kept under its id (an
     * invitation's contentSectionKey); the first is the one the time-slot screens read.
     */
    private suspend fun loadAccess() {
        val page = (contentRepository.fetchAll() as? ApiResult.Success)?.value as? ContentPage ?: return
        val modules = page.modules.filterIsInstance<InvitationModule>()
        modules.forEach { VipCardCache.saveAccessByKey(it, it.moduleId.toString()) }
        VipCardCache.saveAccess(modules.firstOrNull())
    }

    /** The benefits of the invitations' shows and packages, into VipCardCache (the hub's benefits row reads them). */
    private suspend fun loadBenefits(invitations: List<InvitationItem>) {
        val shows = ArrayList<String?>(invitations.map { it.crmEventGuid })
        val benefits = vipRepository.updateProfilingAnswers(shows, ArrayList<String?>(invitations.map { it.packageId }))
        if (benefits is ApiResult.Success) VipCardCache.saveBenefits(benefits.value)
    }

    private suspend fun loadInvitations(): List<InvitationItem>? {
        val result = vipRepository.getInvitations()
        if (result !is ApiResult.Success) {
            return null
        }
        val items = result.value.items
        VipCardCache.saveInvitationItems(items)
        noInvitations.postValue(items.isEmpty())
        return items
    }
}
