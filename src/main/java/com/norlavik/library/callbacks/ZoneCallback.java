package com.norlavik.library.callbacks;

import com.norlavik.library.model.Zone;

import java.util.ArrayList;

/** Receives the zones of a building; an empty list when the service reports an error. */
public interface ZoneCallback {
    void setZones(ArrayList<Zone> zones);
}
