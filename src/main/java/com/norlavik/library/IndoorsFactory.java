/*
 * Manages one process-wide Indoors instance that is bound to a remote service, and passes the
 * service's connection result to every registered passive callback. createInstance checks its
 * arguments and the network permissions. It creates and binds the instance when none exists, or
 * rebinds it if it is unbound. It then replays any connected or error state already known to the
 * new callback and adds that callback to a shared list. The instance is given the private
 * forwarding callback, which records state in static volatile fields and calls notifyCallbacks
 * over the list. releaseInstance removes callbacks; once the list is empty, destroy unbinds and
 * clears all state, and the nested Builder routes its settings through createInstance with an
 * IndoorsServiceCallbackImpl.
 */
package com.norlavik.library;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.common.base.Preconditions;
import com.norlavik.data.IndoorsLibraryLoader;
import com.norlavik.library.callbacks.IndoorsServiceCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates and keeps an {@link Indoors} instance and gives access to it.<br>
 * <br>
 * In order to use the service, you have to create an {@link Indoors} instance first.
 * To do so, call {@link IndoorsFactory#createInstance(android.content.Context, String, IndoorsServiceCallback, boolean)}.<br>
 * The {@link IndoorsServiceCallback} in this method will let you know, when the service is ready for use.
 * To access the instance later on, use {@link IndoorsFactory#getInstance()}.
 * <br>
 * The service has to be declared in your projects AndroidManifest.xml.
 * {@code IndoorsFactory.ANDROID_XML_SERVICE_STRING} holds a string representation of the service declaration:
 * <pre>{@code
 * <service android:name="com.norlavik.service.Worker" android:process=":remote" ></service>
 * }</pre>
 */
public final class IndoorsFactory {

    /**
     * Because this is always true, notifyCallbacks skips its main-thread check.
     */
    private static final boolean assertionsOff = true;

    /**
     * Contains a string representation of the required service definition required for Android XML.
     */
    public static final String ANDROID_XML_SERVICE_STRING = "<service android:name=\"com.norlavik.service.Worker\" android:process=\":remote\" ></service>";
    /**
     * Passive callbacks added by createInstance, in a synchronized list because it is iterated in
     * notifyCallbacks and modified in createInstance and releaseInstance. A callback added twice
     * appears twice and is notified twice per event, and each releaseInstance call removes one
     * occurrence.
     */
    private static final List<IndoorsServiceCallback> callbacks = Collections.synchronizedList(new ArrayList<IndoorsServiceCallback>());
    /**
     * The single shared instance; null before the first createInstance and again after destroy.
     */
    private static volatile Indoors instance;

    private static volatile boolean connected;

    /**
     * Once non-null, this error takes precedence over connected, both in the replay inside
     * createInstance and in notifyCallbacks, until destroy clears both.
     */
    private static volatile IndoorsException initError;
    private static final Logger log = LoggerFactory.getLogger(IndoorsFactory.class);
    /**
     * Shared by every Builder through setRunLocalization and passed to each bindToService call, so
     * a change affects later binds made for any caller.
     */
    private static boolean runLocalization = true;

    /**
     * Forwards the result of the service connection to all registered callbacks.
     */
    private static final IndoorsServiceCallback serviceCallback = new IndoorsServiceCallback() {

        @Override
        public void connected() {
            // The state is recorded before notifying so that callbacks registered later through
            // createInstance get it replayed.
            IndoorsFactory.connected = true;
            notifyCallbacks();
        }

        @Override
        public void onError(IndoorsException e) {
            log.warn("on error " + e.getMessage());
            // The stored error is replayed to every later createInstance caller until destroy
            // resets it.
            initError = e;
            notifyCallbacks();
        }
    };

    /**
     * Sets up the required service connection.
     * <p>
     * Requires the permissions
     * android.permission.INTERNET and android.permission.ACCESS_NETWORK_STATE
     * The service callback provides information about whether the connection
     * is set up successfully.
     *
     * @param context         to bind the service.
     * @param licenseKey      the license key.
     * @param serviceCallback to allow reaction on successful connection or error.
     * @param debug           allowing debug features in the library.
     */
    public static synchronized void createInstance(Context context,
                                                   String licenseKey,
                                                   IndoorsServiceCallback serviceCallback,
                                                   boolean debug) {
        // Delegates with no username or password and offline mode off, so both network permissions
        // are checked.
        createInstance(context, licenseKey, null, null, serviceCallback, debug, false);
    }

    /**
     * Every event goes to every registered callback, not only to new ones: with callbacks A and B,
     * a connected event calls A.connected() and B.connected(), and each later event repeats this
     * for both.
     */
    private static synchronized void notifyCallbacks() {
        if (!assertionsOff) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread())
                throw new AssertionError("service callback must be called from main thread");
        }

        // Iterating a Collections.synchronizedList requires holding its lock by hand; otherwise a
        // concurrent add or remove could throw ConcurrentModificationException.
        synchronized (callbacks) {
            for (IndoorsServiceCallback callback : callbacks) {
                // The error wins: once an error has been recorded, even a later connected event
                // delivers onError to each callback.
                if (initError != null)
                    callback.onError(initError);
                else if (connected)
                    callback.connected();
            }
        }
    }

    /**
     * Use this method to evoke the Indoors instance after creation.
     * Requires the Indoors instance to be created with .createInstance().
     *
     * @return the Indoors instance.
     */
    public static synchronized Indoors getInstance() {
        // Throws until a createInstance call has run, and again after destroy.
        if (instance == null)
            throw new IllegalStateException("#createInstance(Context, String, IndoorsServiceCallback) not called.");
        return instance;
    }

    /**
     * Works as reference counting by callback: the instance survives while any callback remains.
     * Removing an unknown callback returns false, so it cannot trigger destroy.
     */
    public static synchronized void releaseInstance(IndoorsServiceCallback callback) {
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            destroy();
        }
    }

    /**
     * Unbinds and resets the connection state, so the next createInstance builds a fresh instance
     * and new callbacks are not given stale results.
     */
    static synchronized void destroy() {
        if (instance != null) {
            instance.unbindFromService();
            // reset connection state
            connected = false;
            initError = null;
            instance = null;
            log.debug("destroyInstance");
        }
    }

    /**
     * Shorthand with no credentials, debug off and online mode, so the permission checks run.
     */
    public static synchronized void createInstance(Context context, String apiKey, IndoorsServiceCallback passiveServiceCallback) {
        createInstance(context, apiKey, null, null, passiveServiceCallback, false, false);
    }

    /**
     * The string after context is the key, followed by username and password, which may be null.
     */
    public static synchronized void createInstance(Context context, String apiKey, String username, String password, IndoorsServiceCallback passiveServiceCallback, boolean debug, boolean forceOfflineMode) {
        if (context == null) throw new IllegalArgumentException("must provide context");
        if (passiveServiceCallback == null) throw new IllegalArgumentException("must provide service callback");
        if (apiKey == null) throw new IllegalArgumentException("must provide license key");
        // Reused for each permission name so that the exception can list every missing one.
        String permissionName = Manifest.permission.INTERNET;
        List<String> missingPermissions = new ArrayList<String>();

        // Offline mode skips both checks. Otherwise, with INTERNET granted and
        // ACCESS_NETWORK_STATE denied, the list becomes [android.permission.ACCESS_NETWORK_STATE]
        // and the exception below names it.
        if (!forceOfflineMode) {
            if (context.checkCallingOrSelfPermission(permissionName) == PackageManager.PERMISSION_DENIED)
                missingPermissions.add(permissionName);
            permissionName = Manifest.permission.ACCESS_NETWORK_STATE;
            if (context.checkCallingOrSelfPermission(permissionName) == PackageManager.PERMISSION_DENIED)
                missingPermissions.add(permissionName);
        }
        if (!missingPermissions.isEmpty())
            throw new IllegalStateException("missing permissions in AndroidManifest: "
                    + missingPermissions.toString());

        // Only the first caller, or the first one after destroy, creates the instance; later
        // callers reuse it, and their arguments matter only when it has become unbound.
        if (instance == null) {
            // Receives the private forwarding callback rather than the caller's, so every result
            // is funnelled through notifyCallbacks. The application context is used so the
            // instance does not hold on to the caller's context.
            Indoors indoors = new Indoors(context.getApplicationContext(), serviceCallback);
            indoors.bindToService(apiKey, username, password, debug, runLocalization, forceOfflineMode);
            instance = indoors;
            log.debug("createInstance " + instance);
            // The Builder's static initializer also loads these libraries.
            IndoorsLibraryLoader.loadNativeLibraries();
        } else if (!instance.isBound()) {
            // Rebinds the existing instance with this caller's key, credentials and flags once the
            // earlier binding is gone.
            instance.bindToService(apiKey, username, password, debug, runLocalization, forceOfflineMode);
        }
        // Known state is replayed to the new callback before it is added, so it is told once now
        // and again on each later event.
        if (initError != null) {
            passiveServiceCallback.onError(initError);
        } else if (connected) {
            passiveServiceCallback.connected();
        }
        // Added last; because notifyCallbacks shares this class lock, the callback cannot get the
        // same past event from both paths.
        callbacks.add(passiveServiceCallback);

    }

    /**
     * Collects settings for createInstance and for IndoorsServiceCallbackImpl. That callback reads
     * them back through the getters after the service connects, so a Builder must stay unchanged
     * after build.
     */
    public static class Builder {
        private boolean built;
        private Context context;
        private String apiKey;
        private Long buildingId;
        private boolean evaluationMode;
        private IndoorsLocationListener userInteractionListener;
        private IndoorsLocationListener surfaceListener;
        private LocalizationParameters localizationParameters;
        private String username;
        private String password;
        private IndoorsServiceCallback passiveServiceCallback;
        private boolean debug;
        private boolean forceOfflineMode = false;
        private String mapDirectory;
        /**
         * Created by build and handed to createInstance as its passive callback.
         */
        private IndoorsServiceCallbackImpl serviceCallbackImpl;

        static {
            // Loads the native libraries when the Builder class is first initialized, before any
            // build runs.
            IndoorsLibraryLoader.loadNativeLibraries();
        }

        /**
         * Guards setters after build, because the callback created in build still reads these
         * fields when the connection completes.
         */
        private void ensureNotBuilt() {
            if (built)
                throw new IllegalStateException("ExampleLoc has already been built! Do not attempt to change the Builder after calling build()");
        }

        /**
         * Throws NullPointerException for a missing context or key and IllegalArgumentException
         * for the rejected values below; if a check fails, nothing is created.
         */
        public void build() {
            Preconditions.checkNotNull(context, "no Context set");
            Preconditions.checkNotNull(apiKey, "no API key set");
            // The literal key "YOUR-API-KEY" counts as no key.
            Preconditions.checkArgument(!"YOUR-API-KEY".equals(apiKey), "no API key set");
            if (buildingId != null) {
                // Checked only when an ID is set; the value 12345 is rejected as no building ID.
                Preconditions.checkArgument(12345L != buildingId, "no building ID set");
            }
            // This must run after setPassiveServiceCallback, since the constructor copies the
            // passive callback once.
            serviceCallbackImpl = new IndoorsServiceCallbackImpl(this);
            // Defaults are filled in so the connected callback always has non-null parameters to
            // pass to setLocatedCloudBuilding.
            if (localizationParameters == null) localizationParameters = new LocalizationParameters();
            IndoorsFactory.createInstance(context, apiKey, username, password, serviceCallbackImpl , debug, forceOfflineMode);
            // Set only after createInstance returns; if that call throws, the Builder can still be
            // changed and built again.
            built = true;
        }

        /**
         * Reads the shared static flag, not a value kept per builder.
         */
        public boolean isRunLocalization() {
            return runLocalization;
        }

        public Builder setApiKey(String apiKey) {
            ensureNotBuilt();
            this.apiKey = apiKey;
            return this;
        }

        public Builder setBuildingId(Long buildingId) {
            ensureNotBuilt();
            this.buildingId = buildingId;
            return this;
        }

        public Builder setContext(Context context) {
            ensureNotBuilt();
            this.context = context;
            return this;
        }

        public void setEvaluationMode(boolean evaluationMode) {
            ensureNotBuilt();
            this.evaluationMode = evaluationMode;
        }

        public Builder setLocalizationParameters(LocalizationParameters localizationParameters) {
            ensureNotBuilt();
            this.localizationParameters = localizationParameters;
            return this;
        }

        public Builder setMapDirectory(String s) {
            ensureNotBuilt();
            this.mapDirectory = s;
            return this;
        }

        public Builder setPassiveServiceCallback(IndoorsServiceCallback passiveServiceCallback) {
            ensureNotBuilt();
            this.passiveServiceCallback = passiveServiceCallback;
            return this;
        }

        public Builder setPassword(String password) {
            ensureNotBuilt();
            this.password = password;
            return this;
        }

        /**
         * Writes the factory-wide flag, which later createInstance binds use for every caller.
         */
        public void setRunLocalization(boolean localize) {
            IndoorsFactory.runLocalization = localize;
        }

        public Builder setSurfaceListener(IndoorsLocationListener surfaceListener) {
            ensureNotBuilt();
            this.surfaceListener = surfaceListener;
            return this;
        }

        public Builder setUsername(String username) {
            ensureNotBuilt();
            this.username = username;
            return this;
        }

        public String getApiKey() {
            return apiKey;
        }

        public Long getBuildingId() {
            return buildingId;
        }

        public Context getContext() {
            return context;
        }

        public LocalizationParameters getLocalizationParameters() {
            return localizationParameters;
        }

        public String getMapDirectory() {
            return mapDirectory;
        }

        public IndoorsServiceCallback getPassiveServiceCallback() {
            return passiveServiceCallback;
        }

        public String getPassword() {
            return password;
        }

        public IndoorsServiceCallbackImpl getServiceCallback() {
            return serviceCallbackImpl;
        }

        public IndoorsLocationListener getSurfaceListener() {
            return surfaceListener;
        }

        public IndoorsLocationListener getUserInteractionListener() {
            return userInteractionListener;
        }

        public String getUsername() {
            return username;
        }

        public boolean isDebug() {
            return debug;
        }

        public boolean isEvaluationMode() {
            return evaluationMode;
        }

        public boolean isForceOfflineMode() {
            return forceOfflineMode;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public void setForceOfflineMode(boolean forceOfflineMode) {
            this.forceOfflineMode = forceOfflineMode;
        }

        public Builder setUserInteractionListener(IndoorsLocationListener _userInteractionListener) {
            userInteractionListener = _userInteractionListener;
            return this;
        }
    }
}
