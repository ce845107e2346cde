/*
 * Wraps a native map point as a subclass of INativeObject, with get/set pairs for a database id, a
 * sort order and integer X and Y. Each accessor forwards this class's own handle to
 * indoorslocatorJNI. delete frees the object through delete_IMapPoint while owned, then lets the
 * base class clear its upcast handle.
 */
package com.norlavik.locator;

public class IMapPoint extends INativeObject {
  private transient long nativePtr;
  
  protected IMapPoint(long cPtr, boolean cMemoryOwn) {
    // The base class stores the handle after IMapPoint_SWIGUpcast, and this class keeps the raw
    // cPtr for its accessors.
    super(indoorslocatorJNI.IMapPoint_SWIGUpcast(cPtr), cMemoryOwn);
    nativePtr = cPtr;
  }

  protected static long getCPtr(IMapPoint obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      // Ownership is dropped before super.delete runs, so the base class only zeroes its handle
      // instead of freeing the object again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IMapPoint(nativePtr);
      }
      nativePtr = 0;
    }
    super.delete();
  }

  public long getDBId() {
    return indoorslocatorJNI.IMapPoint_getDBId(nativePtr, this);
  }

  public void setDBId(long id) {
    indoorslocatorJNI.IMapPoint_setDBId(nativePtr, this, id);
  }

  public int getSortOrder() {
    return indoorslocatorJNI.IMapPoint_getSortOrder(nativePtr, this);
  }

  public void setSortOrder(int sortOrder) {
    indoorslocatorJNI.IMapPoint_setSortOrder(nativePtr, this, sortOrder);
  }

  public int getX() {
    return indoorslocatorJNI.IMapPoint_getX(nativePtr, this);
  }

  public void setX(int pX) {
    indoorslocatorJNI.IMapPoint_setX(nativePtr, this, pX);
  }

  public int getY() {
    return indoorslocatorJNI.IMapPoint_getY(nativePtr, this);
  }

  public void setY(int pY) {
    indoorslocatorJNI.IMapPoint_setY(nativePtr, this, pY);
  }

  public boolean equals(Object obj){
		return (obj instanceof IMapPoint) && ((IMapPoint)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		// Hashes the low 32 bits of this class's handle, matching equals, which compares that same
		// handle.
		return (int)nativePtr;
	}
}
