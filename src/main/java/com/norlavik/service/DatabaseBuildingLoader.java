/*
 * Copies a building's data from the native SQLiteDataProvider into Java model objects.
 * loadBuildingFromFile opens a provider on a file and calls loadFullBuilding. That method reads
 * the building row, then its floors keyed by level, then for each floor its map and the map's
 * tiles keyed by tile size; a missing part makes the whole result null. Zones, zone points and
 * metadata are read by separate methods against the same provider. Each native element is
 * destroyed right after its fields are copied, and empty strings from the native side become null.
 */
package com.norlavik.service;

import com.norlavik.locator.BuildingId;
import com.norlavik.locator.CppIntIFloorPair;
import com.norlavik.locator.CppVectorOfIMapPoints;
import com.norlavik.locator.CppVectorOfITiles;
import com.norlavik.locator.CppVectorOfIZones;
import com.norlavik.locator.CppVectorOfIntIFloorPairs;
import com.norlavik.locator.IBuilding;
import com.norlavik.locator.IFloor;
import com.norlavik.locator.IMapData;
import com.norlavik.locator.IMapPoint;
import com.norlavik.locator.ITiles;
import com.norlavik.locator.IZone;
import com.norlavik.locator.SQLiteDataProvider;
import com.norlavik.model.Building;
import com.norlavik.model.DefaultMap;
import com.norlavik.model.Floor;
import com.norlavik.model.MapPoint;
import com.norlavik.model.Tiles;
import com.norlavik.model.Zone;
import com.norlavik.model.ZonePoint;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseBuildingLoader {

    private static final Logger logger = LoggerFactory.getLogger(DatabaseBuildingLoader.class);

    public DatabaseBuildingLoader() {
    }

    /**
     * The value must not be null; "" becomes null and anything else is returned unchanged.
     */
    private static String emptyToNull(String value) {
        return value.isEmpty() ? null : value;
    }

    /**
     * Only zones of type POI are fetched. A null provider gives null while an empty result gives
     * an empty list, so callers can tell the two apart. Each zone gets a stub Floor holding just
     * the id and level, and its points come from one extra query per zone, which may leave them
     * null.
     */
    public static List<Zone> loadZones(SQLiteDataProvider buildingSession) {
        if (buildingSession == null) {
            logger.error("Failed to get zones from database: dataProvider is null!");
            return null;
        }

        // The zone type is passed as the POI enum ordinal, so this relies on the enum order
        // matching the stored type values.
        CppVectorOfIZones zones = buildingSession.fetchZonesWithFloorLevels(Zone.ZoneType.POI.ordinal());
        if ((zones == null) || zones.isEmpty()) {
            logger.warn("Zone list is empty!");
            return new ArrayList<Zone>();
        }

        ArrayList<Zone> ownZones = new ArrayList<Zone>();
        for (int i = 0; i < zones.size(); ++i) {
            IZone zone = zones.get(i);
            Zone newZone = new Zone();
            newZone.setId(zone.getDBId());
            newZone.setName(emptyToNull(zone.getName()));
            newZone.setDescription(emptyToNull(zone.getDescription()));
            newZone.setSpeed(zone.getSpeed());

            Floor floor = new Floor();
            floor.setId(zone.getFloorDBId());
            floor.setLevel(zone.getFloorLevel());

            newZone.setFloor(floor);
            List<ZonePoint> points = loadZonePoints(buildingSession, newZone);
            newZone.setZonePoints(points);

            ownZones.add(newZone);

            // Releases the native zone once its values are copied; the Java Zone keeps no
            // reference to it.
            zone.destroy();
        }

        return ownZones;
    }

    /**
     * Parses the "proximity_map" metadata with Boolean.parseBoolean, so only "true" in any letter
     * case enables it; an empty value or "yes" gives false.
     */
    public static boolean isProximityMapEnabled(SQLiteDataProvider buildingSession) {
        if (buildingSession == null) {
            logger.error("Failed to get proximity map info from database: dataProvider is null!");
            return false;
        }

        String isProxiEnabled = getMetadata(buildingSession, "proximity_map");
        return Boolean.parseBoolean(isProxiEnabled);
    }

    /**
     * Copies the single building row; null when the provider has none.
     */
    private static Building readBuilding(SQLiteDataProvider buildingSession) {
        if (buildingSession == null) {
            logger.error("Failed to get building from database: dataProvider is null!");
            return null;
        }

        Building returnBuilding  = null;

        IBuilding building = buildingSession.fetchBuilding();
        if (building != null) {
            returnBuilding = new Building();
            returnBuilding.setId(building.getDBId());
            returnBuilding.setName(emptyToNull(building.getName()));
            returnBuilding.setLonOrigin(building.getLonOrigin());
            returnBuilding.setLatOrigin(building.getLatOrigin());
            returnBuilding.setRotation(building.getRotation());
            returnBuilding.setDescription(emptyToNull(building.getDescription()));

            building.destroy();
        }

        return returnBuilding;
    }

    /**
     * The provider is deleted in the finally block, so its native resources are freed even if
     * loading throws; the returned Building holds only copied values.
     */
    public static Building loadBuildingFromFile(File fbxFile) {
        SQLiteDataProvider buildingSession = new SQLiteDataProvider(fbxFile.getAbsolutePath());
        try {
            return loadFullBuilding(buildingSession);
        } finally {
            buildingSession.delete();
        }
    }

    static Building loadFullBuilding(SQLiteDataProvider buildingSession) {
        if (buildingSession == null) {
            logger.error("Failed to get building from database: dataProvider is null!");
            return null;
        }

        Building building = readBuilding(buildingSession);
        if (building == null) {
            return null;
        }
        // The building with the no-IPS id is returned as read, without loading floors, maps or
        // tiles.
        if (building.getId().longValue() == BuildingId.getNoIPSBuildingId().longValue()) {
            return building;
        }

        HashMap<Integer, Floor> floors = loadFloors(buildingSession, building);
        if ((floors == null) || (floors.size() < 1)) {
            logger.error("Floor list is empty!");
            return null;
        }

        building.setFloors(floors);

        // Every floor needs a map and at least one tile set; with three floors where the second
        // lacks a map, null is returned even though the first floor already got its map.
        for (Floor floor : building.getFloors().values()) {
            DefaultMap map = loadMap(buildingSession, floor);
            if (map == null) {
                logger.error("No map found for floor!");
                return null;
            }

            HashMap<Integer, Tiles> tileList = loadTiles(buildingSession, map);
            if ((tileList == null) || (tileList.size() < 1)) {
                logger.error("Tiles list is empty!");
                return null;
            }

            map.setTiles(tileList);
            map.updateMaxTileSize();
            floor.setDefaultMap(map);
        }
        return building;
    }

    /**
     * An empty stored value comes back as null, the same as a null provider.
     */
    public static String getMetadata(SQLiteDataProvider buildingSession, String key) {
        if (buildingSession == null) {
            logger.error("Failed to get metadata from database: dataProvider is null!");
            return null;
        }

        String value = null;

        value = buildingSession.fetchMetadata(key);

        return emptyToNull(value);
    }

    /**
     * Unlike loadZones, no points yield null rather than an empty list. Points keep the fetched
     * order; sortOrder is copied but not applied here.
     */
    public static List<ZonePoint> loadZonePoints(SQLiteDataProvider buildingSession, Zone zone) {
        if (buildingSession == null) {
            logger.error("Failed to get zone points from database: dataProvider is null!");
            return null;
        }

        CppVectorOfIMapPoints points = buildingSession.fetchZonePoints(zone.getId());
        if ((points == null) || points.isEmpty()) {
            logger.error("Zone point list is empty!");
            return null;
        }

        ArrayList<ZonePoint> ownPoints = new ArrayList<ZonePoint>();

        for (int i = 0; i < points.size(); ++i) {
            IMapPoint mapPoint = points.get(i);
            ZonePoint newPoint = new ZonePoint();
            newPoint.setId(mapPoint.getDBId());
            newPoint.setSortOrder(mapPoint.getSortOrder());
            newPoint.setMapPoint(new MapPoint(mapPoint.getX(), mapPoint.getY()));

            ownPoints.add(newPoint);

            mapPoint.destroy();
        }

        return ownPoints;
    }

    /**
     * Tile sets are keyed by tile size, so two rows with the same size collapse: sizes 256, 512,
     * 256 leave two entries, the later 256 row replacing the first.
     */
    static HashMap<Integer, Tiles> loadTiles(SQLiteDataProvider buildingSession, DefaultMap map) {
        if (buildingSession == null) {
            logger.error("Failed to get tiles from database: dataProvider is null!");
            return null;
        }

        CppVectorOfITiles tiles = buildingSession.fetchTiles(map.getId());
        if ((tiles == null) || tiles.isEmpty()) {
            logger.error("Tiles list is empty!");
            return null;
        }

        HashMap<Integer, Tiles> ownTiles = new HashMap<Integer, Tiles>();

        for (int i = 0; i < tiles.size(); ++i) {
            ITiles tile = tiles.get(i);

            Tiles newTile = new Tiles();
            newTile.setId(tile.getDBId());
            newTile.setCountHorizontalTiles(tile.getCountHorizontalTiles());
            newTile.setCountVerticalTiles(tile.getCountVerticalTiles());
            newTile.setSumPixHeight(tile.getSumPixHeight());
            newTile.setSumPixWidth(tile.getSumPixWidth());
            newTile.setTileSize(tile.getTileSize());

            ownTiles.put(tile.getTileSize(), newTile);

            tile.destroy();
        }

        return ownTiles;
    }

    /**
     * Looks up the map by the floor's database id, so the floor must already carry its id from
     * loadFloors.
     */
    static DefaultMap loadMap(SQLiteDataProvider buildingSession, Floor floor) {
        if (buildingSession == null) {
            logger.error("Failed to get map from database: dataProvider is null!");
            return null;
        }

        IMapData mapData = buildingSession.fetchMapData(floor.getId());
        if (mapData == null) {
            logger.error("Map is null!");
            return null;
        }

        DefaultMap map = new DefaultMap();
        map.setId(mapData.getDBId());
        map.setMaxTileSize(mapData.getMaxTileSize());
        map.setMmPerPixelBase(mapData.getMmPerPixelBase());

        mapData.destroy();

        return map;
    }

    /**
     * Keys are the level numbers from each pair's first element, which also become each Floor's
     * level; a repeated level keeps only the last floor read.
     */
    static HashMap<Integer, Floor> loadFloors(SQLiteDataProvider buildingSession, Building building) {
        if (buildingSession == null) {
            logger.error("Failed to get floors from database: dataProvider is null!");
            return null;
        }

        CppVectorOfIntIFloorPairs floors = buildingSession.fetchFloors();
        if ((floors == null) || floors.isEmpty()) {
            logger.error("Floor list is empty!");
            return null;
        }

        HashMap<Integer, Floor> ownFloors = new HashMap<Integer, Floor>();

        for (int i = 0; i < floors.size(); ++i) {
            CppIntIFloorPair floorPair = floors.get(i);
            int levelNumber = floorPair.getFirst();
            IFloor floor = floorPair.getSecond();

            Floor newFloor = new Floor();
            newFloor.setId(floor.getDBId());
            newFloor.setName(emptyToNull(floor.getName()));
            newFloor.setDescription(emptyToNull(floor.getDescription()));
            newFloor.setLevel(levelNumber);
            newFloor.setMmHeight(floor.getMmHeight());
            newFloor.setMmWidth(floor.getMmWidth());
            newFloor.setMmLeftOrigin(floor.getMmLeftOrigin());
            newFloor.setMmTopOrigin(floor.getMmTopOrigin());

            ownFloors.put(levelNumber, newFloor);

            floor.destroy();
        }

        return ownFloors;
    }
}
