package com.norlavik.surface;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.norlavik.library.model.TileKey;

/** A cache of tile bitmaps limited to an eighth of the app's memory, counted in bytes. */
public class RecyclerAdapterBase extends LruCache<TileKey, Bitmap> {
    public RecyclerAdapterBase() {
        super((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(TileKey key, Bitmap value) {
        return value.getByteCount();
    }
}
