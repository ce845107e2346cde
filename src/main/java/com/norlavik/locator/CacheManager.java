/*
 * Exposes a native cache manager through a long handle, while the base ICacheManager holds an
 * upcast handle to the same object. Callers build it from a NetworkManager and a cache directory,
 * and it also takes an InputManager through initialize. Buildings and tiles load either
 * synchronously, returning a CacheManagerStatus decoded from an int code, or asynchronously,
 * returning a future the caller owns. Listeners are added and removed by handle. The nested
 * BuildingInfo wraps one building record whose fields are read and written straight through to
 * native storage, and listBuildings returns such records in an owned vector.
 */
package com.norlavik.locator;

public class CacheManager extends ICacheManager {
    /**
     * Handle of the derived native object; the base class keeps its own upcast handle, so delete
     * must clear both.
     */
    private transient long cPtr;

    protected CacheManager(long cPtr, boolean cMemoryOwn) {
        // The base class receives the handle converted to its own type, which may differ from
        // cPtr, while this class keeps the original handle for its own calls.
        super(indoorslocatorJNI.CacheManager_SWIGUpcast(cPtr), cMemoryOwn);
        this.cPtr = cPtr;
    }

    protected static long getCPtr(CacheManager obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    @Override
    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorslocatorJNI.delete_CacheManager(cPtr);
            }
            cPtr = 0;
        }
        super.delete();
    }

    @Override
    public boolean equals(Object o) {
        // Compares handles, not building data: two wrappers are equal only when they point to the
        // same native object, and any two deleted wrappers (handle 0) compare equal.
        return (o instanceof CacheManager) && ((CacheManager) o).cPtr == this.cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits of the handle, so equal handles still give equal hashes,
        // as equals requires.
        return (int) cPtr;
    }

    /**
     * One building record. Each getter and setter reads or writes one field of the native record,
     * so a change shows through every wrapper that holds the same handle.
     */
    public static class BuildingInfo {
        protected transient boolean swigCMemOwn;
        private transient long cPtr;

        protected BuildingInfo(long cPtr, boolean cMemoryOwn) {
            swigCMemOwn = cMemoryOwn;
            this.cPtr = cPtr;
        }

        protected static long getCPtr(BuildingInfo obj) {
            return (obj == null) ? 0 : obj.cPtr;
        }

        public synchronized void delete() {
            if (cPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    indoorslocatorJNI.delete_CacheManager_BuildingInfo(cPtr);
                }
                cPtr = 0;
            }
        }

        @Override
        public boolean equals(Object o) {
            return (o instanceof BuildingInfo) && ((BuildingInfo) o).cPtr == this.cPtr;
        }

        @Override
        protected void finalize() {
            delete();
        }

        @Override
        public int hashCode() {
            return (int) cPtr;
        }

        public long getBuilding_id() {
            // Every accessor passes this alongside cPtr, which keeps the wrapper reachable during
            // the native call so finalize cannot free the record while the call runs.
            return indoorslocatorJNI.CacheManager_BuildingInfo_building_id_get(cPtr, this);
        }

        public String getDescription() {
            return indoorslocatorJNI.CacheManager_BuildingInfo_description_get(cPtr, this);
        }

        public boolean getIs_cached() {
            return indoorslocatorJNI.CacheManager_BuildingInfo_is_cached_get(cPtr, this);
        }

        public boolean getIs_online() {
            return indoorslocatorJNI.CacheManager_BuildingInfo_is_online_get(cPtr, this);
        }

        public double getLatitude() {
            return indoorslocatorJNI.CacheManager_BuildingInfo_latitude_get(cPtr, this);
        }

        public double getLongitude() {
            return indoorslocatorJNI.CacheManager_BuildingInfo_longitude_get(cPtr, this);
        }

        public String getName() {
            return indoorslocatorJNI.CacheManager_BuildingInfo_name_get(cPtr, this);
        }

        public double getRotation() {
            return indoorslocatorJNI.CacheManager_BuildingInfo_rotation_get(cPtr, this);
        }

        public void setBuilding_id(long building_id) {
            indoorslocatorJNI.CacheManager_BuildingInfo_building_id_set(cPtr, this, building_id);
        }

        public void setDescription(String description) {
            indoorslocatorJNI.CacheManager_BuildingInfo_description_set(cPtr, this, description);
        }

        public void setIs_cached(boolean is_cached) {
            indoorslocatorJNI.CacheManager_BuildingInfo_is_cached_set(cPtr, this, is_cached);
        }

        public void setIs_online(boolean is_online) {
            indoorslocatorJNI.CacheManager_BuildingInfo_is_online_set(cPtr, this, is_online);
        }

        public void setLatitude(double latitude) {
            indoorslocatorJNI.CacheManager_BuildingInfo_latitude_set(cPtr, this, latitude);
        }

        public void setLongitude(double longitude) {
            indoorslocatorJNI.CacheManager_BuildingInfo_longitude_set(cPtr, this, longitude);
        }

        public void setName(String name) {
            indoorslocatorJNI.CacheManager_BuildingInfo_name_set(cPtr, this, name);
        }

        public void setRotation(double rotation) {
            indoorslocatorJNI.CacheManager_BuildingInfo_rotation_set(cPtr, this, rotation);
        }

        public BuildingInfo() {
            // Creates an empty native record owned by this wrapper.
            this(indoorslocatorJNI.new_CacheManager_BuildingInfo(), true);
        }
    }

    public void addListener(ICacheManagerListener cacheManagerListener) {
        // The listener is passed both as a handle and as the Java object; a null listener gives
        // handle 0.
        indoorslocatorJNI.CacheManager_addListener(cPtr, this, ICacheManagerListener.getCPtr(cacheManagerListener), cacheManagerListener);
    }

    public void addMapDirectory(String path) {
        indoorslocatorJNI.CacheManager_addMapDirectory(cPtr, this, path);
    }

    public boolean areTilesCached(long buildingId) {
        return indoorslocatorJNI.CacheManager_areTilesCached(cPtr, this, buildingId);
    }

    public void cancelRequest(long requestId) {
        indoorslocatorJNI.CacheManager_cancelRequest(cPtr, this, requestId);
    }

    public String getBuildingName(long buildingId) {
        return indoorslocatorJNI.CacheManager_getBuildingName(cPtr, this, buildingId);
    }

    @Override
    public String getBuildingPath(long buildingId) {
        return indoorslocatorJNI.CacheManager_getBuildingPath(cPtr, this, buildingId);
    }

    @Override
    public String getCacheDirectory() {
        return indoorslocatorJNI.CacheManager_getCacheDirectory(cPtr, this);
    }

    public String getTilesPath(long buildingId) {
        return indoorslocatorJNI.CacheManager_getTilesPath(cPtr, this, buildingId);
    }

    /**
     * Initializes the CacheManager for further use.
     *
     * @param input A reference to the local InputManager.
     */
    @Override
    public void initialize(InputManager input) {
        indoorslocatorJNI.CacheManager_initialize(cPtr, this, InputManager.getCPtr(input), input);
    }

    @Override
    public boolean isBuildingAvailable(long buildingId) {
        return indoorslocatorJNI.CacheManager_isBuildingAvailable(cPtr, this, buildingId);
    }

    public boolean isBuildingCached(long buildingId) {
        return indoorslocatorJNI.CacheManager_isBuildingCached(cPtr, this, buildingId);
    }

    public CppVectorOfBuildingInfo listBuildings() {
        // The returned vector wrapper owns the building list, so deleting or collecting that
        // wrapper frees the list.
        return new CppVectorOfBuildingInfo(indoorslocatorJNI.CacheManager_listBuildings(cPtr, this), true);
    }

    @Override
    public CacheManagerStatus loadBuilding(long buildingId, boolean refreshCache) {
        // The native call returns an int code that swigToEnum maps back to a constant; a code with
        // no matching constant throws IllegalArgumentException.
        return CacheManagerStatus.swigToEnum(indoorslocatorJNI.CacheManager_loadBuilding(cPtr, this, buildingId, refreshCache));
    }

    public CppFutureOfCacheManagerStatus loadBuildingAndTilesAsync(long buildingId, long[] floorIndices) {
        // floorIndices is passed as a long array, and the returned future is owned by the caller
        // and yields a CacheManagerStatus through get.
        return new CppFutureOfCacheManagerStatus(indoorslocatorJNI.CacheManager_loadBuildingAndTilesAsync(cPtr, this, buildingId, floorIndices), true);
    }

    public CppFutureOfCacheManagerStatus loadBuildingAsync(long buildingId, long[] floorIndices) {
        return new CppFutureOfCacheManagerStatus(indoorslocatorJNI.CacheManager_loadBuildingAsync(cPtr, this, buildingId, floorIndices), true);
    }

    public CacheManagerStatus loadTiles(long buildingId, boolean refreshCache) {
        return CacheManagerStatus.swigToEnum(indoorslocatorJNI.CacheManager_loadTiles(cPtr, this, buildingId, refreshCache));
    }

    public CppFutureOfCacheManagerStatus loadTilesAsync(long buildingId, long[] floorIndices) {
        return new CppFutureOfCacheManagerStatus(indoorslocatorJNI.CacheManager_loadTilesAsync(cPtr, this, buildingId, floorIndices), true);
    }

    /**
     * Refreshes the building list synchronously.
     */
    public CacheManagerStatus refreshBuildings() {
        return CacheManagerStatus.swigToEnum(indoorslocatorJNI.CacheManager_refreshBuildings(cPtr, this));
    }

    public CppFutureOfCacheManagerStatus refreshBuildingsAsync(long[] buildingIds) {
        // Takes a set of building ids, and the outcome arrives through the owned future instead of
        // the return value.
        return new CppFutureOfCacheManagerStatus(indoorslocatorJNI.CacheManager_refreshBuildingsAsync(cPtr, this, buildingIds), true);
    }

    public void refreshCache() {
        indoorslocatorJNI.CacheManager_refreshCache(cPtr, this);
    }

    public void removeListener(ICacheManagerListener cacheManagerListener) {
        indoorslocatorJNI.CacheManager_removeListener(cPtr, this, ICacheManagerListener.getCPtr(cacheManagerListener), cacheManagerListener);
    }

    public CacheManager(NetworkManager networkManager, String cacheDirectory) {
        // Creates the native manager from the network manager's handle and the cache directory
        // path, and this wrapper owns it.
        this(indoorslocatorJNI.new_CacheManager(NetworkManager.getCPtr(networkManager), networkManager, cacheDirectory), true);
    }

    public static String getKPhaseDownloadingDb() {
        // These static accessors read constant phase-name strings from native code, so they need
        // no instance or handle.
        return indoorslocatorJNI.CacheManager_kPhaseDownloadingDb_get();
    }

    public static String getKPhaseDownloadingTiles() {
        return indoorslocatorJNI.CacheManager_kPhaseDownloadingTiles_get();
    }

}
