package com.norlavik.library.util;

import android.content.res.Resources;

/** Converts density-independent pixels to pixels of the device's screen. */
public final class UnitConverter {
    private UnitConverter() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
