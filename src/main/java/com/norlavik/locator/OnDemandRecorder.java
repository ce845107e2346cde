package com.norlavik.locator;

/**
 * Java wrapper allowing to record sensor- and radio data without any location engine.
 */
public class OnDemandRecorder {
  /**
   * Private here, unlike the other wrappers, so subclasses cannot change ownership directly.
   */
  private transient boolean swigCMemOwn;
  private transient long nativePtr;

  protected OnDemandRecorder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(OnDemandRecorder obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Adds metadata to a currently running recorder.
   *
   * @param key of the data.
   * @param value of the data.
   */
  public void addMetadata(String key, String value) {
    indoorstoolkitJNI.OnDemandRecorder_addMetadata(nativePtr, this, key, value);
  }

  /**
   * Cancels current recording.
   */
  public void cancel() {
    indoorstoolkitJNI.OnDemandRecorder_cancel(nativePtr, this);
  }

  /**
   * Can be called repeatedly. Ownership is cleared before the native delete, so a borrowed
   * recorder is never freed, and the pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorstoolkitJNI.delete_OnDemandRecorder(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean equals(java.lang.Object obj) {
    boolean equal = false;
    if (obj instanceof OnDemandRecorder)
      equal = (((OnDemandRecorder)obj).nativePtr == this.nativePtr);
    return equal;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Finishes the current recording.
   */
  public void finish() {
    indoorstoolkitJNI.OnDemandRecorder_finish__SWIG_0(nativePtr, this);
  }

  /**
   * Stops current recording and returns the recording as protobuf object (indoors::proto::Recording)
   */
  public SWIGTYPE_p_std__shared_ptrT_indoors__proto__Recording_t finish_pb(long flags) {
    // The wrapper around the returned shared pointer is created owning it, so delete() or its
    // finalizer releases that native object.
    return new SWIGTYPE_p_std__shared_ptrT_indoors__proto__Recording_t(indoorstoolkitJNI.OnDemandRecorder_finish_pb(nativePtr, this, flags), true);
  }

  /**
   * Returns a struct enumerating the data types available for recording
   *
   * See class AvailableData for a list of available data types.
   */
  public AvailableData getAvailableData() {
    // Created with ownership true, so the returned AvailableData frees its native struct on
    // delete() or finalization.
    return new AvailableData(indoorstoolkitJNI.OnDemandRecorder_getAvailableData(nativePtr, this), true);
  }

  /**
   * Loads the value of key in supplied parameter.
   *
   * @param key to be loaded.
   * @param value result param.
   * @return true if loaded successfully.
   */
  public boolean getMetadata(String key, SWIGTYPE_p_std__string value) {
    // value is an out parameter passed only as a native pointer, so a null value becomes 0. The
    // result tells whether the key was loaded.
    return indoorstoolkitJNI.OnDemandRecorder_getMetadata(nativePtr, this, key, SWIGTYPE_p_std__string.getCPtr(value));
  }

  /**
   * Returns the current random identifier.
   *
   * @return the current random identifier.
   */
  public String getRandomId() {
    return indoorstoolkitJNI.OnDemandRecorder_getRandomId(nativePtr, this);
  }

  /**
   * Sets the On Demand Recorder listener.
   *
   * @param listener to be set.
   */
  public void setListener(IOnDemandRecorderListener listener) {
    // listener goes to native code both as its native pointer and as the Java object. A null
    // listener becomes pointer 0.
    indoorstoolkitJNI.OnDemandRecorder_setListener(nativePtr, this, IOnDemandRecorderListener.getCPtr(listener), listener);
  }

  /**
   * Manually enables and disables radio types for recording.
   */
  public void setRadioTypeEnabled(RadioType type, boolean enabled) {
    // A null type throws NullPointerException in swigValue() before any native call.
    indoorstoolkitJNI.OnDemandRecorder_setRadioTypeEnabled(nativePtr, this, type.swigValue(), enabled);
  }

  /**
   * Starts Sensor- and Radio-Data Recording.
   */
  public void start() {
    indoorstoolkitJNI.OnDemandRecorder_start(nativePtr, this);
  }

  /**
   * Stops Sensor- and Radio-Data Recording.
   */
  public void stop() {
    indoorstoolkitJNI.OnDemandRecorder_stop(nativePtr, this);
  }

  /**
   * Finishes the current recording.
   */
  public void finish(long flags) {
    // Differs from finish() only by calling the native overload that takes flags.
    indoorstoolkitJNI.OnDemandRecorder_finish__SWIG_1(nativePtr, this, flags);
  }

  /**
   * Keeps only the low 32 bits of the address. Equal wrappers always share a hash.
   */
  public int hashCode() {
    return (int)nativePtr;
  }

  /**
   * Class to store data on available sensor data.
   */
  public static class AvailableData {
    /**
     * Each getter and setter reads or writes one native field at once, so a change is visible
     * through every wrapper holding the same pointer.
     */
    protected transient boolean swigCMemOwn;
    private transient long nativePtr;

    protected AvailableData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      nativePtr = cPtr;
    }

    protected static long getCPtr(AvailableData obj) {
      return (obj == null) ? 0 : obj.nativePtr;
    }

    public synchronized void delete() {
      if (nativePtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          indoorstoolkitJNI.delete_OnDemandRecorder_AvailableData(nativePtr);
        }
        nativePtr = 0;
      }
    }

    public boolean equals(java.lang.Object obj) {
      boolean equal = false;
      if (obj instanceof AvailableData)
        equal = (((AvailableData)obj).nativePtr == this.nativePtr);
      return equal;
    }

    protected void finalize() {
      delete();
    }

    public boolean getAcceleration_available() {
      return indoorstoolkitJNI.OnDemandRecorder_AvailableData_acceleration_available_get(nativePtr, this);
    }

    public boolean getAll_available() {
      return indoorstoolkitJNI.OnDemandRecorder_AvailableData_all_available_get(nativePtr, this);
    }

    public boolean getGround_truth_available() {
      return indoorstoolkitJNI.OnDemandRecorder_AvailableData_ground_truth_available_get(nativePtr, this);
    }

    public boolean getRadio_data_available() {
      return indoorstoolkitJNI.OnDemandRecorder_AvailableData_radio_data_available_get(nativePtr, this);
    }

    public boolean getRotation_data_available() {
      return indoorstoolkitJNI.OnDemandRecorder_AvailableData_rotation_data_available_get(nativePtr, this);
    }

    public boolean getSteps_available() {
      return indoorstoolkitJNI.OnDemandRecorder_AvailableData_steps_available_get(nativePtr, this);
    }

    public void setAcceleration_available(boolean acceleration_available) {
      indoorstoolkitJNI.OnDemandRecorder_AvailableData_acceleration_available_set(nativePtr, this, acceleration_available);
    }

    public void setAll_available(boolean all_available) {
      indoorstoolkitJNI.OnDemandRecorder_AvailableData_all_available_set(nativePtr, this, all_available);
    }

    public void setGround_truth_available(boolean ground_truth_available) {
      indoorstoolkitJNI.OnDemandRecorder_AvailableData_ground_truth_available_set(nativePtr, this, ground_truth_available);
    }

    public void setRadio_data_available(boolean radio_data_available) {
      indoorstoolkitJNI.OnDemandRecorder_AvailableData_radio_data_available_set(nativePtr, this, radio_data_available);
    }

    public void setRotation_data_available(boolean rotation_data_available) {
      indoorstoolkitJNI.OnDemandRecorder_AvailableData_rotation_data_available_set(nativePtr, this, rotation_data_available);
    }

    public void setSteps_available(boolean steps_available) {
      indoorstoolkitJNI.OnDemandRecorder_AvailableData_steps_available_set(nativePtr, this, steps_available);
    }

    /**
     * Allocates a new native struct and owns it.
     */
    public AvailableData() {
      this(indoorstoolkitJNI.new_OnDemandRecorder_AvailableData(), true);
    }

    public int hashCode() {
      return (int)nativePtr;
    }

  }

}
