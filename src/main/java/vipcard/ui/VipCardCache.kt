package vipcard.ui

import app.content.sections.InvitationModule
import app.labels2.LabelsViewModel
import analytics.AnalyticsTracker2
import androidx.lifecycle.MutableLiveData
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.vipcard.model.VipBenefitItem
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsResponse
import com.garlator.artbasel.feature.vipcard.model.VipCardDeviceList
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.model.vip.timeslot.InvitationItemList
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.mch.artbasel.R
import app.di.koin.KoinComponent
import org.koin.core.component.get
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Process-wide singleton. Most save methods update an in-memory field and also write through
 * userService, so values survive restoreFromStorage.
 */
object VipCardCache : KoinComponent {

    // In-Memory VipCardList
    private var vipCard: VipCardList? = null
    private var guestVipCard: VipCardList? = null
    private var invitationItem: InvitationItem? = null
    private var access: InvitationModule? = null
    private var timeSlot: TimeSlotResponse? = null

    // In-memory lists
    private var invitationItems: List<InvitationItem>? = null

    // Registered devices
    private var deviceList: VipCardDeviceList? = null

    private var benefitsItems: List<VipBenefitItem>? = null


    private var accessByKey: HashMap<String, InvitationModule> = HashMap()
    private var timeSlotByKey: HashMap<String, TimeSlotResponse> = HashMap()
    private var vipCardsByKey: HashMap<String, VipCardList> = HashMap()


    var dismissedIds: HashSet<String> = HashSet()
        private set
    private var vipCardsByGuid: HashMap<String, VipCardList> = HashMap()

    //LiveData
    private val vipCardLiveData: MutableLiveData<Any?> = MutableLiveData()

        /**
         * Resolved on the first save or load call rather than when the object is created. NONE
         * means no locking on that first access.
         */
        private val userService by lazy(LazyThreadSafetyMode.NONE) { get<LabelsViewModel>() }

        fun saveVipCardByKey(list: VipCardList?, key:String){
            list?.let {
                // A null list is ignored. The whole map is written back each time, not just the
                // new entry.
                vipCardsByKey[key] = it
                userService.userService.saveVipCardsByKey(vipCardsByKey)

            }
        }

        fun saveBenefits(itemList: List<VipBenefitItem>){
            benefitsItems = itemList
            val response = VipBenefitsResponse(itemList)
            userService.userService.saveBenefits(response)
        }

        fun saveInvitationMap(invitationMapData: LinkedHashMap<String?, InvitationModule>) {
            userService.userService.saveInvitationMap(invitationMapData)
        }

    fun saveInvitationItem(item:InvitationItem?){
        invitationItem = item
        userService.userService.saveInvitationItem(item)
    }

   fun saveInvitationItems(invitationItems: List<InvitationItem>){
        this.invitationItems = invitationItems
        userService.userService.saveInvitationItems(InvitationItemList(invitationItems))
    }

    fun saveAccess(invitationModule: InvitationModule?) {
        access = invitationModule
        userService.userService.saveAccess(invitationModule)
    }

    fun saveAccessByKey(module: InvitationModule?, key: String) {
        val invitationModule = module
        if (invitationModule != null) {
            accessByKey[key] = invitationModule
            // A null module leaves both the map and storage unchanged. The full map is persisted.
            userService.userService.saveAccessByKey(accessByKey)

        }
    }

    fun savePositions(moduleShortPosition: LinkedHashMap<String?, Int?>) {
       userService.userService.saveModulePositions(moduleShortPosition)
    }

    fun saveVipCard(vipCardList: VipCardList?) {
        vipCard = vipCardList
        userService.userService.saveVipCard(vipCardList)
    }

    fun saveTimeSlot(response: TimeSlotResponse?) {
        timeSlot = response
        userService.userService.saveTimeSlot(response)
    }

    fun saveTimeSlotByKey(response: TimeSlotResponse?, key: String?) {
        // Both values must be non-null, otherwise nothing is stored.
        if (response != null && key != null) {
            timeSlotByKey[key] = response
            userService.userService.saveTimeSlotsByKey(timeSlotByKey)
        }
    }

    fun saveDeviceList(deviceList: VipCardDeviceList){
        // Only storage is written. getDeviceList reads storage, not the in-memory deviceList.
        userService.userService.saveDeviceList(deviceList)
    }

    /**
     * Stores the given VipCardList as the guest VIP card.
     * When crmGuid is non-empty and the list has cards, the list is also stored in the map keyed by that value.
     * A missing or empty list for a non-empty crmGuid is reported to analytics.
     */
    fun saveVipCardByGuid(vipCardList: VipCardList?, crmGuid: String = "") {
        guestVipCard = vipCardList
        userService.userService.saveGuestVipCard(vipCardList)
        // guestVipCard is replaced even when nothing is keyed. For example, crmGuid "" or a list
        // with zero cards is not added to vipCardsByGuid.
        if (vipCardList != null && crmGuid.isNotEmpty() && vipCardList.cards.isNotEmpty()) {
            vipCardsByGuid[crmGuid] = vipCardList
            userService.userService.saveVipCardsByGuid(vipCardsByGuid)
        }
        // An empty crmGuid never produces the analytics event, even for a null list.
        if((vipCardList == null || vipCardList.cards.isEmpty()) && crmGuid.isNotEmpty()) {
            val application = ArtBaselApplication.get()
            AnalyticsTracker2.trackEventWithCrmGuid(
                "error_EmptyVIPCardsfromBE",
                crmGuid, application?.user
            )
        }
    }

    fun setVipFlag(flag:Boolean){
        userService.userService.saveVipFlag(flag)
    }

    fun setPersistFlag(isRefresh: Boolean){
        userService.userService.savePersistFlag(isRefresh)
    }

    fun restoreFromStorage() {
        // Each map or list is replaced only when storage returns non-null. Fields not loaded here,
        // such as vipCard, guestVipCard, access and timeSlot, keep their current values.
        invitationItems = userService.userService.loadInvitationItems()?.invitationItemList

        benefitsItems = userService.userService.loadBenefits()?.benefitsItemList

        userService.userService.loadAccessByKey()?.let { map ->
            accessByKey = map as HashMap<String, InvitationModule>
        }

        userService.userService.loadTimeSlotsByKey()?.let { sMap ->
            timeSlotByKey = sMap as HashMap<String, TimeSlotResponse>
        }

        userService.userService.loadVipCardsByKey()?.let {sMap->
            vipCardsByKey = sMap as HashMap<String, VipCardList>
        }

        userService.userService.loadDismissedIds()?.let { set ->
            dismissedIds = set as HashSet<String>
        }

        userService.userService.loadVipCardsByGuid()?.let { map ->
            vipCardsByGuid = map as HashMap<String, VipCardList>
        }

        userService.userService.loadDeviceList()?.let { devices ->
            deviceList = devices
        }
    }

    fun addDismissedId(id: String) {
        // The set is persisted after every addition. Adding a duplicate id still rewrites it.
        dismissedIds.add(id)
        userService.userService.saveDismissedIds(dismissedIds)
    }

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

    fun isPressVip(packageName:String):Boolean{
        // Case-insensitive, so "press vip" and "Press Public" both return true.
        return  when(packageName.uppercase()){
            "PRESS VIP"-> true
            "PRESS PUBLIC"-> true
            else-> false
        }
    }

    fun removeTimeSlotByKey(key:String?) {
        key?.let {
            timeSlotByKey.remove(it)
            userService.userService.saveTimeSlotsByKey(timeSlotByKey)
        }
       // The single stored time slot is cleared in storage even for a null key. The in-memory
       // timeSlot is left unchanged.
       userService.userService.saveTimeSlot(null)
    }

    fun clearDismissedIds(){
        dismissedIds.clear()
        userService.userService.saveDismissedIds(dismissedIds)
    }

    fun clearTimeSlot(){
        // Memory only. Storage is untouched, so restoreFromStorage brings timeSlotByKey back.
        timeSlot = null
        timeSlotByKey.clear()
    }

    fun clearVipCardsByGuid(){
        // Memory only. Persisted cards by GUID reload on restoreFromStorage.
        vipCardsByGuid.clear()
    }

    fun getVipCardsByKey(): HashMap<String, VipCardList> {
        // Returns the live map. Changes made through it are not persisted until the next save
        // call.
        return vipCardsByKey
    }

    fun getBenefits(): List<VipBenefitItem>? {
        return benefitsItems
    }

    fun getInvitationItem(): InvitationItem?{
        return invitationItem
    }

    fun getInvitationItems(): List<InvitationItem>? {
        return invitationItems
    }

    fun getPositions(): LinkedHashMap<*, *>? {
        // Read from storage on every call. No in-memory copy is kept.
        return userService.userService.loadModulePositions()
    }

    fun getAccess(): InvitationModule? {
        return access
    }

    fun getAccessByKey(): HashMap<String, InvitationModule> {
        return accessByKey
    }

    fun getInvitationMap(): LinkedHashMap<String?, InvitationModule?>? {
        return userService.userService.loadInvitationMap()
    }

    /**
     * Both arguments are ignored. The same grey colour resource is always returned.
     */
    fun getDefaultColor(string: String?, isBannerColor: Boolean = false): Int = R.color.MCH_Grey_500


    fun getTimeSlot(): TimeSlotResponse? {
        return timeSlot
    }

    fun getTimeSlotByKey(): HashMap<String, TimeSlotResponse> {
        return timeSlotByKey
    }

    fun getVipCardLiveData(): MutableLiveData<Any?> {
        return vipCardLiveData
    }

    fun getDeviceList():VipCardDeviceList?{
        return userService.userService.loadDeviceList()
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

    fun hasVipAccess():Boolean{
        return userService.userService.hasVipAccess()
    }

    /** The drawer offers the VIP card once one is held. */
    fun shouldShowVipCard(): Boolean = vipCard != null


}
