/*
 * Declares a view contract that supplies a settings stream and a location client, and that
 * receives location fixes through onLocation.
 */
package app.location2;

import android.location.Location;

import com.patloew.rxlocation.RxLocation;

import io.reactivex.Observable;

import viewmodel3.LocationDetailContract;

public interface LocationView extends LocationDetailContract {

    Observable getSettings();

    void onLocation(Location location);

    RxLocation getClient();
}
