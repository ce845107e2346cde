/*
 * Adapts Android's LocationManager to the ILocationProvider contract. Registered listeners receive
 * each platform fix converted to a GlobalLocation, and provider status changes mapped to
 * LocationStatus values. initialize must run first, since it creates the package manager, location
 * manager and handler thread that the other methods use. enableOSLocalization subscribes to every
 * provider matching the requested accuracy and disableOSLocalization unsubscribes. shutdown clears
 * listeners, disables localization if it is still on, and stops the handler thread. The listener
 * set is guarded by synchronizing on itself, because platform callbacks arrive on the handler
 * thread while registration may come from other threads.
 */
package com.norlavik.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.HandlerThread;

import androidx.annotation.RequiresPermission;

import com.norlavik.locator.Distance;
import com.norlavik.locator.GlobalLocation;
import com.norlavik.locator.ILocationProvider;
import com.norlavik.locator.ILocationProviderListener;
import com.norlavik.locator.LocationAccuracy;
import com.norlavik.locator.LocationStatus;
import com.norlavik.locator.Time;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AndroidLocationProvider extends ILocationProvider implements LocationListener {
    /**
     * The anonymous subclass's enclosing class is AndroidLocationProvider, so the logger is named
     * after this class.
     */
    private static final Logger logger = LoggerFactory.getLogger(new Object() {
    }.getClass().getEnclosingClass());

    private Context context;

    private PackageManager packageManager;
    private LocationManager locationManager;
    private HandlerThread handlerThread;
    private Set<ILocationProviderListener> listeners;
    /**
     * Currently requested accuracy. Null means OS localization is off, and the enable, disable and
     * isOSLocalizationEnabled methods all use it as that flag.
     */
    private LocationAccuracy accuracy;

    public AndroidLocationProvider(Context context) {
        this.context = context;
        listeners = new HashSet<>();
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    private boolean requestUpdates(String provider) {
        try {
            locationManager.requestLocationUpdates(provider, 0L, 0.0F, this, handlerThread.getLooper());
            Location locationFromProvider = locationManager.getLastKnownLocation(provider);
            if (locationFromProvider != null) {
                onLocationChanged(locationFromProvider);
            }
            return true;
        } catch (Exception e) {
            logger.error("Requesting location updates failed", e);
        }
        return false;
    }

    @Override
    public LocationStatus deregisterListener(ILocationProviderListener listener) {
        boolean removed;
        synchronized (listeners) {
            removed = listeners.remove(listener);
        }
        // A listener that was never registered, or was already removed, yields
        // LOCATION_FAIL_RETRY.
        if (!removed) {
            logger.warn("Listener to be removed was not removed!");
            return LocationStatus.LOCATION_FAIL_RETRY;
        }
        return LocationStatus.LOCATION_OK;
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    @Override
    public LocationStatus disableOSLocalization() {
        // Disabling when localization is not enabled is reported as a permanent failure rather
        // than as success.
        if (accuracy == null) {
            return LocationStatus.LOCATION_FAIL_PERMANENT;
        }

        locationManager.removeUpdates(this);
        accuracy = null;

        return LocationStatus.LOCATION_OK;
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    @Override
    public LocationStatus enableOSLocalization(LocationAccuracy accuracy) {
        // Requesting the same accuracy again changes nothing. A different accuracy first drops all
        // existing subscriptions, so only providers matching the new criteria end up subscribed.
        if (this.accuracy != null) {
            if (accuracy == this.accuracy) {
                logger.debug("equal accuracy requested again: {}; doing nothing", accuracy);
                return LocationStatus.LOCATION_OK;
            } else {
                locationManager.removeUpdates(this);
            }
        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(toCriteriaAccuracy(accuracy));

        // Passing false asks for matching providers whether or not they are currently enabled, so
        // switched-off providers are subscribed too.
        List<String> providers = locationManager.getProviders(criteria, false);
        if (providers == null) {
            return LocationStatus.LOCATION_FAIL_RETRY;
        }

        boolean updateRequested = false;
        for (String provider : providers) {
            // The non-short-circuit | makes requestUpdates run for every provider even after one
            // has succeeded. The result is true when at least one subscription worked.
            updateRequested = updateRequested | requestUpdates(provider);
        }

        // The accuracy is recorded whether or not any provider subscribed, including when the
        // provider list was empty. After either return value, isOSLocalizationEnabled reports
        // true.
        this.accuracy = accuracy;
        if (updateRequested) {
            return LocationStatus.LOCATION_OK;
        }
        return LocationStatus.LOCATION_FAIL_RETRY;
    }

    @Override
    public LocationStatus initialize() {
        packageManager = context.getPackageManager();
        // This thread's looper is what requestUpdates hands to the LocationManager, so all
        // location callbacks run on it.
        handlerThread = new HandlerThread("LocationProvider-HandlerThread");
        handlerThread.start();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return LocationStatus.LOCATION_OK;
    }

    @Override
    public boolean isOSLocalizationAvailable() {
        // Reports whether the device declares the location feature, independent of whether
        // localization is currently enabled.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION);
    }

    @Override
    public void onLocationChanged(Location location) {
        GlobalLocation gl = new GlobalLocation();
        // Optional fields are copied only when the platform fix carries them; otherwise
        // GlobalLocation keeps its own values.
        if (location.hasAccuracy()) {
            gl.setAccuracy(Distance.inMeters(location.getAccuracy()));
        }
        if (location.hasAltitude()) {
            gl.setAltitude(location.getAltitude());
        }
        if (location.hasSpeed()) {
            gl.setSpeed(location.getSpeed());
        }
        if (location.hasBearing()) {
            // Android bearing is in degrees and is stored in radians: 90 degrees becomes pi/2,
            // about 1.5708.
            gl.setHeading(location.getBearing() * Math.PI / 180);
        }
        gl.setLatpos(location.getLatitude());
        gl.setLongpos(location.getLongitude());
        gl.setTimestamp(Time.inMilliseconds(location.getTime()));

        // Listeners are called with the set locked, over a copy, so registering or deregistering
        // from inside a callback does not disturb this delivery.
        synchronized (listeners) {
            for (ILocationProviderListener listener : new HashSet<>(listeners)) {
                listener.updateLocation(gl);
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        synchronized (listeners) {
            // Any single provider being disabled is reported to every listener as a retryable
            // failure, even if other subscribed providers are still running.
            for (ILocationProviderListener listener : listeners) {
                listener.notifyLocationStatus(LocationStatus.LOCATION_FAIL_RETRY);
            }
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        synchronized (listeners) {
            for (ILocationProviderListener listener : listeners) {
                listener.notifyLocationStatus(LocationStatus.LOCATION_OK);
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationStatus locationStatus;
        switch (status) {
            // OUT_OF_SERVICE maps to a permanent failure, TEMPORARILY_UNAVAILABLE to retry, and
            // AVAILABLE to OK. Any other code is only logged and no listener is notified.
            case LocationProvider.OUT_OF_SERVICE:
                locationStatus = LocationStatus.LOCATION_FAIL_PERMANENT;
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                locationStatus = LocationStatus.LOCATION_FAIL_RETRY;
                break;
            case LocationProvider.AVAILABLE:
                locationStatus = LocationStatus.LOCATION_OK;
                break;
            default:
                logger.debug("unknown status: {}", status);
                return;
        }

        synchronized (listeners) {
            for (ILocationProviderListener listener : listeners) {
                listener.notifyLocationStatus(locationStatus);
            }
        }
    }

    @Override
    public LocationStatus registerListener(ILocationProviderListener listener) {
        boolean added;
        synchronized (listeners) {
            added = listeners.add(listener);
        }
        // HashSet.add returns false for a listener already present, so a duplicate registration is
        // not added twice and reports LOCATION_FAIL_RETRY.
        return added ? LocationStatus.LOCATION_OK : LocationStatus.LOCATION_FAIL_RETRY;
    }

    private int toCriteriaAccuracy(LocationAccuracy accuracy) {
        // MEDIUM and LOW both map to coarse accuracy. Switching between them still counts as a
        // different accuracy in enableOSLocalization, so updates are removed and requested again.
        switch (accuracy) {
            case LOCATION_HIGH:
                return Criteria.ACCURACY_FINE;
            case LOCATION_MEDIUM:
                return Criteria.ACCURACY_COARSE;
            case LOCATION_LOW:
                return Criteria.ACCURACY_COARSE;
            default:
                throw new IllegalArgumentException("unknown LocationAccuracy: " + accuracy);
        }
    }

    @RequiresPermission(anyOf = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    public void shutdown() {
        // Leftover listeners and an active subscription are cleaned up with warnings, so shutdown
        // completes even if callers skipped deregistering or disabling. The handler thread is quit
        // last, after updates have been removed.
        synchronized (listeners) {
            if (listeners.size() > 0) {
                logger.warn("{} listeners still registered", listeners.size());
                listeners.clear();
            }
            if (accuracy != null) {
                logger.warn("localization not disabled; current accuracy: %s", accuracy);
                disableOSLocalization();
            }
        }
        handlerThread.quit();
    }

    @Override
    public boolean isOSLocalizationEnabled() {
        return accuracy != null;
    }
}
