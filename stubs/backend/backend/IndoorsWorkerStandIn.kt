/*
 * Stand-in for the indoor-positioning SDK's service, com.norlavik.service.Worker, which runs on the
 * SDK's native half and fetches its buildings from the SDK's server (neither can be had). Its binder
 * (a Messenger) is what the host hands the SDK for the Worker. It answers, in the protocol of the
 * SDK's ServiceMessage, the messages the app's calls send: a client registers (CLIENT_REGISTERED),
 * location listeners come and go, the building to locate in is asked by id (each listener gets
 * CLIENT_ENTERED_BUILDING with the Building under "building"; an unknown id the error
 * GENERAL_BUILDING_NOT_FOUND), and the zones of that building are asked (CLIENT_GET_ZONES). The
 * buildings, their floors and zones (one a booth, named by its booth label, with its polygon in
 * millimetres) are the "buildings" of backend-data.json, as the backend stand-in started last has read it.
 * Positioning, tiles and routing get no answer.
 */
package backend

import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.google.gson.JsonObject
import com.norlavik.library.ErrorCode
import com.norlavik.library.model.Building
import com.norlavik.library.model.Zone
import com.norlavik.model.Building as BuildingModel
import com.norlavik.model.DefaultMap
import com.norlavik.model.Floor
import com.norlavik.model.MapPoint
import com.norlavik.model.Tiles
import com.norlavik.model.Zone as ZoneModel
import com.norlavik.model.ZonePoint
import com.norlavik.service.ServiceMessage

class IndoorsWorkerStandIn(data: JsonObject = BackendStandIn.started!!.data) : Handler(Looper.getMainLooper()) {

    private val buildings = data.getAsJsonArray("buildings").map { it.asJsonObject }
    private val listeners = LinkedHashSet<Messenger>()
    /** The building entry being located in, with its model floors by level. */
    private var located: Pair<JsonObject, Map<Int, Floor>>? = null

    val binder: IBinder get() = Messenger(this).binder

    override fun handleMessage(msg: Message) {
        val data = msg.data.apply { classLoader = Building::class.java.classLoader }
        when (ServiceMessage.values()[msg.what]) {
            ServiceMessage.SERVICE_REGISTER_CLIENT -> answer(msg.replyTo, ServiceMessage.CLIENT_REGISTERED, Bundle())
            ServiceMessage.SERVICE_REGISTER_LOCATION_LISTENER -> data.getParcelable<Messenger>("listener")!!.let {
                listeners.add(it)
                located?.let { (entry, floors) -> answer(it, ServiceMessage.CLIENT_ENTERED_BUILDING, entered(entry, floors)) }
            }
            ServiceMessage.SERVICE_UNREGISTER_LOCATION_LISTENER -> listeners.remove(data.getParcelable<Messenger>("listener"))
            ServiceMessage.SERVICE_LOCATE_CLOUD_BUILDING -> {
                val entry = buildings.firstOrNull { it.get("id").asLong == data.getLong("buildingId") }
                    ?: return answer(msg.replyTo, ServiceMessage.CLIENT_GET_BUILDING, Bundle().apply { putInt("error", ErrorCode.GENERAL_BUILDING_NOT_FOUND.ordinal) })
                val floors = floorsOf(entry)
                located = entry to floors
                listeners.forEach { answer(it, ServiceMessage.CLIENT_ENTERED_BUILDING, entered(entry, floors)) }
            }
            ServiceMessage.SERVICE_GET_ZONES -> answer(msg.replyTo, ServiceMessage.CLIENT_GET_ZONES, Bundle().apply {
                putParcelableArrayList("zones", ArrayList(located?.let { (entry, floors) -> zonesOf(entry, floors) }.orEmpty()))
            })
            else -> Unit
        }
    }

    private fun answer(to: Messenger, what: ServiceMessage, data: Bundle) =
        to.send(Message.obtain(null, what.ordinal).apply { this.data = data })

    private fun entered(entry: JsonObject, floors: Map<Int, Floor>) = Bundle().apply {
        val building = BuildingModel().apply {
            id = entry.get("id").asLong
            name = entry.get("name").asString
            latOrigin = entry.get("latOrigin").asDouble
            lonOrigin = entry.get("lonOrigin").asDouble
            rotation = 0f
            this.floors = floors
        }
        putParcelable("building", Building(building))
    }

    /** Each floor with one map at the building's resolution, its size in pixels from its size in millimetres. */
    private fun floorsOf(entry: JsonObject): Map<Int, Floor> = entry.getAsJsonArray("floors").map { it.asJsonObject }.associate { f ->
        val mmPerPixel = entry.get("mmPerPixel").asDouble
        val map = DefaultMap().apply { id = f.get("id").asLong; mmPerPixelBase = mmPerPixel }
        map.tiles = mapOf(1 to Tiles().apply {
            id = f.get("id").asLong; tileSize = 1; this.map = map
            sumPixWidth = (f.get("mmWidth").asInt / mmPerPixel).toInt(); sumPixHeight = (f.get("mmHeight").asInt / mmPerPixel).toInt()
            countHorizontalTiles = (sumPixWidth + 255) / 256; countVerticalTiles = (sumPixHeight + 255) / 256
        })
        map.updateMaxTileSize()
        f.get("level").asInt to Floor().apply {
            id = f.get("id").asLong; name = f.get("name").asString; level = f.get("level").asInt
            mmWidth = f.get("mmWidth").asInt; mmHeight = f.get("mmHeight").asInt; defaultMap = map
        }
    }

    private fun zonesOf(entry: JsonObject, floors: Map<Int, Floor>) = entry.getAsJsonArray("zones").map { it.asJsonObject }.map { z ->
        Zone(ZoneModel().apply {
            id = z.get("id").asLong; name = z.get("name").asString
            floor = floors[z.get("floorLevel").asInt]
            zonePoints = z.getAsJsonArray("points").mapIndexed { i, p ->
                ZonePoint().apply { sortOrder = i; mapPoint = MapPoint(p.asJsonArray[0].asInt, p.asJsonArray[1].asInt) }
            }
        })
    }
}
