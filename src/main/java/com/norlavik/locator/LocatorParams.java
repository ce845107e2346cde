/*
 * Wraps one native parameter object, and a set of native static values, behind Java methods that
 * each forward to a same-named entry point on indoorslocatorJNI. Static getters read native
 * values, four as boolean and the rest as String, and nine static setters write a subset of them;
 * none of these static calls touches any instance. An instance holds only a native handle and an
 * ownership flag: the public constructor allocates and owns native memory, delete releases it at
 * most once, and finalize calls delete as a fallback. equals and hashCode both come from the
 * handle, so wrappers around one native address compare equal.
 */
package com.norlavik.locator;

public class LocatorParams {
  /**
   * Address of the native object held as a long, where 0 means there is no object, either because
   * delete ran or because the wrapper was built around a zero address. transient keeps it out of
   * Java serialization, where a process-local address would mean nothing.
   */
  private transient long nativeHandle;
  /**
   * True only while this wrapper is responsible for freeing the native object. delete tests it and
   * clears it before freeing, and a wrapper created with false never frees anything.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address, and isOwner decides whether delete on this wrapper may free
   * it. Passing false leaves the memory to whoever else holds that address.
   */
  protected LocatorParams(long nativeHandle, boolean isOwner) {
    this.swigCMemOwn = isOwner;
    this.nativeHandle = nativeHandle;
  }

  /**
   * Unwraps a wrapper into the raw address that native calls take. A null wrapper maps to 0, the
   * same value a deleted wrapper holds, so callers see both cases as no object.
   */
  protected static long getCPtr(LocatorParams obj) {
    return obj == null ? 0L : obj.nativeHandle;
  }

  /**
   * Each static getter is a one-line pass-through: it calls the matching LocatorParams_<name>_get
   * entry and returns the result unchanged. Nothing is cached in Java, so every call goes back to
   * native code, and no instance or allocation is needed to call it.
   */
  public static String getKAccuracyCalculationEnabled() {
    return indoorslocatorJNI.LocatorParams_kAccuracyCalculationEnabled_get();
  }

  public static String getKAccuracyConfidence() {
    return indoorslocatorJNI.LocatorParams_kAccuracyConfidence_get();
  }

  public static String getKAccuracyFilterIterations() {
    return indoorslocatorJNI.LocatorParams_kAccuracyFilterIterations_get();
  }

  public static String getKAccuracyFilterVariance() {
    return indoorslocatorJNI.LocatorParams_kAccuracyFilterVariance_get();
  }

  public static String getKBackjumpFilterEnabled() {
    return indoorslocatorJNI.LocatorParams_kBackjumpFilterEnabled_get();
  }

  public static String getKBatteryReportsEnabled() {
    return indoorslocatorJNI.LocatorParams_kBatteryReportsEnabled_get();
  }

  public static String getKClampAccuracyEnabled() {
    return indoorslocatorJNI.LocatorParams_kClampAccuracyEnabled_get();
  }

  public static String getKContextDetectionFilterMovementSearchRange() {
    return indoorslocatorJNI.LocatorParams_kContextDetectionFilterMovementSearchRange_get();
  }

  /**
   * This value also has a static setter further down, so Java code can change it. Getters without
   * a matching setter are read-only from Java.
   */
  public static String getKCustomApiServerUrl() {
    return indoorslocatorJNI.LocatorParams_kCustomApiServerUrl_get();
  }

  public static String getKCustomHttpAuthorizationHeader() {
    return indoorslocatorJNI.LocatorParams_kCustomHttpAuthorizationHeader_get();
  }

  public static String getKCustomRecordingsServerUrl() {
    return indoorslocatorJNI.LocatorParams_kCustomRecordingsServerUrl_get();
  }

  /**
   * First of the four getters that return boolean rather than String. It pairs with
   * setKDebugRecordings, which writes the same native name.
   */
  public static boolean getKDebugRecordings() {
    return indoorslocatorJNI.LocatorParams_kDebugRecordings_get();
  }

  public static String getKDefaultRadioPositionVar() {
    return indoorslocatorJNI.LocatorParams_kDefaultRadioPositionVar_get();
  }

  public static String getKEmulatedScanRate() {
    return indoorslocatorJNI.LocatorParams_kEmulatedScanRate_get();
  }

  public static String getKEnableDeadZoneFilter() {
    return indoorslocatorJNI.LocatorParams_kEnableDeadZoneFilter_get();
  }

  public static String getKEnableFOV() {
    return indoorslocatorJNI.LocatorParams_kEnableFOV_get();
  }

  public static String getKEnableGPSFallback() {
    return indoorslocatorJNI.LocatorParams_kEnableGPSFallback_get();
  }

  public static String getKFOVGamma() {
    return indoorslocatorJNI.LocatorParams_kFOVGamma_get();
  }

  public static String getKFOVSigma() {
    return indoorslocatorJNI.LocatorParams_kFOVSigma_get();
  }

  public static String getKFlipBleCovScale() {
    return indoorslocatorJNI.LocatorParams_kFlipBleCovScale_get();
  }

  public static String getKFlipBleLatencyAddon() {
    return indoorslocatorJNI.LocatorParams_kFlipBleLatencyAddon_get();
  }

  public static String getKFlipBlePreselectedPoints() {
    return indoorslocatorJNI.LocatorParams_kFlipBlePreselectedPoints_get();
  }

  public static String getKFlipBleRelevantPoints() {
    return indoorslocatorJNI.LocatorParams_kFlipBleRelevantPoints_get();
  }

  public static String getKFlipBleTapDuration() {
    return indoorslocatorJNI.LocatorParams_kFlipBleTapDuration_get();
  }

  public static String getKFlipMinNetworks() {
    return indoorslocatorJNI.LocatorParams_kFlipMinNetworks_get();
  }

  public static String getKFlipSwitchoverThreshold() {
    return indoorslocatorJNI.LocatorParams_kFlipSwitchoverThreshold_get();
  }

  public static String getKFlipTimeout() {
    return indoorslocatorJNI.LocatorParams_kFlipTimeout_get();
  }

  public static String getKFlipUpdateThreshold() {
    return indoorslocatorJNI.LocatorParams_kFlipUpdateThreshold_get();
  }

  public static String getKFlipWifiCovScale() {
    return indoorslocatorJNI.LocatorParams_kFlipWifiCovScale_get();
  }

  public static String getKFlipWifiLatencyAddon() {
    return indoorslocatorJNI.LocatorParams_kFlipWifiLatencyAddon_get();
  }

  public static String getKFlipWifiMaxScanDuration() {
    return indoorslocatorJNI.LocatorParams_kFlipWifiMaxScanDuration_get();
  }

  public static String getKFlipWifiMinScanDuration() {
    return indoorslocatorJNI.LocatorParams_kFlipWifiMinScanDuration_get();
  }

  public static String getKFlipWifiPreselectedPoints() {
    return indoorslocatorJNI.LocatorParams_kFlipWifiPreselectedPoints_get();
  }

  public static String getKFlipWifiRelevantPoints() {
    return indoorslocatorJNI.LocatorParams_kFlipWifiRelevantPoints_get();
  }

  public static String getKFlipWifiScanThreshold() {
    return indoorslocatorJNI.LocatorParams_kFlipWifiScanThreshold_get();
  }

  public static String getKFloorChangeFilterPortalDistance() {
    return indoorslocatorJNI.LocatorParams_kFloorChangeFilterPortalDistance_get();
  }

  public static String getKForceLoadAllClusters() {
    return indoorslocatorJNI.LocatorParams_kForceLoadAllClusters_get();
  }

  /**
   * The four ForceMapLocationMode getters read separate native values one by one. Nothing in Java
   * ties them together or checks them against each other.
   */
  public static String getKForceMapLocationMode() {
    return indoorslocatorJNI.LocatorParams_kForceMapLocationMode_get();
  }

  public static String getKForceMapLocationModeAlways() {
    return indoorslocatorJNI.LocatorParams_kForceMapLocationModeAlways_get();
  }

  public static String getKForceMapLocationModeImprovement() {
    return indoorslocatorJNI.LocatorParams_kForceMapLocationModeImprovement_get();
  }

  public static String getKForceMapLocationModeNone() {
    return indoorslocatorJNI.LocatorParams_kForceMapLocationModeNone_get();
  }

  public static String getKGPSAccuracyThreshold() {
    return indoorslocatorJNI.LocatorParams_kGPSAccuracyThreshold_get();
  }

  public static String getKGPSFallbackThreshold() {
    return indoorslocatorJNI.LocatorParams_kGPSFallbackThreshold_get();
  }

  public static String getKGPSFloorLevel() {
    return indoorslocatorJNI.LocatorParams_kGPSFloorLevel_get();
  }

  public static String getKGkfBackwardStages() {
    return indoorslocatorJNI.LocatorParams_kGkfBackwardStages_get();
  }

  public static String getKGkfCovScale() {
    return indoorslocatorJNI.LocatorParams_kGkfCovScale_get();
  }

  public static String getKGkfEstimateTimeout() {
    return indoorslocatorJNI.LocatorParams_kGkfEstimateTimeout_get();
  }

  public static String getKGkfForwardStages() {
    return indoorslocatorJNI.LocatorParams_kGkfForwardStages_get();
  }

  public static String getKGkfLatencyAddon() {
    return indoorslocatorJNI.LocatorParams_kGkfLatencyAddon_get();
  }

  public static String getKGkfMaxUpdateDistance() {
    return indoorslocatorJNI.LocatorParams_kGkfMaxUpdateDistance_get();
  }

  public static String getKGkfMaxUpdateHeadingOffset() {
    return indoorslocatorJNI.LocatorParams_kGkfMaxUpdateHeadingOffset_get();
  }

  public static String getKGkfMaxUpdateLengthAlpha() {
    return indoorslocatorJNI.LocatorParams_kGkfMaxUpdateLengthAlpha_get();
  }

  public static String getKGkfMinInterval() {
    return indoorslocatorJNI.LocatorParams_kGkfMinInterval_get();
  }

  public static String getKGkfPathSnap() {
    return indoorslocatorJNI.LocatorParams_kGkfPathSnap_get();
  }

  public static String getKGkfPropagateTimeout() {
    return indoorslocatorJNI.LocatorParams_kGkfPropagateTimeout_get();
  }

  public static String getKGkfStepPropagation() {
    return indoorslocatorJNI.LocatorParams_kGkfStepPropagation_get();
  }

  public static String getKKalmanFilter() {
    return indoorslocatorJNI.LocatorParams_kKalmanFilter_get();
  }

  /**
   * Boolean, and writable from Java through setKLoadTiles.
   */
  public static boolean getKLoadTiles() {
    return indoorslocatorJNI.LocatorParams_kLoadTiles_get();
  }

  public static String getKLocationSelector() {
    return indoorslocatorJNI.LocatorParams_kLocationSelector_get();
  }

  public static String getKLocationWriterPath() {
    return indoorslocatorJNI.LocatorParams_kLocationWriterPath_get();
  }

  public static String getKLocatorRecordingPath() {
    return indoorslocatorJNI.LocatorParams_kLocatorRecordingPath_get();
  }

  public static String getKOverscanTime() {
    return indoorslocatorJNI.LocatorParams_kOverscanTime_get();
  }

  public static String getKPdrDoUserDirection() {
    return indoorslocatorJNI.LocatorParams_kPdrDoUserDirection_get();
  }

  public static String getKPdrMinAmplitude() {
    return indoorslocatorJNI.LocatorParams_kPdrMinAmplitude_get();
  }

  public static String getKPdrRelativeYaw() {
    return indoorslocatorJNI.LocatorParams_kPdrRelativeYaw_get();
  }

  public static String getKPdrUseOsYaw() {
    return indoorslocatorJNI.LocatorParams_kPdrUseOsYaw_get();
  }

  public static String getKPortalCheckEnabled() {
    return indoorslocatorJNI.LocatorParams_kPortalCheckEnabled_get();
  }

  public static String getKPressureCheckEnabled() {
    return indoorslocatorJNI.LocatorParams_kPressureCheckEnabled_get();
  }

  public static String getKPressureSensorBufferSize() {
    return indoorslocatorJNI.LocatorParams_kPressureSensorBufferSize_get();
  }

  public static String getKPressureVarianceThreshold() {
    return indoorslocatorJNI.LocatorParams_kPressureVarianceThreshold_get();
  }

  public static String getKProximityServerBeaconsUrl() {
    return indoorslocatorJNI.LocatorParams_kProximityServerBeaconsUrl_get();
  }

  public static String getKProximityThreshold() {
    return indoorslocatorJNI.LocatorParams_kProximityThreshold_get();
  }

  public static String getKRadioDataWriterPath() {
    return indoorslocatorJNI.LocatorParams_kRadioDataWriterPath_get();
  }

  public static String getKRadioLocator() {
    return indoorslocatorJNI.LocatorParams_kRadioLocator_get();
  }

  /**
   * Like most getters here, this one has no setter, so Java can read the value but not change it
   * through this class.
   */
  public static String getKRecordingServerBaseUrl() {
    return indoorslocatorJNI.LocatorParams_kRecordingServerBaseUrl_get();
  }

  public static String getKSensorDataAccelerationWriterPath() {
    return indoorslocatorJNI.LocatorParams_kSensorDataAccelerationWriterPath_get();
  }

  public static String getKSensorDataRotationEulerWriterPath() {
    return indoorslocatorJNI.LocatorParams_kSensorDataRotationEulerWriterPath_get();
  }

  public static String getKSensorDataStepDetectorWriterPath() {
    return indoorslocatorJNI.LocatorParams_kSensorDataStepDetectorWriterPath_get();
  }

  public static String getKServerInstance() {
    return indoorslocatorJNI.LocatorParams_kServerInstance_get();
  }

  public static String getKSimulationFilePath() {
    return indoorslocatorJNI.LocatorParams_kSimulationFilePath_get();
  }

  public static String getKSlamServerUrl() {
    return indoorslocatorJNI.LocatorParams_kSlamServerUrl_get();
  }

  public static String getKSnapToBeaconThreshold() {
    return indoorslocatorJNI.LocatorParams_kSnapToBeaconThreshold_get();
  }

  public static String getKStabilizationSignificantRange() {
    return indoorslocatorJNI.LocatorParams_kStabilizationSignificantRange_get();
  }

  public static String getKStabilizationSignificantRangeNotMoving() {
    return indoorslocatorJNI.LocatorParams_kStabilizationSignificantRangeNotMoving_get();
  }

  public static String getKStrictAvoidDeadzoneFilter() {
    return indoorslocatorJNI.LocatorParams_kStrictAvoidDeadzoneFilter_get();
  }

  public static String getKTXStatisticsGeneratorWeighterOffset() {
    return indoorslocatorJNI.LocatorParams_kTXStatisticsGeneratorWeighterOffset_get();
  }

  public static String getKTXStatisticsGeneratorWeighterSteepness() {
    return indoorslocatorJNI.LocatorParams_kTXStatisticsGeneratorWeighterSteepness_get();
  }

  /**
   * This getter and the next one are the last two boolean getters, and both have setters below.
   */
  public static boolean getKUploadPositions() {
    return indoorslocatorJNI.LocatorParams_kUploadPositions_get();
  }

  public static boolean getKUseDebugStream() {
    return indoorslocatorJNI.LocatorParams_kUseDebugStream_get();
  }

  public static String getKUseStabilizationFilter() {
    return indoorslocatorJNI.LocatorParams_kUseStabilizationFilter_get();
  }

  public static String getKVerboseLoggingEnabled() {
    return indoorslocatorJNI.LocatorParams_kVerboseLoggingEnabled_get();
  }

  /**
   * Each of the nine static setters passes its argument straight to the matching
   * LocatorParams_<name>_set entry, with no validation in Java. Any check on the value, including
   * a null String, is left to the native side.
   */
  public static void setKCustomApiServerUrl(String value) {
    indoorslocatorJNI.LocatorParams_kCustomApiServerUrl_set(value);
  }

  public static void setKCustomHttpAuthorizationHeader(String value) {
    indoorslocatorJNI.LocatorParams_kCustomHttpAuthorizationHeader_set(value);
  }

  public static void setKCustomRecordingsServerUrl(String value) {
    indoorslocatorJNI.LocatorParams_kCustomRecordingsServerUrl_set(value);
  }

  /**
   * Boolean setters take a primitive, so unlike the String setters they can never receive null.
   */
  public static void setKDebugRecordings(boolean value) {
    indoorslocatorJNI.LocatorParams_kDebugRecordings_set(value);
  }

  public static void setKLoadTiles(boolean value) {
    indoorslocatorJNI.LocatorParams_kLoadTiles_set(value);
  }

  public static void setKProximityServerBeaconsUrl(String value) {
    indoorslocatorJNI.LocatorParams_kProximityServerBeaconsUrl_set(value);
  }

  public static void setKServerInstance(String value) {
    indoorslocatorJNI.LocatorParams_kServerInstance_set(value);
  }

  public static void setKUploadPositions(boolean value) {
    indoorslocatorJNI.LocatorParams_kUploadPositions_set(value);
  }

  public static void setKUseDebugStream(boolean value) {
    indoorslocatorJNI.LocatorParams_kUseDebugStream_set(value);
  }

  /**
   * Releases the native object at most once per wrapper. synchronized keeps two threads, or a
   * thread and the finalizer, from both passing the check below and freeing the same address
   * twice.
   */
  public synchronized void delete() {
    // Both tests are needed: a zero handle has nothing to free, and a non-owning wrapper must
    // leave the memory to its owner.
    if (this.nativeHandle != 0
        && this.swigCMemOwn) {
      // The flag is cleared before the native call. If that call throws, the handle stays
      // non-zero, but a later delete still cannot free the same address again through this
      // wrapper.
      this.swigCMemOwn = false;
      indoorslocatorJNI.delete_LocatorParams(this.nativeHandle);
    }
    // Zeroed in every case, owned or not, so afterwards the wrapper reads as empty: getCPtr
    // returns 0 and a repeated delete does nothing.
    this.nativeHandle = 0;
  }

  @Override
  public boolean equals(Object obj) {
    // Identity is the native address, not the Java object. Two wrappers around one address are
    // equal, and so are any two deleted wrappers, since both hold 0.
    return obj instanceof LocatorParams && ((LocatorParams) obj).nativeHandle == this.nativeHandle;
  }

  @Override
  protected void finalize() {
    // Fallback release when the garbage collector finalizes the wrapper. If delete already ran,
    // this call finds a zero handle and does nothing.
    this.delete();
  }

  public LocatorParams() {
    // Allocates a fresh native object and marks this wrapper as its owner, so this wrapper must
    // free it, through delete or finalize.
    this(indoorslocatorJNI.new_LocatorParams(), true);
  }

  @Override
  public int hashCode() {
    // The narrowing cast keeps only the low 32 bits of the address; for example, 0x100000010L
    // gives 16. Different addresses can therefore share a hash, but equal handles always give
    // equal hashes, which is what equals requires.
    return (int) this.nativeHandle;
  }
}
