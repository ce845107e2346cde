/*
 * Keeps VIP card, invitation, access, time-slot, benefit and dismissal data in memory in one
 * process-wide object and writes most changes through to the userService held by a LabelsViewModel
 * resolved from Koin. Each save updates a field or keyed map and then passes the value, or the
 * whole map, to that store. Most getters return the in-memory value, while positions, the
 * invitation map and the device list are read straight from the store. The keyed maps, the lists
 * and the dismissed ids start empty or null in a new process until restoreFromStorage copies them
 * back from the store.
 */
package vipcard.ui

import app.content.sections.InvitationModule
import app.labels2.LabelsViewModel
import analytics.AnalyticsTracker2
import androidx.lifecycle.MutableLiveData
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsList
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsResponse
import com.garlator.artbasel.feature.vipcard.model.VipCardDeviceList
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.model.vip.timeslot.InvitationItemList
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Getters hand out the live maps and set rather than copies, so a caller that mutates them changes
 * this cache's state without writing it to the store.
 */
object VipCardCache : KoinComponent {

    // In-Memory VipCardList
    private var vipCard: VipCardList? = null
    /**
     * The single-value fields here are not refilled by restoreFromStorage, so after a restart they
     * stay null until saved again.
     */
    private var guestVipCard: VipCardList? = null
    private var invitationItem: InvitationItem? = null
    private var access: InvitationModule? = null
    private var timeSlot: TimeSlotResponse? = null

    // In-memory lists
    private var invitationItems: List<InvitationItem>? = null

    // Registered devices
    private var deviceList: VipCardDeviceList? = null

    private var benefitsItems: List<VipBenefitsList>? = null


    /**
     * Each keyed map is passed whole to the store on every save, so the store always receives the
     * full current contents rather than just the changed entry.
     */
    private var accessByKey: HashMap<String, InvitationModule> = HashMap()
    private var timeSlotByKey: HashMap<String, TimeSlotResponse> = HashMap()
    private var vipCardsByKey: HashMap<String, VipCardList> = HashMap()


    /**
     * Ids added here are persisted as a complete set through setSubEventVisitedIdList.
     */
    private var dismissedIds: HashSet<String> = HashSet()
    private var vipCardsByGuid: HashMap<String, VipCardList> = HashMap()

    //LiveData
    private val vipCardLiveData: MutableLiveData<Any?> = MutableLiveData()

        /**
         * LazyThreadSafetyMode.NONE skips locking, so the LabelsViewModel is resolved on first use
         * without synchronization.
         */
        private val userService by lazy(LazyThreadSafetyMode.NONE) { get<LabelsViewModel>() }

        /**
         * A null list is ignored, leaving both the map and the store unchanged.
         */
        fun saveVipCardByKey(list: VipCardList?, key:String){
            list?.let {
                vipCardsByKey[key] = it
                userService.userService.allViewVipCardList = vipCardsByKey

            }
        }

        fun saveBenefits(itemList: List<VipBenefitsList>){
            benefitsItems = itemList
            val response = VipBenefitsResponse(itemList)
            userService.userService.setBenefitsList(response)
        }

        /**
         * The cast only widens the value type to nullable; generics are erased, so no runtime
         * check or copy happens and the same map reaches the store.
         */
        fun saveInvitationMap(invitationMapData: LinkedHashMap<String?, InvitationModule>) {
            @Suppress("UNCHECKED_CAST")
            userService.userService.invitationMapData = invitationMapData as LinkedHashMap<String?, InvitationModule?>
        }

    fun saveInvitationItem(item:InvitationItem?){
        invitationItem = item
        userService.userService.setInvitationItem(item)
    }

   fun saveInvitationItems(invitationItems: List<InvitationItem>){
        this.invitationItems = invitationItems
        userService.userService.setInvitationItems(InvitationItemList(invitationItems))
    }

    fun saveAccess(invitationModule: InvitationModule?) {
        access = invitationModule
        userService.userService.setInvitationModule(invitationModule)
    }

    /**
     * A null module stores nothing, so an existing entry under the same key is kept.
     */
    fun saveAccessByKey(module: InvitationModule?, key: String) {
        val invitationModule = module
        if (invitationModule != null) {
            accessByKey[key] = invitationModule
            userService.userService.invitationModules = accessByKey

        }
    }

    /**
     * Positions live only in the store, and getPositions reads them back from there.
     */
    fun savePositions(moduleShortPosition: LinkedHashMap<String?, Int?>) {
       @Suppress("UNCHECKED_CAST")
       userService.userService.invitationModulesShortOrder = moduleShortPosition as LinkedHashMap<String, Int>
    }

    fun saveVipCard(vipCardList: VipCardList?) {
        vipCard = vipCardList
        userService.userService.setVipCardList(vipCardList)
    }

    fun saveTimeSlot(response: TimeSlotResponse?) {
        timeSlot = response
        userService.userService.setTimeSlotResponse(response)
    }

    /**
     * Both the response and the key must be non-null, otherwise the call does nothing.
     */
    fun saveTimeSlotByKey(response: TimeSlotResponse?, key: String?) {
        if (response != null && key != null) {
            timeSlotByKey[key] = response
            userService.userService.timeSlotResponseList = timeSlotByKey
        }
    }

    /**
     * Only the store is updated, and getDeviceList reads from the store, so the new list is
     * visible there at once.
     */
    fun saveDeviceList(deviceList: VipCardDeviceList){
        userService.userService.setDeviceList(deviceList)
    }

    /**
     * Stores the given VipCardList as the guest VIP card.
     * When crmGuid is non-empty and the list has cards, the list is also stored in the map keyed by that value.
     * A missing or empty list for a non-empty crmGuid is reported to analytics.
     */
    fun saveVipCardByGuid(vipCardList: VipCardList?, crmGuid: String = "") {
        guestVipCard = vipCardList
        userService.userService.setSubEventCardList(vipCardList)
        if (vipCardList != null && crmGuid.isNotEmpty() && vipCardList.cards.isNotEmpty()) {
            vipCardsByGuid[crmGuid] = vipCardList
            userService.userService.allInvitationSubEventList = vipCardsByGuid
        }
        // For example, crmGuid "A" with an empty card list skips the keyed map and reports the
        // event, while the default empty crmGuid only sets the guest card and reports nothing.
        if((vipCardList == null || vipCardList.cards.isEmpty()) && crmGuid.isNotEmpty()) {
            // When no application instance is available, the user argument is passed as null.
            val application = ArtBaselApplication.get()
            AnalyticsTracker2.trackEventWithCrmGuid(
                "error_EmptyVIPCardsfromBE",
                crmGuid, application?.let { userService.userService.user }
            )
        }
    }

    fun setVipFlag(flag:Boolean){
        userService.userService.keyVipCardVisible = flag
    }

    fun setPersistFlag(isRefresh: Boolean){
        userService.userService.hasNewVipCard = isRefresh
    }

    /**
     * The two lists are overwritten even when the store returns null, whereas each map and the set
     * is replaced only when the store returns a non-null value.
     */
    fun restoreFromStorage() {
        invitationItems = userService.userService.getInvitationList()?.invitationItemList

        benefitsItems = userService.userService.getBenefitsList()?.benefitsItemList

        userService.userService.invitationModules?.let { map ->
            accessByKey = map
        }

        userService.userService.timeSlotResponseList?.let { sMap ->
            timeSlotByKey = sMap
        }

        userService.userService.allViewVipCardList?.let {sMap->
            vipCardsByKey = sMap
        }

        userService.userService.subEventVisitedIdList?.let { set ->
            dismissedIds = set
        }

        userService.userService.allInvitationSubEventList?.let { map ->
            vipCardsByGuid = map
        }

        userService.userService.devicesList?.let { devices ->
            deviceList = devices
        }
    }

    fun addDismissedId(id: String) {
        dismissedIds.add(id)
        userService.userService.setSubEventVisitedIdList(dismissedIds)
    }

    /**
     * Looks up by guestEventCrmGuid when isEventShared is true and by crmGuid otherwise; a missing
     * key yields null, e.g. isEventShared false with crmGuid "B" absent returns null.
     */
    fun findVipCardByGuid(crmGuid:String, guestEventCrmGuid:String, isEventShared:Boolean):VipCardList?{
        return  when{
            //Returns the vip card stored under the guest event's GUID when isEventShared is true
            isEventShared -> {
                if(vipCardsByGuid.containsKey(guestEventCrmGuid)){
                    return vipCardsByGuid.get(guestEventCrmGuid)
                }  else null
            } else -> {
                if(vipCardsByGuid.containsKey(crmGuid)){
                    return vipCardsByGuid.get(crmGuid)
                } else null
            }
        }

    }

    /**
     * The match ignores case because the name is uppercased first, so "press public" returns true
     * and "PRESS" returns false.
     */
    fun isPressVip(packageName:String):Boolean{
        return  when(packageName.uppercase()){
            "PRESS VIP"-> true
            "PRESS PUBLIC"-> true
            else-> false
        }
    }

    /**
     * The stored single time-slot response is cleared even when key is null, but the in-memory
     * timeSlot field keeps its value.
     */
    fun removeTimeSlotByKey(key:String?) {
        key?.let {
            timeSlotByKey.remove(it)
            userService.userService.timeSlotResponseList = timeSlotByKey
        }
       userService.userService.setTimeSlotResponse(null)
    }

    fun clearDismissedIds(){
        dismissedIds.clear()
        userService.userService.setSubEventVisitedIdList(dismissedIds)
    }

    /**
     * Only memory is cleared, so a later restoreFromStorage brings the stored time-slot map back.
     */
    fun clearTimeSlot(){
        timeSlot = null
        timeSlotByKey.clear()
    }

    /**
     * The store's copy is left intact, so restoreFromStorage can repopulate this map.
     */
    fun clearVipCardsByGuid(){
        vipCardsByGuid.clear()
    }

    fun getVipCardsByKey(): HashMap<String, VipCardList> {
        return vipCardsByKey
    }

    fun getBenefits(): List<VipBenefitsList>? {
        return benefitsItems
    }

    fun getInvitationItem(): InvitationItem?{
        return invitationItem
    }

    fun getInvitationItems(): List<InvitationItem>? {
        return invitationItems
    }

    /**
     * The value comes from the store, as savePositions keeps no in-memory copy.
     */
    fun getPositions(): LinkedHashMap<*, *>? {
        return userService.userService.invitationModulesShortOrder
    }

    fun getAccess(): InvitationModule? {
        return access
    }

    fun getAccessByKey(): HashMap<String, InvitationModule> {
        return accessByKey
    }

    fun getInvitationMap(): LinkedHashMap<String?, InvitationModule?>? {
        return userService.userService.invitationMapData
    }

    /**
     * Both arguments are ignored and the same grey color resource is always returned.
     */
    fun getDefaultColor(string: String?, isBannerColor: Boolean = false): Int = R.color.MCH_Grey_500


    fun getTimeSlot(): TimeSlotResponse? {
        return timeSlot
    }

    fun getTimeSlotByKey(): HashMap<String, TimeSlotResponse> {
        return timeSlotByKey
    }

    /**
     * The same MutableLiveData instance is returned every time, so all callers observe and post
     * through one object.
     */
    fun getVipCardLiveData(): MutableLiveData<Any?> {
        return vipCardLiveData
    }

    /**
     * The store is read here rather than the deviceList field.
     */
    fun getDeviceList():VipCardDeviceList?{
        return userService.userService.devicesList
    }

    fun getGuestVipCard():VipCardList?{
        return guestVipCard
    }

    fun getVipCard(): VipCardList? {
        return vipCard
    }

    fun getDismissedIds(): HashSet<String> {
        return dismissedIds
    }

    /**
     * Reads the flag written by setVipFlag from the store.
     */
    fun hasVipAccess():Boolean{
        return userService.userService.keyVipCardVisible
    }

    /** The drawer offers the VIP card once one is held. */
    fun shouldShowVipCard(): Boolean = vipCard != null


}
