/*
 * Wraps a native SLAM manager behind a long handle kept in cPtr, and each call passes that handle
 * to indoorstoolkitJNI. The public constructor builds the native object from an input manager, a
 * network manager and an int zone id, and the wrapper owns it. delete frees the object at most
 * once and zeroes the handle, and finalize calls delete as a fallback.
 */
package com.norlavik.locator;

public class SlamManager {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected SlamManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SlamManager obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * This is synchronized so two threads cannot both free the handle. Clearing the ownership flag
   * before the native call and zeroing cPtr afterwards makes any later call do nothing, and a
   * wrapper that does not own its object only drops the handle.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorstoolkitJNI.delete_SlamManager(cPtr);
      }
      cPtr = 0;
    }
  }
  /**
   * Equality is by native address, so two wrappers around one object are equal. hashCode keeps
   * only the low 32 bits of the 64-bit address.
   */
  public boolean equals(Object other) { return other instanceof SlamManager && ((SlamManager) other).cPtr == cPtr; }
  public int hashCode() { return (int) cPtr; }

  @Override protected void finalize() {
    delete();
  }

  /**
   * The job wrapper is marked as owning, so its native object is freed when that wrapper is
   * deleted.
   */
  public SWIGTYPE_p_indoors__SlamJob getLatestSlamJob() {
    return new SWIGTYPE_p_indoors__SlamJob(indoorstoolkitJNI.SlamManager_getLatestSlamJob(cPtr, this), true);
  }

  public boolean getSlamJobsList() {
    return indoorstoolkitJNI.SlamManager_getSlamJobsList(cPtr, this);
  }

  public boolean startSlamJob() {
    return indoorstoolkitJNI.SlamManager_startSlamJob(cPtr, this);
  }

  public SlamManager(InputManager inputManager, NetworkManager networkManager, int zoneID) {
    this(indoorstoolkitJNI.new_SlamManager(InputManager.getCPtr(inputManager), inputManager, NetworkManager.getCPtr(networkManager), networkManager, zoneID), true);
  }

}
