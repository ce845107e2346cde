/*
 * Holds a native suggestion made of a reachable flag and a 2D map point. Its getters and setters
 * read and write those native fields through indoorstoolkitJNI, and the public constructor creates
 * an owning instance from both values.
 */
package com.norlavik.locator;

public class Suggestion {
  private transient long cPtr;
  private transient boolean cMemOwn;

  protected Suggestion(long cPtr, boolean cMemoryOwn) {
    cMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(Suggestion obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        indoorstoolkitJNI.delete_Suggestion(cPtr);
      }
      cPtr = 0;
    }
  }
  public boolean equals(Object other) { return other instanceof Suggestion && ((Suggestion) other).cPtr == cPtr; }
  public int hashCode() { return (int) cPtr; }

  @Override protected void finalize() {
    delete();
  }

  /**
   * The local cPtr shadows the field, so this.cPtr supplies the receiver's handle. The
   * Coordinate2D is built with ownership false and borrows memory that belongs to this suggestion,
   * so it must not be used after this object is deleted. A zero address gives null.
   */
  public Coordinate2D getMap_point() {
    long cPtr = indoorstoolkitJNI.Suggestion_map_point_get(this.cPtr, this);
    return (cPtr == 0) ? null : new Coordinate2D(cPtr, false);
  }

  public boolean getReachable() {
    return indoorstoolkitJNI.Suggestion_reachable_get(cPtr, this);
  }

  /**
   * Passes the point's handle, or 0 for null, along with the object so it stays reachable during
   * the native call.
   */
  public void setMap_point(Coordinate2D value) {
    indoorstoolkitJNI.Suggestion_map_point_set(cPtr, this, Coordinate2D.getCPtr(value), value);
  }

  public void setReachable(boolean value) {
    indoorstoolkitJNI.Suggestion_reachable_set(cPtr, this, value);
  }

  public Suggestion(boolean reachable, Coordinate2D cartesian) {
    this(indoorstoolkitJNI.new_Suggestion(reachable, Coordinate2D.getCPtr(cartesian), cartesian), true);
  }

}
