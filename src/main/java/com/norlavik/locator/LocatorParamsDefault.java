/*
 * Exposes the native library's default locator parameters to Java. Each static getter reads one
 * value through its own native call on indoorslocatorJNI, so reading defaults needs no instance.
 * The instance side only manages one native object: the public constructor allocates it and marks
 * it owned, delete releases it at most once, and finalize calls delete when the wrapper is
 * collected. Equality and hashing both go by the native address, so two wrappers around the same
 * native object compare equal.
 */
package com.norlavik.locator;

public class LocatorParamsDefault {
  /**
   * True when this wrapper must free the native object; delete clears it before releasing, so the
   * release runs at most once. It is transient, like the pointer, because a native address has no
   * meaning after serialization.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native object, or 0 once delete has run.
   */
  private transient long nativePtr;

  /**
   * Wraps an existing native pointer. With cMemoryOwn false, delete only forgets the address and
   * leaves the native object alive.
   */
  protected LocatorParamsDefault(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Gives the raw address for passing to native calls, and maps a null wrapper to 0 so callers
   * need no null check.
   */
  protected static long getCPtr(LocatorParamsDefault obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Reads the default from native code on every call and caches nothing on the Java side, so each
   * getter costs one JNI crossing.
   */
  public static boolean getKAccuracyCalculationEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kAccuracyCalculationEnabled_get();
  }

  public static double getKAccuracyConfidence() {
    return indoorslocatorJNI.LocatorParamsDefault_kAccuracyConfidence_get();
  }

  public static boolean getKBackJumpFilterEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kBackJumpFilterEnabled_get();
  }

  public static boolean getKBatteryReportsEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kBatteryReportsEnabled_get();
  }

  public static boolean getKClampAccuracyEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kClampAccuracyEnabled_get();
  }

  /**
   * Integer-valued parameters come back as Java long, switches as boolean and the rest as double,
   * each passed through unchanged with no range check.
   */
  public static long getKContextDetectionFilterMovementSearchRange() {
    return indoorslocatorJNI.LocatorParamsDefault_kContextDetectionFilterMovementSearchRange_get();
  }

  public static boolean getKDeadZoneFilterEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kDeadZoneFilterEnabled_get();
  }

  public static double getKDefaultRadioPositionVar() {
    return indoorslocatorJNI.LocatorParamsDefault_kDefaultRadioPositionVar_get();
  }

  public static double getKFlipBleCovScale() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipBleCovScale_get();
  }

  public static double getKFlipBleLatencyAddon() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipBleLatencyAddon_get();
  }

  public static long getKFlipBlePreselectedPoints() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipBlePreselectedPoints_get();
  }

  public static long getKFlipBleRelevantPoints() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipBleRelevantPoints_get();
  }

  public static double getKFlipBleTapDuration() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipBleTapDuration_get();
  }

  public static long getKFlipMinNetworks() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipMinNetworks_get();
  }

  public static double getKFlipSwitchoverThreshold() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipSwitchoverThreshold_get();
  }

  public static double getKFlipTimeout() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipTimeout_get();
  }

  public static double getKFlipUpdateThreshold() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipUpdateThreshold_get();
  }

  public static double getKFlipWifiCovScale() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipWifiCovScale_get();
  }

  public static double getKFlipWifiLatencyAddon() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipWifiLatencyAddon_get();
  }

  public static double getKFlipWifiMaxScanDuration() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipWifiMaxScanDuration_get();
  }

  public static double getKFlipWifiMinScanDuration() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipWifiMinScanDuration_get();
  }

  public static long getKFlipWifiPreselectedPoints() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipWifiPreselectedPoints_get();
  }

  public static long getKFlipWifiRelevantPoints() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipWifiRelevantPoints_get();
  }

  public static double getKFlipWifiScanThreshold() {
    return indoorslocatorJNI.LocatorParamsDefault_kFlipWifiScanThreshold_get();
  }

  public static double getKFloorChangeFilterPortalDistance() {
    return indoorslocatorJNI.LocatorParamsDefault_kFloorChangeFilterPortalDistance_get();
  }

  public static double getKGPSAccuracyThreshold() {
    return indoorslocatorJNI.LocatorParamsDefault_kGPSAccuracyThreshold_get();
  }

  public static long getKGPSFallbackThreshold() {
    return indoorslocatorJNI.LocatorParamsDefault_kGPSFallbackThreshold_get();
  }

  public static long getKGkfBackwardStages() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfBackwardStages_get();
  }

  public static double getKGkfCovScale() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfCovScale_get();
  }

  public static double getKGkfEstimateTimeout() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfEstimateTimeout_get();
  }

  public static long getKGkfForwardStages() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfForwardStages_get();
  }

  public static double getKGkfLatencyAddon() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfLatencyAddon_get();
  }

  public static double getKGkfMaxUpdateDistance() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfMaxUpdateDistance_get();
  }

  public static double getKGkfMaxUpdateHeadingOffset() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfMaxUpdateHeadingOffset_get();
  }

  public static double getKGkfMaxUpdateLengthAlpha() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfMaxUpdateLengthAlpha_get();
  }

  public static double getKGkfMinInterval() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfMinInterval_get();
  }

  public static boolean getKGkfPathSnap() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfPathSnap_get();
  }

  public static double getKGkfPropagateTimeout() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfPropagateTimeout_get();
  }

  public static boolean getKGkfStepPropagation() {
    return indoorslocatorJNI.LocatorParamsDefault_kGkfStepPropagation_get();
  }

  public static boolean getKGpsFallbackFilterEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kGpsFallbackFilterEnabled_get();
  }

  /**
   * Returned as a raw int code and not converted to any enum here; getKLocationSelector and
   * getKRadioLocator do the same.
   */
  public static int getKKalmanFilter() {
    return indoorslocatorJNI.LocatorParamsDefault_kKalmanFilter_get();
  }

  public static int getKLocationSelector() {
    return indoorslocatorJNI.LocatorParamsDefault_kLocationSelector_get();
  }

  public static boolean getKPdrDoUserDirection() {
    return indoorslocatorJNI.LocatorParamsDefault_kPdrDoUserDirection_get();
  }

  public static double getKPdrMinAmplitude() {
    return indoorslocatorJNI.LocatorParamsDefault_kPdrMinAmplitude_get();
  }

  public static boolean getKPdrRelativeYaw() {
    return indoorslocatorJNI.LocatorParamsDefault_kPdrRelativeYaw_get();
  }

  public static boolean getKPdrUseOsYaw() {
    return indoorslocatorJNI.LocatorParamsDefault_kPdrUseOsYaw_get();
  }

  public static boolean getKPortalCheckEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kPortalCheckEnabled_get();
  }

  public static boolean getKPressureCheckEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kPressureCheckEnabled_get();
  }

  public static int getKRadioLocator() {
    return indoorslocatorJNI.LocatorParamsDefault_kRadioLocator_get();
  }

  public static boolean getKStabilizationFilterEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kStabilizationFilterEnabled_get();
  }

  public static double getKTXStatisticsGeneratorWeighterOffset() {
    return indoorslocatorJNI.LocatorParamsDefault_kTXStatisticsGeneratorWeighterOffset_get();
  }

  public static double getKTXStatisticsGeneratorWeighterSteepness() {
    return indoorslocatorJNI.LocatorParamsDefault_kTXStatisticsGeneratorWeighterSteepness_get();
  }

  public static boolean getKVerboseLoggingEnabled() {
    return indoorslocatorJNI.LocatorParamsDefault_kVerboseLoggingEnabled_get();
  }

  /**
   * Frees the native object only if this wrapper owns it, then zeroes the pointer so repeated
   * calls, including the one from finalize, do nothing. Synchronized so two threads cannot both
   * pass the checks and release the same object.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_LocatorParamsDefault(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Two wrappers are equal exactly when they hold the same native address; after delete both hold
   * 0, so any two deleted wrappers compare equal.
   */
  @Override
  public boolean equals(java.lang.Object obj) {
    boolean equal = false;
    if (obj instanceof LocatorParamsDefault)
      equal = (((LocatorParamsDefault)obj).nativePtr == this.nativePtr);
    return equal;
  }

  /**
   * Releases an owned native object that was never deleted explicitly, at a time chosen by the
   * garbage collector.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Allocates a fresh native parameter object and takes ownership of it, so delete or finalize
   * will release it.
   */
  public LocatorParamsDefault() {
    this(indoorslocatorJNI.new_LocatorParamsDefault(), true);
  }

  /**
   * Truncates the 64-bit address to its low 32 bits, so 0x100000010 hashes to 16. Equal addresses
   * still give equal hashes, which keeps this consistent with equals.
   */
  @Override
  public int hashCode() {
    return (int)nativePtr;
  }

}
