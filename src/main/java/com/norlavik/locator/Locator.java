/*
 * Controls a native locator engine through a handle: the public constructor builds one from an
 * InputManager and a CacheManager and owns it, and each method forwards the handle and this object
 * to a matching indoorslocatorJNI call. Listeners, clock, strategies, parameters, route snapping
 * and duty cycle are set this way, while start, stop, join and the pause and resume hooks drive
 * the engine. delete or finalize releases the native object once, after which the handle is 0 and
 * any later call passes 0.
 */
package com.norlavik.locator;

public class Locator {
  private transient long cPtr;
  /**
   * True when this wrapper must free the native object in delete; a wrapper made through the
   * protected constructor with false leaves the object alone.
   */
  protected transient boolean swigCMemOwn;

  protected Locator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(Locator obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned engine is freed even
   * without an explicit delete; because delete zeroes the handle, a later explicit call does
   * nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see a nonzero handle and free the native object twice.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_Locator(cPtr);
      }
      cPtr = 0;
    }
  }


  @Override
  public boolean equals(Object obj) {
    // Two separately created wrappers are equal when they hold the same native handle.
    return (obj instanceof Locator) && (cPtr == ((Locator)obj).cPtr);
  }
  public void addContextListener(IContextListener l) {
    // Passing this and l along with their handles keeps both Java objects reachable for the whole
    // native call; a null listener goes out as handle 0 through getCPtr.
    indoorslocatorJNI.Locator_addContextListener(cPtr, this, IContextListener.getCPtr(l), l);
  }

  public void addListener(ILocationListener l) {
    indoorslocatorJNI.Locator_addListener(cPtr, this, ILocationListener.getCPtr(l), l);
  }

  public void addLocatorListener(LocatorListener l) {
    indoorslocatorJNI.Locator_addLocatorListener(cPtr, this, LocatorListener.getCPtr(l), l);
  }

  public void disablePredefinedRouteSnapping() {
    indoorslocatorJNI.Locator_disablePredefinedRouteSnapping(cPtr, this);
  }

  public void disableRouteSnapping() {
    indoorslocatorJNI.Locator_disableRouteSnapping(cPtr, this);
  }

  public void enablePredefinedRouteSnapping() {
    indoorslocatorJNI.Locator_enablePredefinedRouteSnapping(cPtr, this);
  }

  public void enableRouteSnapping(CppVectorOfCoordinate3D route) {
    indoorslocatorJNI.Locator_enableRouteSnapping(cPtr, this, CppVectorOfCoordinate3D.getCPtr(route), route);
  }

  public void forceBuilding(long id) {
    indoorslocatorJNI.Locator_forceBuilding(cPtr, this, id);
  }

  public int getDutyCycle() {
    return indoorslocatorJNI.Locator_getDutyCycle(cPtr, this);
  }

  public CppMapOfStringsAndStrings getParameters() {
    // The returned map is wrapped with the ownership flag false, unlike getStrategies below, which
    // passes true.
    return new CppMapOfStringsAndStrings(indoorslocatorJNI.Locator_getParameters(cPtr, this), false);
  }

  public CppVectorOfILocatorStrategyPtrs getStrategies() {
    return new CppVectorOfILocatorStrategyPtrs(indoorslocatorJNI.Locator_getStrategies(cPtr, this), true);
  }

  public boolean isPredefinedRouteSnappingEnabled() {
    return indoorslocatorJNI.Locator_isPredefinedRouteSnappingEnabled(cPtr, this);
  }

  public boolean isRunning() {
    return indoorslocatorJNI.Locator_isRunning(cPtr, this);
  }

  public void join() {
    indoorslocatorJNI.Locator_join(cPtr, this);
  }

  public void onAppPause() {
    indoorslocatorJNI.Locator_onAppPause(cPtr, this);
  }

  public void onAppResume() {
    indoorslocatorJNI.Locator_onAppResume(cPtr, this);
  }

  public void removeContextListener(IContextListener l) {
    indoorslocatorJNI.Locator_removeContextListener(cPtr, this, IContextListener.getCPtr(l), l);
  }

  public void removeListener(ILocationListener l) {
    indoorslocatorJNI.Locator_removeListener(cPtr, this, ILocationListener.getCPtr(l), l);
  }

  public void removeLocatorListener(LocatorListener l) {
    indoorslocatorJNI.Locator_removeLocatorListener(cPtr, this, LocatorListener.getCPtr(l), l);
  }

  public void setClock(IClock clock) {
    indoorslocatorJNI.Locator_setClock(cPtr, this, IClock.getCPtr(clock), clock);
  }

  public void setDutyCycle(int dutyCycle) {
    indoorslocatorJNI.Locator_setDutyCycle(cPtr, this, dutyCycle);
  }

  public void setParameter(String key, String value) {
    indoorslocatorJNI.Locator_setParameter(cPtr, this, key, value);
  }

  public void setParameters(CppMapOfStringsAndStrings parameters) {
    indoorslocatorJNI.Locator_setParameters(cPtr, this, CppMapOfStringsAndStrings.getCPtr(parameters), parameters);
  }

  public void setPredefinedRouteSnappingThreshold(double t) {
    indoorslocatorJNI.Locator_setPredefinedRouteSnappingThreshold(cPtr, this, t);
  }

  public void setRecorderFactory(RecorderFactory factory) {
    indoorslocatorJNI.Locator_setRecorderFactory(cPtr, this, RecorderFactory.getCPtr(factory), factory);
  }

  public void setRouteSnappingThreshold(double t) {
    indoorslocatorJNI.Locator_setRouteSnappingThreshold(cPtr, this, t);
  }

  public void setStrategies(CppVectorOfILocatorStrategyPtrs strategies) {
    indoorslocatorJNI.Locator_setStrategies(cPtr, this, CppVectorOfILocatorStrategyPtrs.getCPtr(strategies), strategies);
  }

  public void start() {
    indoorslocatorJNI.Locator_start(cPtr, this);
  }

  /**
   * The overload with a flag and the one without it call distinct native entry points, __SWIG_0
   * and __SWIG_1.
   */
  public void stop(boolean isBlocking) {
    indoorslocatorJNI.Locator_stop__SWIG_0(cPtr, this, isBlocking);
  }

  public void useRealClock() {
    indoorslocatorJNI.Locator_useRealClock(cPtr, this);
  }

  public Locator(InputManager inputManager, CacheManager cacheManager) {
    // Builds the native engine from the two managers' handles and marks this wrapper as owner, so
    // delete will free the engine.
    this(indoorslocatorJNI.new_Locator(InputManager.getCPtr(inputManager), inputManager, CacheManager.getCPtr(cacheManager), cacheManager), true);
  }

  public void stop() {
    indoorslocatorJNI.Locator_stop__SWIG_1(cPtr, this);
  }

  @Override
  public int hashCode() {
    // Truncates the long handle to int; colliding values are still separated by equals.
    return (int)cPtr;
  }
}
