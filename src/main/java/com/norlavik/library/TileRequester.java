package com.norlavik.library;

import android.graphics.Bitmap;

import com.norlavik.library.model.TileKey;

/** Fetches map tile bitmaps; each result or error goes to the requester's callback. */
public interface TileRequester {
    void requestTile(TileKey tile);

    void cancelTile(TileKey tile);

    void close();

    interface TileRequestCallback {
        void tileFinished(TileKey tileKey, Bitmap tileImage);

        void onError(IndoorsException ex);
    }
}
