/*
 * Mutable set of localization tuning values that is passed between processes as a Parcelable.
 * Boolean-like options are boxed fields given defaults by both constructors, interval fields are
 * plain ints with field initializers, and setters return this so calls can be chained.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order, and
 * CREATOR links the constructor to Android's unparceling.
 */
package com.norlavik.library;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Use these parameters to access and set values associated with algorithmic parameters.<br>
 * You can provide a {@link LocalizationParameters} at {@link IndoorsFactory.Builder#setLocalizationParameters(LocalizationParameters)}.
 */
public final class LocalizationParameters implements Parcelable {

    /**
     * Default position calculation interval in milliseconds.
     */
    public static final int UPDATE_FAST_UI = 400;
    /**
     * Android finds this public static field by name when unparceling; createFromParcel delegates
     * to the private Parcel constructor.
     */
    public static final Parcelable.Creator<LocalizationParameters> CREATOR = new Parcelable.Creator<LocalizationParameters>() {
        @Override
        public LocalizationParameters createFromParcel(Parcel in) {
            return new LocalizationParameters(in);
        }

        @Override
        public LocalizationParameters[] newArray(int size) {
            return new LocalizationParameters[size];
        }
    };
    /**
     * Boxed so a parcel can carry null through writeValue and readValue; the matching getters then
     * return null.
     */
    private Boolean accuracyCalculationEnabled;
    private Boolean backJumpFilterEnabled;
    private Boolean batteryReportsEnabled;
    /**
     * The default of -1 is returned unchanged by getBatchPushInterval.
     */
    private int batchPushInterval = -1;
    private Double defaultAccuracy;
    private Boolean deadZoneFilterEnabled;
    private Boolean gpsFallbackEnabled;
    private Boolean pressureCheckEnabled;
    private Boolean portalCheckEnabled;
    /**
     * Defaults to UPDATE_FAST_UI, which is 400 ms.
     */
    private int positionCalculationInterval = UPDATE_FAST_UI;
    /**
     * Defaults to 0, a value setPositionUpdateInterval can never produce because it clamps to at
     * least 100.
     */
    private int positionUpdateInterval = 0;
    private int snapToBeaconThreshold = 0;
    private Long stabilizationFilterTime;
    /**
     * 30000 by default; setTrackingInterval stores any value without checks.
     */
    private int trackingInterval = 30000;
    private Boolean useKalman;
    private Boolean useStabilizationFilter;
    private Boolean verboseLogging;

    /**
     * Toggles the accuracy calculation of the location.
     */
    public LocalizationParameters setAccuracyCalculationEnabled(boolean accuracyCalculationEnabled) {
        this.accuracyCalculationEnabled = accuracyCalculationEnabled;
        return this;
    }

    /**
     * Toggles the jump back filter.
     */
    public LocalizationParameters setBackJumpFilterEnabled(boolean backJumpFilterEnabled) {
        this.backJumpFilterEnabled = backJumpFilterEnabled;
        return this;
    }

    /**
     * Toggles battery status reports.
     */
    public LocalizationParameters setBatteryReportsEnabled(boolean batteryReportsEnabled) {
        this.batteryReportsEnabled = batteryReportsEnabled;
        return this;
    }

    /**
     * Toggles the dead zone filter.
     */
    public LocalizationParameters setDeadZoneFilterEnabled(boolean deadZoneFilterEnabled) {
        this.deadZoneFilterEnabled = deadZoneFilterEnabled;
        return this;
    }

    /**
     * Toggles the fallback to GPS locations.
     */
    public LocalizationParameters setGpsFallbackEnabled(boolean gpsFallbackEnabled) {
        this.gpsFallbackEnabled = gpsFallbackEnabled;
        return this;
    }

    /**
     * Toggles the portal check.
     */
    public LocalizationParameters setPortalCheckEnabled(boolean portalCheckEnabled) {
        this.portalCheckEnabled = portalCheckEnabled;
        return this;
    }

    /**
     * Sets the duration in milliseconds between position updates.
     * Values are clamped to the range between 100 and 60000.
     */
    public LocalizationParameters setPositionUpdateInterval(int positionUpdateInterval) {
        // Clamps into [100, 60000]: 50 becomes 100, 90000 becomes 60000, and 500 stays 500.
        this.positionUpdateInterval = Math.max(100, Math.min(positionUpdateInterval, 60000));
        return this;
    }

    /**
     * Toggles the air pressure check.
     */
    public LocalizationParameters setPressureCheckEnabled(boolean pressureCheckEnabled) {
        this.pressureCheckEnabled = pressureCheckEnabled;
        return this;
    }

    /**
     * Defines the time range in milliseconds used by the stabilization filter.
     * The allowed range is 4000 to 20000 milliseconds.
     *
     * @param stabilizationFilterTime Duration used by the stabilization filter.
     */
    public LocalizationParameters setStabilizationFilterTime(long stabilizationFilterTime) {
        this.stabilizationFilterTime = stabilizationFilterTime;
        // The bounds are inclusive: 4000 and 20000 pass, while 3999 and 20001 throw a
        // RuntimeException.
        if (stabilizationFilterTime < 4000 || stabilizationFilterTime > 20000) {
            throw new RuntimeException("Please use a time range between 4000 milliseconds and 20000 milliseconds");
        }
        return this;
    }

    /**
     * Toggles using of Kalman filtering.
     */
    public LocalizationParameters setUseKalmanStrategy(boolean useKalman) {
        this.useKalman = useKalman;
        return this;
    }

    /**
     * Toggles the stabilization filter.
     */
    public LocalizationParameters setUseStabilizationFilter(boolean useTimestampFilter) {
        this.useStabilizationFilter = useTimestampFilter;
        return this;
    }

    public LocalizationParameters setVerboseLoggingEnabled(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
        return this;
    }

    /**
     * Writes five ints, eleven boxed values and one double. The Parcel constructor reads them back
     * in exactly this order, so adding a field means changing both methods in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(positionCalculationInterval);
        dest.writeInt(positionUpdateInterval);
        dest.writeInt(trackingInterval);
        dest.writeInt(batchPushInterval);
        dest.writeInt(snapToBeaconThreshold);
        dest.writeValue(useKalman);
        dest.writeValue(useStabilizationFilter);
        dest.writeValue(stabilizationFilterTime);
        dest.writeValue(backJumpFilterEnabled);
        dest.writeValue(portalCheckEnabled);
        dest.writeValue(pressureCheckEnabled);
        dest.writeValue(deadZoneFilterEnabled);
        dest.writeValue(gpsFallbackEnabled);
        dest.writeValue(verboseLogging);
        dest.writeValue(batteryReportsEnabled);
        dest.writeValue(accuracyCalculationEnabled);
        // Unboxes defaultAccuracy, so after setDefaultAccuracy(null) this throws
        // NullPointerException.
        dest.writeDouble(defaultAccuracy);
    }

    /**
     * Sets defaults for the boxed fields; the interval ints come from their field initializers.
     */
    public LocalizationParameters() {
        defaultAccuracy = 3000.0;
        gpsFallbackEnabled = true;
        useKalman = true;
        deadZoneFilterEnabled = true;
        accuracyCalculationEnabled = true;
        // Matches the lowest value that setStabilizationFilterTime accepts.
        stabilizationFilterTime = 4000L;
        useStabilizationFilter = false;
        portalCheckEnabled = false;
        pressureCheckEnabled = false;
        backJumpFilterEnabled = false;
        verboseLogging = false;
        batteryReportsEnabled = false;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel's order. readValue with a null class loader is enough here because
     * the values are only Boolean, Long or null.
     */
    private LocalizationParameters(Parcel in) {
        defaultAccuracy = 3000.0;
        gpsFallbackEnabled = true;
        useKalman = true;
        deadZoneFilterEnabled = true;
        accuracyCalculationEnabled = true;
        stabilizationFilterTime = 4000L;
        useStabilizationFilter = false;
        portalCheckEnabled = false;
        pressureCheckEnabled = false;
        backJumpFilterEnabled = false;
        verboseLogging = false;
        batteryReportsEnabled = false;
        positionCalculationInterval = in.readInt();
        positionUpdateInterval = in.readInt();
        trackingInterval = in.readInt();
        batchPushInterval = in.readInt();
        snapToBeaconThreshold = in.readInt();
        // A null written by writeValue comes back as null and replaces the default set above.
        useKalman = (Boolean) in.readValue(null);
        useStabilizationFilter = (Boolean) in.readValue(null);
        stabilizationFilterTime = (Long) in.readValue(null);
        backJumpFilterEnabled = (Boolean) in.readValue(null);
        portalCheckEnabled = (Boolean) in.readValue(null);
        pressureCheckEnabled = (Boolean) in.readValue(null);
        deadZoneFilterEnabled = (Boolean) in.readValue(null);
        gpsFallbackEnabled = (Boolean) in.readValue(null);
        verboseLogging = (Boolean) in.readValue(null);
        batteryReportsEnabled = (Boolean) in.readValue(null);
        accuracyCalculationEnabled = (Boolean) in.readValue(null);
        // Read last because it was written last.
        defaultAccuracy = in.readDouble();
    }

    /**
     * @return the batch push interval, -1 by default.
     */
    public int getBatchPushInterval() {
        return batchPushInterval;
    }

    /**
     * @return The default accuracy.
     */
    public Double getDefaultAccuracy() {
        return defaultAccuracy;
    }

    public int getPositionCalculationInterval() {
        return positionCalculationInterval;
    }

    public int getPositionUpdateInterval() {
        return positionUpdateInterval;
    }

    public int getSnapToBeaconThreshold() {
        return snapToBeaconThreshold;
    }

    public Long getStabilizationFilterTime() {
        return stabilizationFilterTime;
    }

    public int getTrackingInterval() {
        return trackingInterval;
    }

    public Boolean isAccuracyCalculationEnabled() {
        return accuracyCalculationEnabled;
    }

    public Boolean isBackjumpFilterEnabled() {
        return backJumpFilterEnabled;
    }

    public Boolean isBatteryReportsEnabled() {
        return batteryReportsEnabled;
    }

    public Boolean isDeadzoneFilterEnabled() {
        return deadZoneFilterEnabled;
    }

    public Boolean isGPSFallbackFilterEnabled() {
        return gpsFallbackEnabled;
    }

    public Boolean isKalmanUsed() {
        return useKalman;
    }

    public Boolean isPortalCheckEnabled() {
        return portalCheckEnabled;
    }

    public Boolean isPressureCheckEnabled() {
        return pressureCheckEnabled;
    }

    public Boolean isStabilizationFilterUsed() {
        // Returns the field unchanged, including null.
        return useStabilizationFilter != null ? useStabilizationFilter : null;
    }

    public Boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    public LocalizationParameters setBatchPushInterval(int i) {
        // No range check; any int, including the default of -1, is kept.
        batchPushInterval = i;
        return this;
    }

    public LocalizationParameters setDefaultAccuracy(Double defaultAccuracy) {
        this.defaultAccuracy = defaultAccuracy;
        return this;
    }

    /**
     * Stored without the clamping that setPositionUpdateInterval applies.
     */
    public LocalizationParameters setPositionCalculationInterval(int i) {
        positionCalculationInterval = i;
        return this;
    }

    /**
     * Defaults to 0; stored without checks.
     */
    public LocalizationParameters setSnapToBeaconThreshold(int i) {
        snapToBeaconThreshold = i;
        return this;
    }

    public LocalizationParameters setTrackingInterval(int i) {
        trackingInterval = i;
        return this;
    }
}
