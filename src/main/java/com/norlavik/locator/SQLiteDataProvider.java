/*
 * Reads building, floor, map, tile, wall, zone, network and metadata records through a native
 * provider opened on the database name given to the public constructor. Each fetch passes the
 * stored address to a native call and wraps the result. Vectors come back as owned wrappers that
 * the caller releases. Building and map data come back as non-owning wrappers, or as null when the
 * native side returns 0. Finish all fetch calls before calling delete, since delete clears the
 * address every fetch passes on.
 */
package com.norlavik.locator;

public class SQLiteDataProvider {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;
  
  protected SQLiteDataProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SQLiteDataProvider obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * The ownership flag is cleared before the native free, so a repeat call or the later finalize
   * cannot free the same object twice; cPtr is zeroed even for a non-owning wrapper.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_SQLiteDataProvider(cPtr);
      }
      cPtr = 0;
    }
  }

  @Override
  public boolean equals(Object obj)
  {
      return obj instanceof SQLiteDataProvider && ((SQLiteDataProvider)obj).cPtr == this.cPtr;
  }

  public IBuilding fetchBuilding() {
    // The local cPtr shadows the field, so this.cPtr is the provider's own address; a 0 result
    // maps to null, and any other value maps to a wrapper whose delete frees nothing.
    long cPtr = indoorslocatorJNI.SQLiteDataProvider_fetchBuilding(this.cPtr, this);
    return (cPtr == 0) ? null : new IBuilding(cPtr, false);
  }

  public CppVectorOfIMapPoints fetchEdgePoints(long id) {
    return new CppVectorOfIMapPoints(indoorslocatorJNI.SQLiteDataProvider_fetchEdgePoints(cPtr, this, id), true);
  }

  public CppVectorOfIntIFloorPairs fetchFloors() {
    return new CppVectorOfIntIFloorPairs(indoorslocatorJNI.SQLiteDataProvider_fetchFloors(cPtr, this), true);
  }

  public IMapData fetchMapData(long floorId) {
    long cPtr = indoorslocatorJNI.SQLiteDataProvider_fetchMapData(this.cPtr, this, floorId);
    return (cPtr == 0) ? null : new IMapData(cPtr, false);
  }

  public String fetchMetadata(String key) {
    return indoorslocatorJNI.SQLiteDataProvider_fetchMetadata(cPtr, this, key);
  }

  public SWIGTYPE_p_std__vectorT_indoors__INetwork_p_t fetchNetwork() {
    return new SWIGTYPE_p_std__vectorT_indoors__INetwork_p_t(indoorslocatorJNI.SQLiteDataProvider_fetchNetwork(cPtr, this), true);
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t fetchNetworkLocation(long networkId) {
    return new SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t(indoorslocatorJNI.SQLiteDataProvider_fetchNetworkLocation(cPtr, this, networkId), true);
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t fetchNetworkMetadata(long networkId) {
    return new SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t(indoorslocatorJNI.SQLiteDataProvider_fetchNetworkMetadata(cPtr, this, networkId), true);
  }

  public CppVectorOfITiles fetchTiles(long floorId) {
    return new CppVectorOfITiles(indoorslocatorJNI.SQLiteDataProvider_fetchTiles(cPtr, this, floorId), true);
  }

  public CppVectorOfIWalls fetchWalls(int floor) {
    return new CppVectorOfIWalls(indoorslocatorJNI.SQLiteDataProvider_fetchWalls(cPtr, this, floor), true);
  }

  public CppVectorOfIMapPoints fetchZonePoints(long id) {
    return new CppVectorOfIMapPoints(indoorslocatorJNI.SQLiteDataProvider_fetchZonePoints(cPtr, this, id), true);
  }

  public CppVectorOfIZones fetchZonesWithFloorLevels(long buildingId) {
    return new CppVectorOfIZones(indoorslocatorJNI.SQLiteDataProvider_fetchZonesWithFloorLevels(cPtr, this, buildingId), true);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public SQLiteDataProvider(String dbName) {
    this(indoorslocatorJNI.new_SQLiteDataProvider(dbName), true);
  }

  public int hashCode() {
    return (int) cPtr;
  }
}
