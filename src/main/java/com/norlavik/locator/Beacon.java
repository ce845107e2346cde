/*
 * Java handle over a native beacon record: major, minor, name, UUID, RSSI and radio type are read
 * and written in native memory through JNI. A setter therefore changes the native object, not a
 * Java copy. Ownership, deletion, equality and hashing follow pointer rules: wrappers are equal
 * when they point at the same native beacon, and a null wrapper maps to pointer 0.
 */
package com.norlavik.locator;

public class Beacon {
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    protected Beacon(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(Beacon obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    /**
     * Can be called any number of times. The ownership flag is cleared before the native free and
     * the pointer is zeroed afterwards, so a second call or finalize skips both steps.
     */
    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorstoolkitJNI.delete_Beacon(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof Beacon)
            equal = ((Beacon) obj).cPtr == this.cPtr;
        return equal;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public int getMajor_value() {
        return indoorstoolkitJNI.Beacon_major_value_get(cPtr, this);
    }

    public int getMinor_value() {
        return indoorstoolkitJNI.Beacon_minor_value_get(cPtr, this);
    }

    public String getName() {
        return indoorstoolkitJNI.Beacon_name_get(cPtr, this);
    }

    public RadioType getRadio_type() {
        // The radio type crosses JNI as an int and is mapped back with RadioType.swigToEnum;
        // setRadio_type sends swigValue the other way.
        return RadioType.swigToEnum(indoorstoolkitJNI.Beacon_radio_type_get(cPtr, this));
    }

    public int getRssi() {
        return indoorstoolkitJNI.Beacon_rssi_get(cPtr, this);
    }

    public String getUuid() {
        return indoorstoolkitJNI.Beacon_uuid_get(cPtr, this);
    }

    public void setMajor_value(int major_value) {
        indoorstoolkitJNI.Beacon_major_value_set(cPtr, this, major_value);
    }

    public void setMinor_value(int minor_value) {
        indoorstoolkitJNI.Beacon_minor_value_set(cPtr, this, minor_value);
    }

    public void setName(String name) {
        indoorstoolkitJNI.Beacon_name_set(cPtr, this, name);
    }

    public void setRadio_type(RadioType radio_type) {
        indoorstoolkitJNI.Beacon_radio_type_set(cPtr, this, radio_type.swigValue());
    }

    public void setRssi(int rssi) {
        indoorstoolkitJNI.Beacon_rssi_set(cPtr, this, rssi);
    }

    public void setUuid(String uuid) {
        indoorstoolkitJNI.Beacon_uuid_set(cPtr, this, uuid);
    }

    public Beacon() {
        // Both public constructors allocate a new native beacon and take ownership of it, so
        // delete or finalization frees it.
        this(indoorstoolkitJNI.new_Beacon__SWIG_0(), true);
    }

    public Beacon(int major_value, int minor_value, String name, String uuid, int rssi) {
        this(indoorstoolkitJNI.new_Beacon__SWIG_1(major_value, minor_value, name, uuid, rssi), true);
    }

    @Override
    public int hashCode() {
        return (int) cPtr;
    }
}
