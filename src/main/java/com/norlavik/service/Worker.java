/*
 * Runs as a bound Android service that turns each client Message into a task object and executes
 * it on a dedicated handler thread. onBind builds everything under a static lock: native
 * libraries, a cached daemon executor, the handler thread and its Messenger, optional WiFi and
 * Bluetooth scanners, and helpers initialized in an order where later ones receive earlier ones.
 * Tasks call back into the public client methods, which share a concurrent session map keyed by
 * Messenger. onDestroy stops the scanners, then drains the handler thread and shuts the helpers
 * down on a new thread under the same lock.
 */
package com.norlavik.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresPermission;

import com.norlavik.data.CacheDirectory;
import com.norlavik.data.IndoorsLibraryLoader;
import com.norlavik.library.IndoorsException;
import com.norlavik.library.LocalizationParameters;
import com.norlavik.service.helpers.BuildingHelper;
import com.norlavik.service.helpers.DebugStreamHelper;
import com.norlavik.service.helpers.LocationListenerHandler;
import com.norlavik.service.helpers.LocatorManager;
import com.norlavik.service.messages.AddMapDirectoryTask;
import com.norlavik.service.messages.ClearTask;
import com.norlavik.service.messages.ConfigTask;
import com.norlavik.service.messages.ConvertToGeoTask;
import com.norlavik.service.messages.DisableRequestTask;
import com.norlavik.service.messages.DispatchTask;
import com.norlavik.service.messages.DispatchTask2;
import com.norlavik.service.messages.EmptyTask;
import com.norlavik.service.messages.EnableLocationTask;
import com.norlavik.service.messages.EnableRouteSnapTask;
import com.norlavik.service.messages.FactoryResetTask;
import com.norlavik.service.messages.ForegroundServiceTask;
import com.norlavik.service.messages.LocalizationTask;
import com.norlavik.service.messages.MapActionTask;
import com.norlavik.service.messages.MapActionTask2;
import com.norlavik.service.messages.MapQueryTask;
import com.norlavik.service.messages.MessageTask;
import com.norlavik.service.messages.RegisterClientTask;
import com.norlavik.service.messages.RemoveClientTask;
import com.norlavik.service.messages.ResetSnapTask;
import com.norlavik.service.messages.RoutingRequestTask;
import com.norlavik.service.messages.SendDebugInfoTask;
import com.norlavik.service.messages.SendTileTask;
import com.norlavik.service.messages.SendZonesTask;
import com.norlavik.service.messages.ServiceActionTask;
import com.norlavik.service.messages.SetBuildingTask;
import com.norlavik.service.messages.SetSnapRoutePathTask;
import com.norlavik.service.messages.SetSnapRouteThresholdTask;
import com.norlavik.service.messages.SetSnapThresholdTask;
import com.norlavik.service.messages.StartLocatingTask;
import com.norlavik.service.messages.StopTask;
import com.norlavik.wifi.BluetoothSource;
import com.norlavik.wifi.BluetoothSource2;
import com.norlavik.wifi.BluetoothSupport;
import com.norlavik.wifi.WifiServiceListener;
import com.norlavik.wifi.WifiSource;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Worker is the processing unit for all localization tasks. It receives the messages of its
 * clients. Each message contains a set of parameters and the task ID, which determines the task
 * that is created to process it. Some tasks only initiate processes or change settings, others
 * return the result to the client's Messenger.
 */
public final class Worker extends Service {
	/**
	 * Keyed by each client's reply Messenger. The same map is handed to ClientMessenger and
	 * LocationListenerHandler, so removals here are seen by them too.
	 */
	private final ConcurrentHashMap<Messenger, ClientSession> clients = new ConcurrentHashMap<Messenger, ClientSession>();
	/**
	 * The anonymous subclass's enclosing class is Worker, so the logger is named after this class.
	 */
	private static final Logger log = LoggerFactory.getLogger(new Object(){}.getClass().getEnclosingClass());

	private ListeningExecutorService executor;
	private HandlerThread handlerThread;
    private Messenger messenger;
	private WifiServiceListener wifiDelegate;
	private WifiServiceListener wifiScanner;
	private LocatorManager locatorManager;
	private BuildingHelper buildingHelper;
	private com.norlavik.service.helpers.LocalizationTask localizationTask;
	private ClientMessenger clientMessenger;
	private LocationListenerHandler listenerHelper;
	private DebugStreamHelper debugStreamHelper;
	/**
	 * Static, so it is shared by every Worker instance: a new onBind waits until the teardown
	 * thread of an earlier onDestroy has finished, and the reverse.
	 */
	private static Object lock = new Object();

	/**
	 * Processes all messages of the clients by the corresponding task objects depending on
	 * the task ID.
	 */
	private class MessageHandler extends android.os.Handler {

        /**
         * Creates a new instance of MessageHandler
         * 
         * @param looper
         *            Looper object to bind this Handler to.
         */
        public MessageHandler(Looper looper) {
            super(looper);
        }
		
        /**
         * msg.what is read as an ordinal of ServiceMessage, so senders must use ServiceMessage
         * ordinals; a value outside the enum's range throws ArrayIndexOutOfBoundsException here.
         * Most cases wrap the message and the helper it needs in a task. A few act immediately and
         * return null.
         */
        public MessageTask createRequest(Message msg) {
	        switch (ServiceMessage.values()[msg.what]) {
	            case SERVICE_REGISTER_CLIENT: {
                    return new RegisterClientTask(msg, Worker.this, locatorManager, clientMessenger);
                }
	            case SERVICE_UNREGISTER_CLIENT: {
	            	return new RemoveClientTask(msg, Worker.this);
	            }
	            case SERVICE_REGISTER_LOCATION_LISTENER: {
					return new DispatchTask2(msg, Worker.this, listenerHelper);
				}
				case SERVICE_UNREGISTER_LOCATION_LISTENER: {
					return new DispatchTask(msg, Worker.this, listenerHelper);
				}
                case SERVICE_EVALUATION_ON: {
                	return new EnableRouteSnapTask(msg, Worker.this, localizationTask);
                }
                
                case SERVICE_GET_BUILDING: {
                    return new SetBuildingTask(msg, Worker.this, buildingHelper);
                }
                case SERVICE_SET_LOCATED_MAP: {
                    return new LocalizationTask(msg, Worker.this, buildingHelper, clientMessenger);
                }
                case SERVICE_LOCATE_CLOUD_BUILDING: {
                    return new StartLocatingTask(msg, Worker.this, buildingHelper, clientMessenger);
                }
                
                case SERVICE_GET_TILEBITMAP: {
                	return new SendTileTask(msg, Worker.this, buildingHelper);
                }
                case SERVICE_CANCEL_TILEBITMAP: {
                    return new EmptyTask(msg, Worker.this);
                }
                
                case SERVICE_GET_ONLINE_BUILDINGS: {
                	return new MapQueryTask(msg, Worker.this, buildingHelper);
                }
                case CANCEL_BUILDING_DOWNLOAD: {
                	return new MapActionTask(msg, Worker.this, buildingHelper);
                }
                case SERVICE_LOAD_OFFLINE_BUILDINGS: {
                    return new EmptyTask(msg, Worker.this); 
                }
                case SERVICE_GET_IMPORTED_BUILDINGS: {
                	return new MapActionTask2(msg, Worker.this, buildingHelper);
                }
                case SERVICE_CONTROL_DEBUG_STREAM: {
					return new ConfigTask(msg, Worker.this, debugStreamHelper);
                }
                case SERVICE_GET_DEBUGINFO: {
                    return new SendDebugInfoTask(msg, Worker.this, locatorManager);
                }
                case SERVICE_GET_ZONES: {
                    return new SendZonesTask(msg, Worker.this, clientMessenger);
                }
                case SERVICE_ADD_MAP_DIRECTORY: {
                	return new AddMapDirectoryTask(msg, Worker.this, locatorManager);
                }
                case SERVICE_ROUTING_A_TO_B: {
                	return new RoutingRequestTask(msg, Worker.this, clientMessenger, executor, locatorManager);
                }                
                case SERVICE_SET_DISABLE_BACKGROUND_DOWNLOADS: {
                	return new DisableRequestTask(msg, Worker.this, buildingHelper);
                }      
                case SERVICE_PAUSE: {
                	return new EnableLocationTask(msg, Worker.this, localizationTask);
                }
                case SERVICE_RESUME: {
                	return new ClearTask(msg, Worker.this, localizationTask);
                }
                case WORKER_PERMANENT: {
                	return new ForegroundServiceTask(msg, Worker.this);
                }
                case RESET_TO_FACTORY_DEFAULT: {
                	return new FactoryResetTask(msg, Worker.this, localizationTask);
                }
                case SERVICE_SEND_RANDOM_VALUE: {
                	return new EmptyTask(msg, Worker.this);
                }
                case ENABLE_SNAP_PREDEFINED: {
                	return new ResetSnapTask(msg, Worker.this, localizationTask);
                }
                case DISABLE_SNAP_PREDEFINED: {
                	return new StopTask(msg, Worker.this, localizationTask);
                }
                case SET_SNAPPING_THRESHOLD_PREDEFINED: {
                	return new SetSnapThresholdTask(msg, Worker.this, localizationTask);
                }
                case CLEANUP_LOCATION_STATE: {
					return new ServiceActionTask(msg, Worker.this, clientMessenger);
                }
				case ENABLE_SNAP: {
					return new SetSnapRoutePathTask(msg, Worker.this, localizationTask);
				}
				case DISABLE_SNAP: {
					// Handled inline on the handler thread; the null return sends handleMessage
					// down its no-task branch.
					localizationTask.disableRouteSnapping();
					return null;
				}
				case SNAP_THRESHOLD: {
					return new SetSnapRouteThresholdTask(msg, Worker.this, localizationTask);
				}
				case CONVERT_TO_GEO: {
					return new ConvertToGeoTask(msg, Worker.this, locatorManager);
				}
				case SET_DUTY_CYCLE: {
					// The message is passed whole, so LocalizationTask reads its own parameters
					// from it.
					localizationTask.updateDutyCycle(msg);
					return null;
				}
				case SET_BLUETOOTH_SCANNING_MODE: {
					// wifiDelegate is null when Bluetooth LE support was not found or
					// "runLocalisation" was false, and the message is then dropped.
					if(wifiDelegate != null) {
						wifiDelegate.onMessage(msg);
					}
					return null;
				}
				case SWITCH_SENSORS: {
					// A missing "USE_SENSORS" extra counts as true, so sensors are switched on.
					boolean sensors = msg.getData().getBoolean("USE_SENSORS", true);
					locatorManager.getInputManager().useSensors(sensors);
					return null;
				}
	        }
	        // Reached only when the enum value has no case in the switch.
	        log.error("Message not found in the list of messages");
	        return null;
	    }
        
		/**
		 * Processes all messages of the clients by the corresponding task objects depending on
		 * the task ID
		 * @param msg - message from a client
		 */
		@Override
		public void handleMessage(Message msg) {
	        // Runs on handlerThread's looper, so tasks execute one at a time in the order their
	        // messages arrived; a slow task delays every later message.
	        MessageTask request = createRequest(msg);
            if(request != null) {
                request.execute();
            }
            else {
                // Resolves the enum name again for the log, so this line has the same range
                // precondition on msg.what as createRequest.
                log.warn("WMSG: undefined worker message" + ServiceMessage.values()[msg.what].name());
                super.handleMessage(msg);
            }
		}
    }

	/**
	 * Binding to the Worker initializes it: the native libraries are loaded, the executor,
	 * the message handler thread, the WiFi and Bluetooth scanners and the helpers are created.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public IBinder onBind(Intent intent) {
		log.debug("bound");

		// Each extra has a default used when the binding Intent omits it.
		intent.getBooleanExtra("debug", false);
		// Default true; false skips both the WiFi scanner and the Bluetooth delegate below.
		boolean useWifi = intent.getBooleanExtra("runLocalisation", true);
		boolean offlineMode = intent.getBooleanExtra("offline_mode", false);
		boolean evalModeEnabled = intent.getBooleanExtra("evaluation_mode", false);
        
        synchronized (lock) {
            // load all native code
        	IndoorsLibraryLoader.loadNativeLibraries();
		
	        // Threads are daemons, so they do not keep the process alive. The listening decorator
	        // lets tasks attach callbacks to the futures returned by submit.
	        executor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool(new ThreadFactoryBuilder().setNameFormat("WorkerExecutor").setDaemon(true).build()));

            handlerThread = new HandlerThread("Worker-HandlerThread");
            // The thread must be started before getLooper, which returns null for a thread that is
            // not alive.
            handlerThread.start();
            // The Messenger wraps a handler bound to the background looper, so client messages
            // never run on the main thread.
            messenger = new Messenger(new MessageHandler(handlerThread.getLooper()));

            PackageManager packageManager = getPackageManager();

            // Both the WiFi hardware feature and the "runLocalisation" flag are required;
            // otherwise wifiScanner stays null.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI) && useWifi) {
                wifiScanner = new WifiSource(executor, this);
                wifiScanner.onStart();
            }

            // construct WifiServiceListener for Bluetooth if Bluetooth is available
            if (useWifi) {
                // BluetoothSource is preferred when isBluetoothLeAvailable holds, and
                // BluetoothSource2 is the fallback when only hasBluetoothLe holds. If neither
                // holds, wifiDelegate stays null.
                if (BluetoothSupport.isBluetoothLeAvailable(packageManager)) {
                    wifiDelegate = new BluetoothSource(this);
                } else if (BluetoothSupport.hasBluetoothLe(packageManager)) {
                    wifiDelegate = new BluetoothSource2(this);
                }

                if (wifiDelegate != null) {
                    wifiDelegate.onStart();
                }
            }

			//init core
            clientMessenger = new ClientMessenger(executor, clients);
            
            localizationTask = new com.norlavik.service.helpers.LocalizationTask();
            localizationTask.setSimulationMode(evalModeEnabled);
            // Gives the starting screen rotation; onConfigurationChanged keeps it current.
            localizationTask.setRotation(getCurrentOrientation());
            // Called before listenerHelper and locatorManager are built, so the sensor helper is
            // set on clientMessenger first.
            clientMessenger.setSensorHelper(localizationTask);
            
	        listenerHelper = new LocationListenerHandler(localizationTask, clientMessenger, clients, getBaseContext());
	
            locatorManager = new LocatorManager();
            if (offlineMode) {
            	log.info("Force offline mode for indoo.rs SDK");
            }
	        // Either scanner may be null here, depending on the hardware and flag checks above.
	        locatorManager.initialize(this, CacheDirectory.initCacheDir(this), wifiDelegate, wifiScanner, offlineMode);
               
        	buildingHelper = new BuildingHelper();
        	
        	// Initialized after locatorManager, which it receives; localizationTask.init below
        	// needs both.
        	buildingHelper.initialize(locatorManager, CacheDirectory.initCacheDir(this));
        	
        	// Comes last among the initializations because it takes clientMessenger,
        	// locatorManager and buildingHelper, all of which must already be initialized.
        	localizationTask.initialize(CacheDirectory.initCacheDir(this), clientMessenger, locatorManager, buildingHelper);
			// Offline mode disables the recorder as well as forcing locatorManager offline above.
			localizationTask.setRecorderDisabled(offlineMode);

        	debugStreamHelper = new DebugStreamHelper();
		}
		
		// Clients send Messages through this binder, and they arrive at
		// MessageHandler.handleMessage.
		return messenger.getBinder();
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// localizationTask is only created in onBind, so this relies on a configuration change
		// arriving after binding.
		localizationTask.setRotation(getCurrentOrientation());
	}

	private com.norlavik.service.helpers.LocalizationTask.Rotation getCurrentOrientation() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// display.getOrientation() returns the rotation as 0 to 3, used directly as an index.
		// Rotation must therefore declare at least four constants, in rotation order.
		return com.norlavik.service.helpers.LocalizationTask.Rotation.values()[display.getOrientation()];
	}

	/**
	 * Stops the scanners and shuts down the Worker on a separate thread, after the
	 * message handler thread has finished.
	 */
	@RequiresPermission(allOf = {Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.BLUETOOTH_ADMIN})
	@Override

	public void onDestroy() {
        log.debug("destroying " + this);

        // Scanners are stopped on the calling thread before the teardown thread starts, so no new
        // scan results arrive during shutdown.
        if(wifiScanner != null) {
            wifiScanner.onStop();
        }

        if(wifiDelegate != null) {
            wifiDelegate.onStop();
        }
        
        // Teardown runs on its own thread because joining the handler thread can block until the
        // running task returns. Holding lock makes a concurrent onBind wait until teardown ends.
        Thread thread = new Thread() {                    
            @Override
            public void run() {
                synchronized (lock) {
                    // quit stops the looper and discards messages still queued, so queued client
                    // requests are dropped rather than run.
                    handlerThread.quit();
                    try {
                        // join waits for the task in progress to finish, so the helpers below are
                        // not shut down under a running task. If interrupted, shutdown continues
                        // anyway.
                        handlerThread.join();
                    } catch (InterruptedException e) {
                        log.warn("Interruption while SDK was stopping");
                    }
                            
                    // Helpers are shut down in the reverse order of their initialization in
                    // onBind.
                    localizationTask.shutdown();
                    buildingHelper.shutdown();
                    locatorManager.shutdown();
                    
                    // Any session still here never sent an unregister; it is only logged before
                    // the map is cleared.
                    for(ClientSession client: clients.values()) {
                        log.error("client not properly unregistered: " + client + " - killing");
                    }
                    clients.clear();
                    if(clientMessenger.getBuildingSession() != null) {
                        clientMessenger.getBuildingSession().close();
                    }

                    // shutdown lets tasks already submitted finish but accepts no new ones.
                    executor.shutdown();
                }
                log.debug("destroyed " + Worker.this);
            }
        };
        thread.start();
	}

	/** CLIENT REQUEST ACTIONS **/
	
    /**
	 * Returns the client object describing an active connected client.
	 * @param client The client's Messenger
	 */
	public ClientSession getClient(Messenger client) {
		// Returns null for a Messenger that is not registered.
		return clients.get(client);
	}
	
	public void removeClient(ClientSession client) {
		// Removes by the session's own messenger, the same key addClient used.
		clients.remove(client.messenger);
	}
	
	/**
	 * Returns the client object of the client named by the message's "mainListener" Messenger.
	 * @param msg the client's message
	 */
	public ClientSession getClientForMessage(Message msg) {
		// The message must carry a "mainListener" Messenger: if it is absent, get(null) throws
		// NullPointerException, since ConcurrentHashMap rejects null keys.
		return clients.get(msg.getData().getParcelable("mainListener"));
	}
	
	/**
	 * Returns whether the given Messenger belongs to an active connected client.
	 * @param messenger the client's Messenger
	 */
	public boolean hasClient(Messenger messenger) {
		return clients.containsKey(messenger);
	}
	
	/**
	 * Syncs the .idm and .idp files in assets/maps into the client's user directory, then
	 * registers that directory with the cache manager. A file is copied only when it is missing or
	 * its length differs. Files in the directory whose names are not among the asset maps are
	 * deleted.
	 */
	public void loadAssetMaps(ClientSession client) {
		long start = System.currentTimeMillis();
		
		String[] maps;

		try {
			// If the folder cannot be listed, nothing is copied and no directory is registered.
			maps = getAssets().list("maps");
		} catch (IOException e) {
			log.debug("can't open assets/maps folder");
			return;
		}
		
		if (maps != null) {
			File assetDirectory = new File(client.userDir, "assets/");
			if (!assetDirectory.exists()) {
				assetDirectory.mkdirs();
			}

			// Starts as every file already on disk; each matching asset name is removed below, so
			// what remains afterwards is what gets deleted.
			List<String> knownMaps = Lists.newArrayList(Arrays.asList(assetDirectory.list()));

			for (String mapFile : maps) {
				// Only .idm and .idp names are kept. Any other file in the directory never leaves
				// knownMaps and is deleted below.
				if (mapFile.endsWith(".idm") || (mapFile.endsWith(".idp"))) {
					knownMaps.remove(mapFile);

					long filelen = 0;
					long tmplen = 0;

					// One 10240-byte buffer serves both the size count and the copy for this map.
					byte[] buffer = new byte[10240];

					try {
						// openFd only works for assets stored uncompressed; for a compressed asset
						// it throws IOException and the size is counted by reading the stream
						// instead.
						android.content.res.AssetFileDescriptor afd = getAssets().openFd("maps/" + mapFile);
						filelen = afd.getLength();
						afd.close();
					} catch (IOException e) {
						log.debug("ASSETS_MAPS can't get file size via fd for " + mapFile + "(" + e.getMessage() + ")");
						
						try {
	                        InputStream is = getAssets().open("maps/" + mapFile);
	                        
	                        try {
	                            int pos;
	                            // Sums the bytes read per call; for a 25000-byte asset the reads
	                            // return 10240, 10240 and 4520, giving 25000.
	                            while ((pos = is.read(buffer, 0, 10240) ) != -1) {
	                                tmplen += pos;
	                            }
	                        } finally {
	                            is.close();
	                        }
	                        
	                        filelen = tmplen;
                        } catch (IOException e2) {
                        	log.debug("ASSETS_MAPS can't get file size at all, skipping " + mapFile + " " + e2.getMessage());
                        	continue;
                        }
	                        
						// A map that reads as zero bytes is skipped, so neither copied nor
						// deleted.
						if (tmplen <= 0) {
    						log.debug("ASSETS_MAPS read " + tmplen + " bytes from file " + mapFile);
							continue;
						}
						
					}

					log.debug("ASSETS_MAPS idm: " + mapFile + " " + filelen);
				
					File idmFile = new File(assetDirectory, mapFile);

					// Only the length is compared, so a changed asset with the same size as the
					// existing copy is not copied again.
					if (idmFile.exists() && (idmFile.length() == filelen)) {
						log.debug("ASSETS_MAPS " + mapFile + " already existing.");
					} else {
						try {
							// Read model from assets
							InputStream is = getAssets().open("maps/" + mapFile);
							
							// Copy model
							FileOutputStream fout = null;
							try {
								fout = new FileOutputStream(idmFile);
								
								int pos = 0;
								// Writes exactly the count each read returns, so the final partial
								// buffer is not padded.
								while ( (pos = is.read(buffer, 0, 10240) ) != -1) {
									fout.write(buffer, 0, pos);
								}
								
								fout.flush();
							} finally {
								// Both streams are closed even when a read or write fails.
								is.close();
								if (fout != null) {
									fout.close();
								}
							}
							
						} catch (IOException e) {
							// On failure the file is left as it is and the loop moves on to the
							// next map.
							log.debug("ASSETS_MAPS can't read file " + mapFile);
						}
					}
				}
			}
			
			// remove old outdated maps
			for (String mapFile : knownMaps) {
				log.debug("Remove old map {}.", mapFile);
				File f = new File(assetDirectory, mapFile);
				// A failed delete is only logged, so the stale file remains for the next call.
				if (!f.delete()) {
					log.warn("Could not remove file {}", f.getPath());
				}
			}
			
			// Registered even if some copies failed, so the directory may hold only part of the
			// maps.
			locatorManager.getCacheManager().addMapDirectory(assetDirectory.getAbsolutePath());
		}
		
		log.debug("load asset maps took: " + (System.currentTimeMillis()-start) + "ms");
	}
	
	public ClientSession addClient(ClientSession client) {
		// put replaces any earlier session stored under the same Messenger.
		clients.put(client.messenger, client);		
		return client;
	}

	/**
	 * @param client the client setting the parameters
	 * @param params the parameters, or null for the defaults
	 */
	public void setLocalizationParameters(ClientSession client, LocalizationParameters params) {
		// A null params is replaced by a new LocalizationParameters, so localizationTask always
		// receives a non-null object.
		if (params == null) {
			params = new LocalizationParameters();
		}
		
		this.localizationTask.setParameters(params);
	}

	/**
	 * @param client the Messenger of the client to send the error to
	 */
	public void sendClientError(Messenger client, IndoorsException e) {		
		// The message what is an enum ordinal, the same convention createRequest uses when reading
		// incoming messages.
		Message msg = android.os.Message.obtain(null, ServiceMessage.CLIENT_ERROR.ordinal());
		Bundle b = new Bundle();
		b.putSerializable("error", e);
		msg.setData(b);
		
		try {
			client.send(msg);
		} catch (RemoteException ex) {
			ex.printStackTrace();
			// A client that cannot be reached is dropped from the session map, keyed by the same
			// Messenger.
			clients.remove(client);
		}
	}
	
	/**
	 * Sends the data from the data object to the client identified by client
	 * which should expect a message of the corresponding type
	 * 
	 * @param client the Messenger of the client to send the data to
	 * @param message message to send to the client
	 * @param data data to send
	 */
	public void sendToClient(Messenger client, int message, Bundle data) {

		// A null Messenger is ignored, so callers can pass an optional listener without checking
		// it.
		if (client == null) {
			return;
		}

		try {
			Message msg = android.os.Message.obtain(null, message);
			msg.setData(data);
			client.send(msg);
		} catch (RemoteException e) {
			log.error("client dead " + client);
            // On RemoteException the client is treated as gone and removed from the map if it was
            // registered.
            if(clients.containsKey(client)) {
                clients.remove(client);
            }
		}
	}
}
