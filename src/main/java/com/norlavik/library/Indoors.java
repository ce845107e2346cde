package com.norlavik.library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.norlavik.library.callbacks.DebugInfoCallback;
import com.norlavik.library.callbacks.ImportedBuildingCallback;
import com.norlavik.library.callbacks.IndoorsServiceCallback;
import com.norlavik.library.callbacks.LoadingBuildingCallback;
import com.norlavik.library.callbacks.LoadingBuildingStatus;
import com.norlavik.library.callbacks.OnlineBuildingCallback;
import com.norlavik.library.callbacks.RoutingCallback;
import com.norlavik.library.callbacks.ZoneCallback;
import com.norlavik.library.model.Building;
import com.norlavik.library.model.DebugInfo;
import com.norlavik.library.model.Zone;
import com.norlavik.service.Worker;
import com.norlavik.service.ServiceMessage;
import com.norlavik.shared.Coordinate;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.common.base.Preconditions;

/**
 * This class represents the entry point to the SDK.
 */

public class Indoors {
	/**
	 * USE_SENSORS is the bundle key used by useSensors. EXTRA_DEBUG and RUN_LOCALISATION are
	 * Intent extras read by the Worker when bindToService starts it.
	 */
	public static final String USE_SENSORS = "USE_SENSORS";
	public static final String EXTRA_DEBUG = "debug";
	public static final String RUN_LOCALISATION = "runLocalisation";
	private static final Logger log = LoggerFactory.getLogger(Indoors.class);

	private Messenger serviceMessenger;
	private boolean bound;
	private boolean authenticated;
	private ServiceConnection serviceConnection;
	private String licenseKey;
	private String user;
	private String password;
	private final Context context;
	private final IndoorsServiceCallback callback;
	/**
	 * mainMessenger is the default reply target for every message that does not set its own
	 * replyTo.
	 */
	final private MainListenerHandler mainHandler = new MainListenerHandler();
	private final Messenger mainMessenger = new Messenger(mainHandler);
	/**
	 * This map is static and is shared by all instances. MainListenerHandler is also static and
	 * reads it to broadcast loading progress and cancellation. listenerAdapters below is per
	 * instance.
	 */
	private final static Map<IndoorsLocationListener, Messenger> listenerMessengers = new HashMap<IndoorsLocationListener, Messenger>();
	private final Map<IndoorsLocationListener, IndoorsLocationAdapter> listenerAdapters = new HashMap<IndoorsLocationListener, IndoorsLocationAdapter>();

	Indoors(Context context, IndoorsServiceCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Adds a directory where the Worker searches for maps.
	 */
	public void addMapDirectory(File folder) {
		Bundle data = new Bundle();
		data.putSerializable("directory", folder);
		// "default" is always sent as true from this method.
		data.putBoolean("default", true);
		Message mes = Message.obtain(null,
				ServiceMessage.SERVICE_ADD_MAP_DIRECTORY.ordinal());
		mes.setData(data);
		sendMessage(mes);
	}

	boolean isBound() {
		return bound;
	}

	/**
	 * Cancels the download process of the building map.
	 */
	public void cancelBuildingDownload() {
		Message mes = Message.obtain(null,
				ServiceMessage.CANCEL_BUILDING_DOWNLOAD.ordinal());
		sendMessage(mes);
	}

	/**
	 * Converts the x-y-z {@link Coordinate} based on the located building into a positional
	 * {@link android.location.Location}.
	 * 
	 * @param coordinate location in the SDK's coordinate system
	 * @return future that is set to the resulting location once the service replies
	 */
	public SettableFuture convertCoordinateToLocation(
			Coordinate coordinate) {
		// The future is completed only by the service reply. If sending fails or no reply comes,
		// it never completes.
		final SettableFuture future = SettableFuture.create();
		Handler.Callback hc = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				Bundle data = msg.getData();
				// A reply without lat or lon yields 0.0 for the missing value rather than an
				// error.
				double lat = data.getDouble("lat");
				double lon = data.getDouble("lon");
				Location location = new Location("venue.example");
				location.setLatitude(lat);
				location.setLongitude(lon);
				future.set(location);
				return true;
			}
		};

		Message msg = Message.obtain(null,
				ServiceMessage.CONVERT_TO_GEO.ordinal());
		// Replies arrive on the main looper, so the future is completed on the main thread.
		Handler h = new Handler(Looper.getMainLooper(), hc);
		msg.replyTo = new Messenger(h);

		Bundle data = new Bundle();
		data.putInt("x", coordinate.x);
		data.putInt("y", coordinate.y);
		data.putInt("z", coordinate.z);
		msg.setData(data);
		sendMessage(msg);

		return future;
	}

	public void disablePredefinedRouteSnapping() {
		Message mes = Message.obtain(null,
				ServiceMessage.DISABLE_SNAP_PREDEFINED.ordinal());
		sendMessage(mes);
	}

	/**
	 * Disables snapping to the route
	 */
	public void disableRouteSnapping() {
		Message mes = Message.obtain(null, ServiceMessage.DISABLE_SNAP.ordinal());
		sendMessage(mes);
	}

	/**
	 * Enable the sending of intermediate locations for speed evaluation
	 */
	public void enableEvaluationMode() {
		Message msg = Message.obtain(null,
				ServiceMessage.SERVICE_EVALUATION_ON.ordinal());
		sendMessage(msg);
	}

	public void enablePredefinedRouteSnapping() {
		Message mes = Message.obtain(null,
				ServiceMessage.ENABLE_SNAP_PREDEFINED.ordinal());
		sendMessage(mes);
	}

	/**
	 * Enables snapping to the provided route.
	 * 
	 * @param path
	 *            a route that gets snapped to.
	 */
	public void enableRouteSnapping(ArrayList<Coordinate> path) {

		Message msg = Message.obtain(null, ServiceMessage.ENABLE_SNAP.ordinal());
		Bundle b = new Bundle();
		b.putSerializable("ENABLE_ROUTE_SNAP_ROUTING_PATH", path);

		msg.setData(b);
		sendMessage(msg);

	}

	/**
	 * Downloads a {@link Building}, whose id is given in the passed {@link Building} object.
	 * 
	 * @param building
	 *            object containing the building id
	 * @param callback
	 *            will be called during loading and contain success or error after
	 *            loading has been finished.
	 */
	public void getBuilding(final Building building,
			final LoadingBuildingCallback callback) {
		Handler.Callback hc = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// ServiceMessage ordinals must match between this client and the service. A
				// msg.what outside the enum range throws ArrayIndexOutOfBoundsException. This
				// pattern applies to every reply handler here.
				if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_GET_BUILDING) {
					Bundle b = msg.getData();
					// The class loader must be set before reading parcelables from another
					// process, or Building cannot be unmarshalled.
					b.setClassLoader(Building.class.getClassLoader());

					int errorindex = b.getInt("error", -1);

					// The reply carries an ErrorCode ordinal under "error", with -1 meaning no
					// error. Returning false after onError hands the message on to the Handler's
					// own handleMessage.
					if (errorindex >= 0) {
						ErrorCode code = ErrorCode.values()[errorindex];
						IndoorsException ex = new IndoorsException(code);
						callback.onError(ex);
						return false;
					}

					LoadingBuildingStatus status = new LoadingBuildingStatus();
					String phase = b.getString("phase");
					// getInt returns 0 for a missing key, so progress is never null even though it
					// is boxed.
					Integer progress = b.getInt("progress");
					int step = b.getInt("step");
					int totalSteps = b.getInt("totalSteps");
					// A single reply may carry progress, a finished building, or both. Each part
					// is reported only when it is present.
					if (phase != null) {
						status.setPhase(phase);
						status.setProgress(progress);
						status.setStep(step);
						status.setTotalsteps(totalSteps);

						callback.loadingBuilding(status);
					}

					Building building = b.getParcelable("building");
					if (building != null) {
						callback.buildingLoaded(building);
					}
				} else if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_ERROR) {
					Bundle b = msg.getData();
					IndoorsException error = (IndoorsException) b
							.getSerializable("error");

					callback.onError(error);
				} else if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_BUILDING_DOWNLOAD_CANCELED) {
					callback.buildingLoadingCanceled();
				} else {
					throw new IndoorsException("getBuilding: unknown msg code");
				}
				return true;
			}

		};

		Handler h = new Handler(Looper.getMainLooper(), hc);
		Message mes = Message.obtain(null,
				ServiceMessage.SERVICE_GET_BUILDING.ordinal());
		mes.replyTo = new Messenger(h);
		Bundle data = new Bundle();
		data.putParcelable("building", building);
		mes.setData(data);
		sendMessage(mes);

	}

	/**
	 * Extract debug infos from the service.
	 * 
	 * @param callback
	 *            The callback that is called with {@link DebugInfo} as parameter.
	 */
	public void getDebugInfo(final DebugInfoCallback callback) {
		Handler.Callback hc = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_GET_DEBUGINFO) {
					Bundle b = msg.getData();
					b.setClassLoader(DebugInfo.class.getClassLoader());

					DebugInfo di = b.getParcelable("debugInfo");
					callback.setDebugInfo(di);
				} else {
					throw new IndoorsException("getDebugInfo: unknown msg code");
				}
				return true;

			}
		};

		Handler h = new Handler(Looper.getMainLooper(), hc);

		Message msg = Message.obtain(null,
				ServiceMessage.SERVICE_GET_DEBUGINFO.ordinal());
		msg.replyTo = new Messenger(h);
		msg.setData(new Bundle());
		sendMessage(msg);

	};

	/**
	 * Retrieves a list of imported {@link Building}s on the device.
	 * 
	 * @param callback
	 *            will contain the result as a list of imported {@link Building}s in a
	 *            callback. If the list is empty, no buildings have been imported.
	 */
	public void getImportedBuildings(final ImportedBuildingCallback callback) {
		Handler.Callback hc = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_GET_IMPORTED_BUILDINGS) {

					Bundle b = msg.getData();
					b.setClassLoader(Building.class.getClassLoader());

					ArrayList<Building> importedBuildings = b
							.getParcelableArrayList("buildings");
					callback.setImportedBuildings(importedBuildings);

				} else {
					throw new IndoorsException("getImportedBuildings: unknown msg code");
				}
				return true;
			}

		};

		Handler h = new Handler(Looper.getMainLooper(), hc);

		Message msg = Message.obtain(null,
				ServiceMessage.SERVICE_GET_IMPORTED_BUILDINGS.ordinal());
		msg.replyTo = new Messenger(h);
		sendMessage(msg);

	};

	/**
	 * Retrieves a list of {@link Building}s that are available for download.
	 * 
	 * @param callback
	 *            will contain the result as a list of {@link Building}s in a callback.
	 *            If the list is empty, there is currently no building available
	 *            for download.
	 */
	public void getOnlineBuildings(final OnlineBuildingCallback callback) {
		Handler.Callback hc = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_GET_ONLINE_BUILDINGS) {

					Bundle b = msg.getData();
					b.setClassLoader(Building.class.getClassLoader());

					if (!b.containsKey("error")) {

						ArrayList<Building> onlineBuildings = b
								.getParcelableArrayList("buildings");
						callback.setOnlineBuildings(onlineBuildings);
					} else {
						// error reply: report no buildings
						callback.setOnlineBuildings(new ArrayList<Building>());
					}
				} else {

					throw new IndoorsException("getOnlineBuildings: unknown msg code");

				}
				return true;
			}
		};
		Handler h = new Handler(Looper.getMainLooper(), hc);

		Message msg = Message.obtain(null,
				ServiceMessage.SERVICE_GET_ONLINE_BUILDINGS.ordinal());
		msg.replyTo = new Messenger(h);
		sendMessage(msg);
	}

	/**
	 * Requests a route between two points within the currently located {@link Building}.
	 * To wait for waypoints use
	 * {@link #getRouteAToB(Coordinate, Coordinate, boolean, RoutingCallback)}.
	 * 
	 * @param start
	 *            start coordinate of the route.
	 * @param end
	 *            end coordinate of the route.
	 * @param callback
	 *            will contain the result as a list of {@link Coordinate}s in a callback.
	 */
	public void getRouteAToB(Coordinate start, Coordinate end,
			RoutingCallback callback) {
		getRouteAToB(start, end, false, callback);
	}

	/**
	 * Gets a TileRequester to retrieve bitmaps of the map.
	 * 
	 * @return TileRequester
	 */
	public ServiceTileRequester getTileRequester(
			TileRequester.TileRequestCallback callback) {
		// A tile requester needs a live connection. The messengers are handed to
		// ServiceTileRequester statically, so every requester shares them.
		if (serviceMessenger == null) {
			throw new IllegalStateException(
					"you have to wait until connected to service");
		}
		// Tile replies without their own replyTo come back through mainMessenger.
		ServiceTileRequester.setServiceMessenger(serviceMessenger, mainMessenger);
		return new ServiceTileRequester(callback);
	};

	/**
	 * Requests a list of {@link Zone}s within a {@link Building}.
	 * 
	 * @param building
	 *            {@link Building} for which the zones should be requested.
	 * @param callback
	 *            will contain the result as a list of {@link Zone}s in a
	 *            callback.
	 */
	public void getZones(Building building, final ZoneCallback callback) {
		Handler.Callback hc = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_GET_ZONES) {

					Bundle b = msg.getData();
					b.setClassLoader(Zone.class.getClassLoader());

					ArrayList<Zone> zones = b.getParcelableArrayList("zones");
					callback.setZones(zones);
				} else if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_ERROR) {
					// error reply: report no zones
					callback.setZones(new ArrayList<Zone>());
				} else {
					throw new IndoorsException("getZones: unknown msg code");
				}
				return true;
			}

		};
		Handler h = new Handler(Looper.getMainLooper(), hc);

		Message msg = Message.obtain(null,
				ServiceMessage.SERVICE_GET_ZONES.ordinal());
		msg.replyTo = new Messenger(h);
		msg.setData(new Bundle());
		sendMessage(msg);

	}

	/**
	 * Pauses sending measurements to the service.
	 */
	public void pauseSensors() {

		Message msg = Message.obtain(null, ServiceMessage.SERVICE_PAUSE.ordinal());
		sendMessage(msg);

	}

	/**
	 * Registers an {@link IndoorsLocationListener}
	 * 
	 * @param listener
	 *            {@link IndoorsLocationListener} that should be registered
	 */
	public void registerLocationListener(IndoorsLocationListener listener) {
		IndoorsLocationAdapter iAdapter = null;
		if (listener instanceof IndoorsLocationAdapter) {
			iAdapter = (IndoorsLocationAdapter) listener;
		} else {
			iAdapter = new IndoorsLocationAdapter(listener);
		}
		// Registration is keyed by the listener the caller passed, not by its adapter. Registering
		// the same listener twice sends nothing and only logs.
		if (!listenerAdapters.containsKey(listener)) {
			// This exact Messenger is stored so that removeLocationListener can send the same one
			// back, letting the service match the unregistration.
			Messenger messenger = new Messenger(iAdapter.handler);
			Bundle b = new Bundle();
			b.putParcelable("listener", messenger);
			Message msg = Message.obtain(null,
					ServiceMessage.SERVICE_REGISTER_LOCATION_LISTENER.ordinal());
			msg.setData(b);
			sendMessage(msg);
			// The maps are updated only after sendMessage returns. If sending throws, nothing is
			// recorded and the call can be retried.
			listenerMessengers.put(listener, messenger);
			listenerAdapters.put(listener, iAdapter);
			log.info("location listener registered: " + iAdapter + " #listeners: "
					+ listenerMessengers.size() + ", #adapters"
					+ listenerAdapters.size());
		} else {
			log.info("location listener already registered " + iAdapter);
		}
	}

	/**
	 * Deregisters / Removes an {@link IndoorsLocationListener}
	 * 
	 * @param listener
	 *            {@link IndoorsLocationListener} that should be removed
	 */
	public void removeLocationListener(IndoorsLocationListener listener) {
		IndoorsLocationAdapter iAdapter = null;
		if (listener instanceof IndoorsLocationAdapter) {
			iAdapter = (IndoorsLocationAdapter) listener;
		} else {
			// iAdapter is used only for logging. An unregistered listener is ignored without a
			// message to the service.
			iAdapter = listenerAdapters.get(listener);
		}
		if (listenerMessengers.containsKey(listener)) {
			Messenger messenger = listenerMessengers.get(listener);
			listenerMessengers.remove(listener);
			listenerAdapters.remove(listener);
			Bundle b = new Bundle();
			b.putParcelable("listener", messenger);
			Message msg = Message.obtain(null,
					ServiceMessage.SERVICE_UNREGISTER_LOCATION_LISTENER.ordinal());
			msg.setData(b);
			sendMessage(msg);
			log.info("location listener removed: " + iAdapter + " #listeners: "
					+ listenerMessengers.size() + ", #adapters"
					+ listenerAdapters.size());
		}
	}

	/**
	 * Resumes sending measurements to the service.
	 */
	public void resumeSensors() {
		Message msg = Message.obtain(null, ServiceMessage.SERVICE_RESUME.ordinal());
		sendMessage(msg);
	}

	/**
	 * Sends a message to the Worker. The Worker must already be bound.
	 * 
	 * @param msg
	 *            message to be send
	 */
	public void sendMessage(Message msg) {
		if (!bound) {
			throw new IllegalStateException("not bound to service, call doBindService first");
		}
		if (serviceMessenger == null) {
			throw new IllegalStateException(
					"no connected to service, wait for onServiceConnected");
		}
		// Until CLIENT_REGISTERED arrives, only register and unregister may pass, because the
		// service has not yet accepted this client's credentials. The bound and serviceMessenger
		// checks come first, so a call made before onServiceConnected fails with the connection
		// message rather than the authentication one.
		if (!authenticated
				&& msg.what != ServiceMessage.SERVICE_REGISTER_CLIENT.ordinal()
				&& msg.what != ServiceMessage.SERVICE_UNREGISTER_CLIENT.ordinal()) {
			throw new IllegalStateException("not authenticated" + msg.what + " "
					+ ServiceMessage.SERVICE_REGISTER_CLIENT.ordinal());

		}
		// Every outgoing message carries the main messenger. getData() creates an empty Bundle
		// when none was set, so messages sent without setData also get it.
		msg.getData().putParcelable("mainListener", mainMessenger);
		// Requests that need a specific answer set their own replyTo first. Everything else
		// replies to MainListenerHandler.
		if (msg.replyTo == null) {
			msg.replyTo = mainMessenger;

		}
		// A RemoteException is only logged. The caller gets no exception and no callback, so a
		// request sent over a broken connection simply never completes.
		try {
			serviceMessenger.send(msg);
		} catch (RemoteException e) {
			log.error("Could not send Command " + msg.what + ". Indoors connection broken.");

		}
	}

	public void sendRandomValues(Bundle data) {

		Message msg = Message.obtain(null,
				ServiceMessage.SERVICE_SEND_RANDOM_VALUE.ordinal());
		msg.setData(data);
		sendMessage(msg);

	}

	/**
	 * Deprecated; does nothing.
	 * 
	 * @param dist
	 *            ignored
	 */
	@Deprecated
	public void setBigJumpDistance(double dist) {
		log.warn("using deprecated setting jumpDistance: NOOP");
	}

	/**
	 * Configures the bluetooth scanning mode.
	 * 
	 * @param bluetoothScanningMode
	 *            bluetooth scanning mode to be used
	 */
	public void setBluetoothScanningMode(int bluetoothScanningMode) {
		Message msg = Message.obtain(null,
				ServiceMessage.SET_BLUETOOTH_SCANNING_MODE.ordinal());

		Bundle b = new Bundle();
		b.putInt("BLUETOOTH_SCANNING_MODE",
				bluetoothScanningMode);

		msg.setData(b);
		sendMessage(msg);
	}

	/**
	 * Enables / Disables automatic download.
	 * 
	 * @param disableDownloads if true, no background download will take place
	 */
	public void setDisableBackgroundDownload(boolean disableDownloads) {
		Message msg = Message.obtain(null,
				ServiceMessage.SERVICE_SET_DISABLE_BACKGROUND_DOWNLOADS.ordinal());

		Bundle b = new Bundle();
		b.putBoolean("disable", disableDownloads);

		msg.setData(b);
		sendMessage(msg);
	}

	/**
	 * Sets the duty cycle of bluetooth scans.
	 * 
	 * @param dutyCycle duty cycle of the scans
	 */
	public void setDutyCycle(int dutyCycle) {
		Message msg = Message.obtain(null, ServiceMessage.SET_DUTY_CYCLE.ordinal());

		Bundle b = new Bundle();
		b.putInt("DUTY_CYCLE",
				dutyCycle);

		msg.setData(b);
		sendMessage(msg);

	}

	/**
	 * Switches the service's foreground mode, for example:
	 * <pre><code>indoors.setForegroundService(false, null);</code></pre>
	 * 
	 * @param startForegroundService if true, run in foreground mode
	 * @param notificationActivity Activity class to be displayed when clicking on the notification
	 */
	public void setForegroundService(boolean startForegroundService,
			String notificationActivity) {
		Bundle b = new Bundle();
		b.putBoolean("flag", startForegroundService);
		b.putString("class_name", notificationActivity);
		Message msg = Message.obtain(null,
				ServiceMessage.WORKER_PERMANENT.ordinal());
		msg.setData(b);
		sendMessage(msg);

	}

	/**
	 * Sets the building where the device should be located, sending the given
	 * localization parameters to the service.
	 * 
	 * @param building {@link Building} where the device should be located within.
	 * @param localizationParameters parameters for the localization
	 */
	public void setLocatedBuilding(Building building, LocalizationParameters localizationParameters) {
		Preconditions.checkNotNull(building, "building must not be null");
		Bundle b = new Bundle();
		b.putParcelable("building", building);
		b.putParcelable("localizationParams", localizationParameters);
		Message msg = Message.obtain(null,
				ServiceMessage.SERVICE_SET_LOCATED_MAP.ordinal());
		msg.setData(b);
		sendMessage(msg);
	}

	/**
	 * Sets the cloud building to be used for localization.
	 * 
	 * @param buildingId id of building to be located in
	 * @param localizationParameters parameters for the localization
	 * @param runLocalisation whether locating should start
	 */
	public void setLocatedCloudBuilding(long buildingId,
			LocalizationParameters localizationParameters, boolean runLocalisation) {
		Message msg = Message.obtain(null,
				ServiceMessage.SERVICE_LOCATE_CLOUD_BUILDING.ordinal());
		Bundle b = new Bundle();
		b.putLong("buildingId", buildingId);
		b.putParcelable("localizationParams", localizationParameters);
		b.putBoolean("startLocating", runLocalisation);
		msg.setData(b);
		sendMessage(msg);
	}

	public void setPredefinedRouteSnappingMaxDistance(double distance) {
		Bundle b = new Bundle();
		b.putDouble("SNAPPING_THRESHOLD", distance);
		Message mes = Message.obtain(null,
				ServiceMessage.SET_SNAPPING_THRESHOLD_PREDEFINED.ordinal());
		mes.setData(b);
		sendMessage(mes);
	}

	/**
	 * Set maximum distance from which snapping to a route is possible.
	 * 
	 * @param threshold maximum distance
	 */
	public void setRouteSnappingMaxDistance(long threshold) {
		Message msg = Message.obtain(null, ServiceMessage.SNAP_THRESHOLD.ordinal());

		Bundle b = new Bundle();
		b.putLong("ENABLE_ROUTE_SNAP_THRESHOLD", threshold);
		msg.setData(b);
		sendMessage(msg);
	}

	/**
	 * Deprecated; does nothing.
	 * 
	 * @param dist
	 *            ignored
	 */
	@Deprecated
	public void setSmallJumpDistance(double dist) {
		log.warn("using deprecated setting jumpDistance: NOOP");
	}

	/**
	 * Deprecated; does nothing.
	 * 
	 * @param user
	 *            ignored
	 */
	@Deprecated
	public void setUsername(String user) {
		log.warn("setting a username is deprecated and no-op");
	}

	/**
	 * Allows you to turn the sensors on or off.
	 * 
	 * @param switchOn
	 *            flag if sensors should be turned on
	 */
	public void useSensors(boolean switchOn) {
		Message msg = Message.obtain(null, ServiceMessage.SWITCH_SENSORS.ordinal());

		Bundle b = new Bundle();
		b.putBoolean(USE_SENSORS, switchOn);
		msg.setData(b);
		sendMessage(msg);
	}

	void bindToService(String licenseKey, String user, String password, boolean debug,
			boolean runLocalisation, boolean offlineMode) {
		// Credentials are stored before the bound check. A second call updates them, but
		// registration is not resent, because onServiceConnected is what sends them.
		this.licenseKey = licenseKey;
		this.user = user;
		this.password = password;

		if (bound) {
			log.info("already bound to indoors service");
			return;
		}

		Intent intent = new Intent(context, Worker.class);
		intent.putExtra(EXTRA_DEBUG, debug);
		intent.putExtra(RUN_LOCALISATION, runLocalisation);
		intent.putExtra("offline_mode", offlineMode);
		serviceConnection = new IndoorsServiceConnection();
		// bound reflects only whether bindService accepted the request. The connection itself
		// arrives later in onServiceConnected.
		bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		if (!bound) {
			throw new IllegalStateException(
					"Could not bind to Service. "
							+ "Please check if your AndroidManifest.xml is missing the following entries: "
							+ "<service"
							+ "android:name=\"com.norlavik.service.Worker\""
							+ "android:process=\":remote\" ></service>");
		}
	}

	/**
	 * Requests a route between two points within the located {@link Building}.
	 * 
	 * @param start
	 *            start coordinate of the route.
	 * @param end
	 *            end coordinate of the route.
	 * @param waitForWaypoints
	 *            if true, wait for waypoints to show up in routing result
	 * @param callback
	 *            The callback returns a list of {@link Coordinate}s or an error.
	 */
	public void getRouteAToB(Coordinate start, Coordinate end, final boolean waitForWaypoints,
			final RoutingCallback callback) {
		Handler.Callback hc = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_ROUTING_SOLUTION) {
					Bundle b = msg.getData();

					ArrayList<Coordinate> route = new ArrayList<Coordinate>();

					// xs, ys and zs must be parallel arrays. The length is taken from xs, so a
					// shorter ys or zs throws, and a missing xs throws NullPointerException.
					for (int i = 0; i < b.getIntArray("xs").length; i++) {
						route.add(new Coordinate(b.getIntArray("xs")[i], b.getIntArray("ys")[i], b
								.getIntArray("zs")[i]));
					}
					callback.setRoute(route);
				} else if (ServiceMessage.values()[msg.what] == ServiceMessage.CLIENT_ERROR) {
					Bundle b = msg.getData();
					IndoorsException error = (IndoorsException) b.getSerializable("error");
					callback.onError(error);
				} else {
					throw new IndoorsException("getRouteAToB: unknown msg code");
				}
				return true;
			}

		};

		Handler h = new Handler(Looper.getMainLooper(), hc);
		Message m = Message.obtain(null, ServiceMessage.SERVICE_ROUTING_A_TO_B.ordinal());
		m.replyTo = new Messenger(h);
		Bundle b = new Bundle();
		b.putInt("startX", start.x);
		b.putInt("startY", start.y);
		b.putInt("startZ", start.z);
		b.putInt("endX", end.x);
		b.putInt("endY", end.y);
		b.putInt("endZ", end.z);
		b.putBoolean("waitForWaypoints", waitForWaypoints);
		m.setData(b);
		// When not bound, the request is dropped with a warning and the callback is never invoked.
		// sendMessage can still throw if the service is bound but not yet connected or
		// authenticated.
		if (bound) {
			sendMessage(m);
		} else {
			log.warn("GetRoute unable to send message - not bound to service");
		}
	}

	void unbindFromService() {
		if (context != null && serviceConnection != null) {
			// Unregistration is sent only once a connection exists. It is allowed even when not
			// authenticated. Both flags are reset whether or not anything was unbound.
			if (serviceMessenger != null) {
				Message msg = Message.obtain(null,
						ServiceMessage.SERVICE_UNREGISTER_CLIENT.ordinal());
				sendMessage(msg);

				log.info("unregister client");
			}
			context.unbindService(serviceConnection);
		}
		authenticated = false;
		bound = false;
	}

	/**
	 * Returns the current version of the SDK.
	 * 
	 * @return Version of the SDK; e.g. 1.9.3
	 */
	public String getCurrentVersion() {
		return "4.14.1";
	}

	private class IndoorsServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// serviceMessenger must be set before sendMessage, which throws while it is null. The
			// register message is allowed through even though authenticated is still false.
			serviceMessenger = new Messenger(service);
			log.info("onServiceConnected " + name.getClassName());

			Bundle data = new Bundle();
			data.putString("licenseKey", licenseKey);
			data.putString("user", user);
			data.putString("password", password);
			Message msg = Message.obtain(null,
					ServiceMessage.SERVICE_REGISTER_CLIENT.ordinal());
			msg.setData(data);
			sendMessage(msg);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			log.info("onServiceDisconnected " + name.getClassName());
		}
	};

	private static class MainListenerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();

			switch (ServiceMessage.values()[msg.what]) {
			// The handler class is static, so it reaches the client through
			// IndoorsFactory.getInstance(). Setting authenticated here is what allows sendMessage
			// to pass every other message type.
			case CLIENT_REGISTERED:
				log.info("mainListener: CLIENT_REGISTERED");
				IndoorsFactory.getInstance().authenticated = true;
				IndoorsFactory.getInstance().callback.connected();
				break;
			// An error that carries a code is reported and then tears down the factory instance.
			// An error without a code is treated as a programming error, since only registration
			// errors are expected to arrive on the main listener.
			case CLIENT_ERROR:
				IndoorsException error = (IndoorsException) b.getSerializable("error");
				if (error != null && error.getErrorCode() != null) {
					log.info("mainListener: CLIENT_ERROR " + error.getErrorCode().getErrorMessage());
					IndoorsFactory.getInstance().callback.onError(error);
					IndoorsFactory.destroy();
				} else {
					if (error != null) {
						error.printStackTrace();
					}
					throw new AssertionError("do not use main listener for non auth errors");
				}
				break;
			// Replies to getBuilding go to that call's own handler. This branch sees building
			// messages addressed to the main messenger and forwards progress to every registered
			// location listener. A finished building is not handled here.
			case CLIENT_GET_BUILDING:
				b.setClassLoader(Building.class.getClassLoader());

				Building building = b.getParcelable("building");

				// only progress and errors are handled here; a loaded building is ignored
				if (building == null) {
					// -1 is the default when the key is absent, so any index of 0 or more is an
					// ErrorCode ordinal.
					int errorindex = b.getInt("error", -1);

					if (errorindex >= 0) {
						ErrorCode code = ErrorCode.values()[errorindex];
						IndoorsException ex = new IndoorsException(code);
						IndoorsFactory.getInstance().callback.onError(ex);
						break;
					} else {
						LoadingBuildingStatus status = new LoadingBuildingStatus();
						String phase = b.getString("phase");
						Integer progress = b.getInt("progress");
						int step = b.getInt("step");
						int totalSteps = b.getInt("totalSteps");
						if (phase != null) {
							status.setPhase(phase);
							status.setProgress(progress);
							status.setStep(step);
							status.setTotalsteps(totalSteps);

							for (IndoorsLocationListener l : listenerMessengers.keySet()) {
								if (l != null) {
									l.loadingBuilding(status);
								}
							}
						}
					}
				}
				break;
			case CLIENT_BUILDING_DOWNLOAD_CANCELED:
				for (IndoorsLocationListener l : listenerMessengers.keySet()) {
					if (l != null) {
						l.buildingLoadingCanceled();
					}
				}
				break;
			default:
				super.handleMessage(msg);
			}
		}
	}
}
