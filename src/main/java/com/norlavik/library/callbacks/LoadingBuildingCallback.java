package com.norlavik.library.callbacks;

import com.norlavik.library.IndoorsError;
import com.norlavik.library.model.Building;

/** Follows the loading of a building: progress, the loaded building, a cancel or an error. */
public interface LoadingBuildingCallback extends IndoorsError {
    void loadingBuilding(LoadingBuildingStatus status);

    void buildingLoaded(Building building);

    void buildingLoadingCanceled();
}
