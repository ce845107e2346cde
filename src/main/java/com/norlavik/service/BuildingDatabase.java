/*
 * Opens an SQLite-backed building store under a data directory and caches what it loads: the
 * building, its zones and a proximity-map flag. open() fills these fields through
 * DatabaseBuildingLoader, and close() releases the provider. The getters are synchronized with
 * both, and the volatile fields let isBuildingResolved read without the lock.
 */
package com.norlavik.service;

import com.norlavik.locator.SQLiteDataProvider;
import com.norlavik.model.Building;
import com.norlavik.model.Zone;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.File;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingDatabase {

    /**
     * The anonymous subclass's enclosing class is BuildingDatabase, so the logger is named after
     * this class.
     */
    private static final Logger log = LoggerFactory.getLogger(new Object(){}.getClass().getEnclosingClass());

    private File dataDir;

    private volatile SQLiteDataProvider database;
    private volatile Building building;
    private volatile List<Zone> zones;
    /**
     * Set in open() from isProximityMapEnabled, whether or not a building was found.
     */
    private volatile boolean buildingResolved;

    BuildingDatabase(ListeningExecutorService executor, File dataDir) {
        this.dataDir = dataDir;
    }

    public synchronized boolean open() {              
    	long start = System.currentTimeMillis();
    	database = new SQLiteDataProvider(dataDir.getAbsolutePath());
    	log.debug("open indoors db took: {} ms", System.currentTimeMillis()-start);
    	
    	start = System.currentTimeMillis();
    	building = DatabaseBuildingLoader.loadFullBuilding(database);
		buildingResolved = DatabaseBuildingLoader.isProximityMapEnabled(database);
		log.debug("get buildings resolved took: {} ms", System.currentTimeMillis()-start);
            
        // Without a building, open() stops here: zones are not loaded, and the opened provider
        // stays in database until close().
        if(building == null) {
            return false;
        }

        zones = DatabaseBuildingLoader.loadZones(database);
        
        return true;
    }

    public synchronized void close() {
        if(database != null) {
            database.delete();
            database = null;
        }
        building = null;
    }

	/**
	 * Returns the building this database describes.
	 */
	public synchronized Building getBuilding() {
		return building;
	}
    
	/**
	 * Returns the internal data base representation of the building.
	 */
    public synchronized SQLiteDataProvider getDatabase() {
        return database;
    }

    public synchronized List<Zone> getZones() {
        return zones;
    }

	public boolean isBuildingResolved() {
		return buildingResolved;
	}

}
