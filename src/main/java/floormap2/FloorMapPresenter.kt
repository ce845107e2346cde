package floormap2

import app.favorites.FavoriteRepository
import com.garlator.artbasel.feature.floormap.model.FloorMapBooth
import com.garlator.artbasel.feature.floormap.model.ZoneBooth
import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.enums.ArtBaselType
import com.norlavik.library.IndoorsFactory
import com.norlavik.library.callbacks.ZoneCallback
import com.norlavik.library.model.Building
import com.norlavik.library.model.Floor
import com.norlavik.library.model.Zone
import com.norlavik.shared.Coordinate
import floormap.FloorMapInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import viewmodel3.Presenter

/**
 * Drives the indoor floor map: loads the map settings, then the show's booths with their favourite
 * flags; once the building is loaded it lists the floors, fetches the zones and pairs each zone with
 * the booth of the same label, so that taps, searches and favourites act on the booth. The
 * repositories are injected by CatalogComponents through FloorMapInjector.
 */
class FloorMapPresenter : Presenter() {
    lateinit var floorMapInteractor: FloorMapInteractor
    lateinit var favoriteRepository: FavoriteRepository
    lateinit var floorMapRepository: FloorMapRepository

    /** The show whose booths are on the map, from the map settings. */
    var showId: Long = 0
        private set

    private val disposables = CompositeDisposable()
    private var building: Building? = null
    private var floors: List<Floor> = emptyList()
    private var currentFloor: Floor? = null
    private var booths: List<FloorMapBooth> = emptyList()
    private var zones: List<Zone> = emptyList()
    private var zoneBooths: Map<String, ZoneBooth> = emptyMap()
    /** The booth on the card, which its star and its details act on. */
    private var selectedBooth: FloorMapBooth? = null
    /** The catalogue item whose booth is to be shown once its zone is known. */
    var pendingCatalogId: Long? = null
        private set

    private val view: FloorMapView? get() = model as? FloorMapView

    override fun onBind() {
        showLoading()
    }

    /** Loads the map settings and, with them, the booths of the show. */
    fun showLoading() {
        val view = view ?: return
        view.setMapVisible(false)
        // The view's setLoading shows the floor tabs on true, and on false hides them and reloads empty zones
        view.setLoading(false)
        disposables.add(floorMapRepository.getMapSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settings ->
                showId = settings.showId
                this.view?.applyMapSettings(settings)
                loadBooths()
            }, { showNotLoaded() }))
    }

    /** The map can't be shown: loading stops and the retry button appears. */
    fun showNotLoaded() {
        view?.setLoading(false)
        view?.setMapVisible(true)
    }

    private fun loadBooths() {
        disposables.add(floorMapInteractor.observeFloorMapBooths(showId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                booths = list
                // The screen's target ("show on map"): the booth of that name, else the catalogue item's booth
                view?.selectedBooth?.let { target ->
                    pendingCatalogId = list.firstOrNull { it.boothLabel.equals(target.name.trim(), true) }?.catalogItemId ?: target.catalogItemId
                }
                pairZonesWithBooths()
            }, { showNotLoaded() }))
    }

    fun onBuildingLoaded(building: Building, reload: Boolean) {
        this.building = building
        floors = building.floors.sortedBy { it.level }
        val first = floors.indexOfFirst { it.id == currentFloor?.id }.coerceAtLeast(0)
        currentFloor = floors.getOrNull(first)
        view?.showBoothsPage(floors.map { it.name ?: it.level.toString() }, first)
        currentFloor?.let { view?.showFloor(it) }
        loadZones(building)
        view?.setLoading(true)
        if (reload) view?.refreshMap()
    }

    fun reloadZonesIfEmpty() {
        val building = building ?: return
        if (zones.isEmpty()) loadZones(building)
    }

    private fun loadZones(building: Building) {
        IndoorsFactory.getInstance().getZones(building, object : ZoneCallback {
            override fun setZones(zones: ArrayList<Zone>) {
                this@FloorMapPresenter.zones = zones
                pairZonesWithBooths()
            }
        })
    }

    private fun pairZonesWithBooths() {
        val byLabel = booths.filter { !it.boothLabel.isNullOrBlank() }
            .associateBy { it.boothLabel!!.trim().lowercase() }
        zoneBooths = zones.mapNotNull { zone ->
            byLabel[zone.name?.trim()?.lowercase()]?.let { booth -> zone.name to ZoneBooth(zone, booth) }
        }.toMap()
        view?.setBoothStatuses(zoneBooths)
        pendingCatalogId?.let { selectZoneByCatalogId(it) }
    }

    fun onFloorSelected(position: Int) {
        val floor = floors.getOrNull(position) ?: return
        currentFloor = floor
        view?.showFloor(floor)
    }

    /** The booth whose zone on the shown floor holds the tapped point; it is highlighted. */
    fun findBoothAt(coordinate: Coordinate): FloorMapBooth? {
        val level = currentFloor?.level
        val zoneBooth = zoneBooths.values.firstOrNull {
            (level == null || it.zone.floorLevel == level) && it.zone.containsPosition(coordinate)
        } ?: return null
        select(zoneBooth)
        return zoneBooth.booth
    }

    /** Shows the booth of a catalogue item (gallery, artwork...) once its zone is known. */
    fun selectZoneByCatalogId(id: Long) {
        val zoneBooth = zoneBooths.values.firstOrNull { it.booth.catalogItemId == id }
        if (zoneBooth == null) {
            pendingCatalogId = id
            return
        }
        pendingCatalogId = null
        floors.indexOfFirst { it.level == zoneBooth.zone.floorLevel }.takeIf { it >= 0 }?.let {
            view?.setZoomLevel(it)
            onFloorSelected(it)
        }
        select(zoneBooth)
    }

    private fun select(zoneBooth: ZoneBooth) {
        selectedBooth = zoneBooth.booth
        view?.highlightZone(zoneBooth)
        view?.highlightBooth(zoneBooth.booth)
        view?.setProgressVisible(true)
    }

    fun clearSelection() {
        selectedBooth = null
        view?.clearSelection()
        view?.refreshMap()
    }

    fun openBoothDetails() {
        selectedBooth?.let { view?.showBoothDetails(it) }
    }

    /**
     * Flips the selected booth's favourite flag. A guest can't keep favourites, so the view sends
     * them to sign in first.
     */
    fun toggleFavorite() {
        val booth = selectedBooth ?: return
        val target = CatalogTarget.create(booth.catalogItemId, ArtBaselType.findByName(booth.catalogItemType))
        if (favoriteRepository.setFavorite(target, !booth.isFavorite)) {
            booth.isFavorite = !booth.isFavorite
            view?.highlightBooth(booth)
            view?.setBoothStatuses(zoneBooths)
        } else {
            view?.resetMap()
        }
    }

    fun release() {
        disposables.clear()
    }
}
