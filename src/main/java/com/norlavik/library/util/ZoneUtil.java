/*
 * Computes a zone's centre as the plain average of its boundary points, keeping the zone's floor
 * level.
 */
package com.norlavik.library.util;

import com.norlavik.library.model.Zone;
import com.norlavik.shared.Coordinate;

import java.util.List;

public final class ZoneUtil {

    public static Coordinate middleOfZone(Zone zone) {
        List<Coordinate> points = zone.getZonePoints();
        float xSum = 0;
        float ySum = 0;
        for (int i = 0; i < points.size(); i++) {
            float pX = points.get(i).x;
            float pY = points.get(i).y;
            xSum = xSum + pX;
            ySum = ySum + pY;
        }
        // Averages are truncated to int: points (0,0), (10,0), (10,5) give (6,1). With no points,
        // both divisions are 0/0 = NaN, which the int cast turns into 0.
        xSum = xSum / points.size();
        ySum = ySum / points.size();
        return new Coordinate((int) xSum, (int) ySum, zone.getFloorLevel());
    }
}
