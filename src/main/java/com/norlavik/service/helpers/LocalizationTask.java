/*
 * Drives indoor positioning through a Locator. startLocating builds the Locator from the SDK
 * provider's InputManager and the cache provider's CacheManager. It pushes the stored
 * LocalizationParameters and mode flags into it as string parameters and picks a strategy set. It
 * then registers three listeners whose callbacks forward position, zones, orientation and movement
 * context to the ClientMessenger. stopLocating tears the same objects down and nulls them, so
 * isLocating, which checks for a running locator, tracks the real state. The setters mostly store
 * values that the next startLocating reads, and the predefined route snapping ones also apply at
 * once while running.
 */
package com.norlavik.service.helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.norlavik.library.LocalizationParameters;
import com.norlavik.locator.CacheManager;
import com.norlavik.locator.ContextType;
import com.norlavik.locator.Coordinate3D;
import com.norlavik.locator.CppVectorOfCoordinate3D;
import com.norlavik.locator.CppVectorOfStrings;
import com.norlavik.locator.DistanceUnit;
import com.norlavik.locator.IContextListener;
import com.norlavik.locator.ILocationListener;
import com.norlavik.locator.IOrientationListener;
import com.norlavik.locator.InformationHub;
import com.norlavik.locator.InputManager;
import com.norlavik.locator.LocationRecorder;
import com.norlavik.locator.LocationUpdate;
import com.norlavik.locator.Locator;
import com.norlavik.locator.LocatorParams;
import com.norlavik.locator.OnDemandRecorder;
import com.norlavik.locator.StrategyFactory;
import com.norlavik.locator.Time;
import com.norlavik.locator.ToolkitRecorderFactory;
import com.norlavik.service.BuildingDatabase;
import com.norlavik.service.ClientMessenger;
import com.norlavik.service.DatabaseBuildingLoader;
import com.norlavik.shared.Coordinate;
import com.google.common.io.Closer;
import com.google.common.io.ByteStreams;
import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalizationTask extends BaseHelper {

    private static final String TAG = "e";

    /**
     * Receives positions, zones, orientation and context messages, and supplies the building
     * session and the localization flag checked before start.
     */
    private ClientMessenger locationSink;
    /**
     * Supplies the input manager, information hub, recorder factories, wifi provider and Android
     * context.
     */
    private LocatorManager sdkProvider;
    /**
     * Supplies the cache manager, building id and the simulation directory.
     */
    private BuildingHelper cacheProvider;

    /**
     * Null before the first start and after stopLocating; most public calls check it before use.
     */
    private Locator locator;
    private LocationListener2 locationListener;
    private OrientationListener orientationListener;
    private ContextListener contextListener;
    /**
     * Set only when the recorder is enabled at start, and null otherwise and after stop.
     */
    private @Nullable
    LocationRecorder locationRecorder;
    /**
     * Set only when debug recordings are on at start.
     */
    private @Nullable
    OnDemandRecorder onDemandRecorder;

    /**
     * Null acts like ROTATION_0, since no branch in onOrientationChange matches it.
     */
    private Rotation rotation;
    private LocalizationParameters parameters;
    private boolean simulationMode = false;
    private boolean recorderDisabled = false;
    /**
     * Passed to the locator only in startLocating, so a change made through updateDutyCycle takes
     * effect at the next start.
     */
    private int dutyCycle = 500;

    /**
     * Remembered while stopped and applied right after the locator starts.
     */
    private boolean routeSnappingEnabled;
    // Threshold to use when using predefined route snapping
    // -- if null, the default threshold is used
    private @Nullable
    Double predefinedRouteSnappingThreshold;

    /**
     * Returns silently if already running, if localization is disabled or if no building session
     * exists. A null manager or hub throws NullPointerException and a zero building id throws
     * IllegalStateException. parameters must have been set first, since it is read without a null
     * check.
     */
    private void startLocating() {
        if (isLocating()) {
            logger.info("locating task already running");
            return;
        }

        boolean localizationEnabled = locationSink.isLocalizationEnabled();
        if (!localizationEnabled) {
            logger.info("Localization not enabled for this building.");
            return;
        }

        BuildingDatabase buildingDb = locationSink.getBuildingSession();
        if (buildingDb == null) {
            logger.info("no building set yet");
            return;
        }

        boolean proximityMapEnabled = DatabaseBuildingLoader.isProximityMapEnabled(buildingDb.getDatabase());

        // The listener is created before the locator so it can be attached right after
        // construction.
        locationListener = new LocationListener2();

        InputManager inputManager = sdkProvider.getInputManager();
        Preconditions.checkNotNull(inputManager, "InputManager is null");

        CacheManager cacheManager = cacheProvider.getCacheManager();
        Preconditions.checkNotNull(cacheManager, "CacheManager is null");

        locator = new Locator(inputManager, cacheManager);
        locator.addListener(locationListener);

        locator.setDutyCycle(dutyCycle);

        // Zero means unset for these integer parameters and keeps the locator default.
        int snapToBeaconThreshold = parameters.getSnapToBeaconThreshold();
        if (snapToBeaconThreshold != 0) {
            locator.setParameter(LocatorParams.getKSnapToBeaconThreshold(), Integer.toString(snapToBeaconThreshold));
        }

        int positionUpdateInterval = parameters.getPositionUpdateInterval();
        if (positionUpdateInterval != 0) {
            // This interval is taken as milliseconds and set on the input manager, not on the
            // locator.
            inputManager.setEmulatedScanRate(Time.inMilliseconds(positionUpdateInterval));
        }

        // Each nullable Boolean below is forwarded only when set, as the text "true" or "false",
        // and null keeps the locator default.
        Boolean portalCheck = parameters.isPortalCheckEnabled();
        if (portalCheck != null) {
            String portalCheckEnabled = String.valueOf(portalCheck);
            locator.setParameter(LocatorParams.getKPortalCheckEnabled(), portalCheckEnabled);
        }

        Boolean pressureCheck = parameters.isPressureCheckEnabled();
        if (pressureCheck != null) {
            String pressureCheckEnabled = String.valueOf(pressureCheck);
            locator.setParameter(LocatorParams.getKPressureCheckEnabled(), pressureCheckEnabled);
        }

        long buildingId = cacheProvider.getBuildingId();
        Preconditions.checkState(buildingId != 0, "no building loaded");

        // Uses the cached building id, checked nonzero just above.
        locator.forceBuilding(buildingId);

        File locationBackup = ensureDirectory("locations");
        // The absolute path of a "locations" directory is given as the location writer path.
        locator.setParameter(LocatorParams.getKLocationWriterPath(), locationBackup.getAbsolutePath());

        Boolean isKalmanUsed = parameters.isKalmanUsed();
        // Only an explicit false is forwarded, so the value written here is always "0", and null
        // or true keeps the default.
        if (isKalmanUsed != null && !isKalmanUsed) {
            String kalmanUsed = isKalmanUsed ? "1" : "0";
            locator.setParameter(LocatorParams.getKKalmanFilter(), kalmanUsed);
        }

        Boolean isStabilizationFilterUsed = parameters.isStabilizationFilterUsed();
        if (isStabilizationFilterUsed != null) {
            String stabilizerFilterUsed = String.valueOf(isStabilizationFilterUsed);
            locator.setParameter(LocatorParams.getKUseStabilizationFilter(), stabilizerFilterUsed);
        }

        Long stabilizerFilterTime = parameters.getStabilizationFilterTime();
        if (stabilizerFilterTime != null) {
            // The time is written as a decimal string, so 3000 becomes "3000".
            String stabilizationTime = Long.toString(stabilizerFilterTime);
            locator.setParameter(LocatorParams.getKContextDetectionFilterMovementSearchRange(), stabilizationTime);
        }

        Boolean enableBackjumpfilter = parameters.isBackjumpFilterEnabled();
        if (enableBackjumpfilter != null) {
            String backJump = String.valueOf(enableBackjumpfilter);
            locator.setParameter(LocatorParams.getKBackjumpFilterEnabled(), backJump);
        }

        Boolean verboseLogging = parameters.isVerboseLoggingEnabled();
        if (verboseLogging != null) {
            String verbose = String.valueOf(verboseLogging);
            locator.setParameter(LocatorParams.getKVerboseLoggingEnabled(), verbose);
        }

        Boolean enabledDeadzoneFilter = parameters.isDeadzoneFilterEnabled();
        if (enabledDeadzoneFilter != null) {
            String enabledDeadzone = String.valueOf(enabledDeadzoneFilter);
            locator.setParameter(LocatorParams.getKEnableDeadZoneFilter(), enabledDeadzone);
        }

        Boolean isGPSFallbackUsed = parameters.isGPSFallbackFilterEnabled();
        if (isGPSFallbackUsed != null) {
            String gpsFallbackUsed = String.valueOf(isGPSFallbackUsed);
            locator.setParameter(LocatorParams.getKEnableGPSFallback(), gpsFallbackUsed);
        }

        Boolean isBatteryReportEnabled = parameters.isBatteryReportsEnabled();
        if (isBatteryReportEnabled != null) {
            String batteryReports = String.valueOf(isBatteryReportEnabled);
            locator.setParameter(LocatorParams.getKBatteryReportsEnabled(), batteryReports);
        }

        Boolean isAccuracyCalculationEnabled = parameters.isAccuracyCalculationEnabled();
        if (isAccuracyCalculationEnabled != null) {
            String accuracyCalculation = String.valueOf(isAccuracyCalculationEnabled);
            locator.setParameter(LocatorParams.getKAccuracyCalculationEnabled(), accuracyCalculation);
        }

        Double defaultAccuracy = parameters.getDefaultAccuracy();
        if (defaultAccuracy != null) {
            // The accuracy is squared before it is written, so 2.5 becomes "6.25".
            defaultAccuracy = defaultAccuracy * defaultAccuracy;
            locator.setParameter(LocatorParams.getKDefaultRadioPositionVar(), String.valueOf(defaultAccuracy));
        }

        // Simulation mode wins over the proximity map. The evaluation strategy is set even when
        // the simulation file could not be copied, and only the file path is then left unset.
        if (simulationMode) {
            File simulationFile = loadSimulationFile(sdkProvider.getContext(), buildingDb.getBuilding().getId());
            if (simulationFile == null) {
                Log.e(TAG, "Evaluation mode enabled but no file provided.");
            } else {
                locator.setParameter(LocatorParams.getKSimulationFilePath(), simulationFile.getAbsolutePath());
            }
            locator.setStrategies(StrategyFactory.getEvaluationStrategy(inputManager));
        } else if (proximityMapEnabled) {
            locator.setStrategies(StrategyFactory.getProximityStrategies(inputManager));
        } else {
            locator.setStrategies(StrategyFactory.getBufferCombinerStrategies(inputManager));
        }

        // The location recorder starts before the locator, and a batch interval in milliseconds is
        // applied only when positive.
        if (!recorderDisabled) {
            locationRecorder = sdkProvider.getRecorderFactory().getLocationRecorder();
            locationRecorder.setBuildingID(buildingId);

            int batchPushInterval = parameters.getBatchPushInterval();
            if (batchPushInterval > 0) {
                locationRecorder.setUploadInterval(Time.inMilliseconds(batchPushInterval));
            }

            locationRecorder.start();
        }

        locator.setRecorderFactory(sdkProvider.getRecorderFactory());

        orientationListener = new OrientationListener();
        contextListener = new ContextListener();

        InformationHub informationHub = sdkProvider.getInformationHub();
        Preconditions.checkNotNull(informationHub, "InformationHub is null");

        // Both listeners are registered on the hub before the locator starts, and stopLocating
        // deregisters them from the same hub.
        informationHub.registerOrientationListener(orientationListener);
        informationHub.registerContextListener(contextListener);
        locator.start();

        logger.info("locating task started");
        // Route snapping comes from the flag and threshold the setters stored, and a null
        // threshold keeps the locator default.
        if (routeSnappingEnabled) {
            locator.enablePredefinedRouteSnapping();
            if (predefinedRouteSnappingThreshold != null) {
                locator.setPredefinedRouteSnappingThreshold(predefinedRouteSnappingThreshold);
            }
        } else {
            locator.disablePredefinedRouteSnapping();
        }

        // With debug recordings on, an on-demand recorder is started and tagged with device and
        // SDK metadata, and stopLocating finishes it with the building id.
        if (LocatorParams.getKDebugRecordings()) {
            ToolkitRecorderFactory recorderFactory = sdkProvider.getToolkitRecorderFactory();
            onDemandRecorder = recorderFactory.getOnDemandRecorder();
            onDemandRecorder.start();

            onDemandRecorder.addMetadata("debug_recording", Boolean.TRUE.toString());
            onDemandRecorder.addMetadata("api_key", recorderFactory.getAPIKey());
            onDemandRecorder.addMetadata("device_name", recorderFactory.getDeviceName());
            onDemandRecorder.addMetadata("app_version", recorderFactory.getSDKVersion());
            onDemandRecorder.addMetadata("os_version", recorderFactory.getOSVersion());
            onDemandRecorder.addMetadata("phone_id", recorderFactory.getMobileUID());
        }
    }

    public void setParameters(LocalizationParameters parameters) {
        this.parameters = parameters;
    }

    public void setSimulationMode(boolean simulationMode) {
        this.simulationMode = simulationMode;
    }

    /**
     * False once stopLocating has nulled the locator, and also while a created locator reports not
     * running.
     */
    public boolean isLocating() {
        return locator != null && locator.isRunning();
    }

    /**
     * Clears a route set by enableRouteSnapping. This is a no-op without a locator, and nothing is
     * stored for later starts.
     */
    public void disableRouteSnapping() {
        if (locator != null) {
            locator.disableRouteSnapping();
        }
    }

    /**
     * After the base shutdown, a locator still running is stopped so its listeners are
     * deregistered and the recorders stopped.
     */
    @Override
    public void shutdown() {
        super.shutdown();
        if (isLocating()) {
            logger.warn("didn't shut down localization cleanly");
            stopLocating();
        }
    }

    /**
     * Takes effect immediately when running and is kept for the next startLocating either way.
     */
    public void enablePredefinedRouteSnapping() {
        if (isLocating()) {
            locator.enablePredefinedRouteSnapping();
        }
        routeSnappingEnabled = true;
    }

    public void disablePredefinedRouteSnapping() {
        if (isLocating()) {
            locator.disablePredefinedRouteSnapping();
        }
        routeSnappingEnabled = false;
    }

    /**
     * Sets the rotation that is applied to orientation updates.
     */
    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    /**
     * Releases the wifi provider's sources, and startProvider claims them again.
     */
    public void stopProvider() {
        sdkProvider.getWifiProvider().releaseSources();
    }

    @RequiresPermission("android.permission.CHANGE_WIFI_STATE")
    public void startProvider() {
        sdkProvider.getWifiProvider().claimSources();
    }

    /**
     * Converts yaw from radians to degrees and offsets it by the stored rotation before forwarding
     * it.
     */
    private class OrientationListener extends IOrientationListener {
        @Override
        public void onOrientationChange(double radianYaw, double radianYawVariance) {
            // For example, yaw π/2 gives 90°, and with ROTATION_90 the forwarded value is 180°.
            double userOrientation = 180 * radianYaw / Math.PI;
            // The variance scales by the square of the degree factor, so 0.01 rad² becomes about
            // 32.8 deg².
            double userOrientationVariance = radianYawVariance * Math.pow(180 / Math.PI, 2);

            // No wrap into 0 to 360 is applied, so ROTATION_180 turns 90° into -90°.
            if (rotation == Rotation.ROTATION_90) {
                userOrientation += 90;
            } else if (rotation == Rotation.ROTATION_180) {
                userOrientation -= 180;
            } else if (rotation == Rotation.ROTATION_270) {
                userOrientation -= 90;
            }
            locationSink.updateOrientation(userOrientation, userOrientationVariance);
        }
    }

    /**
     * Only MOVING updates are forwarded. An inactive MOVING is sent as STATIONARY and an active
     * one as MOVING, while isAlive and other context types are ignored.
     */
    private class ContextListener extends IContextListener {
        @Override
        public void update(ContextType contextType, boolean isAlive, boolean isActive) {
            if (contextType == ContextType.MOVING && !isActive) {
                Message contextUpdateMessage = ClientMessenger.contextUpdateMessage(ContextType.STATIONARY);
                locationSink.dispatch(contextUpdateMessage);
            } else if (contextType == ContextType.MOVING) {
                Message contextUpdateMessage = ClientMessenger.contextUpdateMessage(contextType);
                locationSink.dispatch(contextUpdateMessage);
            }
        }
    }

    /**
     * Forwards each position with its accuracy, then the zone list if the update carries one.
     */
    private class LocationListener2 extends ILocationListener {
        @Override
        public void update(LocationUpdate update) {
            if (update == null) {
                logger.warn("Location update was null!");
                return;
            }

            // mm
            int accuracy = (int) update.getAccuracy().mm();
            // Millimetre values are truncated to int, so 1234.9 mm becomes 1234, and the floor
            // becomes the coordinate's z.
            Coordinate newPosition = new Coordinate((int) update.getX().mm(), (int) update.getY().mm(), update.getFloor());
            locationSink.updatePosition(newPosition, accuracy);

            // A null zone vector ends the update after the position was sent, while an empty one
            // still sends an empty list.
            CppVectorOfStrings currentZones = update.getCurrentZones();
            if (currentZones == null) {
                return;
            }
            List<String> zones = new ArrayList<>((int) currentZones.size());
            for (int i = 0; i < currentZones.size(); i++) {
                zones.add(currentZones.get(i));
            }
            locationSink.notifyEnteredZones(zones);
        }
    }

    /**
     * ROTATION_0 leaves the orientation unchanged, and the other values shift it in
     * onOrientationChange.
     */
    public enum Rotation {
        ROTATION_0,
        ROTATION_90,
        ROTATION_180,
        ROTATION_270,
    }
    /**
     * Read only at the next start, so a running recorder keeps running.
     */
    public void setRecorderDisabled(boolean recorderDisabled) {
        this.recorderDisabled = recorderDisabled;
    }

    /**
     * Must run before startLocatingAsync, since startLocating dereferences the three collaborators
     * stored here. The file goes to the base handler thread setup.
     */
    public void initialize(File file, ClientMessenger clientMessenger, LocatorManager locatorManager, BuildingHelper cacheHelper) {
        super.startHandlerThread(file);
        this.locationSink = clientMessenger;
        this.sdkProvider = locatorManager;
        this.cacheProvider = cacheHelper;
    }

    /**
     * Only logs when coarse location is denied or when both GPS and network providers are off, and
     * starting continues regardless.
     */
    private void checkLocationPermissions(Context context){
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            logger.error("You need to allow at least COARSE Location on android 6 or above ");
        }

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if(!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !networkEnabled) {
            logger.error("You need to have location services turned on if you are using android 6 or above");
        }
    }

    /**
     * Runs the checks and startLocating on the helper's handler. Repeated calls queue up, and the
     * later ones return at the isLocating guard.
     */
    public void startLocatingAsync(final Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                checkLocationPermissions(context);
                startLocating();
            }
        });
    }

    /**
     * Returns at once when not running. Each listener is deregistered before its delete call and
     * every field is nulled, so a later startLocating builds everything afresh.
     */
    public synchronized void stopLocating() {
        if (!isLocating()) {
            return;
        }

        InformationHub informationHub = sdkProvider.getInformationHub();

        informationHub.deregisterOrientationListener(orientationListener);
        orientationListener.delete();
        orientationListener = null;

        informationHub.deregisterContextListener(contextListener);
        contextListener.delete();
        contextListener = null;

        locator.removeListener(locationListener);
        locationListener.delete();
        locationListener = null;

        // Route snapping is switched off before the locator is stopped and deleted.
        locator.disableRouteSnapping();
        locator.stop();
        locator.delete();
        locator = null;

        if (locationRecorder != null) {
            locationRecorder.stop();
            locationRecorder.delete();
            locationRecorder = null;
        }

        if (onDemandRecorder != null) {
            onDemandRecorder.stop();
            // The on-demand recording is finished with the current building id before it is
            // deleted.
            onDemandRecorder.finish(cacheProvider.getBuildingId());
            onDemandRecorder.delete();
            onDemandRecorder = null;
        }

        logger.info("locating task killed");
    }

    /**
     * Copies the asset simulation_<id>.json into the cache's simulation directory, replacing any
     * older copy. For building 42 it reads assets/simulation_42.json. Returns the copy, or null
     * when the asset is missing or copying fails.
     */
    private File loadSimulationFile(Context context, long buildingId) {
        File simulationDir = cacheProvider.ensureDirectory("simulation");
        File file = new File(simulationDir, "simulation_" + buildingId + ".json");

        if (file.exists()) {
            file.delete();
        }

        Closer scope = Closer.create();
        try {
            // Arguments evaluate left to right, so a missing asset throws before the output file
            // is created, and Closer closes whichever streams were registered.
            ByteStreams.copy(
                    scope.register(context.getAssets().open("simulation_" + buildingId + ".json")),
                    scope.register(new FileOutputStream(file.getAbsolutePath())));
        } catch (FileNotFoundException e) {
            Log.w(TAG,
                    "Put a simulation file in your assets folder into assets/simulation_" + buildingId + ".json");
            return null;
        } catch (IOException e) {
            Log.e(TAG, "Could not load simulation file for building.");
            return null;
        } finally {
            try {
                // A close failure is only printed, and the file is still returned if the copy
                // succeeded.
                scope.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    /**
     * Converts each coordinate to a millimetre Coordinate3D, keeping z as given, and hands the
     * whole route to the locator. Ignored when the locator or route is null, and not stored for a
     * later start.
     */
    public void enableRouteSnapping(ArrayList<Coordinate> route) {
        if (locator != null && route != null) {
            CppVectorOfCoordinate3D routeVector = new CppVectorOfCoordinate3D();
            for (Coordinate coordinate : route) {
                Coordinate3D coordinate3D = new Coordinate3D(
                        coordinate.x,
                        coordinate.y,
                        coordinate.z,
                        DistanceUnit.mm);
                routeVector.add(coordinate3D);
            }
            locator.enableRouteSnapping(routeVector);
        }
    }

    /**
     * Applied only to an existing locator and not stored, so it is lost when localization
     * restarts.
     */
    public void setRouteSnappingThreshold(long threshold) {
        if (locator != null) {
            locator.setRouteSnappingThreshold(threshold);
        }
    }

    /**
     * Stored for the next start and applied now when running, and startLocating uses it only if
     * predefined route snapping is enabled.
     */
    public void setPredefinedRouteSnappingThreshold(double threshold) {
        if (isLocating()) {
            locator.setPredefinedRouteSnappingThreshold(threshold);
        }
        predefinedRouteSnappingThreshold = threshold;
    }

    public void updateDutyCycle(Message message) {
        Bundle data = message.getData();
        // Falls back to 500 when DUTY_CYCLE is absent from the message data.
        dutyCycle = data.getInt("DUTY_CYCLE", 500);
    }
}
