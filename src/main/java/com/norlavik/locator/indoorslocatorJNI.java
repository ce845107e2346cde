/*
 * Connects Java code to a native localization library through JNI, in both directions. The static
 * SwigDirector_ methods are entry points that native code calls to run a Java implementation of a
 * callback or provider interface. Each one turns raw native pointers and integer enum codes into
 * Java wrapper objects and enums, calls the Java method, and turns any enum result back into its
 * integer code. The native declarations work the other way: Java wrapper classes use them to
 * create, read, change and free native objects, each addressed by a long pointer. Java objects
 * passed in through calls such as Locator_addListener, CacheManager_addListener,
 * NetworkManager_init or the InputManager constructors are the kind whose overridden methods the
 * director entry points reach. The class initializer runs the native module setup before any of
 * this can be used.
 */
package com.norlavik.locator;

import java.math.BigInteger;

/**
 * Every member is static and the class holds no fields, so it keeps no state of its own. A native
 * object is known here only by the long pointer passed in and out. A pointer of 0 stands for a
 * null native object, which is why several director methods below map it to a Java null.
 */
public class indoorslocatorJNI {
  static {
    // Runs once, when the JVM initializes this class, so it comes before every other call on the
    // class. It is itself a native method, so the native library must already be loaded into the
    // process by then. Otherwise it throws UnsatisfiedLinkError, the class is marked as failed,
    // and each later use of it throws NoClassDefFoundError.
    swig_module_init();
  }

  /**
   * Hands a native building-available event to the Java listener without checking the building id.
   * A null listener throws NullPointerException before delivery. Any exception the listener throws
   * becomes a pending JNI exception for the native caller, because this method does not catch it.
   */
  public static void SwigDirector_ICacheManagerListener_handleBuildingAvailableEvent(ICacheManagerListener listener, long buildingId) {
    listener.handleBuildingAvailableEvent(buildingId);
  }

  /**
   * Forwards in the same way as the building event, but for tiles. In both events the building id
   * is the whole payload.
   */
  public static void SwigDirector_ICacheManagerListener_handleTilesAvailableEvent(ICacheManagerListener listener, long buildingId) {
    listener.handleTilesAvailableEvent(buildingId);
  }

  /**
   * Passes progress through with no arithmetic. downloaded and total arrive exactly as the native
   * caller sent them, so a listener that works out a fraction must guard against total == 0
   * itself: 0/0 as doubles gives NaN, and 0L/0L throws ArithmeticException. phase is a native
   * string. CacheManager_kPhaseDownloadingDb_get and CacheManager_kPhaseDownloadingTiles_get
   * return native phase strings that such a value can be compared with.
   */
  public static void SwigDirector_ICacheManagerListener_onDownloadProgressUpdate(ICacheManagerListener listener, long buildingId, long downloaded, long total, String phase) {
    listener.onDownloadProgressUpdate(buildingId, downloaded, total, phase);
  }

  /**
   * A pointer of 0 becomes null. Any other pointer becomes a new ICalibrationProviderListener
   * created with the ownership flag false, so by SWIG's convention the wrapper does not delete the
   * native listener when it is freed. A fresh wrapper is made on every call, so a provider that
   * stores listeners cannot match a later removeListener by reference identity. The enum result
   * goes back as its integer code. A null result throws NullPointerException at swigValue().
   */
  public static int SwigDirector_ICalibrationProvider_addListener(ICalibrationProvider provider, long listenerPtr) {
    return provider.addListener(listenerPtr == 0L ? null : new ICalibrationProviderListener(listenerPtr, false)).swigValue();
  }

  /**
   * The key and version strings pass straight through, and force is the only flag. The call
   * returns only after the Java method returns, so a slow fetch here holds up the native thread
   * that called it. The enum status goes back to native code as an int.
   */
  public static int SwigDirector_ICalibrationProvider_fetchCalibrationFromServer(ICalibrationProvider provider, String key, String version, boolean force) {
    return provider.fetchCalibrationFromServer(key, version, force).swigValue();
  }

  /**
   * Returns the provider's string as it is. If the provider returns null, that null reaches native
   * code as a null reference.
   */
  public static String SwigDirector_ICalibrationProvider_getPathToCacheFile(ICalibrationProvider provider) {
    return provider.getPathToCacheFile();
  }

  /**
   * Only the integer code of the initialization result crosses into native code; the Java enum
   * instance itself stays on the Java side.
   */
  public static int SwigDirector_ICalibrationProvider_initialize(ICalibrationProvider provider) {
    return provider.initialize().swigValue();
  }

  /**
   * Works like addListener: the pointer is wrapped anew, so this wrapper is never the same Java
   * instance the provider received on add, even for the same native listener. Only the native
   * pointer inside each wrapper shows that the two refer to one listener.
   */
  public static int SwigDirector_ICalibrationProvider_removeListener(ICalibrationProvider provider, long listenerPtr) {
    return provider.removeListener(listenerPtr == 0L ? null : new ICalibrationProviderListener(listenerPtr, false)).swigValue();
  }

  /**
   * The context code goes through ContextType.swigToEnum before update is called, so native code
   * must send a code that ContextType defines. active and changed pass through as plain booleans.
   */
  public static void SwigDirector_IContextListener_update(IContextListener listener, int contextType, boolean active, boolean changed) {
    listener.update(ContextType.swigToEnum(contextType), active, changed);
  }

  /**
   * Forwards one key/value pair of strings. DebugStream_addListener takes listeners of the
   * IDebugStreamListener type, the type this entry point calls into.
   */
  public static void SwigDirector_IDebugStreamListener_valueAdded(IDebugStreamListener listener, String key, String value) {
    listener.valueAdded(key, value);
  }

  /**
   * Carries no data. onStart, onUpdate and onStop make up the callbacks of
   * IFrontendPositionReceiver, the type that new_FrontendPositionSmoother takes as its receiver.
   */
  public static void SwigDirector_IFrontendPositionReceiver_onStart(IFrontendPositionReceiver receiver) {
    receiver.onStart();
  }

  /**
   * Like onStart, this carries no payload and returns nothing to native code.
   */
  public static void SwigDirector_IFrontendPositionReceiver_onStop(IFrontendPositionReceiver receiver) {
    receiver.onStop();
  }

  /**
   * The coordinate pointer is wrapped with ownership false and without a zero check, so the
   * receiver always gets a non-null Coordinate2D. Because the wrapper does not own its native
   * object, nothing on the Java side keeps that object alive after the call returns. accuracy and
   * heading arrive as ints.
   */
  public static void SwigDirector_IFrontendPositionReceiver_onUpdate(IFrontendPositionReceiver receiver, long coordinatePtr, int accuracy, int heading) {
    receiver.onUpdate(new Coordinate2D(coordinatePtr, false), accuracy, heading);
  }

  /**
   * This is the one director entry point that wraps its pointer with ownership true. By SWIG's
   * convention the LocationUpdate wrapper therefore becomes responsible for freeing the native
   * object through delete_LocationUpdate. The native caller must hand over a pointer it will not
   * free itself. There is no zero check, so a 0 pointer still gives a non-null wrapper.
   */
  public static void SwigDirector_ILocationListener_update(ILocationListener listener, long updatePtr) {
    listener.update(new LocationUpdate(updatePtr, true));
  }

  /**
   * Uses the same null mapping and non-owning wrap as registerListener. The provider gets a new
   * ILocationProviderListener on each call, so deregistration cannot rely on reference equality
   * with the instance it registered.
   */
  public static int SwigDirector_ILocationProvider_deregisterListener(ILocationProvider provider, long listenerPtr) {
    return provider.deregisterListener(listenerPtr == 0L ? null : new ILocationProviderListener(listenerPtr, false)).swigValue();
  }

  /**
   * Takes no arguments; only the integer code of the resulting enum reaches native code.
   */
  public static int SwigDirector_ILocationProvider_disableOSLocalization(ILocationProvider provider) {
    return provider.disableOSLocalization().swigValue();
  }

  /**
   * The accuracy code becomes a LocationAccuracy through swigToEnum before the provider sees it,
   * and the provider's enum result goes back as an integer. Both steps depend on the Java and
   * native enums using the same integer codes.
   */
  public static int SwigDirector_ILocationProvider_enableOSLocalization(ILocationProvider provider, int accuracy) {
    return provider.enableOSLocalization(LocationAccuracy.swigToEnum(accuracy)).swigValue();
  }

  /**
   * Called with no input. If the provider returns null, swigValue() throws NullPointerException,
   * and that exception is left pending for the native caller.
   */
  public static int SwigDirector_ILocationProvider_initialize(ILocationProvider provider) {
    return provider.initialize().swigValue();
  }

  /**
   * The boolean result maps straight to a JNI boolean, so no conversion step here can fail.
   */
  public static boolean SwigDirector_ILocationProvider_isOSLocalizationAvailable(ILocationProvider provider) {
    return provider.isOSLocalizationAvailable();
  }

  /**
   * Reports whether OS localization is enabled. This is a boolean, unlike enableOSLocalization and
   * disableOSLocalization, which report status codes.
   */
  public static boolean SwigDirector_ILocationProvider_isOSLocalizationEnabled(ILocationProvider provider) {
    return provider.isOSLocalizationEnabled();
  }

  /**
   * A non-zero listener pointer is wrapped without taking ownership, and 0 becomes null. A Java
   * provider sends data back to native code through that wrapper with the
   * ILocationProviderListener_updateLocation and ILocationProviderListener_notifyLocationStatus
   * natives.
   */
  public static int SwigDirector_ILocationProvider_registerListener(ILocationProvider provider, long listenerPtr) {
    return provider.registerListener(listenerPtr == 0L ? null : new ILocationProviderListener(listenerPtr, false)).swigValue();
  }

  /**
   * Passes the request id through as received; working out which request it refers to is up to the
   * provider.
   */
  public static void SwigDirector_INetworkProvider_cancelRequest(INetworkProvider provider, long requestId) {
    provider.cancelRequest(requestId);
  }

  /**
   * The connectivity result goes back as a boolean, with no conversion.
   */
  public static boolean SwigDirector_INetworkProvider_checkInternetConnectivity(INetworkProvider provider) {
    return provider.checkInternetConnectivity();
  }

  /**
   * Builds four wrappers, none of which owns its native object. The request, the response and the
   * result object are always wrapped; the progress listener becomes null for pointer 0. The
   * provider's long return value goes back unchanged. A provider that answers asynchronously holds
   * only pointers whose lifetime native code controls. CppAsyncResultOfNetworkStatus_set is the
   * native call that delivers a status through the result wrapper.
   */
  public static long SwigDirector_INetworkProvider_httpRequest(INetworkProvider provider, long requestPtr, long responsePtr, long progressListenerPtr, long resultPtr) {
    return provider.httpRequest(new HttpRequest(requestPtr, false), new HttpResponse(responsePtr, false),
        progressListenerPtr == 0L ? null : new IProgressListener(progressListenerPtr, false), new CppAsyncResultOfNetworkStatus(resultPtr, false));
  }

  /**
   * heading and accuracy pass as doubles with no unit conversion.
   * InformationHub_registerOrientationListener takes listeners of this type.
   */
  public static void SwigDirector_IOrientationListener_onOrientationChange(IOrientationListener listener, double heading, double accuracy) {
    listener.onOrientationChange(heading, accuracy);
  }

  /**
   * Wraps the radio listener like the other add and register calls: 0 becomes null, and any other
   * pointer becomes a non-owning IRadioProviderListener. The Java provider reports back through
   * that wrapper with the IRadioProviderListener_ natives, such as gotData, scanFinished and
   * receiverAvailable.
   */
  public static int SwigDirector_IRadioProvider_addListener(IRadioProvider provider, long listenerPtr) {
    return provider.addListener(listenerPtr == 0L ? null : new IRadioProviderListener(listenerPtr, false)).swigValue();
  }

  /**
   * Returns the initialization status to native code as an integer code.
   */
  public static int SwigDirector_IRadioProvider_initialize(IRadioProvider provider) {
    return provider.initialize().swigValue();
  }

  /**
   * Removal gets a new wrapper for the same pointer, as addListener does, so across the two calls
   * only the native pointer identifies the listener.
   */
  public static int SwigDirector_IRadioProvider_removeListener(IRadioProvider provider, long listenerPtr) {
    return provider.removeListener(listenerPtr == 0L ? null : new IRadioProviderListener(listenerPtr, false)).swigValue();
  }

  /**
   * Converts two codes, radio type first and priority second, each through its own enum's
   * swigToEnum. Both are plain ints, so nothing but their position tells them apart.
   */
  public static int SwigDirector_IRadioProvider_setRadioPriority(IRadioProvider provider, int radioType, int priority) {
    return provider.setRadioPriority(RadioType.swigToEnum(radioType), RadioPriority.swigToEnum(priority)).swigValue();
  }

  /**
   * Switches every sensor off in one call. The returned code tells native code how the provider
   * handled it.
   */
  public static int SwigDirector_ISensorProvider_disableAllSensors(ISensorProvider provider) {
    return provider.disableAllSensors().swigValue();
  }

  /**
   * The sensor type code maps to SensorType before the call. enableSensor and hasSensor use the
   * same mapping, so all three methods share one set of codes.
   */
  public static int SwigDirector_ISensorProvider_disableSensor(ISensorProvider provider, int sensorType) {
    return provider.disableSensor(SensorType.swigToEnum(sensorType)).swigValue();
  }

  /**
   * samplingPeriod and maxLatency pass through as ints with no scaling. Their units are whatever
   * the native caller uses.
   */
  public static int SwigDirector_ISensorProvider_enableSensor(ISensorProvider provider, int sensorType, int samplingPeriod, int maxLatency) {
    return provider.enableSensor(SensorType.swigToEnum(sensorType), samplingPeriod, maxLatency).swigValue();
  }

  /**
   * Returns a plain boolean, so there is no enum result to convert.
   */
  public static boolean SwigDirector_ISensorProvider_hasSensor(ISensorProvider provider, int sensorType) {
    return provider.hasSensor(SensorType.swigToEnum(sensorType));
  }

  /**
   * The sensor provider receives its listener at initialize, unlike the radio and calibration
   * providers, which use a separate add call. The pointer is wrapped without ownership. The
   * ISensorProviderListener_ natives, such as gotData, are how the provider sends data back
   * through it.
   */
  public static int SwigDirector_ISensorProvider_initialize(ISensorProvider provider, long listenerPtr) {
    return provider.initialize(listenerPtr == 0L ? null : new ISensorProviderListener(listenerPtr, false)).swigValue();
  }

  /**
   * Wraps the pointer afresh, like the other remove methods, so the listener is matched only by
   * its native pointer.
   */
  public static int SwigDirector_ISensorProvider_removeListener(ISensorProvider provider, long listenerPtr) {
    return provider.removeListener(listenerPtr == 0L ? null : new ISensorProviderListener(listenerPtr, false)).swigValue();
  }

  /**
   * Each native method below takes the object's pointer as a long, usually followed by the Java
   * wrapper that holds it. The wrapper is a JNI local reference for the length of the call, so the
   * garbage collector cannot collect it and free the native object mid-call. The _set and _get
   * pairs read and write a public field of the native object.
   */
  public static final native void HttpResponse_code_set(long jarg1, HttpResponse jarg1_, int jarg2);

  public static final native int HttpResponse_code_get(long jarg1, HttpResponse jarg1_);

  public static final native void HttpResponse_body_set(long jarg1, HttpResponse jarg1_, String jarg2);

  public static final native String HttpResponse_body_get(long jarg1, HttpResponse jarg1_);

  /**
   * An object-typed field is set with both the pointer and the wrapper of the value. The getter
   * returns only a raw long pointer, which must be wrapped again before use.
   */
  public static final native void HttpResponse_headers_set(long jarg1, HttpResponse jarg1_, long jarg2, CppMapOfStringsAndStrings jarg2_);

  public static final native long HttpResponse_headers_get(long jarg1, HttpResponse jarg1_);

  /**
   * download_file_name is a string field like body. HttpRequest below has a download_path field.
   */
  public static final native void HttpResponse_download_file_name_set(long jarg1, HttpResponse jarg1_, String jarg2);

  public static final native String HttpResponse_download_file_name_get(long jarg1, HttpResponse jarg1_);

  /**
   * new_HttpResponse returns the pointer of a newly built native response. delete_HttpResponse
   * must get that pointer once only, and after that the pointer must not be passed to any other
   * method here.
   */
  public static final native long new_HttpResponse();

  public static final native void delete_HttpResponse(long jarg1);

  /**
   * HttpRequest has set/get pairs for url, headers, body, upload_file, download_path and method.
   * headers is the one object-typed field, so only it takes a wrapper.
   */
  public static final native void HttpRequest_url_set(long jarg1, HttpRequest jarg1_, String jarg2);

  public static final native String HttpRequest_url_get(long jarg1, HttpRequest jarg1_);

  public static final native void HttpRequest_headers_set(long jarg1, HttpRequest jarg1_, long jarg2, CppMapOfStringsAndStrings jarg2_);

  public static final native long HttpRequest_headers_get(long jarg1, HttpRequest jarg1_);

  public static final native void HttpRequest_body_set(long jarg1, HttpRequest jarg1_, String jarg2);

  public static final native String HttpRequest_body_get(long jarg1, HttpRequest jarg1_);

  public static final native void HttpRequest_upload_file_set(long jarg1, HttpRequest jarg1_, String jarg2);

  public static final native String HttpRequest_upload_file_get(long jarg1, HttpRequest jarg1_);

  public static final native void HttpRequest_download_path_set(long jarg1, HttpRequest jarg1_, String jarg2);

  public static final native String HttpRequest_download_path_get(long jarg1, HttpRequest jarg1_);

  /**
   * method travels as a plain int, and this class does not check its range.
   */
  public static final native void HttpRequest_method_set(long jarg1, HttpRequest jarg1_, int jarg2);

  public static final native int HttpRequest_method_get(long jarg1, HttpRequest jarg1_);

  /**
   * Returns a native pointer, not a Java collection.
   */
  public static final native long HttpRequest_getHeaderKeys(long jarg1, HttpRequest jarg1_);

  public static final native long new_HttpRequest();

  public static final native void delete_HttpRequest(long jarg1);

  /**
   * first is an int and second an IFloor. Lists of these pairs use the CppVectorOfIntIFloorPairs
   * methods.
   */
  public static final native void CppIntIFloorPair_first_set(long jarg1, CppIntIFloorPair jarg1_, int jarg2);

  public static final native int CppIntIFloorPair_first_get(long jarg1, CppIntIFloorPair jarg1_);

  public static final native void CppIntIFloorPair_second_set(long jarg1, CppIntIFloorPair jarg1_, long jarg2, IFloor jarg2_);

  public static final native long CppIntIFloorPair_second_get(long jarg1, CppIntIFloorPair jarg1_);

  /**
   * Three constructors: one with no arguments, one from an int and an IFloor, and one from an
   * existing pair. The numbered suffix tells the native side which overload runs.
   */
  public static final native long new_CppIntIFloorPair__SWIG_0();

  public static final native long new_CppIntIFloorPair__SWIG_1(int jarg1, long jarg2, IFloor jarg2_);

  public static final native long new_CppIntIFloorPair__SWIG_2(long jarg1, CppIntIFloorPair jarg1_);

  public static final native void delete_CppIntIFloorPair(long jarg1);

  /**
   * Keys and values are Java strings. has_key lets a caller test whether a key is present before
   * get; get's handling of a missing key is done in native code.
   */
  public static final native void CppMapOfStringsAndStrings_set(long jarg1, CppMapOfStringsAndStrings jarg1_, String jarg2, String jarg3);

  public static final native String CppMapOfStringsAndStrings_get(long jarg1, CppMapOfStringsAndStrings jarg1_, String jarg2);

  public static final native void CppMapOfStringsAndStrings_del(long jarg1, CppMapOfStringsAndStrings jarg1_, String jarg2);

  public static final native boolean CppMapOfStringsAndStrings_has_key(long jarg1, CppMapOfStringsAndStrings jarg1_, String jarg2);

  /**
   * size returns a long, which can hold a native unsigned count too large for a signed Java int.
   * empty gives the zero-size answer as a boolean.
   */
  public static final native long CppMapOfStringsAndStrings_size(long jarg1, CppMapOfStringsAndStrings jarg1_);

  public static final native void CppMapOfStringsAndStrings_clear(long jarg1, CppMapOfStringsAndStrings jarg1_);

  public static final native boolean CppMapOfStringsAndStrings_empty(long jarg1, CppMapOfStringsAndStrings jarg1_);

  /**
   * One constructor takes no arguments and the other takes an existing map, so a map can be built
   * from another one.
   */
  public static final native long new_CppMapOfStringsAndStrings__SWIG_0();

  public static final native long new_CppMapOfStringsAndStrings__SWIG_1(long jarg1, CppMapOfStringsAndStrings jarg1_);

  public static final native void delete_CppMapOfStringsAndStrings(long jarg1);

  /**
   * nan and zero take no instance; each returns a pointer to a preset Coordinate2D.
   */
  public static final native long Coordinate2D_nan();

  public static final native long Coordinate2D_zero();

  /**
   * x and y are Distance objects, not doubles. Setting one passes the Distance pointer and its
   * wrapper, and reading one returns a Distance pointer.
   */
  public static final native void Coordinate2D_x_set(long jarg1, Coordinate2D jarg1_, long jarg2, Distance jarg2_);

  public static final native long Coordinate2D_x_get(long jarg1, Coordinate2D jarg1_);

  public static final native void Coordinate2D_y_set(long jarg1, Coordinate2D jarg1_, long jarg2, Distance jarg2_);

  public static final native long Coordinate2D_y_get(long jarg1, Coordinate2D jarg1_);

  public static final native long new_Coordinate2D__SWIG_0();

  /**
   * A coordinate can be built empty, from two doubles and an int, or from two Distance objects.
   * The Distance form takes no int.
   */
  public static final native long new_Coordinate2D__SWIG_1(double jarg1, double jarg2, int jarg3);

  public static final native long new_Coordinate2D__SWIG_2(long jarg1, Distance jarg1_, long jarg2, Distance jarg2_);

  /**
   * Compares the two native coordinates in native code. Reference equality of two Java wrappers
   * tells nothing here: several wrappers can point at one native object, and two native objects
   * can hold equal values.
   */
  public static final native boolean Coordinate2D_equals(long jarg1, Coordinate2D jarg1_, long jarg2, Coordinate2D jarg2_);

  /**
   * distance and rotate each return a pointer, not a double, so their results must be wrapped
   * before use.
   */
  public static final native long Coordinate2D_distance(long jarg1, Coordinate2D jarg1_, long jarg2, Coordinate2D jarg2_);

  public static final native long Coordinate2D_rotate(long jarg1, Coordinate2D jarg1_, double jarg2);

  /**
   * Returns void and takes a PolarCoordinate2D as its second object. Any result can only reach
   * Java through that object, so the caller has to create it before the call.
   */
  public static final native void Coordinate2D_toPolarCoordinate(long jarg1, Coordinate2D jarg1_, long jarg2, PolarCoordinate2D jarg2_);

  public static final native void delete_Coordinate2D(long jarg1);

  /**
   * Turns a Coordinate3D pointer into a pointer to its base type. Under C++ inheritance the
   * address can change, so a base-type method must get the upcast value, not the raw Coordinate3D
   * pointer.
   */
  public static final native long Coordinate3D_SWIGUpcast(long jarg1);

  /**
   * floor is a plain int field, read and written directly on the Coordinate3D pointer.
   */
  public static final native int Coordinate3D_floor_get(long jarg1, Coordinate3D jarg1_);

  public static final native void Coordinate3D_floor_set(long jarg1, Coordinate3D jarg1_, int jarg2);

  public static final native long Coordinate3D_nan();

  public static final native long Coordinate3D_zero();

  public static final native long new_Coordinate3D__SWIG_0();

  /**
   * The numeric form takes two doubles and two ints, one int more than the Coordinate2D form. The
   * Distance form ends with a single int.
   */
  public static final native long new_Coordinate3D__SWIG_1(double jarg1, double jarg2, int jarg3, int jarg4);

  public static final native long new_Coordinate3D__SWIG_2(long jarg1, Distance jarg1_, long jarg2, Distance jarg2_, int jarg3);

  public static final native boolean Coordinate3D_equals(long jarg1, Coordinate3D jarg1_, long jarg2, Coordinate3D jarg2_);

  public static final native void delete_Coordinate3D(long jarg1);

  /**
   * The vector is used through separate calls. add appends, get and set take an int index, and
   * size and capacity return a long. Because the index is an int, Java can reach only indices 0 to
   * 2147483647, even if size reports more.
   */
  public static final native void CppVectorOfDoubles_add(long jarg1, CppVectorOfDoubles jarg1_, double jarg2);

  public static final native double CppVectorOfDoubles_get(long jarg1, CppVectorOfDoubles jarg1_, int jarg2);

  public static final native void CppVectorOfDoubles_set(long jarg1, CppVectorOfDoubles jarg1_, int jarg2, double jarg3);

  public static final native long CppVectorOfDoubles_size(long jarg1, CppVectorOfDoubles jarg1_);

  public static final native long CppVectorOfDoubles_capacity(long jarg1, CppVectorOfDoubles jarg1_);

  /**
   * reserve takes a long count, the same type capacity returns. isEmpty and clear take only the
   * vector.
   */
  public static final native void CppVectorOfDoubles_reserve(long jarg1, CppVectorOfDoubles jarg1_, long jarg2);

  public static final native boolean CppVectorOfDoubles_isEmpty(long jarg1, CppVectorOfDoubles jarg1_);

  public static final native void CppVectorOfDoubles_clear(long jarg1, CppVectorOfDoubles jarg1_);

  /**
   * The second constructor takes a single long. What that number means is settled in native code.
   */
  public static final native long new_CppVectorOfDoubles__SWIG_0();

  public static final native long new_CppVectorOfDoubles__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfDoubles(long jarg1);

  /**
   * radioType and scanType are int codes, receiverId is an int and receiverName is a string.
   * IRadioProviderListener_receiverAvailable takes a RadioReceiver.
   */
  public static final native void RadioReceiver_radioType_set(long jarg1, RadioReceiver jarg1_, int jarg2);

  public static final native int RadioReceiver_radioType_get(long jarg1, RadioReceiver jarg1_);

  public static final native void RadioReceiver_receiverId_set(long jarg1, RadioReceiver jarg1_, int jarg2);

  public static final native int RadioReceiver_receiverId_get(long jarg1, RadioReceiver jarg1_);

  public static final native void RadioReceiver_receiverName_set(long jarg1, RadioReceiver jarg1_, String jarg2);

  public static final native String RadioReceiver_receiverName_get(long jarg1, RadioReceiver jarg1_);

  public static final native void RadioReceiver_scanType_set(long jarg1, RadioReceiver jarg1_, int jarg2);

  public static final native int RadioReceiver_scanType_get(long jarg1, RadioReceiver jarg1_);

  public static final native long new_RadioReceiver();

  public static final native void delete_RadioReceiver(long jarg1);

  /**
   * Follows the same add/get/set/size/capacity/reserve/isEmpty/clear shape as the other vectors.
   * add and set pass both the element's pointer and its wrapper.
   */
  public static final native void CppVectorOfIMapPoints_add(long jarg1, CppVectorOfIMapPoints jarg1_, long jarg2, IMapPoint jarg2_);

  public static final native long CppVectorOfIMapPoints_get(long jarg1, CppVectorOfIMapPoints jarg1_, int jarg2);

  public static final native void CppVectorOfIMapPoints_set(long jarg1, CppVectorOfIMapPoints jarg1_, int jarg2, long jarg3, IMapPoint jarg3_);

  public static final native long CppVectorOfIMapPoints_size(long jarg1, CppVectorOfIMapPoints jarg1_);

  public static final native long CppVectorOfIMapPoints_capacity(long jarg1, CppVectorOfIMapPoints jarg1_);

  public static final native void CppVectorOfIMapPoints_reserve(long jarg1, CppVectorOfIMapPoints jarg1_, long jarg2);

  public static final native boolean CppVectorOfIMapPoints_isEmpty(long jarg1, CppVectorOfIMapPoints jarg1_);

  public static final native void CppVectorOfIMapPoints_clear(long jarg1, CppVectorOfIMapPoints jarg1_);

  public static final native long new_CppVectorOfIMapPoints__SWIG_0();

  public static final native long new_CppVectorOfIMapPoints__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfIMapPoints(long jarg1);

  /**
   * A director type. new_IOrientationListener creates the native side; director_connect ties a
   * Java subclass instance to it; change_ownership moves the duty of freeing the native object
   * between Java and native code. Once connected, native calls to onOrientationChange reach
   * SwigDirector_IOrientationListener_onOrientationChange.
   */
  public static final native void delete_IOrientationListener(long jarg1);

  public static final native void IOrientationListener_director_connect(IOrientationListener jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native void IOrientationListener_change_ownership(IOrientationListener jarg1, long jarg2, boolean jarg3);

  public static final native long new_IOrientationListener();

  public static final native void IOrientationListener_onOrientationChange(long jarg1, IOrientationListener jarg1_, double jarg2, double jarg3);

  /**
   * The setters cover name, description, database id, level and four mm-prefixed integer sizes and
   * origins. The database id is a long; the four sizes and origins are ints.
   */
  public static final native void IFloor_setName(long jarg1, IFloor jarg1_, String jarg2);

  public static final native void IFloor_setDescription(long jarg1, IFloor jarg1_, String jarg2);

  public static final native void IFloor_setDBId(long jarg1, IFloor jarg1_, long jarg2);

  public static final native void IFloor_setLevel(long jarg1, IFloor jarg1_, int jarg2);

  public static final native void IFloor_setMmHeight(long jarg1, IFloor jarg1_, int jarg2);

  public static final native void IFloor_setMmWidth(long jarg1, IFloor jarg1_, int jarg2);

  public static final native void IFloor_setMmLeftOrigin(long jarg1, IFloor jarg1_, int jarg2);

  public static final native void IFloor_setMmTopOrigin(long jarg1, IFloor jarg1_, int jarg2);

  /**
   * Each getter matches a setter above, with the same Java type.
   */
  public static final native long IFloor_getDBId(long jarg1, IFloor jarg1_);

  public static final native int IFloor_getLevel(long jarg1, IFloor jarg1_);

  public static final native String IFloor_getName(long jarg1, IFloor jarg1_);

  public static final native int IFloor_getMmWidth(long jarg1, IFloor jarg1_);

  public static final native int IFloor_getMmHeight(long jarg1, IFloor jarg1_);

  public static final native String IFloor_getDescription(long jarg1, IFloor jarg1_);

  public static final native int IFloor_getMmLeftOrigin(long jarg1, IFloor jarg1_);

  public static final native int IFloor_getMmTopOrigin(long jarg1, IFloor jarg1_);

  public static final native void delete_IFloor(long jarg1);

  /**
   * Gives the base-type pointer of an IFloor, for use where the base type is expected.
   */
  public static final native long IFloor_SWIGUpcast(long jarg1);

  /**
   * A Distance is set and read in meters, millimeters or kilometers through separate calls. Any
   * unit conversion happens in native code, so Java never sees the stored form.
   */
  public static final native boolean Distance_equals(long jarg1, Distance jarg1_, long jarg2, Distance jarg2_);

  public static final native void Distance_setMeters(long jarg1, Distance jarg1_, double jarg2);

  public static final native double Distance_m(long jarg1, Distance jarg1_);

  public static final native void Distance_setKilometers(long jarg1, Distance jarg1_, double jarg2);

  public static final native void Distance_setMillimeters(long jarg1, Distance jarg1_, double jarg2);

  public static final native double Distance_mm(long jarg1, Distance jarg1_);

  public static final native double Distance_km(long jarg1, Distance jarg1_);

  /**
   * set takes a double and an int, and get takes an int and returns a double. new_Distance__SWIG_1
   * takes the same double-and-int pair.
   */
  public static final native void Distance_set(long jarg1, Distance jarg1_, double jarg2, int jarg3);

  /**
   * zero and nan are factories that take no instance. isZero and isNan test a Distance for those
   * states in native code. Use them rather than comparing doubles in Java, where a NaN never
   * equals itself, not even NaN == NaN.
   */
  public static final native long Distance_zero();

  public static final native long Distance_nan();

  /**
   * inMillimeters, inMeters and inKilometers each build a new Distance from a double and return
   * its pointer.
   */
  public static final native long Distance_inMillimeters(double jarg1);

  public static final native long Distance_inMeters(double jarg1);

  public static final native long Distance_inKilometers(double jarg1);

  public static final native double Distance_get(long jarg1, Distance jarg1_, int jarg2);

  public static final native boolean Distance_isZero(long jarg1, Distance jarg1_);

  public static final native boolean Distance_isNan(long jarg1, Distance jarg1_);

  public static final native long new_Distance__SWIG_0();

  public static final native long new_Distance__SWIG_1(double jarg1, int jarg2);

  public static final native void delete_Distance(long jarg1);

  /**
   * Gives the base-type pointer of a Position. The fields that follow are networks, tCreated,
   * tEst, cov_xy, var_x, var_y, floor_confidence, isInterpolated, gnss_error, three flip_ values
   * and source.
   */
  public static final native long Position_SWIGUpcast(long jarg1);

  /**
   * Its setter takes no wrapper argument, so networks carries a number, not an object.
   */
  public static final native void Position_networks_set(long jarg1, Position jarg1_, long jarg2);

  public static final native long Position_networks_get(long jarg1, Position jarg1_);

  /**
   * The Time fields are set from a Time pointer and wrapper, and their getters return Time
   * pointers.
   */
  public static final native void Position_tCreated_set(long jarg1, Position jarg1_, long jarg2, Time jarg2_);

  public static final native long Position_tCreated_get(long jarg1, Position jarg1_);

  public static final native void Position_tEst_set(long jarg1, Position jarg1_, long jarg2, Time jarg2_);

  public static final native long Position_tEst_get(long jarg1, Position jarg1_);

  /**
   * cov_xy, var_x and var_y are doubles.
   */
  public static final native void Position_cov_xy_set(long jarg1, Position jarg1_, double jarg2);

  public static final native double Position_cov_xy_get(long jarg1, Position jarg1_);

  public static final native void Position_var_x_set(long jarg1, Position jarg1_, double jarg2);

  public static final native double Position_var_x_get(long jarg1, Position jarg1_);

  public static final native void Position_var_y_set(long jarg1, Position jarg1_, double jarg2);

  public static final native double Position_var_y_get(long jarg1, Position jarg1_);

  public static final native void Position_floor_confidence_set(long jarg1, Position jarg1_, double jarg2);

  public static final native double Position_floor_confidence_get(long jarg1, Position jarg1_);

  /**
   * isInterpolated is the only boolean field of Position.
   */
  public static final native void Position_isInterpolated_set(long jarg1, Position jarg1_, boolean jarg2);

  public static final native boolean Position_isInterpolated_get(long jarg1, Position jarg1_);

  public static final native void Position_gnss_error_set(long jarg1, Position jarg1_, double jarg2);

  public static final native double Position_gnss_error_get(long jarg1, Position jarg1_);

  /**
   * flip_lenObs is a long passed without a wrapper, while flip_maxWeight and flip_error are
   * doubles.
   */
  public static final native void Position_flip_lenObs_set(long jarg1, Position jarg1_, long jarg2);

  public static final native long Position_flip_lenObs_get(long jarg1, Position jarg1_);

  public static final native void Position_flip_maxWeight_set(long jarg1, Position jarg1_, double jarg2);

  public static final native double Position_flip_maxWeight_get(long jarg1, Position jarg1_);

  public static final native void Position_flip_error_set(long jarg1, Position jarg1_, double jarg2);

  public static final native double Position_flip_error_get(long jarg1, Position jarg1_);

  /**
   * source travels as an int code.
   */
  public static final native void Position_source_set(long jarg1, Position jarg1_, int jarg2);

  public static final native int Position_source_get(long jarg1, Position jarg1_);

  /**
   * setVar1d takes a single double.
   */
  public static final native void Position_setVar1d(long jarg1, Position jarg1_, double jarg2);

  /**
   * getAccuracy returns a Distance pointer. setAccuracy has two overloads, one taking a Distance
   * and one taking another Position, told apart by their suffix.
   */
  public static final native long Position_getAccuracy(long jarg1, Position jarg1_);

  public static final native void Position_setAccuracy__SWIG_0(long jarg1, Position jarg1_, long jarg2, Distance jarg2_);

  public static final native void Position_setAccuracy__SWIG_1(long jarg1, Position jarg1_, long jarg2, Position jarg2_);

  public static final native boolean Position_hasT(long jarg1, Position jarg1_);

  /**
   * getCircularVar returns a double, the same type as var_x and var_y.
   */
  public static final native double Position_getCircularVar(long jarg1, Position jarg1_);

  /**
   * Compares two Positions in native code, not by Java reference.
   */
  public static final native boolean Position_equals(long jarg1, Position jarg1_, long jarg2, Position jarg2_);

  /**
   * set2D takes a Coordinate2D and set3D a Coordinate3D, each with its wrapper.
   */
  public static final native void Position_set2D(long jarg1, Position jarg1_, long jarg2, Coordinate2D jarg2_);

  public static final native void Position_set3D(long jarg1, Position jarg1_, long jarg2, Coordinate3D jarg2_);

  /**
   * Nine constructors, numbered 0 to 8. The first three take no arguments, a Coordinate3D, and a
   * Coordinate3D with two Times. Numbers 3 to 7 take two Distances, an int and two Times, followed
   * by one, three or four doubles, and the last of them adds a long. Number 8 puts an extra int
   * first. Arguments must follow the chosen overload exactly, because Java cannot tell the bare
   * doubles, ints and longs apart by meaning.
   */
  public static final native long new_Position__SWIG_0();

  public static final native long new_Position__SWIG_1(long jarg1, Coordinate3D jarg1_);

  public static final native long new_Position__SWIG_2(long jarg1, Coordinate3D jarg1_, long jarg2, Time jarg2_, long jarg3, Time jarg3_);

  public static final native long new_Position__SWIG_3(long jarg1, Distance jarg1_, long jarg2, Distance jarg2_, int jarg3, long jarg4, Time jarg4_, long jarg5, Time jarg5_);

  public static final native long new_Position__SWIG_4(long jarg1, Distance jarg1_, long jarg2, Distance jarg2_, int jarg3, long jarg4, Time jarg4_, long jarg5, Time jarg5_, double jarg6);

  public static final native long new_Position__SWIG_5(long jarg1, Distance jarg1_, long jarg2, Distance jarg2_, int jarg3, long jarg4, Time jarg4_, long jarg5, Time jarg5_, double jarg6, double jarg7, double jarg8);

  public static final native long new_Position__SWIG_6(long jarg1, Distance jarg1_, long jarg2, Distance jarg2_, int jarg3, long jarg4, Time jarg4_, long jarg5, Time jarg5_, double jarg6, double jarg7, double jarg8, double jarg9);

  public static final native long new_Position__SWIG_7(long jarg1, Distance jarg1_, long jarg2, Distance jarg2_, int jarg3, long jarg4, Time jarg4_, long jarg5, Time jarg5_, double jarg6, double jarg7, double jarg8, double jarg9, long jarg10);

  public static final native long new_Position__SWIG_8(int jarg1, long jarg2, Distance jarg2_, long jarg3, Distance jarg3_, int jarg4, long jarg5, Time jarg5_, long jarg6, Time jarg6_, double jarg7, double jarg8, double jarg9, double jarg10, long jarg11);

  public static final native void delete_Position(long jarg1);

  /**
   * Each header constant comes back as a pointer to a native object, not as a string.
   */
  public static final native long IndoorsHttpHeader_API_KEY_get();

  public static final native long IndoorsHttpHeader_MOBILE_UID_get();

  public static final native long IndoorsHttpHeader_REQUEST_UUID_get();

  public static final native long IndoorsHttpHeader_CLIENT_TIME_get();

  /**
   * getName reads a header's string, and equals compares two headers in native code.
   */
  public static final native String IndoorsHttpHeader_getName(long jarg1, IndoorsHttpHeader jarg1_);

  public static final native boolean IndoorsHttpHeader_equals(long jarg1, IndoorsHttpHeader jarg1_, long jarg2, IndoorsHttpHeader jarg2_);

  /**
   * A vector of strings with the same operations as the other vectors. ZoneUpdate uses it for its
   * three zone lists.
   */
  public static final native void CppVectorOfStrings_add(long jarg1, CppVectorOfStrings jarg1_, String jarg2);

  public static final native String CppVectorOfStrings_get(long jarg1, CppVectorOfStrings jarg1_, int jarg2);

  public static final native void CppVectorOfStrings_set(long jarg1, CppVectorOfStrings jarg1_, int jarg2, String jarg3);

  public static final native long CppVectorOfStrings_size(long jarg1, CppVectorOfStrings jarg1_);

  public static final native long CppVectorOfStrings_capacity(long jarg1, CppVectorOfStrings jarg1_);

  public static final native void CppVectorOfStrings_reserve(long jarg1, CppVectorOfStrings jarg1_, long jarg2);

  public static final native boolean CppVectorOfStrings_isEmpty(long jarg1, CppVectorOfStrings jarg1_);

  public static final native void CppVectorOfStrings_clear(long jarg1, CppVectorOfStrings jarg1_);

  public static final native long new_CppVectorOfStrings__SWIG_0();

  public static final native long new_CppVectorOfStrings__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfStrings(long jarg1);

  /**
   * Director methods for INetworkProvider. They link a Java implementation to its native object so
   * that native requests reach SwigDirector_INetworkProvider_httpRequest and the other network
   * entry points.
   */
  public static final native void delete_INetworkProvider(long jarg1);

  public static final native void INetworkProvider_director_connect(INetworkProvider jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native void INetworkProvider_change_ownership(INetworkProvider jarg1, long jarg2, boolean jarg3);

  public static final native long new_INetworkProvider();

  /**
   * Runs the other way from SwigDirector_INetworkProvider_httpRequest, from Java into native code.
   * All four objects travel with their wrappers, and the long result comes back unchanged.
   */
  public static final native long INetworkProvider_httpRequest(long jarg1, INetworkProvider jarg1_, long jarg2, HttpRequest jarg2_, long jarg3, HttpResponse jarg3_, long jarg4, IProgressListener jarg4_, long jarg5, CppAsyncResultOfNetworkStatus jarg5_);

  /**
   * cancelRequest takes a long id, and checkInternetConnectivity returns a boolean.
   */
  public static final native void INetworkProvider_cancelRequest(long jarg1, INetworkProvider jarg1_, long jarg2);

  public static final native boolean INetworkProvider_checkInternetConnectivity(long jarg1, INetworkProvider jarg1_);

  /**
   * A CppFutureOfCacheManagerStatus is built with no argument or with one long, and freed with
   * delete_. Its valid, get, wait_for and wait_complete calls appear further down.
   */
  public static final native long new_CppFutureOfCacheManagerStatus__SWIG_0();

  public static final native long new_CppFutureOfCacheManagerStatus__SWIG_1(long jarg1);

  public static final native void delete_CppFutureOfCacheManagerStatus(long jarg1);

  /**
   * get returns the network status as an int code. wait_for takes a long and also returns an int
   * code. valid returns a boolean.
   */
  public static final native boolean CppFutureOfNetworkStatus_valid(long jarg1, CppFutureOfNetworkStatus jarg1_);

  public static final native int CppFutureOfNetworkStatus_get(long jarg1, CppFutureOfNetworkStatus jarg1_);

  public static final native int CppFutureOfNetworkStatus_wait_for(long jarg1, CppFutureOfNetworkStatus jarg1_, long jarg2);

  public static final native void CppFutureOfNetworkStatus_wait_complete(long jarg1, CppFutureOfNetworkStatus jarg1_);

  public static final native long new_CppFutureOfNetworkStatus__SWIG_0();

  public static final native long new_CppFutureOfNetworkStatus__SWIG_1(long jarg1);

  public static final native void delete_CppFutureOfNetworkStatus(long jarg1);

  /**
   * Passes a status code into the native result object. This is how a Java INetworkProvider
   * reports the outcome of httpRequest through the result wrapper it received.
   */
  public static final native void CppAsyncResultOfNetworkStatus_set(long jarg1, CppAsyncResultOfNetworkStatus jarg1_, int jarg2);

  public static final native void delete_CppAsyncResultOfNetworkStatus(long jarg1);

  /**
   * A vector of Positions with the same operations as the other vectors. add and set take each
   * element's wrapper as well as its pointer.
   */
  public static final native void CppVectorOfPositions_add(long jarg1, CppVectorOfPositions jarg1_, long jarg2, Position jarg2_);

  public static final native long CppVectorOfPositions_get(long jarg1, CppVectorOfPositions jarg1_, int jarg2);

  public static final native void CppVectorOfPositions_set(long jarg1, CppVectorOfPositions jarg1_, int jarg2, long jarg3, Position jarg3_);

  public static final native long CppVectorOfPositions_size(long jarg1, CppVectorOfPositions jarg1_);

  public static final native long CppVectorOfPositions_capacity(long jarg1, CppVectorOfPositions jarg1_);

  public static final native void CppVectorOfPositions_reserve(long jarg1, CppVectorOfPositions jarg1_, long jarg2);

  public static final native boolean CppVectorOfPositions_isEmpty(long jarg1, CppVectorOfPositions jarg1_);

  public static final native void CppVectorOfPositions_clear(long jarg1, CppVectorOfPositions jarg1_);

  public static final native long new_CppVectorOfPositions__SWIG_0();

  public static final native long new_CppVectorOfPositions__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfPositions(long jarg1);

  /**
   * longpos, latpos, altitude, altitudeAccuracy, heading, speed and speedAccuracy are doubles.
   * accuracy is a Distance, timestamp is a Time, and floor is an int.
   */
  public static final native void GlobalLocation_longpos_set(long jarg1, GlobalLocation jarg1_, double jarg2);

  public static final native double GlobalLocation_longpos_get(long jarg1, GlobalLocation jarg1_);

  public static final native void GlobalLocation_latpos_set(long jarg1, GlobalLocation jarg1_, double jarg2);

  public static final native double GlobalLocation_latpos_get(long jarg1, GlobalLocation jarg1_);

  public static final native void GlobalLocation_accuracy_set(long jarg1, GlobalLocation jarg1_, long jarg2, Distance jarg2_);

  public static final native long GlobalLocation_accuracy_get(long jarg1, GlobalLocation jarg1_);

  public static final native void GlobalLocation_altitude_set(long jarg1, GlobalLocation jarg1_, double jarg2);

  public static final native double GlobalLocation_altitude_get(long jarg1, GlobalLocation jarg1_);

  public static final native void GlobalLocation_altitudeAccuracy_set(long jarg1, GlobalLocation jarg1_, double jarg2);

  public static final native double GlobalLocation_altitudeAccuracy_get(long jarg1, GlobalLocation jarg1_);

  public static final native void GlobalLocation_heading_set(long jarg1, GlobalLocation jarg1_, double jarg2);

  public static final native double GlobalLocation_heading_get(long jarg1, GlobalLocation jarg1_);

  public static final native void GlobalLocation_speed_set(long jarg1, GlobalLocation jarg1_, double jarg2);

  public static final native double GlobalLocation_speed_get(long jarg1, GlobalLocation jarg1_);

  public static final native void GlobalLocation_speedAccuracy_set(long jarg1, GlobalLocation jarg1_, double jarg2);

  public static final native double GlobalLocation_speedAccuracy_get(long jarg1, GlobalLocation jarg1_);

  /**
   * floor is an int, so it cannot hold NaN. GlobalLocation_getFloorNanValue returns the int that
   * native code sets aside for that case, and floor should be compared against it.
   */
  public static final native void GlobalLocation_floor_set(long jarg1, GlobalLocation jarg1_, int jarg2);

  public static final native int GlobalLocation_floor_get(long jarg1, GlobalLocation jarg1_);

  public static final native void GlobalLocation_timestamp_set(long jarg1, GlobalLocation jarg1_, long jarg2, Time jarg2_);

  public static final native long GlobalLocation_timestamp_get(long jarg1, GlobalLocation jarg1_);

  public static final native long new_GlobalLocation();

  public static final native void delete_GlobalLocation(long jarg1);

  public static final native int GlobalLocation_getFloorNanValue();

  /**
   * Tile counts, pixel sums and tile size are ints; the database id is a long.
   */
  public static final native void delete_ITiles(long jarg1);

  public static final native void ITiles_setCountHorizontalTiles(long jarg1, ITiles jarg1_, int jarg2);

  public static final native int ITiles_getCountHorizontalTiles(long jarg1, ITiles jarg1_);

  public static final native void ITiles_setCountVerticalTiles(long jarg1, ITiles jarg1_, int jarg2);

  public static final native int ITiles_getCountVerticalTiles(long jarg1, ITiles jarg1_);

  public static final native void ITiles_setDBId(long jarg1, ITiles jarg1_, long jarg2);

  public static final native long ITiles_getDBId(long jarg1, ITiles jarg1_);

  /**
   * Gives the base-type pointer of an ITiles.
   */
  public static final native long ITiles_SWIGUpcast(long jarg1);

  public static final native void ITiles_setSumPixHeight(long jarg1, ITiles jarg1_, int jarg2);

  public static final native int ITiles_getSumPixHeight(long jarg1, ITiles jarg1_);

  public static final native void ITiles_setSumPixWidth(long jarg1, ITiles jarg1_, int jarg2);

  public static final native int ITiles_getSumPixWidth(long jarg1, ITiles jarg1_);

  public static final native void ITiles_setTileSize(long jarg1, ITiles jarg1_, int jarg2);

  public static final native int ITiles_getTileSize(long jarg1, ITiles jarg1_);

  /**
   * The maximum tile size is an int, the database id a long and getMmPerPixelBase a double.
   */
  public static final native void delete_IMapData(long jarg1);

  public static final native void IMapData_serMmPerMixelBase(long jarg1, IMapData jarg1_, double jarg2);

  public static final native long IMapData_SWIGUpcast(long jarg1);

  public static final native void IMapData_setMaxTileSize(long jarg1, IMapData jarg1_, int jarg2);

  public static final native int IMapData_getMaxTileSize(long jarg1, IMapData jarg1_);

  public static final native double IMapData_getMmPerPixelBase(long jarg1, IMapData jarg1_);

  public static final native void IMapData_setDBId(long jarg1, IMapData jarg1_, long jarg2);

  public static final native long IMapData_getDBId(long jarg1, IMapData jarg1_);

  /**
   * A vector of IWall elements with the usual vector operations.
   */
  public static final native void CppVectorOfIWalls_add(long jarg1, CppVectorOfIWalls jarg1_, long jarg2, IWall jarg2_);

  public static final native long CppVectorOfIWalls_get(long jarg1, CppVectorOfIWalls jarg1_, int jarg2);

  public static final native void CppVectorOfIWalls_set(long jarg1, CppVectorOfIWalls jarg1_, int jarg2, long jarg3, IWall jarg3_);

  public static final native long CppVectorOfIWalls_size(long jarg1, CppVectorOfIWalls jarg1_);

  public static final native long CppVectorOfIWalls_capacity(long jarg1, CppVectorOfIWalls jarg1_);

  public static final native void CppVectorOfIWalls_reserve(long jarg1, CppVectorOfIWalls jarg1_, long jarg2);

  public static final native boolean CppVectorOfIWalls_isEmpty(long jarg1, CppVectorOfIWalls jarg1_);

  public static final native void CppVectorOfIWalls_clear(long jarg1, CppVectorOfIWalls jarg1_);

  public static final native long new_CppVectorOfIWalls__SWIG_0();

  public static final native long new_CppVectorOfIWalls__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfIWalls(long jarg1);

  /**
   * Director methods for ILocationProvider. A connected Java provider is what the
   * SwigDirector_ILocationProvider_ entry points call into.
   */
  public static final native void delete_ILocationProvider(long jarg1);

  public static final native void ILocationProvider_director_connect(ILocationProvider jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native void ILocationProvider_change_ownership(ILocationProvider jarg1, long jarg2, boolean jarg3);

  public static final native long new_ILocationProvider();

  /**
   * registerListener and deregisterListener take the listener's pointer and wrapper, and
   * enableOSLocalization takes the accuracy code. Every status comes back as an int.
   */
  public static final native int ILocationProvider_registerListener(long jarg1, ILocationProvider jarg1_, long jarg2, ILocationProviderListener jarg2_);

  public static final native int ILocationProvider_deregisterListener(long jarg1, ILocationProvider jarg1_, long jarg2, ILocationProviderListener jarg2_);

  public static final native int ILocationProvider_initialize(long jarg1, ILocationProvider jarg1_);

  public static final native int ILocationProvider_enableOSLocalization(long jarg1, ILocationProvider jarg1_, int jarg2);

  public static final native int ILocationProvider_disableOSLocalization(long jarg1, ILocationProvider jarg1_);

  public static final native boolean ILocationProvider_isOSLocalizationAvailable(long jarg1, ILocationProvider jarg1_);

  public static final native boolean ILocationProvider_isOSLocalizationEnabled(long jarg1, ILocationProvider jarg1_);

  /**
   * A vector of Coordinate3D. Locator_enableRouteSnapping takes one.
   */
  public static final native void CppVectorOfCoordinate3D_add(long jarg1, CppVectorOfCoordinate3D jarg1_, long jarg2, Coordinate3D jarg2_);

  public static final native long CppVectorOfCoordinate3D_get(long jarg1, CppVectorOfCoordinate3D jarg1_, int jarg2);

  public static final native void CppVectorOfCoordinate3D_set(long jarg1, CppVectorOfCoordinate3D jarg1_, int jarg2, long jarg3, Coordinate3D jarg3_);

  public static final native long CppVectorOfCoordinate3D_size(long jarg1, CppVectorOfCoordinate3D jarg1_);

  public static final native long CppVectorOfCoordinate3D_capacity(long jarg1, CppVectorOfCoordinate3D jarg1_);

  public static final native void CppVectorOfCoordinate3D_reserve(long jarg1, CppVectorOfCoordinate3D jarg1_, long jarg2);

  public static final native boolean CppVectorOfCoordinate3D_isEmpty(long jarg1, CppVectorOfCoordinate3D jarg1_);

  public static final native void CppVectorOfCoordinate3D_clear(long jarg1, CppVectorOfCoordinate3D jarg1_);

  public static final native long new_CppVectorOfCoordinate3D__SWIG_0();

  public static final native long new_CppVectorOfCoordinate3D__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfCoordinate3D(long jarg1);

  /**
   * current_zones, new_zones and left_zones are all string vectors. Each setter takes a vector
   * pointer and its wrapper; each getter returns a pointer.
   */
  public static final native void ZoneUpdate_current_zones_set(long jarg1, ZoneUpdate jarg1_, long jarg2, CppVectorOfStrings jarg2_);

  public static final native long ZoneUpdate_current_zones_get(long jarg1, ZoneUpdate jarg1_);

  public static final native void ZoneUpdate_new_zones_set(long jarg1, ZoneUpdate jarg1_, long jarg2, CppVectorOfStrings jarg2_);

  public static final native long ZoneUpdate_new_zones_get(long jarg1, ZoneUpdate jarg1_);

  public static final native void ZoneUpdate_left_zones_set(long jarg1, ZoneUpdate jarg1_, long jarg2, CppVectorOfStrings jarg2_);

  public static final native long ZoneUpdate_left_zones_get(long jarg1, ZoneUpdate jarg1_);

  public static final native long new_ZoneUpdate();

  /**
   * Compares two ZoneUpdates in native code.
   */
  public static final native boolean ZoneUpdate_equals(long jarg1, ZoneUpdate jarg1_, long jarg2, ZoneUpdate jarg2_);

  public static final native void delete_ZoneUpdate(long jarg1);

  /**
   * minutes and s return doubles; chronoS, chronoMs, ms and ns return longs. A long holds at most
   * 9223372036854775807 nanoseconds, about 292 years, so a longer span cannot be shown in ns.
   */
  public static final native long new_Time__SWIG_0();

  public static final native boolean Time_equals(long jarg1, Time jarg1_, long jarg2, Time jarg2_);

  public static final native double Time_minutes(long jarg1, Time jarg1_);

  public static final native double Time_s(long jarg1, Time jarg1_);

  public static final native long Time_chronoS(long jarg1, Time jarg1_);

  public static final native long Time_chronoMs(long jarg1, Time jarg1_);

  public static final native long Time_ms(long jarg1, Time jarg1_);

  public static final native long Time_ns(long jarg1, Time jarg1_);

  /**
   * setMinutes and setSeconds take doubles, setMilliseconds and setNanoseconds take longs. setZero
   * takes no value.
   */
  public static final native void Time_setMinutes(long jarg1, Time jarg1_, double jarg2);

  public static final native void Time_setSeconds(long jarg1, Time jarg1_, double jarg2);

  public static final native void Time_setMilliseconds(long jarg1, Time jarg1_, long jarg2);

  public static final native void Time_setNanoseconds(long jarg1, Time jarg1_, long jarg2);

  public static final native void Time_setZero(long jarg1, Time jarg1_);

  /**
   * isZero, isNegative and isPositive test the stored time in native code.
   */
  public static final native boolean Time_isZero(long jarg1, Time jarg1_);

  public static final native boolean Time_isNegative(long jarg1, Time jarg1_);

  public static final native boolean Time_isPositive(long jarg1, Time jarg1_);

  /**
   * The two numeric constructors differ only in the number type, double or long, and both take an
   * int after it.
   */
  public static final native long new_Time__SWIG_1(double jarg1, int jarg2);

  public static final native long new_Time__SWIG_2(long jarg1, int jarg2);

  /**
   * The _i suffix keeps the long forms of inSeconds and inMinutes apart from the double forms,
   * since they are separate native names.
   */
  public static final native long Time_inSeconds_i(long jarg1);

  public static final native long Time_inMinutes_i(long jarg1);

  public static final native long Time_inSeconds(double jarg1);

  public static final native long Time_inMinutes(double jarg1);

  public static final native long Time_inMilliseconds(long jarg1);

  public static final native long Time_inNanoseconds(long jarg1);

  /**
   * min, max, zero and nan are factories that take no instance and return Time pointers.
   */
  public static final native long Time_min();

  public static final native long Time_max();

  public static final native long Time_zero();

  public static final native long Time_nan();

  public static final native void delete_Time(long jarg1);

  /**
   * MockClock_NAME_get returns a constant string, while getClockName reads it from an instance.
   */
  public static final native String MockClock_NAME_get();

  public static final native long MockClock_SWIGUpcast(long jarg1);

  public static final native String MockClock_getClockName(long jarg1, MockClock jarg1_);

  public static final native long MockClock_now(long jarg1, MockClock jarg1_);

  /**
   * setNow takes a Time. start takes an optional double, and setSpeed takes a double.
   */
  public static final native void MockClock_setNow(long jarg1, MockClock jarg1_, long jarg2, Time jarg2_);

  public static final native void MockClock_start__SWIG_0(long jarg1, MockClock jarg1_, double jarg2);

  public static final native void MockClock_start__SWIG_1(long jarg1, MockClock jarg1_);

  public static final native void MockClock_stop(long jarg1, MockClock jarg1_);

  public static final native void MockClock_setSpeed(long jarg1, MockClock jarg1_, double jarg2);

  /**
   * One constructor takes a double, the other takes nothing.
   */
  public static final native long new_MockClock__SWIG_0(double jarg1);

  public static final native long new_MockClock__SWIG_1();

  public static final native void delete_MockClock(long jarg1);

  /**
   * A vector of CacheManager.BuildingInfo with the usual vector operations.
   */
  public static final native long CppVectorOfBuildingInfo_size(long jarg1, CppVectorOfBuildingInfo jarg1_);

  public static final native long CppVectorOfBuildingInfo_capacity(long jarg1, CppVectorOfBuildingInfo jarg1_);

  public static final native void CppVectorOfBuildingInfo_reserve(long jarg1, CppVectorOfBuildingInfo jarg1_, long jarg2);

  public static final native boolean CppVectorOfBuildingInfo_isEmpty(long jarg1, CppVectorOfBuildingInfo jarg1_);

  public static final native void CppVectorOfBuildingInfo_clear(long jarg1, CppVectorOfBuildingInfo jarg1_);

  public static final native void CppVectorOfBuildingInfo_add(long jarg1, CppVectorOfBuildingInfo jarg1_, long jarg2, CacheManager.BuildingInfo jarg2_);

  public static final native long CppVectorOfBuildingInfo_get(long jarg1, CppVectorOfBuildingInfo jarg1_, int jarg2);

  public static final native void CppVectorOfBuildingInfo_set(long jarg1, CppVectorOfBuildingInfo jarg1_, int jarg2, long jarg3, CacheManager.BuildingInfo jarg3_);

  public static final native long new_CppVectorOfBuildingInfo__SWIG_0();

  public static final native long new_CppVectorOfBuildingInfo__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfBuildingInfo(long jarg1);

  /**
   * These natives call the listener's native methods, the other way round from the
   * SwigDirector_ICacheManagerListener_ entry points. onDownloadProgressUpdate takes three longs
   * and a string, matching the director form.
   */
  public static final native void ICacheManagerListener_handleBuildingAvailableEvent(long jarg1, ICacheManagerListener jarg1_, long jarg2);

  public static final native void ICacheManagerListener_handleTilesAvailableEvent(long jarg1, ICacheManagerListener jarg1_, long jarg2);

  public static final native void ICacheManagerListener_onDownloadProgressUpdate(long jarg1, ICacheManagerListener jarg1_, long jarg2, long jarg3, long jarg4, String jarg5);

  /**
   * director_connect links a Java subclass instance, so native events reach the
   * ICacheManagerListener entry points. change_ownership moves the duty of freeing the native
   * object.
   */
  public static final native long new_ICacheManagerListener();

  public static final native void delete_ICacheManagerListener(long jarg1);

  public static final native void ICacheManagerListener_director_connect(ICacheManagerListener jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native void ICacheManagerListener_change_ownership(ICacheManagerListener jarg1, long jarg2, boolean jarg3);

  /**
   * updateLocation has two overloads, one taking a GlobalLocation and one taking a Position.
   * notifyLocationStatus takes an int code.
   */
  public static final native void ILocationProviderListener_updateLocation__SWIG_0(long jarg1, ILocationProviderListener jarg1_, long jarg2, GlobalLocation jarg2_);

  public static final native void ILocationProviderListener_updateLocation__SWIG_1(long jarg1, ILocationProviderListener jarg1_, long jarg2, Position jarg2_);

  public static final native void ILocationProviderListener_notifyLocationStatus(long jarg1, ILocationProviderListener jarg1_, int jarg2);

  public static final native void delete_ILocationProviderListener(long jarg1);

  /**
   * Uses BigInteger, SWIG's Java type for unsigned 64-bit integers. For example,
   * 18446744073709551615 (2^64 - 1) fits an unsigned 64-bit native value but exceeds
   * Long.MAX_VALUE, which is 9223372036854775807.
   */
  public static final native BigInteger BuildingId_getNoIPSBuildingId();

  public static final native String BuildingId_getNoIPSString();

  /**
   * A BuildingId can be built with no argument, from a BigInteger, or from another BuildingId.
   */
  public static final native long new_BuildingId__SWIG_0();

  public static final native long new_BuildingId__SWIG_1(BigInteger jarg1);

  public static final native long new_BuildingId__SWIG_2(long jarg1, BuildingId jarg1_);

  public static final native void delete_BuildingId(long jarg1);

  /**
   * These two getters return the native phase strings. A progress phase received through
   * onDownloadProgressUpdate can be compared against them.
   */
  public static final native String CacheManager_kPhaseDownloadingDb_get();

  public static final native String CacheManager_kPhaseDownloadingTiles_get();

  /**
   * Listeners added here are ICacheManagerListener objects. Native code reaches their Java
   * overrides through the SwigDirector_ICacheManagerListener_ entry points.
   */
  public static final native void CacheManager_addListener(long jarg1, CacheManager jarg1_, long jarg2, ICacheManagerListener jarg2_);

  public static final native void CacheManager_removeListener(long jarg1, CacheManager jarg1_, long jarg2, ICacheManagerListener jarg2_);

  public static final native long CacheManager_SWIGUpcast(long jarg1);

  /**
   * refreshCache takes only the cache manager.
   */
  public static final native void CacheManager_refreshCache(long jarg1, CacheManager jarg1_);

  /**
   * Each async load takes a long and a long[] and returns a long. Java passes the long by value,
   * so the array is the only argument whose contents native code could change for the caller to
   * read afterwards.
   */
  public static final native long CacheManager_loadTilesAsync(long jarg1, CacheManager jarg1_, long jarg2, long[] jarg2_);

  public static final native long CacheManager_loadBuildingAndTilesAsync(long jarg1, CacheManager jarg1_, long jarg2, long[] jarg2_);

  public static final native long CacheManager_loadBuildingAsync(long jarg1, CacheManager jarg1_, long jarg2, long[] jarg2_);

  /**
   * loadBuilding and loadTiles take a long and a boolean and return an int status.
   */
  public static final native int CacheManager_loadBuilding(long jarg1, CacheManager jarg1_, long jarg2, boolean jarg3);

  public static final native int CacheManager_loadTiles(long jarg1, CacheManager jarg1_, long jarg2, boolean jarg3);

  /**
   * isBuildingCached, areTilesCached and isBuildingAvailable return booleans. The path and name
   * getters return strings.
   */
  public static final native boolean CacheManager_isBuildingCached(long jarg1, CacheManager jarg1_, long jarg2);

  public static final native String CacheManager_getBuildingPath(long jarg1, CacheManager jarg1_, long jarg2);

  public static final native String CacheManager_getTilesPath(long jarg1, CacheManager jarg1_, long jarg2);

  public static final native String CacheManager_getBuildingName(long jarg1, CacheManager jarg1_, long jarg2);

  public static final native boolean CacheManager_areTilesCached(long jarg1, CacheManager jarg1_, long jarg2);

  /**
   * listBuildings returns a pointer. refreshBuildings returns an int status, and
   * refreshBuildingsAsync returns a long and takes a long[].
   */
  public static final native long CacheManager_listBuildings(long jarg1, CacheManager jarg1_);

  public static final native int CacheManager_refreshBuildings(long jarg1, CacheManager jarg1_);

  public static final native long CacheManager_refreshBuildingsAsync(long jarg1, CacheManager jarg1_, long[] jarg2_);

  /**
   * cancelRequest takes a long.
   */
  public static final native void CacheManager_cancelRequest(long jarg1, CacheManager jarg1_, long jarg2);

  public static final native void CacheManager_addMapDirectory(long jarg1, CacheManager jarg1_, String jarg2);

  public static final native String CacheManager_getCacheDirectory(long jarg1, CacheManager jarg1_);

  /**
   * The InputManager constructors take an ICacheManager, and initialize takes an InputManager. One
   * of the two objects must therefore exist before it is handed to the other.
   */
  public static final native void CacheManager_initialize(long jarg1, CacheManager jarg1_, long jarg2, InputManager jarg2_);

  public static final native boolean CacheManager_isBuildingAvailable(long jarg1, CacheManager jarg1_, long jarg2);

  /**
   * The constructor takes a NetworkManager and a string. addMapDirectory and getCacheDirectory
   * also work with strings.
   */
  public static final native long new_CacheManager(long jarg1, NetworkManager jarg1_, String jarg2);

  public static final native void delete_CacheManager(long jarg1);

  /**
   * building_id is a long, description and name are strings, is_cached and is_online are booleans,
   * and latitude, longitude and rotation are doubles.
   */
  public static final native long CacheManager_BuildingInfo_building_id_get(long jarg1, CacheManager.BuildingInfo jarg1_);

  public static final native void CacheManager_BuildingInfo_building_id_set(long jarg1, CacheManager.BuildingInfo jarg1_, long jarg2);

  public static final native String CacheManager_BuildingInfo_description_get(long jarg1, CacheManager.BuildingInfo jarg1_);

  public static final native void CacheManager_BuildingInfo_description_set(long jarg1, CacheManager.BuildingInfo jarg1_, String jarg2);

  public static final native boolean CacheManager_BuildingInfo_is_cached_get(long jarg1, CacheManager.BuildingInfo jarg1_);

  public static final native void CacheManager_BuildingInfo_is_cached_set(long jarg1, CacheManager.BuildingInfo jarg1_, boolean jarg2);

  public static final native boolean CacheManager_BuildingInfo_is_online_get(long jarg1, CacheManager.BuildingInfo jarg1_);

  public static final native void CacheManager_BuildingInfo_is_online_set(long jarg1, CacheManager.BuildingInfo jarg1_, boolean jarg2);

  public static final native double CacheManager_BuildingInfo_latitude_get(long jarg1, CacheManager.BuildingInfo jarg1_);

  public static final native void CacheManager_BuildingInfo_latitude_set(long jarg1, CacheManager.BuildingInfo jarg1_, double jarg2);

  public static final native double CacheManager_BuildingInfo_longitude_get(long jarg1, CacheManager.BuildingInfo jarg1_);

  public static final native void CacheManager_BuildingInfo_longitude_set(long jarg1, CacheManager.BuildingInfo jarg1_, double jarg2);

  public static final native String CacheManager_BuildingInfo_name_get(long jarg1, CacheManager.BuildingInfo jarg1_);

  public static final native void CacheManager_BuildingInfo_name_set(long jarg1, CacheManager.BuildingInfo jarg1_, String jarg2);

  public static final native double CacheManager_BuildingInfo_rotation_get(long jarg1, CacheManager.BuildingInfo jarg1_);

  public static final native void CacheManager_BuildingInfo_rotation_set(long jarg1, CacheManager.BuildingInfo jarg1_, double jarg2);

  public static final native long new_CacheManager_BuildingInfo();

  public static final native void delete_CacheManager_BuildingInfo(long jarg1);

  /**
   * ICacheManager has a smaller set of calls: getBuildingPath, getCacheDirectory, initialize,
   * isBuildingAvailable and loadBuilding, with the same argument types as CacheManager.
   */
  public static final native String ICacheManager_getBuildingPath(long jarg1, ICacheManager jarg1_, long jarg2);

  public static final native String ICacheManager_getCacheDirectory(long jarg1, ICacheManager jarg1_);

  public static final native void ICacheManager_initialize(long jarg1, ICacheManager jarg1_, long jarg2, InputManager jarg2_);

  public static final native boolean ICacheManager_isBuildingAvailable(long jarg1, ICacheManager jarg1_, long jarg2);

  public static final native int ICacheManager_loadBuilding(long jarg1, ICacheManager jarg1_, long jarg2, boolean jarg3);

  public static final native void delete_ICacheManager(long jarg1);

  /**
   * Built from an InputManager, a NetworkManager and a string. getLocationRecorder returns a
   * pointer, and Locator_setRecorderFactory takes a RecorderFactory.
   */
  public static final native long RecorderFactory_getLocationRecorder(long jarg1, RecorderFactory jarg1_);

  /**
   * Each setter takes one string: device name, API key, mobile UID, SDK version or OS version.
   */
  public static final native void RecorderFactory_setDeviceName(long jarg1, RecorderFactory jarg1_, String jarg2);

  public static final native void RecorderFactory_setAPIKey(long jarg1, RecorderFactory jarg1_, String jarg2);

  public static final native void RecorderFactory_setMobileUID(long jarg1, RecorderFactory jarg1_, String jarg2);

  public static final native void RecorderFactory_setSDKVersion(long jarg1, RecorderFactory jarg1_, String jarg2);

  public static final native void RecorderFactory_setOSVersion(long jarg1, RecorderFactory jarg1_, String jarg2);

  public static final native long new_RecorderFactory(long jarg1, InputManager jarg1_, long jarg2, NetworkManager jarg2_, String jarg3);

  public static final native void delete_RecorderFactory(long jarg1);

  /**
   * A vector of IZone elements with the usual vector operations.
   */
  public static final native long CppVectorOfIZones_size(long jarg1, CppVectorOfIZones jarg1_);

  public static final native long CppVectorOfIZones_capacity(long jarg1, CppVectorOfIZones jarg1_);

  public static final native void CppVectorOfIZones_reserve(long jarg1, CppVectorOfIZones jarg1_, long jarg2);

  public static final native boolean CppVectorOfIZones_isEmpty(long jarg1, CppVectorOfIZones jarg1_);

  public static final native void CppVectorOfIZones_clear(long jarg1, CppVectorOfIZones jarg1_);

  public static final native long CppVectorOfIZones_get(long jarg1, CppVectorOfIZones jarg1_, int jarg2);

  public static final native void CppVectorOfIZones_set(long jarg1, CppVectorOfIZones jarg1_, int jarg2, long jarg3, IZone jarg3_);

  public static final native void CppVectorOfIZones_add(long jarg1, CppVectorOfIZones jarg1_, long jarg2, IZone jarg2_);

  public static final native long new_CppVectorOfIZones__SWIG_0();

  public static final native long new_CppVectorOfIZones__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfIZones(long jarg1);

  /**
   * get returns the cache manager status as an int code. wait_for takes a long and returns an int.
   * valid returns a boolean.
   */
  public static final native int CppFutureOfCacheManagerStatus_get(long jarg1, CppFutureOfCacheManagerStatus jarg1_);

  public static final native boolean CppFutureOfCacheManagerStatus_valid(long jarg1, CppFutureOfCacheManagerStatus jarg1_);

  public static final native void CppFutureOfCacheManagerStatus_wait_complete(long jarg1, CppFutureOfCacheManagerStatus jarg1_);

  public static final native int CppFutureOfCacheManagerStatus_wait_for(long jarg1, CppFutureOfCacheManagerStatus jarg1_, long jarg2);

  /**
   * The four constructors combine an optional Time with an optional string.
   */
  public static final native long new_TimeProfiler__SWIG_0(String jarg1);

  public static final native long new_TimeProfiler__SWIG_1();

  public static final native long new_TimeProfiler__SWIG_2(long jarg1, Time jarg1_, String jarg2);

  public static final native long new_TimeProfiler__SWIG_3(long jarg1, Time jarg1_);

  /**
   * getLapTime and getTimeFromStart return Time pointers.
   */
  public static final native long TimeProfiler_getLapTime(long jarg1, TimeProfiler jarg1_);

  public static final native long TimeProfiler_getTimeFromStart(long jarg1, TimeProfiler jarg1_);

  /**
   * Each print call comes in a form with a string and a form without one.
   */
  public static final native void TimeProfiler_printAndRestartLapTime__SWIG_0(long jarg1, TimeProfiler jarg1_, String jarg2);

  public static final native void TimeProfiler_printAndRestartLapTime__SWIG_1(long jarg1, TimeProfiler jarg1_);

  public static final native void TimeProfiler_printTimeFromStart__SWIG_0(long jarg1, TimeProfiler jarg1_, String jarg2);

  public static final native void TimeProfiler_printTimeFromStart__SWIG_1(long jarg1, TimeProfiler jarg1_);

  /**
   * setMinPrintableDeltaTime takes a Time, and resetMinPrintableDeltaTime takes nothing.
   */
  public static final native void TimeProfiler_setMinPrintableDeltaTime(long jarg1, TimeProfiler jarg1_, long jarg2, Time jarg2_);

  public static final native void TimeProfiler_resetMinPrintableDeltaTime(long jarg1, TimeProfiler jarg1_);

  public static final native void delete_TimeProfiler(long jarg1);

  /**
   * type and accuracy are int codes, timestamp is a Time and values is a CppVectorOfFloats.
   */
  public static final native void SensorData_type_set(long jarg1, SensorData jarg1_, int jarg2);

  public static final native int SensorData_type_get(long jarg1, SensorData jarg1_);

  public static final native void SensorData_accuracy_set(long jarg1, SensorData jarg1_, int jarg2);

  public static final native int SensorData_accuracy_get(long jarg1, SensorData jarg1_);

  public static final native void SensorData_timestamp_set(long jarg1, SensorData jarg1_, long jarg2, Time jarg2_);

  public static final native long SensorData_timestamp_get(long jarg1, SensorData jarg1_);

  public static final native void SensorData_values_set(long jarg1, SensorData jarg1_, long jarg2, CppVectorOfFloats jarg2_);

  public static final native long SensorData_values_get(long jarg1, SensorData jarg1_);

  /**
   * A SensorData can be built with no argument, from another SensorData, or from two ints, a Time
   * and a float vector.
   */
  public static final native long new_SensorData__SWIG_0();

  public static final native long new_SensorData__SWIG_1(long jarg1, SensorData jarg1_);

  public static final native long new_SensorData__SWIG_2(int jarg1, int jarg2, long jarg3, Time jarg3_, long jarg4, CppVectorOfFloats jarg4_);

  public static final native void delete_SensorData(long jarg1);

  /**
   * ssid is a string and rssi an int. bssid is a long passed without a wrapper, so it is a number,
   * not an object.
   */
  public static final native void RadioData_ssid_set(long jarg1, RadioData jarg1_, String jarg2);

  public static final native String RadioData_ssid_get(long jarg1, RadioData jarg1_);

  public static final native void RadioData_rssi_set(long jarg1, RadioData jarg1_, int jarg2);

  public static final native int RadioData_rssi_get(long jarg1, RadioData jarg1_);

  public static final native void RadioData_bssid_set(long jarg1, RadioData jarg1_, long jarg2);

  public static final native long RadioData_bssid_get(long jarg1, RadioData jarg1_);

  public static final native void RadioData_timestamp_set(long jarg1, RadioData jarg1_, long jarg2, Time jarg2_);

  public static final native long RadioData_timestamp_get(long jarg1, RadioData jarg1_);

  /**
   * The two filled-in constructors differ only in a final int that the second one adds.
   */
  public static final native long new_RadioData__SWIG_0();

  public static final native long new_RadioData__SWIG_1(long jarg1, String jarg2, long jarg3, Time jarg3_, int jarg4);

  public static final native long new_RadioData__SWIG_2(long jarg1, String jarg2, long jarg3, Time jarg3_, int jarg4, int jarg5);

  /**
   * Takes a byte array and an int along with the RadioData.
   */
  public static final native void RadioData_setRawByteArray(long jarg1, RadioData jarg1_, byte[] jarg2, int jarg3);

  public static final native void delete_RadioData(long jarg1);

  /**
   * A vector of Coordinate2D. FrontendPositionSmoother_animTo__SWIG_1 takes one.
   */
  public static final native void CppVectorOfCoordinate2D_add(long jarg1, CppVectorOfCoordinate2D jarg1_, long jarg2, Coordinate2D jarg2_);

  public static final native long CppVectorOfCoordinate2D_get(long jarg1, CppVectorOfCoordinate2D jarg1_, int jarg2);

  public static final native void CppVectorOfCoordinate2D_set(long jarg1, CppVectorOfCoordinate2D jarg1_, int jarg2, long jarg3, Coordinate2D jarg3_);

  public static final native long CppVectorOfCoordinate2D_size(long jarg1, CppVectorOfCoordinate2D jarg1_);

  public static final native long CppVectorOfCoordinate2D_capacity(long jarg1, CppVectorOfCoordinate2D jarg1_);

  public static final native void CppVectorOfCoordinate2D_reserve(long jarg1, CppVectorOfCoordinate2D jarg1_, long jarg2);

  public static final native boolean CppVectorOfCoordinate2D_isEmpty(long jarg1, CppVectorOfCoordinate2D jarg1_);

  public static final native void CppVectorOfCoordinate2D_clear(long jarg1, CppVectorOfCoordinate2D jarg1_);

  public static final native long new_CppVectorOfCoordinate2D__SWIG_0();

  public static final native long new_CppVectorOfCoordinate2D__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfCoordinate2D(long jarg1);

  /**
   * getUid returns a pointer and isNoIPSBuilding a boolean. The lon and lat origins are doubles.
   */
  public static final native long IBuilding_SWIGUpcast(long jarg1);

  public static final native long IBuilding_getUid(long jarg1, IBuilding jarg1_);

  public static final native void IBuilding_setDBId(long jarg1, IBuilding jarg1_, long jarg2);

  public static final native long IBuilding_getDBId(long jarg1, IBuilding jarg1_);

  public static final native boolean IBuilding_isNoIPSBuilding(long jarg1, IBuilding jarg1_);

  public static final native void IBuilding_setName(long jarg1, IBuilding jarg1_, String jarg2);

  public static final native String IBuilding_getName(long jarg1, IBuilding jarg1_);

  public static final native void IBuilding_setLonOrigin(long jarg1, IBuilding jarg1_, double jarg2);

  public static final native double IBuilding_getLonOrigin(long jarg1, IBuilding jarg1_);

  public static final native void IBuilding_setLatOrigin(long jarg1, IBuilding jarg1_, double jarg2);

  public static final native double IBuilding_getLatOrigin(long jarg1, IBuilding jarg1_);

  /**
   * Rotation here is a float, while CacheManager.BuildingInfo's rotation is a double. A value
   * moved from the double field keeps only about seven significant decimal digits.
   */
  public static final native void IBuilding_setRotation(long jarg1, IBuilding jarg1_, float jarg2);

  public static final native float IBuilding_getRotation(long jarg1, IBuilding jarg1_);

  public static final native void IBuilding_setDescription(long jarg1, IBuilding jarg1_, String jarg2);

  public static final native String IBuilding_getDescription(long jarg1, IBuilding jarg1_);

  public static final native void delete_IBuilding(long jarg1);

  /**
   * new_INativeObject and delete_INativeObject handle the object's native memory.
   * INativeObject_destroy is a separate call further down.
   */
  public static final native long new_INativeObject();

  public static final native void delete_INativeObject(long jarg1);

  /**
   * A vector of floats, the type of SensorData's values field.
   */
  public static final native void CppVectorOfFloats_add(long jarg1, CppVectorOfFloats jarg1_, float jarg2);

  public static final native float CppVectorOfFloats_get(long jarg1, CppVectorOfFloats jarg1_, int jarg2);

  public static final native void CppVectorOfFloats_set(long jarg1, CppVectorOfFloats jarg1_, int jarg2, float jarg3);

  public static final native long CppVectorOfFloats_size(long jarg1, CppVectorOfFloats jarg1_);

  public static final native long CppVectorOfFloats_capacity(long jarg1, CppVectorOfFloats jarg1_);

  public static final native void CppVectorOfFloats_reserve(long jarg1, CppVectorOfFloats jarg1_, long jarg2);

  public static final native boolean CppVectorOfFloats_isEmpty(long jarg1, CppVectorOfFloats jarg1_);

  public static final native void CppVectorOfFloats_clear(long jarg1, CppVectorOfFloats jarg1_);

  public static final native long new_CppVectorOfFloats__SWIG_0();

  public static final native long new_CppVectorOfFloats__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfFloats(long jarg1);

  /**
   * The listener has open, in-transaction data, close, plain data and wake calls. The data calls
   * take a SensorData pointer and its wrapper.
   */
  public static final native void ISensorProviderListener_gotDataInTransaction(long jarg1, ISensorProviderListener jarg1_, long jarg2, SensorData jarg2_);

  public static final native void ISensorProviderListener_openTransaction(long jarg1, ISensorProviderListener jarg1_);

  public static final native void ISensorProviderListener_closeTransaction(long jarg1, ISensorProviderListener jarg1_);

  public static final native void ISensorProviderListener_gotData(long jarg1, ISensorProviderListener jarg1_, long jarg2, SensorData jarg2_);

  public static final native void ISensorProviderListener_wake(long jarg1, ISensorProviderListener jarg1_);

  public static final native void delete_ISensorProviderListener(long jarg1);

  /**
   * Reports whether the strategy vector is empty; the rest of this vector's methods appear further
   * down.
   */
  public static final native boolean CppVectorOfILocatorStrategyPtrs_isEmpty(long jarg1, CppVectorOfILocatorStrategyPtrs jarg1_);

  /**
   * getInstance takes no object pointer, so it returns a process-wide native DebugStream, not one
   * tied to a caller's instance.
   */
  public static final native void delete_DebugStream(long jarg1);

  public static final native long DebugStream_getInstance();

  /**
   * Listeners are IDebugStreamListener objects. put takes two strings, the same pair that
   * valueAdded receives.
   */
  public static final native void DebugStream_addListener(long jarg1, DebugStream jarg1_, long jarg2, IDebugStreamListener jarg2_);

  public static final native void DebugStream_removeListener(long jarg1, DebugStream jarg1_, long jarg2, IDebugStreamListener jarg2_);

  public static final native void DebugStream_put(long jarg1, DebugStream jarg1_, String jarg2, String jarg3);

  /**
   * IWall exposes only a base-type upcast and a long database id.
   */
  public static final native long IWall_SWIGUpcast(long jarg1);

  public static final native void IWall_setDBId(long jarg1, IWall jarg1_, long jarg2);

  public static final native long IWall_getDBId(long jarg1, IWall jarg1_);

  public static final native void delete_IWall(long jarg1);

  /**
   * Built from a string. Each fetch returns a pointer, except fetchMetadata, which takes and
   * returns a string. fetchWalls takes an int; the other fetches take a long or nothing.
   */
  public static final native long SQLiteDataProvider_fetchNetwork(long jarg1, SQLiteDataProvider jarg1_);

  public static final native long SQLiteDataProvider_fetchMapData(long jarg1, SQLiteDataProvider jarg1_, long jarg2);

  public static final native long SQLiteDataProvider_fetchWalls(long jarg1, SQLiteDataProvider jarg1_, int jarg2);

  public static final native long SQLiteDataProvider_fetchBuilding(long jarg1, SQLiteDataProvider jarg1_);

  public static final native long SQLiteDataProvider_fetchTiles(long jarg1, SQLiteDataProvider jarg1_, long jarg2);

  public static final native long SQLiteDataProvider_fetchFloors(long jarg1, SQLiteDataProvider jarg1_);

  public static final native long SQLiteDataProvider_fetchZonePoints(long jarg1, SQLiteDataProvider jarg1_, long jarg2);

  public static final native String SQLiteDataProvider_fetchMetadata(long jarg1, SQLiteDataProvider jarg1_, String jarg2);

  public static final native long SQLiteDataProvider_fetchNetworkLocation(long jarg1, SQLiteDataProvider jarg1_, long jarg2);

  public static final native long SQLiteDataProvider_fetchNetworkMetadata(long jarg1, SQLiteDataProvider jarg1_, long jarg2);

  public static final native long SQLiteDataProvider_fetchZonesWithFloorLevels(long jarg1, SQLiteDataProvider jarg1_, long jarg2);

  public static final native long SQLiteDataProvider_fetchEdgePoints(long jarg1, SQLiteDataProvider jarg1_, long jarg2);

  public static final native long new_SQLiteDataProvider(String jarg1);

  public static final native void delete_SQLiteDataProvider(long jarg1);

  /**
   * setTo and the first animTo take a Coordinate2D, an int and a double. The second animTo takes a
   * vector of coordinates in place of the single coordinate.
   */
  public static final native void FrontendPositionSmoother_setTo(long jarg1, FrontendPositionSmoother jarg1_, long jarg2, Coordinate2D jarg2_, int jarg3, double jarg4);

  public static final native void FrontendPositionSmoother_animTo__SWIG_0(long jarg1, FrontendPositionSmoother jarg1_, long jarg2, Coordinate2D jarg2_, int jarg3, double jarg4);

  public static final native void FrontendPositionSmoother_animTo__SWIG_1(long jarg1, FrontendPositionSmoother jarg1_, long jarg2, CppVectorOfCoordinate2D jarg2_, int jarg3, double jarg4);

  public static final native void FrontendPositionSmoother_stop(long jarg1, FrontendPositionSmoother jarg1_);

  /**
   * getCurrentPosition and getAimPosition return pointers, and getCurrentAccuracy returns a float.
   */
  public static final native long FrontendPositionSmoother_getCurrentPosition(long jarg1, FrontendPositionSmoother jarg1_);

  public static final native long FrontendPositionSmoother_getAimPosition(long jarg1, FrontendPositionSmoother jarg1_);

  /**
   * setJumpThreshold takes a Distance.
   */
  public static final native void FrontendPositionSmoother_setJumpThreshold(long jarg1, FrontendPositionSmoother jarg1_, long jarg2, Distance jarg2_);

  public static final native float FrontendPositionSmoother_getCurrentAccuracy(long jarg1, FrontendPositionSmoother jarg1_);

  /**
   * Takes an IFrontendPositionReceiver, the type whose onStart, onUpdate and onStop reach Java
   * through the director entry points.
   */
  public static final native long new_FrontendPositionSmoother(long jarg1, IFrontendPositionReceiver jarg1_);

  public static final native void delete_FrontendPositionSmoother(long jarg1);

  /**
   * Director methods for IFrontendPositionReceiver. They link a Java receiver to its native
   * object.
   */
  public static final native void IFrontendPositionReceiver_director_connect(IFrontendPositionReceiver jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native void IFrontendPositionReceiver_change_ownership(IFrontendPositionReceiver jarg1, long jarg2, boolean jarg3);

  public static final native long new_IFrontendPositionReceiver();

  public static final native void IFrontendPositionReceiver_onStart(long jarg1, IFrontendPositionReceiver jarg1_);

  /**
   * This call into native code takes a coordinate and two ints, the same shape as the director
   * onUpdate.
   */
  public static final native void IFrontendPositionReceiver_onUpdate(long jarg1, IFrontendPositionReceiver jarg1_, long jarg2, Coordinate2D jarg2_, int jarg3, int jarg4);

  public static final native void IFrontendPositionReceiver_onStop(long jarg1, IFrontendPositionReceiver jarg1_);

  public static final native void delete_IFrontendPositionReceiver(long jarg1);

  /**
   * A vector of ILocatorStrategy pointers. Locator_getStrategies returns such a vector, and
   * Locator_setStrategies takes one.
   */
  public static final native void CppVectorOfILocatorStrategyPtrs_add(long jarg1, CppVectorOfILocatorStrategyPtrs jarg1_, long jarg2, ILocatorStrategy jarg2_);

  public static final native long CppVectorOfILocatorStrategyPtrs_get(long jarg1, CppVectorOfILocatorStrategyPtrs jarg1_, int jarg2);

  public static final native void CppVectorOfILocatorStrategyPtrs_set(long jarg1, CppVectorOfILocatorStrategyPtrs jarg1_, int jarg2, long jarg3, ILocatorStrategy jarg3_);

  public static final native long CppVectorOfILocatorStrategyPtrs_size(long jarg1, CppVectorOfILocatorStrategyPtrs jarg1_);

  public static final native long CppVectorOfILocatorStrategyPtrs_capacity(long jarg1, CppVectorOfILocatorStrategyPtrs jarg1_);

  public static final native void CppVectorOfILocatorStrategyPtrs_reserve(long jarg1, CppVectorOfILocatorStrategyPtrs jarg1_, long jarg2);

  public static final native void CppVectorOfILocatorStrategyPtrs_clear(long jarg1, CppVectorOfILocatorStrategyPtrs jarg1_);

  public static final native long new_CppVectorOfILocatorStrategyPtrs__SWIG_0();

  public static final native long new_CppVectorOfILocatorStrategyPtrs__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfILocatorStrategyPtrs(long jarg1);

  /**
   * Frees a native ILocatorStrategy.
   */
  public static final native void delete_ILocatorStrategy(long jarg1);

  /**
   * Every GeoLocationUtil call except new_ and delete_ takes no GeoLocationUtil pointer, so each
   * works as a free function. setLastNoIpsPosition and getLastNoIpsPosition therefore share one
   * stored value across the process, not one per instance.
   */
  public static final native void GeoLocationUtil_setLastNoIpsPosition(long jarg1, GlobalLocation jarg1_);

  public static final native long GeoLocationUtil_getLastNoIpsPosition();

  public static final native long GeoLocationUtil_toDeltaEastNorth(long jarg1, PolarCoordinate2D jarg1_);

  /**
   * transformFlat and retransformFlat each return a pointer built from a GlobalLocation and a
   * second object.
   */
  public static final native long GeoLocationUtil_transformFlat(long jarg1, GlobalLocation jarg1_, long jarg2, Coordinate2D jarg2_);

  public static final native long GeoLocationUtil_retransformFlat(long jarg1, GlobalLocation jarg1_, long jarg2, GlobalLocation jarg2_);

  public static final native long GeoLocationUtil_toDistanceBearing(long jarg1, Coordinate2D jarg1_);

  /**
   * toBuildingCoordinate takes two GlobalLocations and a float. The first toGlobalLocation takes a
   * Coordinate3D, a GlobalLocation, two ints and a float; the second takes a Coordinate3D and an
   * InputManager.
   */
  public static final native long GeoLocationUtil_toBuildingCoordinate(long jarg1, GlobalLocation jarg1_, long jarg2, GlobalLocation jarg2_, float jarg3);

  public static final native long GeoLocationUtil_toGlobalLocation__SWIG_0(long jarg1, Coordinate3D jarg1_, long jarg2, GlobalLocation jarg2_, int jarg3, int jarg4, float jarg5);

  public static final native long GeoLocationUtil_toGlobalLocation__SWIG_1(long jarg1, Coordinate3D jarg1_, long jarg2, InputManager jarg2_);

  /**
   * toRadians and toDegrees take and return plain doubles, not pointers.
   */
  public static final native double GeoLocationUtil_toRadians(double jarg1);

  public static final native double GeoLocationUtil_toDegrees(double jarg1);

  /**
   * The haversine and spherical law of cosines formulas are two standard ways to get the
   * great-circle distance. The cosine form is known to lose precision for points very close
   * together. Both calls return a Distance pointer.
   */
  public static final native long GeoLocationUtil_distanceHaversine(long jarg1, GlobalLocation jarg1_, long jarg2, GlobalLocation jarg2_);

  /**
   * Takes a double and returns a pointer.
   */
  public static final native long GeoLocationUtil_getRadiiOfCurvature(double jarg1);

  public static final native long GeoLocationUtil_distanceCosine(long jarg1, GlobalLocation jarg1_, long jarg2, GlobalLocation jarg2_);

  public static final native long GeoLocationUtil_transformCoefficient(long jarg1, Coordinate3D jarg1_, long jarg2, long jarg3);

  public static final native long new_GeoLocationUtil();

  public static final native void delete_GeoLocationUtil(long jarg1);

  /**
   * The manager getters return pointers to native managers, and getSettings returns a pointer as
   * well.
   */
  public static final native long InputManager_getLocationManager(long jarg1, InputManager jarg1_);

  public static final native long InputManager_getSettings(long jarg1, InputManager jarg1_);

  public static final native long InputManager_getCacheManager(long jarg1, InputManager jarg1_);

  public static final native long InputManager_getEmulatedScanRate(long jarg1, InputManager jarg1_);

  /**
   * setSettings takes a whole string map, while writeSetting writes one key and value.
   */
  public static final native void InputManager_setSettings(long jarg1, InputManager jarg1_, long jarg2, CppMapOfStringsAndStrings jarg2_);

  public static final native long InputManager_getBuildingManager(long jarg1, InputManager jarg1_);

  public static final native void InputManager_init(long jarg1, InputManager jarg1_);

  public static final native void InputManager_writeSetting(long jarg1, InputManager jarg1_, String jarg2, String jarg3);

  /**
   * The readSetting overloads are chosen by the Java type of the value passed after the key:
   * String, double, float, boolean, int, long or BigInteger. The result has that same type. The
   * first overload takes only the key.
   */
  public static final native String InputManager_readSetting__SWIG_0(long jarg1, InputManager jarg1_, String jarg2);

  public static final native String InputManager_readSetting__SWIG_1(long jarg1, InputManager jarg1_, String jarg2, String jarg3);

  public static final native double InputManager_readSetting__SWIG_3(long jarg1, InputManager jarg1_, String jarg2, double jarg3);

  public static final native float InputManager_readSetting__SWIG_4(long jarg1, InputManager jarg1_, String jarg2, float jarg3);

  public static final native boolean InputManager_readSetting__SWIG_5(long jarg1, InputManager jarg1_, String jarg2, boolean jarg3);

  public static final native int InputManager_readSetting__SWIG_6(long jarg1, InputManager jarg1_, String jarg2, int jarg3);

  public static final native long InputManager_readSetting__SWIG_7(long jarg1, InputManager jarg1_, String jarg2, long jarg3);

  public static final native BigInteger InputManager_readSetting__SWIG_9(long jarg1, InputManager jarg1_, String jarg2, BigInteger jarg3);

  /**
   * setEmulatedScanRate takes a Time, and getEmulatedScanRate returns a pointer.
   */
  public static final native void InputManager_setEmulatedScanRate(long jarg1, InputManager jarg1_, long jarg2, Time jarg2_);

  /**
   * Takes no object pointer, so it returns a process-wide native InputManager.
   */
  public static final native long InputManager_getInstance();

  public static final native long InputManager_getRadioManager(long jarg1, InputManager jarg1_);

  public static final native long InputManager_getSensorManager(long jarg1, InputManager jarg1_);

  public static final native long InputManager_getNetworkManager(long jarg1, InputManager jarg1_);

  /**
   * useSensors takes a boolean.
   */
  public static final native void InputManager_useSensors(long jarg1, InputManager jarg1_, boolean jarg2);

  /**
   * One constructor takes radio, sensor and location providers plus a cache manager and a network
   * manager. The other leaves out the sensor provider. Java providers passed here are the kind the
   * SwigDirector_ provider entry points call into.
   */
  public static final native long new_InputManager__SWIG_0(long jarg1, IRadioProvider jarg1_, long jarg2, ISensorProvider jarg2_, long jarg3, ILocationProvider jarg3_, long jarg4, ICacheManager jarg4_, long jarg5, NetworkManager jarg5_);

  public static final native long new_InputManager__SWIG_1(long jarg1, IRadioProvider jarg1_, long jarg2, ILocationProvider jarg2_, long jarg3, ICacheManager jarg3_, long jarg4, NetworkManager jarg4_);

  public static final native void delete_InputManager(long jarg1);

  /**
   * A BuildingUid is built from a BigInteger or from another BuildingUid.
   */
  public static final native long new_BuildingUid__SWIG_0(BigInteger jarg1);

  public static final native long new_BuildingUid__SWIG_1(long jarg1, BuildingUid jarg1_);

  public static final native void delete_BuildingUid(long jarg1);

  /**
   * Director methods for IContextListener. Locator_addContextListener and
   * InformationHub_registerContextListener take this type.
   */
  public static final native void IContextListener_director_connect(IContextListener jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native void IContextListener_change_ownership(IContextListener jarg1, long jarg2, boolean jarg3);

  public static final native long new_IContextListener();

  /**
   * This call into native code takes the context as an int code, the same form the director update
   * receives.
   */
  public static final native void IContextListener_update(long jarg1, IContextListener jarg1_, int jarg2, boolean jarg3, boolean jarg4);

  public static final native void delete_IContextListener(long jarg1);

  /**
   * A vector of ITiles with the usual vector operations.
   */
  public static final native long CppVectorOfITiles_size(long jarg1, CppVectorOfITiles jarg1_);

  public static final native long CppVectorOfITiles_capacity(long jarg1, CppVectorOfITiles jarg1_);

  public static final native void CppVectorOfITiles_reserve(long jarg1, CppVectorOfITiles jarg1_, long jarg2);

  public static final native boolean CppVectorOfITiles_isEmpty(long jarg1, CppVectorOfITiles jarg1_);

  public static final native void CppVectorOfITiles_clear(long jarg1, CppVectorOfITiles jarg1_);

  public static final native long CppVectorOfITiles_get(long jarg1, CppVectorOfITiles jarg1_, int jarg2);

  public static final native void CppVectorOfITiles_set(long jarg1, CppVectorOfITiles jarg1_, int jarg2, long jarg3, ITiles jarg3_);

  public static final native void CppVectorOfITiles_add(long jarg1, CppVectorOfITiles jarg1_, long jarg2, ITiles jarg2_);

  public static final native long new_CppVectorOfITiles__SWIG_0();

  public static final native long new_CppVectorOfITiles__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfITiles(long jarg1);

  /**
   * The database ids are longs, floor level an int, speed a double, and description and name
   * strings.
   */
  public static final native void delete_IZone(long jarg1);

  public static final native void IZone_setDBId(long jarg1, IZone jarg1_, long jarg2);

  public static final native long IZone_getDBId(long jarg1, IZone jarg1_);

  public static final native void IZone_setFloorLevel(long jarg1, IZone jarg1_, int jarg2);

  public static final native int IZone_getFloorLevel(long jarg1, IZone jarg1_);

  public static final native void IZone_setSpeed(long jarg1, IZone jarg1_, double jarg2);

  public static final native double IZone_getSpeed(long jarg1, IZone jarg1_);

  public static final native void IZone_setFloorDBId(long jarg1, IZone jarg1_, long jarg2);

  public static final native long IZone_getFloorDBId(long jarg1, IZone jarg1_);

  public static final native void IZone_setDescription(long jarg1, IZone jarg1_, String jarg2);

  public static final native String IZone_getDescription(long jarg1, IZone jarg1_);

  public static final native void IZone_setName(long jarg1, IZone jarg1_, String jarg2);

  public static final native String IZone_getName(long jarg1, IZone jarg1_);

  public static final native long IZone_SWIGUpcast(long jarg1);

  /**
   * None of these takes a StrategyFactory pointer. Each takes an InputManager and returns a
   * pointer.
   */
  public static final native long StrategyFactory_getBufferCombinerStrategies(long jarg1, InputManager jarg1_);

  public static final native long StrategyFactory_getProximityStrategies(long jarg1, InputManager jarg1_);

  public static final native long StrategyFactory_getEvaluationStrategy(long jarg1, InputManager jarg1_);

  public static final native long new_StrategyFactory();

  public static final native void delete_StrategyFactory(long jarg1);

  /**
   * getClockName returns a string, and now returns a pointer.
   */
  public static final native void delete_IClock(long jarg1);

  public static final native String IClock_getClockName(long jarg1, IClock jarg1_);

  public static final native long IClock_now(long jarg1, IClock jarg1_);

  /**
   * Director methods for IDebugStreamListener. They link a Java listener so that native values
   * reach valueAdded.
   */
  public static final native void IDebugStreamListener_change_ownership(IDebugStreamListener jarg1, long jarg2, boolean jarg3);

  public static final native void IDebugStreamListener_director_connect(IDebugStreamListener jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native long new_IDebugStreamListener();

  public static final native void IDebugStreamListener_valueAdded(long jarg1, IDebugStreamListener jarg1_, String jarg2, String jarg3);

  public static final native void delete_IDebugStreamListener(long jarg1);

  /**
   * Director methods for ILocationListener. Locator_addListener takes this type.
   */
  public static final native void ILocationListener_director_connect(ILocationListener jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native void ILocationListener_change_ownership(ILocationListener jarg1, long jarg2, boolean jarg3);

  public static final native long new_ILocationListener();

  public static final native void ILocationListener_update(long jarg1, ILocationListener jarg1_, long jarg2, LocationUpdate jarg2_);

  public static final native void delete_ILocationListener(long jarg1);

  /**
   * INativeObject_destroy is a separate call from delete_INativeObject.
   */
  public static final native void INativeObject_destroy(long jarg1, INativeObject jarg1_);

  /**
   * Parameters can be set as a whole string map or one key and value at a time. getParameters
   * returns a pointer.
   */
  public static final native void Locator_setParameters(long jarg1, Locator jarg1_, long jarg2, CppMapOfStringsAndStrings jarg2_);

  /**
   * The duty cycle is an int.
   */
  public static final native int Locator_getDutyCycle(long jarg1, Locator jarg1_);

  public static final native void Locator_setDutyCycle(long jarg1, Locator jarg1_, int jarg2);

  /**
   * Route snapping takes a Coordinate3D vector, and the threshold is a double. Predefined route
   * snapping has its own switches and threshold.
   */
  public static final native void Locator_enableRouteSnapping(long jarg1, Locator jarg1_, long jarg2, CppVectorOfCoordinate3D jarg2_);

  public static final native void Locator_disableRouteSnapping(long jarg1, Locator jarg1_);

  public static final native void Locator_setRouteSnappingThreshold(long jarg1, Locator jarg1_, double jarg2);

  /**
   * forceBuilding takes a long.
   */
  public static final native void Locator_forceBuilding(long jarg1, Locator jarg1_, long jarg2);

  public static final native void Locator_enablePredefinedRouteSnapping(long jarg1, Locator jarg1_);

  public static final native void Locator_disablePredefinedRouteSnapping(long jarg1, Locator jarg1_);

  public static final native void Locator_setPredefinedRouteSnappingThreshold(long jarg1, Locator jarg1_, double jarg2);

  public static final native boolean Locator_isPredefinedRouteSnappingEnabled(long jarg1, Locator jarg1_);

  /**
   * Locator keeps separate listener sets for LocatorListener, IContextListener and
   * ILocationListener, each with its own add and remove calls.
   */
  public static final native void Locator_addLocatorListener(long jarg1, Locator jarg1_, long jarg2, LocatorListener jarg2_);

  public static final native void Locator_removeLocatorListener(long jarg1, Locator jarg1_, long jarg2, LocatorListener jarg2_);

  public static final native boolean Locator_isRunning(long jarg1, Locator jarg1_);

  /**
   * onAppPause and onAppResume take only the locator.
   */
  public static final native void Locator_onAppPause(long jarg1, Locator jarg1_);

  public static final native void Locator_onAppResume(long jarg1, Locator jarg1_);

  /**
   * Built from an InputManager and a CacheManager.
   */
  public static final native long new_Locator(long jarg1, InputManager jarg1_, long jarg2, CacheManager jarg2_);

  public static final native void Locator_setParameter(long jarg1, Locator jarg1_, String jarg2, String jarg3);

  /**
   * setClock takes an IClock, and useRealClock takes nothing.
   */
  public static final native void Locator_setClock(long jarg1, Locator jarg1_, long jarg2, IClock jarg2_);

  public static final native void Locator_useRealClock(long jarg1, Locator jarg1_);

  /**
   * stop has a form with a boolean and one without. join returns only when its native call does,
   * so the calling Java thread waits for all of that time.
   */
  public static final native void Locator_start(long jarg1, Locator jarg1_);

  public static final native void Locator_stop__SWIG_0(long jarg1, Locator jarg1_, boolean jarg2);

  public static final native void Locator_stop__SWIG_1(long jarg1, Locator jarg1_);

  public static final native void Locator_join(long jarg1, Locator jarg1_);

  public static final native void Locator_addContextListener(long jarg1, Locator jarg1_, long jarg2, IContextListener jarg2_);

  public static final native void Locator_removeContextListener(long jarg1, Locator jarg1_, long jarg2, IContextListener jarg2_);

  public static final native long Locator_getStrategies(long jarg1, Locator jarg1_);

  public static final native void Locator_setStrategies(long jarg1, Locator jarg1_, long jarg2, CppVectorOfILocatorStrategyPtrs jarg2_);

  /**
   * setRecorderFactory takes a RecorderFactory.
   */
  public static final native void Locator_setRecorderFactory(long jarg1, Locator jarg1_, long jarg2, RecorderFactory jarg2_);

  public static final native void Locator_addListener(long jarg1, Locator jarg1_, long jarg2, ILocationListener jarg2_);

  public static final native void Locator_removeListener(long jarg1, Locator jarg1_, long jarg2, ILocationListener jarg2_);

  public static final native long Locator_getParameters(long jarg1, Locator jarg1_);

  public static final native void delete_Locator(long jarg1);

  /**
   * Each getter returns a parameter key string. These keys are what Locator_setParameter and
   * Locator_setParameters take.
   */
  public static final native String LocatorParams_kAccuracyConfidence_get();

  public static final native String LocatorParams_kAccuracyCalculationEnabled_get();

  public static final native String LocatorParams_kAccuracyFilterIterations_get();

  public static final native String LocatorParams_kAccuracyFilterVariance_get();

  public static final native String LocatorParams_kClampAccuracyEnabled_get();

  public static final native String LocatorParams_kBackjumpFilterEnabled_get();

  public static final native String LocatorParams_kBatteryReportsEnabled_get();

  public static final native String LocatorParams_kVerboseLoggingEnabled_get();

  public static final native String LocatorParams_kFloorChangeFilterPortalDistance_get();

  public static final native String LocatorParams_kProximityThreshold_get();

  public static final native String LocatorParams_kContextDetectionFilterMovementSearchRange_get();

  public static final native String LocatorParams_kStabilizationSignificantRange_get();

  public static final native String LocatorParams_kStabilizationSignificantRangeNotMoving_get();

  public static final native String LocatorParams_kLocationSelector_get();

  public static final native String LocatorParams_kRadioLocator_get();

  public static final native String LocatorParams_kKalmanFilter_get();

  public static final native String LocatorParams_kDefaultRadioPositionVar_get();

  public static final native String LocatorParams_kGPSAccuracyThreshold_get();

  public static final native String LocatorParams_kGPSFallbackThreshold_get();

  public static final native String LocatorParams_kTXStatisticsGeneratorWeighterSteepness_get();

  public static final native String LocatorParams_kTXStatisticsGeneratorWeighterOffset_get();

  public static final native String LocatorParams_kPdrMinAmplitude_get();

  public static final native String LocatorParams_kPdrUseOsYaw_get();

  public static final native String LocatorParams_kPdrDoUserDirection_get();

  public static final native String LocatorParams_kPdrRelativeYaw_get();

  public static final native String LocatorParams_kPressureCheckEnabled_get();

  public static final native String LocatorParams_kPortalCheckEnabled_get();

  public static final native String LocatorParams_kFlipSwitchoverThreshold_get();

  public static final native String LocatorParams_kFlipTimeout_get();

  public static final native String LocatorParams_kFlipMinNetworks_get();

  public static final native String LocatorParams_kFlipWifiPreselectedPoints_get();

  public static final native String LocatorParams_kFlipWifiRelevantPoints_get();

  public static final native String LocatorParams_kFlipWifiScanThreshold_get();

  public static final native String LocatorParams_kFlipWifiMinScanDuration_get();

  public static final native String LocatorParams_kFlipWifiMaxScanDuration_get();

  public static final native String LocatorParams_kFlipWifiCovScale_get();

  public static final native String LocatorParams_kFlipWifiLatencyAddon_get();

  public static final native String LocatorParams_kFlipBlePreselectedPoints_get();

  public static final native String LocatorParams_kFlipBleRelevantPoints_get();

  public static final native String LocatorParams_kFlipBleTapDuration_get();

  public static final native String LocatorParams_kFlipBleCovScale_get();

  public static final native String LocatorParams_kFlipBleLatencyAddon_get();

  public static final native String LocatorParams_kFlipUpdateThreshold_get();

  public static final native String LocatorParams_kGkfCovScale_get();

  public static final native String LocatorParams_kGkfLatencyAddon_get();

  public static final native String LocatorParams_kGkfEstimateTimeout_get();

  public static final native String LocatorParams_kGkfPropagateTimeout_get();

  public static final native String LocatorParams_kGkfBackwardStages_get();

  public static final native String LocatorParams_kGkfForwardStages_get();

  public static final native String LocatorParams_kGkfPathSnap_get();

  public static final native String LocatorParams_kGkfMinInterval_get();

  public static final native String LocatorParams_kGkfMaxUpdateDistance_get();

  public static final native String LocatorParams_kGkfMaxUpdateHeadingOffset_get();

  public static final native String LocatorParams_kGkfMaxUpdateLengthAlpha_get();

  public static final native String LocatorParams_kGkfStepPropagation_get();

  public static final native String LocatorParams_kOverscanTime_get();

  public static final native String LocatorParams_kFOVSigma_get();

  public static final native String LocatorParams_kFOVGamma_get();

  public static final native String LocatorParams_kEnableFOV_get();

  public static final native String LocatorParams_kEnableDeadZoneFilter_get();

  public static final native String LocatorParams_kEnableGPSFallback_get();

  public static final native String LocatorParams_kStrictAvoidDeadzoneFilter_get();

  public static final native String LocatorParams_kGPSFloorLevel_get();

  public static final native String LocatorParams_kForceMapLocationMode_get();

  public static final native String LocatorParams_kForceMapLocationModeNone_get();

  public static final native String LocatorParams_kForceMapLocationModeAlways_get();

  public static final native String LocatorParams_kForceMapLocationModeImprovement_get();

  public static final native String LocatorParams_kLocatorRecordingPath_get();

  /**
   * Unlike the read-only keys, these few come with setters, and they are booleans or strings, not
   * key names. This class keeps no Java-side copy, so each getter reads native code again.
   */
  public static final native void LocatorParams_kUploadPositions_set(boolean jarg1);

  public static final native boolean LocatorParams_kUploadPositions_get();

  public static final native void LocatorParams_kDebugRecordings_set(boolean jarg1);

  public static final native boolean LocatorParams_kDebugRecordings_get();

  public static final native String LocatorParams_kRecordingServerBaseUrl_get();

  public static final native void LocatorParams_kServerInstance_set(String jarg1);

  public static final native String LocatorParams_kServerInstance_get();

  public static final native String LocatorParams_kSimulationFilePath_get();

  public static final native String LocatorParams_kEmulatedScanRate_get();

  public static final native String LocatorParams_kPressureSensorBufferSize_get();

  public static final native String LocatorParams_kPressureVarianceThreshold_get();

  public static final native String LocatorParams_kUseStabilizationFilter_get();

  public static final native void LocatorParams_kUseDebugStream_set(boolean jarg1);

  public static final native boolean LocatorParams_kUseDebugStream_get();

  public static final native void LocatorParams_kProximityServerBeaconsUrl_set(String jarg1);

  public static final native String LocatorParams_kProximityServerBeaconsUrl_get();

  public static final native String LocatorParams_kSnapToBeaconThreshold_get();

  public static final native void LocatorParams_kCustomApiServerUrl_set(String jarg1);

  public static final native String LocatorParams_kCustomApiServerUrl_get();

  public static final native void LocatorParams_kCustomHttpAuthorizationHeader_set(String jarg1);

  public static final native String LocatorParams_kCustomHttpAuthorizationHeader_get();

  public static final native void LocatorParams_kCustomRecordingsServerUrl_set(String jarg1);

  public static final native String LocatorParams_kCustomRecordingsServerUrl_get();

  public static final native void LocatorParams_kLoadTiles_set(boolean jarg1);

  public static final native boolean LocatorParams_kLoadTiles_get();

  public static final native String LocatorParams_kForceLoadAllClusters_get();

  public static final native String LocatorParams_kSlamServerUrl_get();

  public static final native String LocatorParams_kSensorDataAccelerationWriterPath_get();

  public static final native String LocatorParams_kSensorDataRotationEulerWriterPath_get();

  public static final native String LocatorParams_kSensorDataStepDetectorWriterPath_get();

  public static final native String LocatorParams_kRadioDataWriterPath_get();

  public static final native String LocatorParams_kLocationWriterPath_get();

  public static final native long new_LocatorParams();

  public static final native void delete_LocatorParams(long jarg1);

  /**
   * The defaults are typed values: doubles, booleans, longs and ints. Some names differ from their
   * LocatorParams key, for example kBackJumpFilterEnabled against kBackjumpFilterEnabled, and
   * kDeadZoneFilterEnabled against kEnableDeadZoneFilter. So one name cannot be derived from the
   * other.
   */
  public static final native double LocatorParamsDefault_kAccuracyConfidence_get();

  public static final native boolean LocatorParamsDefault_kAccuracyCalculationEnabled_get();

  public static final native boolean LocatorParamsDefault_kBackJumpFilterEnabled_get();

  public static final native boolean LocatorParamsDefault_kBatteryReportsEnabled_get();

  public static final native boolean LocatorParamsDefault_kVerboseLoggingEnabled_get();

  public static final native boolean LocatorParamsDefault_kDeadZoneFilterEnabled_get();

  public static final native double LocatorParamsDefault_kDefaultRadioPositionVar_get();

  public static final native double LocatorParamsDefault_kGPSAccuracyThreshold_get();

  public static final native long LocatorParamsDefault_kGPSFallbackThreshold_get();

  public static final native boolean LocatorParamsDefault_kGpsFallbackFilterEnabled_get();

  public static final native double LocatorParamsDefault_kTXStatisticsGeneratorWeighterSteepness_get();

  public static final native double LocatorParamsDefault_kTXStatisticsGeneratorWeighterOffset_get();

  public static final native boolean LocatorParamsDefault_kPortalCheckEnabled_get();

  public static final native boolean LocatorParamsDefault_kClampAccuracyEnabled_get();

  public static final native boolean LocatorParamsDefault_kStabilizationFilterEnabled_get();

  public static final native double LocatorParamsDefault_kPdrMinAmplitude_get();

  public static final native boolean LocatorParamsDefault_kPdrUseOsYaw_get();

  public static final native boolean LocatorParamsDefault_kPdrDoUserDirection_get();

  public static final native boolean LocatorParamsDefault_kPdrRelativeYaw_get();

  public static final native double LocatorParamsDefault_kFlipSwitchoverThreshold_get();

  public static final native double LocatorParamsDefault_kFlipTimeout_get();

  public static final native long LocatorParamsDefault_kFlipMinNetworks_get();

  public static final native long LocatorParamsDefault_kFlipWifiPreselectedPoints_get();

  public static final native long LocatorParamsDefault_kFlipWifiRelevantPoints_get();

  public static final native double LocatorParamsDefault_kFlipWifiScanThreshold_get();

  public static final native double LocatorParamsDefault_kFlipWifiMinScanDuration_get();

  public static final native double LocatorParamsDefault_kFlipWifiMaxScanDuration_get();

  public static final native double LocatorParamsDefault_kFlipWifiCovScale_get();

  public static final native double LocatorParamsDefault_kFlipWifiLatencyAddon_get();

  public static final native long LocatorParamsDefault_kFlipBlePreselectedPoints_get();

  public static final native long LocatorParamsDefault_kFlipBleRelevantPoints_get();

  public static final native double LocatorParamsDefault_kFlipBleTapDuration_get();

  public static final native double LocatorParamsDefault_kFlipBleCovScale_get();

  public static final native double LocatorParamsDefault_kFlipBleLatencyAddon_get();

  public static final native double LocatorParamsDefault_kFlipUpdateThreshold_get();

  public static final native boolean LocatorParamsDefault_kPressureCheckEnabled_get();

  public static final native double LocatorParamsDefault_kFloorChangeFilterPortalDistance_get();

  public static final native long LocatorParamsDefault_kContextDetectionFilterMovementSearchRange_get();

  /**
   * kLocationSelector, kRadioLocator and kKalmanFilter have int defaults, while their keys in
   * LocatorParams are strings like all the others.
   */
  public static final native int LocatorParamsDefault_kLocationSelector_get();

  public static final native int LocatorParamsDefault_kRadioLocator_get();

  public static final native int LocatorParamsDefault_kKalmanFilter_get();

  public static final native double LocatorParamsDefault_kGkfCovScale_get();

  public static final native double LocatorParamsDefault_kGkfLatencyAddon_get();

  public static final native double LocatorParamsDefault_kGkfEstimateTimeout_get();

  public static final native double LocatorParamsDefault_kGkfPropagateTimeout_get();

  public static final native long LocatorParamsDefault_kGkfBackwardStages_get();

  public static final native long LocatorParamsDefault_kGkfForwardStages_get();

  public static final native boolean LocatorParamsDefault_kGkfPathSnap_get();

  public static final native double LocatorParamsDefault_kGkfMinInterval_get();

  public static final native double LocatorParamsDefault_kGkfMaxUpdateDistance_get();

  public static final native double LocatorParamsDefault_kGkfMaxUpdateHeadingOffset_get();

  public static final native double LocatorParamsDefault_kGkfMaxUpdateLengthAlpha_get();

  public static final native boolean LocatorParamsDefault_kGkfStepPropagation_get();

  public static final native long new_LocatorParamsDefault();

  public static final native void delete_LocatorParamsDefault(long jarg1);

  /**
   * x, y and sort order are ints, and the database id is a long.
   */
  public static final native void delete_IMapPoint(long jarg1);

  public static final native void IMapPoint_setDBId(long jarg1, IMapPoint jarg1_, long jarg2);

  public static final native long IMapPoint_getDBId(long jarg1, IMapPoint jarg1_);

  public static final native long IMapPoint_SWIGUpcast(long jarg1);

  public static final native void IMapPoint_setY(long jarg1, IMapPoint jarg1_, int jarg2);

  public static final native int IMapPoint_getY(long jarg1, IMapPoint jarg1_);

  public static final native void IMapPoint_setX(long jarg1, IMapPoint jarg1_, int jarg2);

  public static final native int IMapPoint_getX(long jarg1, IMapPoint jarg1_);

  public static final native void IMapPoint_setSortOrder(long jarg1, IMapPoint jarg1_, int jarg2);

  public static final native int IMapPoint_getSortOrder(long jarg1, IMapPoint jarg1_);

  /**
   * A vector of CppIntIFloorPair with the usual vector operations.
   */
  public static final native void CppVectorOfIntIFloorPairs_add(long jarg1, CppVectorOfIntIFloorPairs jarg1_, long jarg2, CppIntIFloorPair jarg2_);

  public static final native long CppVectorOfIntIFloorPairs_get(long jarg1, CppVectorOfIntIFloorPairs jarg1_, int jarg2);

  public static final native void CppVectorOfIntIFloorPairs_set(long jarg1, CppVectorOfIntIFloorPairs jarg1_, int jarg2, long jarg3, CppIntIFloorPair jarg3_);

  public static final native long CppVectorOfIntIFloorPairs_size(long jarg1, CppVectorOfIntIFloorPairs jarg1_);

  public static final native long CppVectorOfIntIFloorPairs_capacity(long jarg1, CppVectorOfIntIFloorPairs jarg1_);

  public static final native void CppVectorOfIntIFloorPairs_reserve(long jarg1, CppVectorOfIntIFloorPairs jarg1_, long jarg2);

  public static final native boolean CppVectorOfIntIFloorPairs_isEmpty(long jarg1, CppVectorOfIntIFloorPairs jarg1_);

  public static final native void CppVectorOfIntIFloorPairs_clear(long jarg1, CppVectorOfIntIFloorPairs jarg1_);

  public static final native long new_CppVectorOfIntIFloorPairs__SWIG_0();

  public static final native long new_CppVectorOfIntIFloorPairs__SWIG_1(long jarg1);

  public static final native void delete_CppVectorOfIntIFloorPairs(long jarg1);

  /**
   * A LocationUpdate is built from a Position and a ZoneUpdate. Each zone getter returns a
   * pointer.
   */
  public static final native long LocationUpdate_SWIGUpcast(long jarg1);

  public static final native long new_LocationUpdate(long jarg1, Position jarg1_, long jarg2, ZoneUpdate jarg2_);

  public static final native long LocationUpdate_getCurrentZones(long jarg1, LocationUpdate jarg1_);

  public static final native long LocationUpdate_getLeftZones(long jarg1, LocationUpdate jarg1_);

  public static final native long LocationUpdate_getNewZones(long jarg1, LocationUpdate jarg1_);

  /**
   * Frees a native LocationUpdate. For a wrapper created with ownership true, as in
   * SwigDirector_ILocationListener_update, this is the call that frees it.
   */
  public static final native void delete_LocationUpdate(long jarg1);

  public static final native void delete_IProgressListener(long jarg1);

  /**
   * onProgressUpdate takes two longs.
   */
  public static final native void IProgressListener_onProgressUpdate(long jarg1, IProgressListener jarg1_, long jarg2, long jarg3);

  /**
   * gotData takes a RadioData and an int, and scanFinished an int. receiverAvailable takes a
   * RadioReceiver, receiverUnavailable an int, and receiverSwitchedRadioPriority two ints.
   */
  public static final native void IRadioProviderListener_gotData(long jarg1, IRadioProviderListener jarg1_, long jarg2, RadioData jarg2_, int jarg3);

  public static final native void IRadioProviderListener_scanFinished(long jarg1, IRadioProviderListener jarg1_, int jarg2);

  public static final native void IRadioProviderListener_receiverAvailable(long jarg1, IRadioProviderListener jarg1_, long jarg2, RadioReceiver jarg2_);

  public static final native void IRadioProviderListener_receiverUnavailable(long jarg1, IRadioProviderListener jarg1_, int jarg2);

  public static final native void IRadioProviderListener_receiverSwitchedRadioPriority(long jarg1, IRadioProviderListener jarg1_, int jarg2, int jarg3);

  public static final native void delete_IRadioProviderListener(long jarg1);

  /**
   * notifyErrorStatus takes two strings and an int; notifyFetchDone takes three strings.
   */
  public static final native void ICalibrationProviderListener_notifyErrorStatus(long jarg1, ICalibrationProviderListener jarg1_, String jarg2, String jarg3, int jarg4);

  public static final native void ICalibrationProviderListener_notifyFetchDone(long jarg1, ICalibrationProviderListener jarg1_, String jarg2, String jarg3, String jarg4);

  public static final native void delete_ICalibrationProviderListener(long jarg1);

  /**
   * Calls into the native ICalibrationProvider. Each status comes back as an int, the same form
   * the director methods return.
   */
  public static final native int ICalibrationProvider_addListener(long jarg1, ICalibrationProvider jarg1_, long jarg2, ICalibrationProviderListener jarg2_);

  public static final native void ICalibrationProvider_change_ownership(ICalibrationProvider jarg1, long jarg2, boolean jarg3);

  public static final native void ICalibrationProvider_director_connect(ICalibrationProvider jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native int ICalibrationProvider_fetchCalibrationFromServer(long jarg1, ICalibrationProvider jarg1_, String jarg2, String jarg3, boolean jarg4);

  public static final native String ICalibrationProvider_getPathToCacheFile(long jarg1, ICalibrationProvider jarg1_);

  public static final native int ICalibrationProvider_initialize(long jarg1, ICalibrationProvider jarg1_);

  public static final native int ICalibrationProvider_removeListener(long jarg1, ICalibrationProvider jarg1_, long jarg2, ICalibrationProviderListener jarg2_);

  public static final native long new_ICalibrationProvider();

  public static final native void delete_ICalibrationProvider(long jarg1);

  /**
   * The IRadioProvider calls into native code, paired with change_ownership and director_connect.
   */
  public static final native int IRadioProvider_addListener(long jarg1, IRadioProvider jarg1_, long jarg2, IRadioProviderListener jarg2_);

  public static final native void IRadioProvider_change_ownership(IRadioProvider jarg1, long jarg2, boolean jarg3);

  public static final native void IRadioProvider_director_connect(IRadioProvider jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native int IRadioProvider_initialize(long jarg1, IRadioProvider jarg1_);

  public static final native int IRadioProvider_removeListener(long jarg1, IRadioProvider jarg1_, long jarg2, IRadioProviderListener jarg2_);

  public static final native int IRadioProvider_setRadioPriority(long jarg1, IRadioProvider jarg1_, int jarg2, int jarg3);

  public static final native long new_IRadioProvider();

  public static final native void delete_IRadioProvider(long jarg1);

  /**
   * The ISensorProvider calls into native code. initialize takes the listener, as in the director
   * form.
   */
  public static final native void ISensorProvider_change_ownership(ISensorProvider jarg1, long jarg2, boolean jarg3);

  public static final native void ISensorProvider_director_connect(ISensorProvider jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public static final native int ISensorProvider_disableAllSensors(long jarg1, ISensorProvider jarg1_);

  public static final native int ISensorProvider_disableSensor(long jarg1, ISensorProvider jarg1_, int jarg2);

  public static final native int ISensorProvider_enableSensor(long jarg1, ISensorProvider jarg1_, int jarg2, int jarg3, int jarg4);

  public static final native boolean ISensorProvider_hasSensor(long jarg1, ISensorProvider jarg1_, int jarg2);

  public static final native int ISensorProvider_initialize(long jarg1, ISensorProvider jarg1_, long jarg2, ISensorProviderListener jarg2_);

  public static final native int ISensorProvider_removeListener(long jarg1, ISensorProvider jarg1_, long jarg2, ISensorProviderListener jarg2_);

  public static final native long new_ISensorProvider();

  public static final native void delete_ISensorProvider(long jarg1);

  /**
   * Built from an InputManager. Context and orientation listeners each have their own register and
   * deregister calls.
   */
  public static final native void InformationHub_deregisterContextListener(long jarg1, InformationHub jarg1_, long jarg2, IContextListener jarg2_);

  public static final native void InformationHub_deregisterOrientationListener(long jarg1, InformationHub jarg1_, long jarg2, IOrientationListener jarg2_);

  public static final native void InformationHub_registerContextListener(long jarg1, InformationHub jarg1_, long jarg2, IContextListener jarg2_);

  public static final native void InformationHub_registerOrientationListener(long jarg1, InformationHub jarg1_, long jarg2, IOrientationListener jarg2_);

  public static final native long new_InformationHub(long jarg1, InputManager jarg1_);

  public static final native void delete_InformationHub(long jarg1);

  /**
   * setBuildingID takes a long, and setUploadInterval takes a Time.
   */
  public static final native void LocationRecorder_setBuildingID(long jarg1, LocationRecorder jarg1_, long jarg2);

  public static final native void LocationRecorder_setUploadInterval(long jarg1, LocationRecorder jarg1_, long jarg2, Time jarg2_);

  public static final native void LocationRecorder_start(long jarg1, LocationRecorder jarg1_);

  public static final native void LocationRecorder_stop(long jarg1, LocationRecorder jarg1_);

  public static final native void delete_LocationRecorder(long jarg1);

  /**
   * onFilterStart takes two longs, onFilterFinished three, onLoopStart one and onLoopFinished two.
   * onStrategyChange takes a strategy. This class has no director_connect and no SwigDirector_
   * entry point for LocatorListener.
   */
  public static final native void LocatorListener_onFilterFinished(long jarg1, LocatorListener jarg1_, long jarg2, long jarg3, long jarg4);

  public static final native void LocatorListener_onFilterStart(long jarg1, LocatorListener jarg1_, long jarg2, long jarg3);

  public static final native void LocatorListener_onLoopFinished(long jarg1, LocatorListener jarg1_, long jarg2, long jarg3);

  public static final native void LocatorListener_onLoopStart(long jarg1, LocatorListener jarg1_, long jarg2);

  public static final native void LocatorListener_onStarted(long jarg1, LocatorListener jarg1_);

  public static final native void LocatorListener_onStopped(long jarg1, LocatorListener jarg1_);

  public static final native void LocatorListener_onStrategyChange(long jarg1, LocatorListener jarg1_, long jarg2, ILocatorStrategy jarg2_);

  public static final native long new_LocatorListener();

  public static final native void delete_LocatorListener(long jarg1);

  /**
   * debug, error, info and warning each take a string, an int and a string. setMinLogLevel,
   * setStdErrThreshold and setVerboseLevel take longs.
   */
  public static final native void Log_debug(String jarg1, int jarg2, String jarg3);

  public static final native void Log_error(String jarg1, int jarg2, String jarg3);

  public static final native void Log_info(String jarg1, int jarg2, String jarg3);

  public static final native void Log_init();

  public static final native void Log_setLogDir(String jarg1);

  public static final native void Log_setLogToStdErr(boolean jarg1);

  public static final native void Log_setMinLogLevel(long jarg1);

  public static final native void Log_setStdErrThreshold(long jarg1);

  public static final native void Log_setVerboseLevel(long jarg1);

  public static final native void Log_warning(String jarg1, int jarg2, String jarg3);

  public static final native long new_Log();

  public static final native void delete_Log(long jarg1);

  /**
   * init takes an INetworkProvider and returns a boolean.
   */
  public static final native boolean NetworkManager_init(long jarg1, NetworkManager jarg1_, long jarg2, INetworkProvider jarg2_);

  /**
   * The default API key, base URL and UID are single strings, while the default auth takes two.
   */
  public static final native void NetworkManager_setDefaultApiKey(long jarg1, NetworkManager jarg1_, String jarg2);

  public static final native void NetworkManager_setDefaultAuth(long jarg1, NetworkManager jarg1_, String jarg2, String jarg3);

  public static final native void NetworkManager_setDefaultBaseUrl(long jarg1, NetworkManager jarg1_, String jarg2);

  public static final native void NetworkManager_setDefaultUID(long jarg1, NetworkManager jarg1_, String jarg2);

  /**
   * One constructor takes a string; the other also takes an INetworkProvider.
   */
  public static final native long new_NetworkManager__SWIG_0(String jarg1);

  public static final native long new_NetworkManager__SWIG_1(String jarg1, long jarg2, INetworkProvider jarg2_);

  public static final native void delete_NetworkManager(long jarg1);

  /**
   * angle is a double and radius a Distance.
   */
  public static final native double PolarCoordinate2D_angle_get(long jarg1, PolarCoordinate2D jarg1_);

  public static final native void PolarCoordinate2D_angle_set(long jarg1, PolarCoordinate2D jarg1_, double jarg2);

  public static final native long PolarCoordinate2D_radius_get(long jarg1, PolarCoordinate2D jarg1_);

  public static final native void PolarCoordinate2D_radius_set(long jarg1, PolarCoordinate2D jarg1_, long jarg2, Distance jarg2_);

  /**
   * Returns void and takes a Coordinate2D as its second object, the reverse of
   * Coordinate2D_toPolarCoordinate.
   */
  public static final native void PolarCoordinate2D_toCartesianCoordinate(long jarg1, PolarCoordinate2D jarg1_, long jarg2, Coordinate2D jarg2_);

  public static final native long new_PolarCoordinate2D__SWIG_0();

  public static final native long new_PolarCoordinate2D__SWIG_1(long jarg1, Distance jarg1_, double jarg2);

  public static final native void delete_PolarCoordinate2D(long jarg1);

  /**
   * calculatePath takes two Coordinate3D and returns a pointer. The constructors take an
   * InputManager and, in the second form, a long as well.
   */
  public static final native long RoutingManager_calculatePath(long jarg1, RoutingManager jarg1_, long jarg2, Coordinate3D jarg2_, long jarg3, Coordinate3D jarg3_);

  public static final native long new_RoutingManager__SWIG_0(long jarg1, InputManager jarg1_);

  public static final native long new_RoutingManager__SWIG_1(long jarg1, InputManager jarg1_, long jarg2);

  public static final native void delete_RoutingManager(long jarg1);

  /**
   * Private, so only this class can call it; the static initializer calls it once.
   */
  private static final native void swig_module_init();

  /**
   * A static native method with an int parameter. It overloads Object.toString() without
   * overriding it, so calling toString() on an instance never reaches it.
   */
  public static final native String toString(int value);
}
