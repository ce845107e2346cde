/*
 * Wraps native map data as a subclass of INativeObject, with get/set pairs for a database id, a
 * maximum tile size and a millimetres-per-pixel base. It keeps its own handle for these calls,
 * while the base class keeps the upcast one. Ownership lives in the inherited swigCMemOwn.
 */
package com.norlavik.locator;

public class IMapData extends INativeObject {
  private transient long nativePtr;
  
  protected IMapData(long cPtr, boolean cMemoryOwn) {
    // The base class receives the handle returned by IMapData_SWIGUpcast, and this class keeps
    // cPtr for its own native calls.
    super(indoorslocatorJNI.IMapData_SWIGUpcast(cPtr), cMemoryOwn);
    nativePtr = cPtr;
  }

  protected static long getCPtr(IMapData obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      // Clearing swigCMemOwn here means that super.delete below only zeroes the base handle and
      // does not free the object a second time.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IMapData(nativePtr);
      }
      nativePtr = 0;
    }
    // Runs even when this class's handle was already 0, so the base handle is always cleared too.
    super.delete();
  }

  public long getDBId() {
    return indoorslocatorJNI.IMapData_getDBId(nativePtr, this);
  }

  public void setDBId(long dbId) {
    indoorslocatorJNI.IMapData_setDBId(nativePtr, this, dbId);
  }

  public int getMaxTileSize() {
    return indoorslocatorJNI.IMapData_getMaxTileSize(nativePtr, this);
  }

  public void setMaxTileSize(int maxTileSize) {
    indoorslocatorJNI.IMapData_setMaxTileSize(nativePtr, this, maxTileSize);
  }

  public double getMmPerPixelBase() {
    return indoorslocatorJNI.IMapData_getMmPerPixelBase(nativePtr, this);
  }

  public void serMmPerMixelBase(double mmPerPixelBase) {
    indoorslocatorJNI.IMapData_serMmPerMixelBase(nativePtr, this, mmPerPixelBase);
  }

  public boolean equals(Object obj){
		return (obj instanceof IMapData) && ((IMapData)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		// Uses this class's own handle, not the upcast one held by INativeObject.
		return (int)nativePtr;
	}
}
