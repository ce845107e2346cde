package com.norlavik.library.callbacks;

import com.norlavik.library.model.Building;

import java.util.ArrayList;

/** Receives the buildings available online; an empty list when the service reports an error. */
public interface OnlineBuildingCallback {
    void setOnlineBuildings(ArrayList<Building> buildings);
}
