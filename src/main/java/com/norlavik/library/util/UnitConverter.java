package com.norlavik.library.util;

import android.content.res.Resources;

/** Converts between density-independent pixels and pixels of the device's screen. */
public final class UnitConverter {
    private UnitConverter() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
