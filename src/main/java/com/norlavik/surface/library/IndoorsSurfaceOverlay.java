package com.norlavik.surface.library;

import android.graphics.Canvas;

/** A layer painted on the indoor map surface, in the order the overlays were added. */
public interface IndoorsSurfaceOverlay {
    void initialize(SurfacePainterConfiguration configuration);

    void paint(Canvas canvas, SurfaceState state);

    void destroy();
}
