package app.location2;

import android.location.Location;

import com.patloew.rxlocation.b_2;

import jg.n_2;

import viewmodel3.LocationDetailContract;

/**
 * Location detail view that is handed each Location and exposes its location client.
 */
public interface LocationView extends LocationDetailContract {

    n_2 getSettings();

    void onLocation(Location location);

    b_2 getClient();
}
