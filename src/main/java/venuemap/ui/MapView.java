package venuemap.ui;

import com.garlator.artbasel.model.interfaces.JLocationMark;
import com.garlator.artbasel.model.java.JVenue;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The venue map that a VenueClusterController drives: venue markers, their selection, the info
 * sheet for a tapped venue and zooming into a tapped cluster.
 */
public interface MapView extends app.jalvovo.map2.MapView {

    void setMarkerSelected(JVenue venue, boolean selected);

    void showMarkers(List<JLocationMark> marks);

    void zoomInTo(LatLng latLng);

    void showVenues(List<JVenue> venues, List<?> clusters);
}
