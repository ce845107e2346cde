/*
 * Controls a native beacon-measuring session through JNI. It starts and stops scanning, attaches
 * beacons to positions or removes them, reads the live beacon lists, registers listeners, and
 * uploads or cancels results. Every method forwards this wrapper's native pointer, plus the
 * pointers of its arguments, and integer results come back as ErrorStatus values. The wrapper
 * frees the native controller only when it owns it.
 */
package com.norlavik.locator;

public class BeaconMeasureController {
    /**
     * Plays the same role as swigCMemOwn in the other wrappers: whether delete must free the
     * native controller.
     */
    private transient boolean ownsMemory;
    private transient long cPtr;

    protected BeaconMeasureController(long cPtr, boolean cMemoryOwn) {
        this.ownsMemory = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(BeaconMeasureController obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    public ErrorStatus addBeaconAt(Position pos, Beacon b) {
        // Each argument is passed both as its native pointer (0 for null) and as the Java object
        // itself. This keeps the wrapper reachable for the duration of the native call.
        return ErrorStatus.swigToEnum(indoorstoolkitJNI.BeaconMeasureController_addBeaconAt(cPtr, this, Position.getCPtr(pos),
                pos, Beacon.getCPtr(b), b));
    }

    public boolean addStrongestBeaconAt(Position pos) {
        return indoorstoolkitJNI.BeaconMeasureController_addStrongestBeaconAt(cPtr, this, Position.getCPtr(pos), pos);
    }

    public void cancel() {
        indoorstoolkitJNI.BeaconMeasureController_cancel(cPtr, this);
    }

    public synchronized void delete() {
        if (cPtr != 0) {
            if (ownsMemory) {
                ownsMemory = false;
                indoorstoolkitJNI.delete_BeaconMeasureController(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof BeaconMeasureController)
            equal = ((BeaconMeasureController) obj).cPtr == this.cPtr;
        return equal;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public SWIGTYPE_p_std__listT_indoors__Position_t getAllBeaconLocations() {
        // The result is wrapped with ownership true, so each call yields a fresh handle that frees
        // its native list when deleted or finalized.
        return new SWIGTYPE_p_std__listT_indoors__Position_t(indoorstoolkitJNI.BeaconMeasureController_getAllBeaconLocations(cPtr, this), true);
    }

    public CppVectorOfBeacons getLiveBeaconVector() {
        // Both beacon-vector getters return owned handles, and each call produces a separate
        // handle to release.
        return new CppVectorOfBeacons(indoorstoolkitJNI.BeaconMeasureController_getLiveBeaconVector(cPtr, this), true);
    }

    public CppVectorOfBeacons getRawLiveBeaconVector() {
        return new CppVectorOfBeacons(indoorstoolkitJNI.BeaconMeasureController_getRawLiveBeaconVector(cPtr, this), true);
    }

    public ErrorStatus registerListener(IBeaconMeasureControllerListener l) {
        return ErrorStatus.swigToEnum(indoorstoolkitJNI.BeaconMeasureController_registerListener(cPtr, this, IBeaconMeasureControllerListener.getCPtr(l), l));
    }

    public ErrorStatus removeBeacon(Beacon b) {
        return ErrorStatus.swigToEnum(indoorstoolkitJNI.BeaconMeasureController_removeBeacon(cPtr, this, Beacon.getCPtr(b), b));
    }

    public ErrorStatus startScanning() {
        return ErrorStatus.swigToEnum(indoorstoolkitJNI.BeaconMeasureController_startScanning(cPtr, this));
    }

    public ErrorStatus stopScanning() {
        return ErrorStatus.swigToEnum(indoorstoolkitJNI.BeaconMeasureController_stopScanning(cPtr, this));
    }

    public ErrorStatus unregisterListener(IBeaconMeasureControllerListener l) {
        return ErrorStatus.swigToEnum(indoorstoolkitJNI.BeaconMeasureController_unregisterListener(cPtr, this, IBeaconMeasureControllerListener.getCPtr(l), l));
    }

    public void upload() {
        indoorstoolkitJNI.BeaconMeasureController_upload(cPtr, this);
    }

    @Override
    public int hashCode() {
        return (int) cPtr;
    }
}
