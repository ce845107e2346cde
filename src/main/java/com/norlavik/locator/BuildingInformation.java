/*
 * Java handle over a native building-information object, built from an input manager, a network
 * manager and a building id. It records ground-truth positions, fetches recording data, computes
 * per-level coverage and heatmaps, and suggests the next point to visit. Every call passes this
 * wrapper's native pointer through JNI. The nested HeatmapDTO wraps one heatmap's grid of doubles.
 */
package com.norlavik.locator;

public class BuildingInformation {
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    protected BuildingInformation(long cPtr, boolean cTransientOwned) {
        this.swigCMemOwn = cTransientOwned;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(BuildingInformation obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    public void addGroundTruth(Position pos) {
        indoorstoolkitJNI.BuildingInformation_addGroundTruth(cPtr, this, Position.getCPtr(pos), pos);
    }

    public double calculateCoverage(int level) {
        return indoorstoolkitJNI.BuildingInformation_calculateCoverage(cPtr, this, level);
    }

    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorstoolkitJNI.delete_BuildingInformation(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof BuildingInformation)
            equal = ((BuildingInformation) obj).cPtr == this.cPtr;
        return equal;
    }

    public boolean fetchRecordingData() {
        return indoorstoolkitJNI.BuildingInformation_fetchRecordingData(cPtr, this);
    }

    @Override
    protected void finalize() {
        delete();
    }

    public void finishRecording(String description) {
        indoorstoolkitJNI.BuildingInformation_finishRecording(cPtr, this, description);
    }

    public HeatmapDTO getHeatmapDTO(int level) {
        // Each call returns a new owned HeatmapDTO handle, freed by its own delete or
        // finalization.
        return new HeatmapDTO(indoorstoolkitJNI.BuildingInformation_getHeatmapDTO(cPtr, this, level), true);
    }

    public double getHeatmapGranularity() {
        return indoorstoolkitJNI.BuildingInformation_getHeatmapGranularity(cPtr, this);
    }

    public int getValidRecordingCount() {
        return indoorstoolkitJNI.BuildingInformation_getValidRecordingCount(cPtr, this);
    }

    public void setHeatmapGranularity(double gran) {
        indoorstoolkitJNI.BuildingInformation_setHeatmapGranularity(cPtr, this, gran);
    }

    public Suggestion suggestNext(Coordinate2D coord, int level) {
        // The local cPtr shadows the field, so this.cPtr is this object's pointer and the local is
        // the returned suggestion. A pointer of 0 yields null; otherwise the result is a
        // Suggestion that owns its native memory.
        long cPtr = indoorstoolkitJNI.BuildingInformation_suggestNext(this.cPtr, this, Coordinate2D.getCPtr(coord), coord, level);
        return (cPtr == 0) ? null : new Suggestion(cPtr, true);
    }

    public void updateHeatmaps() {
        indoorstoolkitJNI.BuildingInformation_updateHeatmaps(cPtr, this);
    }

    public BuildingInformation(InputManager inputManager, NetworkManager nm, int buildingId) {
        // The input and network managers are passed as pointer plus object; null arguments become
        // pointer 0.
        this(indoorstoolkitJNI.new_BuildingInformation(InputManager.getCPtr(inputManager), inputManager, NetworkManager.getCPtr(nm), nm, buildingId), true);
    }

    @Override
    public int hashCode() {
        return (int) cPtr;
    }

    /**
     * Holds one heatmap's data as a native vector of vectors of doubles, with the same ownership,
     * deletion and pointer-equality rules as the outer class.
     */
    public static class HeatmapDTO {
        protected transient boolean swigCMemOwn;
        private transient long cPtr;

        protected HeatmapDTO(long cPtr, boolean cTransientOwned) {
            this.swigCMemOwn = cTransientOwned;
            this.cPtr = cPtr;
        }

        protected static long getCPtr(HeatmapDTO obj) {
            return (obj == null) ? 0 : obj.cPtr;
        }

        public synchronized void delete() {
            if (cPtr != 0) {
                if (swigCMemOwn) {
                    swigCMemOwn = false;
                    indoorstoolkitJNI.delete_BuildingInformation_HeatmapDTO(cPtr);
                }
                cPtr = 0;
            }
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal = false;
            if (obj instanceof HeatmapDTO)
                equal = ((HeatmapDTO) obj).cPtr == this.cPtr;
            return equal;
        }

        @Override
        protected void finalize() {
            delete();
        }

        public CppVectorOfVectorOfDouble getData() {
            long cPtr = indoorstoolkitJNI.BuildingInformation_HeatmapDTO_data_get(this.cPtr, this);
            // The grid handle is created with ownership false, so deleting it never frees the
            // native grid. A null native pointer gives null.
            return (cPtr == 0) ? null : new CppVectorOfVectorOfDouble(cPtr, false);
        }

        public void setData(CppVectorOfVectorOfDouble data) {
            // Sends the vector by pointer; a null data argument sends pointer 0.
            indoorstoolkitJNI.BuildingInformation_HeatmapDTO_data_set(cPtr, this, CppVectorOfVectorOfDouble.getCPtr(data), data);
        }

        public HeatmapDTO() {
            // Allocates a new native DTO that this wrapper owns.
            this(indoorstoolkitJNI.new_BuildingInformation_HeatmapDTO(), true);
        }

        @Override
        public int hashCode() {
            return (int) cPtr;
        }
    }
}
