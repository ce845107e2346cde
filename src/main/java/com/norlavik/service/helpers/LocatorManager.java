/*
 * Builds and owns the native locator components and the Android providers they read from, and
 * hands them to other helpers through getters. initialize creates them in dependency order: the
 * network layer first, then the cache, input, routing, information and recorder objects that take
 * those as arguments. It also applies server URLs, the device id and the offline flag, and must
 * run before any getter is used. shutdown stops the background thread and deletes what initialize
 * made, except the cache manager, which BuildingHelper deletes.
 */
package com.norlavik.service.helpers;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresPermission;

import com.norlavik.data.DefaultNetworkProvider;
import com.norlavik.location.AndroidLocationProvider;
import com.norlavik.locator.CacheManager;
import com.norlavik.locator.InformationHub;
import com.norlavik.locator.InputManager;
import com.norlavik.locator.LocatorParams;
import com.norlavik.locator.NetworkManager;
import com.norlavik.locator.RecorderFactory;
import com.norlavik.locator.RoutingManager;
import com.norlavik.locator.ToolkitRecorderFactory;
import com.norlavik.sensor.AndroidSensorProvider;
import com.norlavik.service.DeviceInfo;
import com.norlavik.service.IdGenerator;
import com.norlavik.wifi.WifiRadioProvider;
import com.norlavik.wifi.WifiService;
import com.norlavik.wifi.WifiServiceListener;
import com.norlavik.data.NativeLibraryLoader;

import java.io.File;

public class LocatorManager extends BaseHelper {
	
	private CacheManager cacheManager;

	private InputManager inputManager;

	private RoutingManager routingManager;

	private NetworkManager networkManager;

	private InformationHub informationHub;

	private RecorderFactory recorderFactory;
	
	private ToolkitRecorderFactory toolkitRecorderFactory;

	private WifiRadioProvider wifiProvider;

	private AndroidLocationProvider locationProvider;

	public InputManager getInputManager() {
		return inputManager;
	}

	private AndroidSensorProvider sensorProvider;

	private DefaultNetworkProvider dataManager;

	private Context context;

	@Override
	@RequiresPermission(anyOf = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION })
	public void shutdown() {
		super.shutdown();

		// Each native object is deleted and its field cleared; the location and wifi providers are
		// also shut down, and the sensor provider is released, after delete.
		recorderFactory.delete();
		recorderFactory = null;
		
		toolkitRecorderFactory.delete();
		toolkitRecorderFactory = null;

		informationHub.delete();
		informationHub = null;
		
		networkManager.delete();
		networkManager = null;

		inputManager.delete();
		inputManager = null;

		dataManager.delete();
		dataManager = null;
		
		locationProvider.delete();
		locationProvider.shutdown();
		
		locationProvider = null;

		wifiProvider.delete();
		wifiProvider.shutdown();

		wifiProvider = null;

		// The sensor provider exists only on the OS releases picked in initialize, so it can be
		// null here.
		if (sensorProvider != null) {
			sensorProvider.delete();
			sensorProvider.release();	
			sensorProvider = null;
		}

		routingManager.delete();
		routingManager = null;
	}

	public void initialize(Context context, File cacheDirectory, WifiServiceListener serviceListener, WifiServiceListener fallbackServiceListener, boolean offlineMode) {
		super.startHandlerThread(cacheDirectory);

		NativeLibraryLoader.loadNativeLibraries();

		this.context = context;

		// Both subdirectories sit under the directory given to startHandlerThread: "cache" backs
		// the cache manager, and "mmt" is shared by the network manager and both recorder
		// factories.
		File cacheDir = ensureDirectory("cache");
		File mmtDir = ensureDirectory("mmt");

		dataManager = new DefaultNetworkProvider(context);

		networkManager = new NetworkManager(mmtDir.getAbsolutePath());
		networkManager.init(dataManager);

		// An empty custom URL means the default API address is built from the configured server
		// instance; the recordings URL below follows the same rule.
		String serverUrl = LocatorParams.getKCustomApiServerUrl();
		if (serverUrl.isEmpty())
			serverUrl = String.format("https://%s.locator-api.example:443/locator/rest/", LocatorParams.getKServerInstance());
		networkManager.setDefaultBaseUrl(serverUrl);
		// The generated id is used as a string, both as the network default UID and as the mobile
		// UID of both recorder factories.
		String uid = "" + IdGenerator.getInstance(context).getId();
		networkManager.setDefaultUID(uid);

		wifiProvider = new WifiRadioProvider(context, WifiService.INSTANCE, serviceListener, fallbackServiceListener);
		locationProvider = new AndroidLocationProvider(context);
		cacheManager = new CacheManager(networkManager, cacheDir.getAbsolutePath());

		String os = Build.VERSION.RELEASE;
		// Only these releases get a sensor provider and the InputManager constructor that takes
		// it. "4.4.2" matches through contains, but "6.0.1" does not, because 6.0.0 must match
		// exactly.
		if (os.equals("6.0.0") || os.contains("4.4")) {
			sensorProvider = new AndroidSensorProvider(context);
			inputManager = new InputManager(wifiProvider, sensorProvider, locationProvider, cacheManager, networkManager);
		} else {
			inputManager = new InputManager(wifiProvider, locationProvider, cacheManager, networkManager);
		}

		serverUrl = LocatorParams.getKCustomRecordingsServerUrl();
		if (serverUrl.isEmpty())
			serverUrl = String.format("https://%s.locator-api.example:443/recordings-api/", LocatorParams.getKServerInstance());

		// Settings are stored in the input manager under keys read from LocatorParams.
		inputManager.writeSetting(LocatorParams.getKRecordingServerBaseUrl(), serverUrl);

		inputManager.writeSetting(LocatorParams.getKSlamServerUrl(), "https://slam-diy-test.locator-api.example:443/");

		routingManager = new RoutingManager(inputManager);
		informationHub = new InformationHub(inputManager);
		recorderFactory = new RecorderFactory(inputManager, networkManager, mmtDir.getAbsolutePath());
		recorderFactory.setDeviceName(DeviceInfo.getIdentifier());
		recorderFactory.setSDKVersion("4.14.1");
		recorderFactory.setOSVersion("android-" + os);
		recorderFactory.setMobileUID(uid);
		toolkitRecorderFactory = new ToolkitRecorderFactory(inputManager, networkManager, mmtDir.getAbsolutePath());
		toolkitRecorderFactory.setDeviceName(DeviceInfo.getIdentifier());
		toolkitRecorderFactory.setSDKVersion("4.14.1");
		toolkitRecorderFactory.setOSVersion("android-" + os);
		toolkitRecorderFactory.setMobileUID(uid);
		
		// Offline mode is set on the data provider only after every component has been created.
		dataManager.setOffline(offlineMode);
	}

	/**
	 * Must follow initialize, since every object it updates is created there.
	 */
	public void setApiKey(String apiKey) {
		networkManager.setDefaultApiKey(apiKey);
		recorderFactory.setAPIKey(apiKey);
		toolkitRecorderFactory.setAPIKey(apiKey);
		cacheManager.refreshCache();
	}

	public void setCredentials(String username, String password) {
		// A null username or password only logs a warning and leaves any earlier credentials in
		// place.
		if (username != null && password != null) {
			networkManager.setDefaultAuth(username, password);
		} else {
			logger.warn("ignored null-credentials");
		}
	}

	public InformationHub getInformationHub() {
		return informationHub;
	}

	public RecorderFactory getRecorderFactory() {
		return recorderFactory;
	}
	
	public ToolkitRecorderFactory getToolkitRecorderFactory() {
		return toolkitRecorderFactory;
	}

	public WifiRadioProvider getWifiProvider() {
		return wifiProvider;
	}

	public CacheManager getCacheManager() {
		return cacheManager;
	}

	public RoutingManager getRoutingManager() {
		return routingManager;
	}

	public Context getContext() { return context; }
}
