/*
 * Runs the notification center's server calls on the view model's scope and reports each outcome
 * through its own LiveData, exposed by a matching getter: delete, unread status and mark-read.
 * Paging of the list itself goes through the inherited provideResource. Each call launches a
 * coroutine and uses postValue, so observers receive the result on the main thread, and if several
 * results post before delivery only the last one arrives.
 */
package app.notifications

import androidx.lifecycle.MutableLiveData
import app.data.result.ApiResult
import com.garlator.artbasel.newfeature.models.DeleteNotificationRequest
import com.garlator.artbasel.newfeature.models.JsonNotificationListResponse
import com.garlator.artbasel.newfeature.models.JsonNotificationMarkReadResponse
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel
import kotlinx.coroutines.launch
import network.notifications.NotificationCenterRepository

class NotificationViewModel(private val notificationCenterRepository: NotificationCenterRepository) : ListViewWithoutCacheModel<JsonNotificationListResponse>() {
    private val listLiveData = MutableLiveData<ArrayList<JsonNotificationListResponse>>()
    private val unreadStatus = MutableLiveData<Boolean>()
    private val  markReadResult = MutableLiveData<Int>()
    private val deleteResult = MutableLiveData<Boolean>()

    /**
     * The DELETE answers no body (EmptySuccess); any other result posts false, so observers see
     * one failure value.
     */
    private fun sendDeleteRequest(eventIds: ArrayList<String>, otherIds: ArrayList<String>) {
        scope.launch {
            val request = DeleteNotificationRequest(eventIds, otherIds).toString()
            when (notificationCenterRepository.deleteNotifications(request)) {
                is ApiResult.Success, is ApiResult.EmptySuccess -> deleteResult.postValue(true)
                is ApiResult.Error -> {
                    deleteResult.postValue(false)
                }
                else -> deleteResult.postValue(false)
            }
        }
    }

    fun getDeleteResult() = deleteResult

    /**
     * Any failure posts false, so an error looks the same to observers as having no unread
     * notifications.
     */
    fun refreshUnreadStatus() {
        scope.launch {
            when (val response = notificationCenterRepository.getNotificationStatus()) {
                is ApiResult.Success -> unreadStatus.postValue(response.value.unread)
                is ApiResult.Error -> unreadStatus.postValue(false)
                else -> unreadStatus.postValue(false)
            }
        }
    }

    fun getUnreadStatus() = unreadStatus

    /**
     * Items whose entityType equals EVENTS go to the event id list; all others, including those
     * with a null entityType, go to the other list. Items with a null id are dropped. An empty
     * list sends no request and posts nothing to deleteResult.
     */
    fun deleteSelected(list: ArrayList<JsonNotificationListResponse>) {
        val eventIds=ArrayList<String>()
        val otherIds=ArrayList<String>()
        if(!list.isNullOrEmpty()){
            for(item in list){
                if(item.entityType!=null && item.entityType==NotificationDateFormatter.EntityType.EVENTS.value){
                    item.id?.let { eventIds.add(it) }
                }else{
                    item.id?.let { otherIds.add(it) }
                }
            }
            sendDeleteRequest(eventIds, otherIds)
        }
    }

    /**
     * On success the caller's successValue is posted back unchanged, so the observer can tell
     * which request finished; any failure posts -1, so a caller passing -1 as successValue could
     * not tell success from failure.
     */
    fun markNotificationsRead(entityType: String, entityIds: List<String>, successValue: Int) {
        scope.launch {
            val response = JsonNotificationMarkReadResponse(entityType, entityIds)
            when (notificationCenterRepository.markNotificationRead(response)) {
                is ApiResult.Success -> markReadResult.postValue(successValue)
                is ApiResult.Error -> markReadResult.postValue(-1)
                else -> markReadResult.postValue(-1)
            }
        }
    }

    fun getMarkReadResult() = markReadResult

    /**
     * offset is state held by the inherited list model, not a parameter of this call.
     */
    override suspend fun provideResource(params: ListViewModel.Params): ApiResult<*> {
        // Pages are fixed at 100 items from offset; params is not used.
        return notificationCenterRepository.getNotificationList(100, offset)
    }
}
