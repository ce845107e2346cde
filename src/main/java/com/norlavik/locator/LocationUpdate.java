/*
 * Wraps a native location update, a Position subtype that also lists the zones currently occupied,
 * newly entered and just left as string vectors. It keeps its own handle beside the upcast handle
 * given to Position, and delete releases its own handle before letting Position clean up.
 */
package com.norlavik.locator;

public class LocationUpdate extends Position {
  private transient long cPtr;

  protected LocationUpdate(long cPtr, boolean cMemoryOwn) {
    // Position receives the handle converted by LocationUpdate_SWIGUpcast, while this class keeps
    // the unconverted one for its own native calls.
    super(indoorslocatorJNI.LocationUpdate_SWIGUpcast(cPtr), cMemoryOwn);
    this.cPtr = cPtr;
  }

  protected static long getCPtr(LocationUpdate obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Frees the native object only while the inherited swigCMemOwn flag is set, clearing the flag
   * first so a repeat call or finalize does nothing, and always ends in super.delete().
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_LocationUpdate(cPtr);
      }

      cPtr = 0;
    }

    super.delete();
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof LocationUpdate) && (cPtr == ((LocationUpdate)obj).cPtr);
  }

  @Override
  protected void finalize() {
    delete();
  }


  public CppVectorOfStrings getCurrentZones() {
    return new CppVectorOfStrings(indoorslocatorJNI.LocationUpdate_getCurrentZones(cPtr, this), true);
  }

  public CppVectorOfStrings getLeftZones() {
    return new CppVectorOfStrings(indoorslocatorJNI.LocationUpdate_getLeftZones(cPtr, this), true);
  }

  public CppVectorOfStrings getNewZones() {
    return new CppVectorOfStrings(indoorslocatorJNI.LocationUpdate_getNewZones(cPtr, this), true);
  }

  public LocationUpdate(Position pos, ZoneUpdate zoneUpdate) {
    this(indoorslocatorJNI.new_LocationUpdate(Position.getCPtr(pos), pos, ZoneUpdate.getCPtr(zoneUpdate), zoneUpdate), true);
  }

  @Override
  public int hashCode() {
    // Keeps only the low 32 bits of the handle, so handles 0x100000010 and 0x10 both hash to 16,
    // while equals still tells them apart.
    return (int)cPtr;
  }
}
