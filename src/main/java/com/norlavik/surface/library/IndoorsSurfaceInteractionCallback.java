package com.norlavik.surface.library;

/** Told each time the user moves, zooms or taps the map surface. */
public interface IndoorsSurfaceInteractionCallback {
    void onUserInteraction(SurfaceState state);
}
