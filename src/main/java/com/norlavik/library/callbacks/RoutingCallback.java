package com.norlavik.library.callbacks;

import com.norlavik.library.IndoorsError;
import com.norlavik.shared.Coordinate;

import java.util.ArrayList;

/** Receives a calculated route as a list of coordinates, or the error that prevented it. */
public interface RoutingCallback extends IndoorsError {
    void setRoute(ArrayList<Coordinate> route);
}
