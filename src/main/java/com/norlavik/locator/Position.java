/*
 * Java handle for a native position that extends the 3D coordinate wrapper. The constructor gives
 * the base class a pointer upcast by the native side and keeps its own Position pointer for every
 * accessor call to indoorslocatorJNI. Variances, flip statistics, floor confidence, source and
 * timestamps live in native memory, so each setter changes the native object directly. delete()
 * releases the Position part and then calls the base delete, and the finalizer calls delete() as
 * well.
 */
package com.norlavik.locator;

public class Position extends Coordinate3D {
  /**
   * Pointer to the native Position, kept apart from the upcast pointer given to the base class,
   * since a C++ base-class pointer can differ from the derived one.
   */
  private transient long swigCPtr;

  protected Position(long cPtr, boolean cMemoryOwn) {
    // The native side converts the pointer to its base form before the base constructor stores it.
    // The ownership flag passed up is read back in delete() through the inherited field.
    super(indoorslocatorJNI.Position_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Position obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if(swigCPtr != 0) {
      // Clearing the inherited ownership flag before super.delete() means the base class's delete
      // sees the object as not owned.
      if(swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_Position(swigCPtr);
      }

      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public boolean equals(Object obj) {
    // Equality here compares native addresses only; use equals(Position) to have the native side
    // compare positions.
    return (obj instanceof Position) && ((Position)obj).swigCPtr == swigCPtr;
  }
  
  @Override
  public int hashCode() {
    // The cast keeps only the low 32 bits of the address, so distinct objects can share a hash
    // code.
    return (int)swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public Position() {
    // Each public constructor creates a new native Position, and this wrapper owns it.
    this(indoorslocatorJNI.new_Position__SWIG_0(), true);
  }

  public Position(Coordinate3D coords) {
    // A null coordinate is passed to the native side as pointer 0 through getCPtr.
    this(indoorslocatorJNI.new_Position__SWIG_1(Coordinate3D.getCPtr(coords), coords), true);
  }

  public Position(Coordinate3D coords, Time tCreated, Time tEst) {
    this(indoorslocatorJNI.new_Position__SWIG_2(Coordinate3D.getCPtr(coords), coords, 
        Time.getCPtr(tCreated), tCreated, Time.getCPtr(tEst), tEst),true);
  }

  public Position(Distance accuracyX, 
      Distance accuracyY, 
      int floorNumber,
      Time tCreated, 
      Time tEst) {
    // The overloads form a ladder. Each one adds trailing values to the one before it: confidence,
    // then varX and varY, then var1d, then availableRadios. Each calls its own native constructor.
    this(indoorslocatorJNI.new_Position__SWIG_3(Distance.getCPtr(accuracyX), accuracyX, 
        Distance.getCPtr(accuracyY), accuracyY, 
        floorNumber, 
        Time.getCPtr(tCreated), tCreated,
        Time.getCPtr(tEst), tEst), true);
  }
  
  public Position(Distance accuracyX, 
      Distance accuracyY, 
      int floorNumber,
      Time tCreated, 
      Time tEst,
      double confidence) {
    this(indoorslocatorJNI.new_Position__SWIG_4(Distance.getCPtr(accuracyX), accuracyX, 
        Distance.getCPtr(accuracyY), accuracyY, 
        floorNumber, 
        Time.getCPtr(tCreated), tCreated,
        Time.getCPtr(tEst), tEst, confidence), true);
  }
  
  public Position(Distance accuracyX, 
      Distance accuracyY, 
      int floorNumber,
      Time tCreated, 
      Time tEst,
      double confidence,
      double varX,
      double varY) {
    this(indoorslocatorJNI.new_Position__SWIG_5(Distance.getCPtr(accuracyX), accuracyX, 
        Distance.getCPtr(accuracyY), accuracyY, 
        floorNumber, 
        Time.getCPtr(tCreated), tCreated,
        Time.getCPtr(tEst), tEst, confidence, varX, varY), true);
  }
  
  public Position(Distance accuracyX, 
      Distance accuracyY, 
      int floorNumber,
      Time tCreated, 
      Time tEst,
      double confidence,
      double varX,
      double varY,
      double var1d) {
    this(indoorslocatorJNI.new_Position__SWIG_6(Distance.getCPtr(accuracyX), accuracyX, 
        Distance.getCPtr(accuracyY), accuracyY, 
        floorNumber, 
        Time.getCPtr(tCreated), tCreated,
        Time.getCPtr(tEst), tEst, confidence, varX, varY, var1d), true);
  }
  
  public Position(Distance accuracyX, 
      Distance accuracyY, 
      int floorNumber,
      Time tCreated, 
      Time tEst,
      double confidence,
      double varX,
      double varY,
      double var1d,
      long availableRadios) {
    this(indoorslocatorJNI.new_Position__SWIG_7(Distance.getCPtr(accuracyX), accuracyX, 
        Distance.getCPtr(accuracyY), accuracyY, 
        floorNumber, 
        Time.getCPtr(tCreated), tCreated,
        Time.getCPtr(tEst), tEst, confidence, varX, varY, var1d, availableRadios), true);
  }
  
  public Position(Source s,
      Distance accuracyX, 
      Distance accuracyY, 
      int floorNumber,
      Time tCreated, 
      Time tEst,
      double confidence,
      double varX,
      double varY,
      double var1d,
      long availableRadios) {
    // s must not be null, because s.swigValue() runs before the native call. For example, GPS is
    // sent as 4.
    this(indoorslocatorJNI.new_Position__SWIG_8(s.swigValue(), Distance.getCPtr(accuracyX), accuracyX, 
        Distance.getCPtr(accuracyY), accuracyY, 
        floorNumber, 
        Time.getCPtr(tCreated), tCreated,
        Time.getCPtr(tEst), tEst, confidence, varX, varY, var1d, availableRadios), true);
  }

  public void set2D(Coordinate2D c){
    // Passes the coordinate's native pointer, or 0 for null, into the native setter.
    indoorslocatorJNI.Position_set2D(swigCPtr, this, Coordinate2D.getCPtr(c), c);
  }
  
  public void set3D(Coordinate3D c){
    indoorslocatorJNI.Position_set3D(swigCPtr, this, Coordinate3D.getCPtr(c), c);
  }
  
  public Distance getAccuracy() {
    // Unlike the field getters below, the Distance here is wrapped as owning. It is freed when
    // that wrapper is deleted or finalized, separately from this Position.
    return new Distance(indoorslocatorJNI.Position_getAccuracy(swigCPtr, this), true);
  }

  public double getCircularVar() {
    return indoorslocatorJNI.Position_getCircularVar(swigCPtr, this);
  }

  public boolean hasT() {
    return indoorslocatorJNI.Position_hasT(swigCPtr, this);
  }

  public boolean equals(Position p) {
    // This is an overload, not an override. It is chosen only when the argument's static type is
    // Position, and the native side does the comparison. Collections and equals(Object) compare
    // pointers instead.
    return indoorslocatorJNI.Position_equals(swigCPtr, this, Position.getCPtr(p), p);
  }

  public void setAccuracy(Distance accuracy) {
    indoorslocatorJNI.Position_setAccuracy__SWIG_0(swigCPtr, this, 
        Distance.getCPtr(accuracy), accuracy);
  }

  public void setAccuracy(Position p) {
    // This overload takes another Position's native pointer instead of a Distance.
    indoorslocatorJNI.Position_setAccuracy__SWIG_1(swigCPtr, this, Position.getCPtr(p), p);
  }

  public void setVar1d(double var1d) {
    indoorslocatorJNI.Position_setVar1d(swigCPtr, this, var1d);
  }

  public double getCov_xy() {
    return indoorslocatorJNI.Position_cov_xy_get(swigCPtr, this);
  }

  public double getFlip_error() {
    return indoorslocatorJNI.Position_flip_error_get(swigCPtr, this);
  }

  public long getFlip_lenObs() {
    return indoorslocatorJNI.Position_flip_lenObs_get(swigCPtr, this);
  }

  public double getFlip_maxWeight() {
    return indoorslocatorJNI.Position_flip_maxWeight_get(swigCPtr, this);
  }

  public double getFloor_confidence() {
    return indoorslocatorJNI.Position_floor_confidence_get(swigCPtr, this);
  }

  public double getGnss_error() {
    return indoorslocatorJNI.Position_gnss_error_get(swigCPtr, this);
  }

  public boolean getIsInterpolated() {
    return indoorslocatorJNI.Position_isInterpolated_get(swigCPtr, this);
  }

  public long getNetworks() {
    return indoorslocatorJNI.Position_networks_get(swigCPtr, this);
  }

  public Source getSource() {
    // Throws IllegalArgumentException if the native source code matches no Source constant.
    return Source.swigToEnum(indoorslocatorJNI.Position_source_get(swigCPtr, this));
  }

  public Time getTCreated() {
    long cPtr = indoorslocatorJNI.Position_tCreated_get(swigCPtr, this);
    // Returns null when the native pointer is 0. Otherwise the returned wrapper does not own the
    // native time, so deleting it frees nothing.
    return (cPtr == 0) ? null : new Time(cPtr, false);
  }

  public Time getTEst() {
    long cPtr = indoorslocatorJNI.Position_tEst_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Time(cPtr, false);
  }

  public double getVar_x() {
    return indoorslocatorJNI.Position_var_x_get(swigCPtr, this);
  }

  public double getVar_y() {
    return indoorslocatorJNI.Position_var_y_get(swigCPtr, this);
  }

  public void setCov_xy(double value) {
    indoorslocatorJNI.Position_cov_xy_set(swigCPtr, this, value);
  }

  public void setFlip_error(double value) {
    indoorslocatorJNI.Position_flip_error_set(swigCPtr, this, value);
  }

  public void setFlip_lenObs(long value) {
    indoorslocatorJNI.Position_flip_lenObs_set(swigCPtr, this, value);
  }

  public void setFlip_maxWeight(double value) {
    indoorslocatorJNI.Position_flip_maxWeight_set(swigCPtr, this, value);
  }

  public void setFloor_confidence(double value) {
    indoorslocatorJNI.Position_floor_confidence_set(swigCPtr, this, value);
  }

  public void setGnss_error(double value) {
    indoorslocatorJNI.Position_gnss_error_set(swigCPtr, this, value);
  }

  public void setIsInterpolated(boolean value) {
    indoorslocatorJNI.Position_isInterpolated_set(swigCPtr, this, value);
  }

  public void setNetworks(long value) {
    indoorslocatorJNI.Position_networks_set(swigCPtr, this, value);
  }

  public void setSource(Source value) {
    // A null Source throws NullPointerException before the native call is made.
    indoorslocatorJNI.Position_source_set(swigCPtr, this, value.swigValue());
  }

  public void setTCreated(Time value) {
    // The Time is passed as a native pointer, 0 for null.
    indoorslocatorJNI.Position_tCreated_set(swigCPtr, this, Time.getCPtr(value), value);
  }

  public void setTEst(Time value) {
    indoorslocatorJNI.Position_tEst_set(swigCPtr, this, Time.getCPtr(value), value);
  }

  public void setVar_x(double value) {
    indoorslocatorJNI.Position_var_x_set(swigCPtr, this, value);
  }

  public void setVar_y(double value) {
    indoorslocatorJNI.Position_var_y_set(swigCPtr, this, value);
  }

  /**
   * Codes run 0 to 5 in declaration order, so they equal the ordinals and a valid code is always
   * found by direct index.
   */
  public enum Source {
    UNKNOWN,        //!< unknown location type
    WIFI,           //!< WIFI location type
    BLE,            //!< BLE location type
    WIFI_BLE,       //!< WIFI_BLE location type
    GPS,            //!< GPS location type
    APPLE;          //!< APPLE location type

    public final int swigValue() {
      return swigValue;
    }

    public static Source swigToEnum(int swigValue) {
      Source[] swigValues = Source.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Source swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Source.class + " with value " + swigValue);
    }

    private Source() {
      // Each constant takes the counter and then increments it: UNKNOWN gets 0, WIFI 1, and so on
      // up to APPLE at 5.
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }
}
