/*
 * Exposes native factory functions that build lists of locator strategies from an input manager,
 * and each list comes back as an owning CppVectorOfILocatorStrategyPtrs. The three static builders
 * need no factory instance. Each one passes the input manager's handle, or 0 when it is null,
 * together with the Java object to indoorslocatorJNI. An instance holds only a handle, which
 * delete frees once.
 */
package com.norlavik.locator;

public class StrategyFactory {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected StrategyFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  /**
   * getCPtr gives 0 for a null input manager. The wrapper object is also passed, which keeps it
   * reachable while the native call runs.
   */
  public static CppVectorOfILocatorStrategyPtrs getBufferCombinerStrategies(InputManager inputManager) {
    return new CppVectorOfILocatorStrategyPtrs(indoorslocatorJNI.StrategyFactory_getBufferCombinerStrategies(InputManager.getCPtr(inputManager), inputManager), true);
  }

  protected static long getCPtr(StrategyFactory obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public static CppVectorOfILocatorStrategyPtrs getEvaluationStrategy(InputManager inputManager) {
    return new CppVectorOfILocatorStrategyPtrs(indoorslocatorJNI.StrategyFactory_getEvaluationStrategy(InputManager.getCPtr(inputManager), inputManager), true);
  }

  public static CppVectorOfILocatorStrategyPtrs getProximityStrategies(InputManager inputManager) {
    return new CppVectorOfILocatorStrategyPtrs(indoorslocatorJNI.StrategyFactory_getProximityStrategies(InputManager.getCPtr(inputManager), inputManager), true);
  }

  /**
   * Clears ownership before the native free and zeroes cPtr afterwards, so a second call or the
   * later finalize does nothing.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_StrategyFactory(cPtr);
      }
      cPtr = 0;
    }
  }
  public boolean equals(Object other) { return other instanceof StrategyFactory && ((StrategyFactory) other).cPtr == cPtr; }
  public int hashCode() { return (int) cPtr; }

  @Override protected void finalize() {
    delete();
  }

  public StrategyFactory() {
    this(indoorslocatorJNI.new_StrategyFactory(), true);
  }

}
