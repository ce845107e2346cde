package app.tracking2

import app.data.result.ApiResult
import com.garlator.artbasel.model.AgentKey

/**
 * Tracking of the online viewing rooms (TrackingRepository): an element saved (for example into a
 * collection) or removed, and the agent key that identifies this client to the chat agent.
 */
interface TrackingService {
    suspend fun saveElement(id: Int, type: String?, collectionName: String? = null): ApiResult<Unit?>
    suspend fun deleteElement(id: Int, type: String?): ApiResult<Unit?>
    suspend fun getAgentKey(): ApiResult<AgentKey>
}
