/*
 * Declares the raw JNI entry points that connect Java proxy objects to a native indoor-positioning
 * toolkit: building recording, beacon measurement, upload monitoring, SLAM jobs and login. Each
 * native method takes the native object's address as a long, usually followed by the matching Java
 * proxy, and returns new native objects as long addresses for a proxy class to wrap. Listener
 * interfaces run the other way. Native code calls the static SwigDirector_ methods, which forward
 * to the Java listener instance that director_connect bound to the native object. The static
 * initializer runs swig_module_init once when the class loads, before any of these methods can be
 * used.
 */
package com.norlavik.locator;

/**
 * Holds no state of its own, since every member is static; the only shared setup is the module
 * initialisation at class load.
 */
public class indoorstoolkitJNI {

    /**
     * The new_ function returns the address of a freshly built native listener, and delete_ frees
     * it; calling delete_ twice with the same address, or using the address after delete_, touches
     * freed native memory.
     */
    public final static native long new_IOnDemandRecorderListener();
    public final static native void delete_IOnDemandRecorderListener(long jarg1);
    /**
     * Binds the Java object to the native director at cptr so that native virtual calls reach the
     * Java methods; mem_own and weak_global choose whether Java owns the native object and whether
     * the native side holds only a weak global reference to the Java object.
     */
    public final static native void IOnDemandRecorderListener_director_connect(IOnDemandRecorderListener obj, long cptr, boolean mem_own, boolean weak_global);
    /**
     * Moves ownership of the native object between the Java proxy and native code; take_or_release
     * picks the direction.
     */
    public final static native void IOnDemandRecorderListener_change_ownership(IOnDemandRecorderListener obj, long cptr, boolean take_or_release);
    /**
     * Calls the native implementation of the listener method at address jarg1; jarg1_ is the proxy
     * for that address and is passed alongside it, as in every instance call below.
     */
    public final static native void IOnDemandRecorderListener_notifyNoRadioData(long jarg1, IOnDemandRecorderListener jarg1_);
    public final static native void IOnDemandRecorderListener_notifyNoStepsData(long jarg1, IOnDemandRecorderListener jarg1_);

    /**
     * String properties cross JNI as Java Strings. Each setter has a getter for the same field,
     * and the property names carry no further checks here.
     */
    public final static native void ToolkitRecorderFactory_setDeviceName(long jarg1, ToolkitRecorderFactory jarg1_, String jarg2);
    public final static native String ToolkitRecorderFactory_getDeviceName(long jarg1, ToolkitRecorderFactory jarg1_);
    public final static native void ToolkitRecorderFactory_setMobileUID(long jarg1, ToolkitRecorderFactory jarg1_, String jarg2);
    public final static native String ToolkitRecorderFactory_getMobileUID(long jarg1, ToolkitRecorderFactory jarg1_);
    public final static native void ToolkitRecorderFactory_setOSVersion(long jarg1, ToolkitRecorderFactory jarg1_, String jarg2);
    public final static native String ToolkitRecorderFactory_getOSVersion(long jarg1, ToolkitRecorderFactory jarg1_);
    public final static native void ToolkitRecorderFactory_setSDKVersion(long jarg1, ToolkitRecorderFactory jarg1_, String jarg2);
    public final static native String ToolkitRecorderFactory_getSDKVersion(long jarg1, ToolkitRecorderFactory jarg1_);
    public final static native void ToolkitRecorderFactory_setAPIKey(long jarg1, ToolkitRecorderFactory jarg1_, String jarg2);
    public final static native String ToolkitRecorderFactory_getAPIKey(long jarg1, ToolkitRecorderFactory jarg1_);
    /**
     * Both getters return the address of a native object, which the caller wraps in a proxy;
     * whether that proxy owns the memory is decided where it is wrapped.
     */
    public final static native long ToolkitRecorderFactory_getOnDemandRecorder(long jarg1, ToolkitRecorderFactory jarg1_);
    public final static native long ToolkitRecorderFactory_getBeaconMeasureController(long jarg1, ToolkitRecorderFactory jarg1_);
    /**
     * The constructor takes two native handles, each paired with its proxy, plus a string, and
     * returns the new factory's address, which delete_ToolkitRecorderFactory must eventually free.
     */
    public final static native long new_ToolkitRecorderFactory(long jarg1, InputManager jarg1_, long jarg2, NetworkManager jarg2_, String jarg3);
    public final static native void delete_ToolkitRecorderFactory(long jarg1);

    /**
     * The id is a Java int and the name and key are Strings, all read from the native object at
     * jarg1.
     */
    public final static native int Application_getId(long jarg1, Application jarg1_);
    public final static native String Application_getName(long jarg1, Application jarg1_);
    public final static native String Application_getApiKey(long jarg1, Application jarg1_);
    /**
     * The __SWIG_0 and __SWIG_1 suffixes give overloaded native constructors distinct names,
     * because JNI method names must be unique; here _0 takes no arguments and _1 takes an id, a
     * name and a key.
     */
    public final static native long new_Application__SWIG_0();
    public final static native long new_Application__SWIG_1(int jarg1, String jarg2, String jarg3);
    public final static native void delete_Application(long jarg1);

    /**
     * The setter takes the address of a vector of double vectors, and the getter returns such an
     * address. The heatmap data lives in native memory, not in a Java array.
     */
    public final static native void BuildingInformation_HeatmapDTO_data_set(long jarg1, BuildingInformation.HeatmapDTO jarg1_, long jarg2, CppVectorOfVectorOfDouble jarg2_);
    public final static native long BuildingInformation_HeatmapDTO_data_get(long jarg1, BuildingInformation.HeatmapDTO jarg1_);
    public final static native long new_BuildingInformation_HeatmapDTO();
    public final static native void delete_BuildingInformation_HeatmapDTO(long jarg1);

    /**
     * Same life cycle and director pattern as the recorder listener above, for upload
     * notifications.
     */
    public final static native long new_IUploadMonitorListener();
    public final static native void delete_IUploadMonitorListener(long jarg1);
    public final static native void IUploadMonitorListener_director_connect(IUploadMonitorListener obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void IUploadMonitorListener_change_ownership(IUploadMonitorListener obj, long cptr, boolean take_or_release);
    /**
     * The upload is identified by a long, and finishedUpload adds a success flag.
     */
    public final static native void IUploadMonitorListener_startedUpload(long jarg1, IUploadMonitorListener jarg1_, long jarg2);
    public final static native void IUploadMonitorListener_finishedUpload(long jarg1, IUploadMonitorListener jarg1_, long jarg2, boolean jarg3);

    /**
     * Index arguments are Java ints, while size and capacity return long. A caller converting them
     * to int for loops must assume the count fits.
     */
    public final static native long CppVectorOfBeacons_get(long jarg1, CppVectorOfBeacons jarg1_, int jarg2);
    public final static native void CppVectorOfBeacons_set(long jarg1, CppVectorOfBeacons jarg1_, int jarg2, long jarg3, Beacon jarg3_);
    public final static native void CppVectorOfBeacons_add(long jarg1, CppVectorOfBeacons jarg1_, long jarg2, Beacon jarg2_);
    public final static native long CppVectorOfBeacons_size(long jarg1, CppVectorOfBeacons jarg1_);
    public final static native long CppVectorOfBeacons_capacity(long jarg1, CppVectorOfBeacons jarg1_);
    /**
     * reserve takes a long; reserving does not change the value size returns.
     */
    public final static native void CppVectorOfBeacons_reserve(long jarg1, CppVectorOfBeacons jarg1_, long jarg2);
    public final static native boolean CppVectorOfBeacons_isEmpty(long jarg1, CppVectorOfBeacons jarg1_);
    public final static native void CppVectorOfBeacons_clear(long jarg1, CppVectorOfBeacons jarg1_);
    /**
     * Two constructor overloads: _0 takes nothing, _1 takes a single long.
     */
    public final static native long new_CppVectorOfBeacons__SWIG_0();
    public final static native long new_CppVectorOfBeacons__SWIG_1(long jarg1);
    public final static native void delete_CppVectorOfBeacons(long jarg1);

    /**
     * Same vector interface as the beacon vector, holding Application elements; set and add pass
     * both the element's address and its proxy.
     */
    public final static native long CppVectorOfApplications_get(long jarg1, CppVectorOfApplications jarg1_, int jarg2);
    public final static native void CppVectorOfApplications_set(long jarg1, CppVectorOfApplications jarg1_, int jarg2, long jarg3, Application jarg3_);
    public final static native void CppVectorOfApplications_add(long jarg1, CppVectorOfApplications jarg1_, long jarg2, Application jarg2_);
    public final static native long CppVectorOfApplications_size(long jarg1, CppVectorOfApplications jarg1_);
    public final static native long CppVectorOfApplications_capacity(long jarg1, CppVectorOfApplications jarg1_);
    public final static native void CppVectorOfApplications_reserve(long jarg1, CppVectorOfApplications jarg1_, long jarg2);
    public final static native boolean CppVectorOfApplications_isEmpty(long jarg1, CppVectorOfApplications jarg1_);
    public final static native void CppVectorOfApplications_clear(long jarg1, CppVectorOfApplications jarg1_);
    public final static native long new_CppVectorOfApplications__SWIG_0();
    public final static native long new_CppVectorOfApplications__SWIG_1(long jarg1);
    public final static native void delete_CppVectorOfApplications(long jarg1);

    /**
     * The record holds six boolean flags, each with its own get/set pair; all_available is stored
     * as its own field, and nothing here derives it from the other five.
     */
    public final static native long new_OnDemandRecorder_AvailableData();
    public final static native boolean OnDemandRecorder_AvailableData_all_available_get(long jarg1, OnDemandRecorder.AvailableData jarg1_);
    public final static native void OnDemandRecorder_AvailableData_all_available_set(long jarg1, OnDemandRecorder.AvailableData jarg1_, boolean jarg2);
    public final static native boolean OnDemandRecorder_AvailableData_ground_truth_available_get(long jarg1, OnDemandRecorder.AvailableData jarg1_);
    public final static native void OnDemandRecorder_AvailableData_ground_truth_available_set(long jarg1, OnDemandRecorder.AvailableData jarg1_, boolean jarg2);
    public final static native boolean OnDemandRecorder_AvailableData_radio_data_available_get(long jarg1, OnDemandRecorder.AvailableData jarg1_);
    public final static native void OnDemandRecorder_AvailableData_radio_data_available_set(long jarg1, OnDemandRecorder.AvailableData jarg1_, boolean jarg2);
    public final static native boolean OnDemandRecorder_AvailableData_steps_available_get(long jarg1, OnDemandRecorder.AvailableData jarg1_);
    public final static native void OnDemandRecorder_AvailableData_steps_available_set(long jarg1, OnDemandRecorder.AvailableData jarg1_, boolean jarg2);
    public final static native boolean OnDemandRecorder_AvailableData_acceleration_available_get(long jarg1, OnDemandRecorder.AvailableData jarg1_);
    public final static native void OnDemandRecorder_AvailableData_acceleration_available_set(long jarg1, OnDemandRecorder.AvailableData jarg1_, boolean jarg2);
    public final static native boolean OnDemandRecorder_AvailableData_rotation_data_available_get(long jarg1, OnDemandRecorder.AvailableData jarg1_);
    public final static native void OnDemandRecorder_AvailableData_rotation_data_available_set(long jarg1, OnDemandRecorder.AvailableData jarg1_, boolean jarg2);
    public final static native void delete_OnDemandRecorder_AvailableData(long jarg1);

    /**
     * finish has two overloads: _0 takes no argument, and _1 at the later declaration takes an
     * extra long.
     */
    public final static native void OnDemandRecorder_finish__SWIG_0(long jarg1, OnDemandRecorder jarg1_);
    public final static native void OnDemandRecorder_stop(long jarg1, OnDemandRecorder jarg1_);
    public final static native void OnDemandRecorder_addMetadata(long jarg1, OnDemandRecorder jarg1_, String jarg2, String jarg3);
    /**
     * The listener is passed as both its native address and its Java proxy; a director-backed
     * listener must stay referenced on the Java side while the recorder may still call it.
     */
    public final static native void OnDemandRecorder_setListener(long jarg1, OnDemandRecorder jarg1_, long jarg2, IOnDemandRecorderListener jarg2_);
    public final static native long OnDemandRecorder_getAvailableData(long jarg1, OnDemandRecorder jarg1_);
    public final static native void OnDemandRecorder_start(long jarg1, OnDemandRecorder jarg1_);
    /**
     * Takes a key string and a long address, and reports through its boolean result; a result
     * written into the object at that address is only a possibility suggested by this signature.
     */
    public final static native boolean OnDemandRecorder_getMetadata(long jarg1, OnDemandRecorder jarg1_, String jarg2, long jarg3);
    public final static native String OnDemandRecorder_getRandomId(long jarg1, OnDemandRecorder jarg1_);
    /**
     * The radio type is passed as an int code with an enable flag.
     */
    public final static native void OnDemandRecorder_setRadioTypeEnabled(long jarg1, OnDemandRecorder jarg1_, int jarg2, boolean jarg3);
    public final static native void OnDemandRecorder_cancel(long jarg1, OnDemandRecorder jarg1_);
    public final static native void OnDemandRecorder_finish__SWIG_1(long jarg1, OnDemandRecorder jarg1_, long jarg2);
    /**
     * Unlike the void finish overloads, finish_pb returns a long address to a native result.
     */
    public final static native long OnDemandRecorder_finish_pb(long jarg1, OnDemandRecorder jarg1_, long jarg2);
    public final static native void delete_OnDemandRecorder(long jarg1);

    /**
     * Starting a job and fetching the job list both report through a boolean, while the latest job
     * comes back as a native address.
     */
    public final static native boolean SlamManager_startSlamJob(long jarg1, SlamManager jarg1_);
    public final static native boolean SlamManager_getSlamJobsList(long jarg1, SlamManager jarg1_);
    public final static native long SlamManager_getLatestSlamJob(long jarg1, SlamManager jarg1_);
    /**
     * Built from the same two manager handles as the factory and BuildingInformation, plus an int
     * argument.
     */
    public final static native long new_SlamManager(long jarg1, InputManager jarg1_, long jarg2, NetworkManager jarg2_, int jarg3);
    public final static native void delete_SlamManager(long jarg1);

    /**
     * The reachable flag and map point are fields of the native Suggestion; the point getter
     * returns an address, not a copied Java value.
     */
    public final static native boolean Suggestion_reachable_get(long jarg1, Suggestion jarg1_);
    public final static native void Suggestion_reachable_set(long jarg1, Suggestion jarg1_, boolean jarg2);
    public final static native long Suggestion_map_point_get(long jarg1, Suggestion jarg1_);
    public final static native void Suggestion_map_point_set(long jarg1, Suggestion jarg1_, long jarg2, Coordinate2D jarg2_);
    /**
     * Builds a Suggestion from a flag and a Coordinate2D given by address and proxy.
     */
    public final static native long new_Suggestion(boolean jarg1, long jarg2, Coordinate2D jarg2_);
    public final static native void delete_Suggestion(long jarg1);

    /**
     * These call the native base implementations; Java overrides reach native callers through the
     * SwigDirector_ methods near the end of the class.
     */
    public final static native void IBeaconMeasureControllerListener_updateBeaconList(long jarg1, IBeaconMeasureControllerListener jarg1_, long jarg2, CppVectorOfBeacons jarg2_);
    public final static native void IBeaconMeasureControllerListener_finishedUploads(long jarg1, IBeaconMeasureControllerListener jarg1_, boolean jarg2);
    public final static native long new_IBeaconMeasureControllerListener();
    public final static native void delete_IBeaconMeasureControllerListener(long jarg1);
    /**
     * Director binding and ownership transfer work as described for IOnDemandRecorderListener.
     */
    public final static native void IBeaconMeasureControllerListener_director_connect(IBeaconMeasureControllerListener obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void IBeaconMeasureControllerListener_change_ownership(IBeaconMeasureControllerListener obj, long cptr, boolean take_or_release);

    /**
     * The uuid and name are Strings; major, minor, rssi and radio type are all ints.
     */
    public final static native void Beacon_uuid_set(long jarg1, Beacon jarg1_, String jarg2);
    public final static native String Beacon_uuid_get(long jarg1, Beacon jarg1_);
    public final static native void Beacon_name_set(long jarg1, Beacon jarg1_, String jarg2);
    public final static native String Beacon_name_get(long jarg1, Beacon jarg1_);
    public final static native void Beacon_major_value_set(long jarg1, Beacon jarg1_, int jarg2);
    public final static native int Beacon_major_value_get(long jarg1, Beacon jarg1_);
    public final static native void Beacon_minor_value_set(long jarg1, Beacon jarg1_, int jarg2);
    public final static native int Beacon_minor_value_get(long jarg1, Beacon jarg1_);
    public final static native void Beacon_rssi_set(long jarg1, Beacon jarg1_, int jarg2);
    public final static native int Beacon_rssi_get(long jarg1, Beacon jarg1_);
    public final static native void Beacon_radio_type_set(long jarg1, Beacon jarg1_, int jarg2);
    public final static native int Beacon_radio_type_get(long jarg1, Beacon jarg1_);
    public final static native long new_Beacon__SWIG_0();
    /**
     * Argument order for the full constructor is int, int, String, String, int; calling it with
     * values in the wrong order mixes up fields without any error.
     */
    public final static native long new_Beacon__SWIG_1(int jarg1, int jarg2, String jarg3, String jarg4, int jarg5);
    public final static native void delete_Beacon(long jarg1);

    /**
     * Adding a beacon at a Position returns an int status, while the strongest-beacon variant
     * returns a boolean instead.
     */
    public final static native int BeaconMeasureController_addBeaconAt(long jarg1, BeaconMeasureController jarg1_, long jarg2, Position jarg2_, long jarg3, Beacon jarg3_);
    public final static native boolean BeaconMeasureController_addStrongestBeaconAt(long jarg1, BeaconMeasureController jarg1_, long jarg2, Position jarg2_);
    public final static native int BeaconMeasureController_removeBeacon(long jarg1, BeaconMeasureController jarg1_, long jarg2, Beacon jarg2_);
    /**
     * All three getters return native addresses of beacon collections rather than Java copies.
     */
    public final static native long BeaconMeasureController_getAllBeaconLocations(long jarg1, BeaconMeasureController jarg1_);
    public final static native long BeaconMeasureController_getLiveBeaconVector(long jarg1, BeaconMeasureController jarg1_);
    public final static native long BeaconMeasureController_getRawLiveBeaconVector(long jarg1, BeaconMeasureController jarg1_);
    /**
     * Registering and unregistering listeners, and starting and stopping scans, each return an int
     * status from native code.
     */
    public final static native int BeaconMeasureController_registerListener(long jarg1, BeaconMeasureController jarg1_, long jarg2, IBeaconMeasureControllerListener jarg2_);
    public final static native int BeaconMeasureController_unregisterListener(long jarg1, BeaconMeasureController jarg1_, long jarg2, IBeaconMeasureControllerListener jarg2_);
    public final static native int BeaconMeasureController_startScanning(long jarg1, BeaconMeasureController jarg1_);
    public final static native int BeaconMeasureController_stopScanning(long jarg1, BeaconMeasureController jarg1_);
    /**
     * upload and cancel return nothing, so their outcome must come from the listener's
     * finishedUploads callback.
     */
    public final static native void BeaconMeasureController_upload(long jarg1, BeaconMeasureController jarg1_);
    public final static native void BeaconMeasureController_cancel(long jarg1, BeaconMeasureController jarg1_);
    public final static native void delete_BeaconMeasureController(long jarg1);

    /**
     * The monitor is built from a NetworkManager handle alone.
     */
    public final static native long new_UploadMonitor(long jarg1, NetworkManager jarg1_);
    public final static native long UploadMonitor_getPendingUploads(long jarg1, UploadMonitor jarg1_);
    /**
     * Both return long values from native code; setListener uses the address-plus-proxy pairing.
     */
    public final static native long UploadMonitor_triggerUpload(long jarg1, UploadMonitor jarg1_);
    public final static native void UploadMonitor_setListener(long jarg1, UploadMonitor jarg1_, long jarg2, IUploadMonitorListener jarg2_);
    public final static native void delete_UploadMonitor(long jarg1);

    /**
     * Elements are themselves native double vectors, passed by address and proxy, so set and add
     * hand over a native vector, not Java doubles.
     */
    public final static native void CppVectorOfVectorOfDouble_set(long jarg1, CppVectorOfVectorOfDouble jarg1_, int jarg2, long jarg3, CppVectorOfDoubles jarg3_);
    public final static native void CppVectorOfVectorOfDouble_add(long jarg1, CppVectorOfVectorOfDouble jarg1_, long jarg2, CppVectorOfDoubles jarg2_);
    public final static native long CppVectorOfVectorOfDouble_get(long jarg1, CppVectorOfVectorOfDouble jarg1_, int jarg2);
    public final static native long CppVectorOfVectorOfDouble_size(long jarg1, CppVectorOfVectorOfDouble jarg1_);
    public final static native long CppVectorOfVectorOfDouble_capacity(long jarg1, CppVectorOfVectorOfDouble jarg1_);
    public final static native void CppVectorOfVectorOfDouble_reserve(long jarg1, CppVectorOfVectorOfDouble jarg1_, long jarg2);
    public final static native boolean CppVectorOfVectorOfDouble_isEmpty(long jarg1, CppVectorOfVectorOfDouble jarg1_);
    public final static native void CppVectorOfVectorOfDouble_clear(long jarg1, CppVectorOfVectorOfDouble jarg1_);
    /**
     * The constructor overloads and delete_ follow the same pattern as the other vector types.
     */
    public final static native long new_CppVectorOfVectorOfDouble__SWIG_0();
    public final static native long new_CppVectorOfVectorOfDouble__SWIG_1(long jarg1);
    public final static native void delete_CppVectorOfVectorOfDouble(long jarg1);

    /**
     * Takes a single string and returns nothing.
     */
    public final static native void BuildingInformation_finishRecording(long jarg1, BuildingInformation jarg1_, String jarg2);
    public final static native void delete_BuildingInformation(long jarg1);
    /**
     * Built from InputManager and NetworkManager handles plus an int, like SlamManager.
     */
    public final static native long new_BuildingInformation(long jarg1, InputManager jarg1_, long jarg2, NetworkManager jarg2_, int jarg3);
    public final static native void BuildingInformation_addGroundTruth(long jarg1, BuildingInformation jarg1_, long jarg2, Position jarg2_);
    /**
     * Given a Coordinate2D and an int, returns the address of a native result that the caller must
     * wrap.
     */
    public final static native long BuildingInformation_suggestNext(long jarg1, BuildingInformation jarg1_, long jarg2, Coordinate2D jarg2_, int jarg3);
    /**
     * fetchRecordingData reports through a boolean, and the count comes back as an int.
     */
    public final static native boolean BuildingInformation_fetchRecordingData(long jarg1, BuildingInformation jarg1_);
    public final static native int BuildingInformation_getValidRecordingCount(long jarg1, BuildingInformation jarg1_);
    public final static native void BuildingInformation_updateHeatmaps(long jarg1, BuildingInformation jarg1_);
    /**
     * Granularity is a double with a matching setter; what it scales is not visible here.
     */
    public final static native double BuildingInformation_getHeatmapGranularity(long jarg1, BuildingInformation jarg1_);
    public final static native void BuildingInformation_setHeatmapGranularity(long jarg1, BuildingInformation jarg1_, double jarg2);
    /**
     * Takes an int and returns a double; getHeatmapDTO takes the same kind of int and returns a
     * DTO address.
     */
    public final static native double BuildingInformation_calculateCoverage(long jarg1, BuildingInformation jarg1_, int jarg2);
    public final static native long BuildingInformation_getHeatmapDTO(long jarg1, BuildingInformation jarg1_, int jarg2);

    /**
     * The application list comes back as a native vector address, and login returns an int status
     * from a pair of strings.
     */
    public final static native long Toolkit_getApplications(long jarg1, Toolkit jarg1_);
    public final static native int Toolkit_login(long jarg1, Toolkit jarg1_, String jarg2, String jarg3);
    /**
     * The toolkit is built from one NetworkManager handle.
     */
    public final static native long new_Toolkit(long jarg1, NetworkManager jarg1_);
    public final static native void delete_Toolkit(long jarg1);

    // Callbacks invoked from native code to dispatch director calls to the Java listeners
    public static void SwigDirector_IOnDemandRecorderListener_notifyNoRadioData(IOnDemandRecorderListener self) {
        // Native code calls this when the native recorder notifies its listener; self is the Java
        // listener, and the call passes straight through with no arguments.
        self.notifyNoRadioData();
    }

    public static void SwigDirector_IOnDemandRecorderListener_notifyNoStepsData(IOnDemandRecorderListener self) {
        self.notifyNoStepsData();
    }

    /**
     * The upload id from native code is passed through unchanged.
     */
    public static void SwigDirector_IUploadMonitorListener_startedUpload(IUploadMonitorListener self, long uploadId) {
        self.startedUpload(uploadId);
    }

    /**
     * Forwards both the id and the success flag exactly as native code supplied them.
     */
    public static void SwigDirector_IUploadMonitorListener_finishedUpload(IUploadMonitorListener self, long uploadId, boolean success) {
        self.finishedUpload(uploadId, success);
    }

    public static void SwigDirector_IBeaconMeasureControllerListener_updateBeaconList(IBeaconMeasureControllerListener self, long beacons) {
        // The raw vector address is wrapped in a new proxy before the listener sees it, with true
        // as the second constructor argument, which under SWIG's proxy convention marks the
        // wrapper as owning that native memory.
        self.updateBeaconList(new CppVectorOfBeacons(beacons, true));
    }

    /**
     * Passes the native success flag straight to the Java listener.
     */
    public static void SwigDirector_IBeaconMeasureControllerListener_finishedUploads(IBeaconMeasureControllerListener self, boolean success) {
        self.finishedUploads(success);
    }

  /**
   * Runs in the static initializer so native code can find the SwigDirector_ methods before any
   * listener is connected. The native library must already be loaded when this class initializes,
   * otherwise the call throws UnsatisfiedLinkError.
   */
  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
