/*
 * Display contract for a floor map that combines LocationDetailContract and LoadingView. It adds
 * calls to apply map settings, show a floor, highlight or clear a booth or zone, set booth
 * statuses and zoom, and show details, booth pages, messages or an empty state.
 */
package floormap2;

import com.norlavik.library.model.Floor;
import com.garlator.artbasel.feature.floormap.model.FloorMapBooth;
import com.garlator.artbasel.feature.floormap.model.ZoneBooth;
import com.garlator.artbasel.model.java.JMapSettings;

import java.util.List;
import java.util.Map;

import app.loading.LoadingView;

import viewmodel3.LocationDetailContract;

public interface FloorMapView extends LocationDetailContract, LoadingView {
    void applyMapSettings(JMapSettings jMapSettings);

    void clearSelection();

    /**
     * The only query here: it lets the caller read back the booth that is currently selected.
     */
    FloorMapBooth getSelectedBooth();

    void highlightBooth(FloorMapBooth floorMapBooth);

    void highlightZone(ZoneBooth zoneBooth);

    void refreshMap();

    void resetMap();

    /**
     * Booth statuses arrive as ZoneBooth values keyed by String.
     */
    void setBoothStatuses(Map<String, ZoneBooth> map);

    void setLoading(boolean show);

    void setMapVisible(boolean show);

    /**
     * Separate from setLoading and setMapVisible, so loading, progress and map visibility are each
     * toggled on their own.
     */
    void setProgressVisible(boolean progress);

    void setZoomLevel(int zoomLevel);

    void showBoothDetails(FloorMapBooth floorMapBooth);

    void showBoothsPage(List<String> floorSelectorItems, int first);

    void showEmptyState();

    void showFloor(Floor floor);

    void showMessage(String message);
}
