package com.norlavik.library;

import com.norlavik.library.callbacks.LoadingBuildingCallback;
import com.norlavik.library.callbacks.LoadingBuildingStatus;
import com.norlavik.library.model.Building;
import com.norlavik.library.model.Zone;
import com.norlavik.locator.ContextType;
import com.norlavik.shared.Coordinate;

import java.util.List;

/**
 * Indoor location listeners can be registered to {@link Indoors} instances.<br>
 * They inform about position, orientation, floor and building updates.
 */
public interface IndoorsLocationListener extends IndoorsError, LoadingBuildingCallback {

    /**
     * A new building has been loaded.
     *
     * @param building The loaded building.
     */
    @Override
    void buildingLoaded(Building building);

    /**
     * Redeclared from LoadingBuildingCallback so the listener lists it alongside the other
     * building events. When events arrive through IndoorsLocationAdapter, one building release
     * produces both buildingReleased and the deprecated leftBuilding, in that order, so
     * implementations should expect two calls for a single release and handle at most one of them
     * if they must not act twice.
     */
    @Override
    void buildingLoadingCanceled();

    /**
     * A building was released.
     *
     * @param building The building that was released.
     */
    void buildingReleased(Building building);

    /**
     * @param floor     Floor number indicating the users current floor.
     * @param levelName The name of the floor.
     */
    void changedFloor(int floor, String levelName);

    /**
     * @param context Semantic information about the users current surroundings.
     */
    void contextUpdated(ContextType context);

    /**
     * The user entered zones.
     *
     * @param zones The zones entered
     */
    void enteredZones(List<Zone> zones);

    /**
     * Users left a building, they were located in before.
     *
     * @param building The building that was left.
     */
    @Deprecated
    void leftBuilding(Building building);

    /**
     * A loading process has been started.
     *
     * @param status The status of the loading progress.
     */
    @Override
    void loadingBuilding(LoadingBuildingStatus status);

    /**
     * @param orientation The new orientation.
     */
    void orientationUpdated(float orientation);

    /**
     * @param position The new position.
     * @param accuracy The accuracy of the provided position.
     */
    void positionUpdated(Coordinate position, int accuracy);
}
