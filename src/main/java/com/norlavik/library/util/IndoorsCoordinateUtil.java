/*
 * Converts between Android geographic fixes and millimetre coordinates relative to a building's
 * latitude/longitude origin. The geometry, including the building's rotation, is left to
 * GeoLocationUtil. Both directions return null when either argument is null, and the class keeps
 * no state.
 */
package com.norlavik.library.util;

import android.location.Location;

import com.norlavik.library.model.Building;
import com.norlavik.library.model.Floor;
import com.norlavik.locator.BuildingId;
import com.norlavik.locator.Coordinate2D;
import com.norlavik.locator.Coordinate3D;
import com.norlavik.locator.Distance;
import com.norlavik.locator.DistanceUnit;
import com.norlavik.locator.GeoLocationUtil;
import com.norlavik.locator.GlobalLocation;
import com.norlavik.shared.Coordinate;

public final class IndoorsCoordinateUtil {
    private IndoorsCoordinateUtil() {
    }

    /**
     * Builds one GlobalLocation for the fix, with accuracy in metres, and one for the building
     * origin, then asks GeoLocationUtil for the rotated 2D offset. Each axis is read in
     * millimetres and cast to int, which truncates toward zero: 1234.7 mm becomes 1234 and -1.5 mm
     * becomes -1. The result's z is always 0, not a floor level.
     */
    public static Coordinate toBuildingCoordinate(Location location, Building building) {
        if (building == null || location == null) {
            return null;
        }
        GlobalLocation gl = new GlobalLocation();
        gl.setAccuracy(Distance.inMeters(location.getAccuracy()));
        gl.setLongpos(location.getLongitude());
        gl.setLatpos(location.getLatitude());

        GlobalLocation buildingGl = new GlobalLocation();
        buildingGl.setLatpos(building.getLatOrigin());
        buildingGl.setLongpos(building.getLonOrigin());

        Coordinate2D coordinate2D = GeoLocationUtil.toBuildingCoordinate(gl, buildingGl, building.getRotation());
        return new Coordinate((int) coordinate2D.getX().mm(), (int) coordinate2D.getY().mm(), 0);
    }

    @Deprecated
    public static Location toGeoLocation(Coordinate coordinate, Building building) {
        if (building == null || coordinate == null) {
            return null;
        }
        GlobalLocation globalLocation;
        // A building whose id matches the no-IPS id has no indoor frame. The last no-IPS position
        // is returned as it is, and the coordinate's x, y and z are ignored.
        if (building.getId() == BuildingId.getNoIPSBuildingId().longValue()) {
            globalLocation = GeoLocationUtil.getLastNoIpsPosition();
        } else {
            Coordinate3D coordinate3D = new Coordinate3D(coordinate.x, coordinate.y, coordinate.z, DistanceUnit.mm);

            GlobalLocation buildingGl = new GlobalLocation();
            buildingGl.setLatpos(building.getLatOrigin());
            buildingGl.setLongpos(building.getLonOrigin());

            // The coordinate's z serves both as the 3D height and as the floor level. That floor
            // supplies the left and top millimetre offsets used in the conversion.
            Floor floor = building.getFloorByLevel(coordinate.z);
            globalLocation = GeoLocationUtil.toGlobalLocation(coordinate3D, buildingGl, floor.getMmLeftOffset(), floor.getMmTopOffset(), building.getRotation());
        }

        Location location = new Location("indoo.rs");
        location.setLatitude(globalLocation.getLatpos());
        location.setLongitude(globalLocation.getLongpos());
        // Accuracy comes back in metres and is narrowed to float for Location.
        location.setAccuracy((float) globalLocation.getAccuracy().m());
        location.setAltitude(globalLocation.getAltitude());
        return location;
    }
}
