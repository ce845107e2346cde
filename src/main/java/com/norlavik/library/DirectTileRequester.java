package com.norlavik.library;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.norlavik.library.model.TileKey;

import java.io.Closeable;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A {@link com.norlavik.library.TileRequester} implementation.
 * The id of the map is not used and the tiles are read from an arbitrary directory on the device.
 */
public class DirectTileRequester implements TileRequester, Closeable {

    /**
     * Decode options are static, so every requester instance and its loader thread share this one
     * object.
     */
    private static final String LOG_TAG = "DirectTileRequester";
    private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    static {
        // RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888, so
        // transparent tile areas are not kept.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    private final TileRequestCallback callback;
    private final File tileDirectory;
    private final TileLoaderThread loaderThread;

    /**
     * The queue is unbounded: requests are never dropped, and requests for the same tile are
     * queued again.
     */
    private BlockingQueue<TileJob> pendingTiles = new LinkedBlockingQueue<>();

    /**
     * @param tileDirectory Directory containing the tiles
     * @param callback      Callback for the loaded tiles
     */
    public DirectTileRequester(File tileDirectory, TileRequestCallback callback) {
        this.tileDirectory = tileDirectory;
        this.callback = callback;
        loaderThread = new TileLoaderThread();
        loaderThread.start();
    }

    @Override
    public void close() {
        // The flag is cleared before the interrupt so that when the interrupted take() returns to
        // the loop, the loop exits instead of waiting again.
        loaderThread.running = false;
        loaderThread.interrupt();
        try {
            // Waits at most 5 seconds; close() can return while a decode or callback is still
            // running.
            loaderThread.join(5000);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void requestTile(TileKey tile) {
        // Example: floor 2, size 256, row 3, col 7 gives "2/default-map/256/3_7.png" under
        // tileDirectory.
        File file = new File(tileDirectory, tile.getFloorLevel() + "/default-map/" + tile.getTileSize() +
                "/" + tile.getRow() + "_" + tile.getCol() + ".png");
        // A missing file is only logged; the callback is never called for that tile.
        if (file.exists()) {
            // read the image in background to not block the gui thread
            pendingTiles.add(new TileJob(tile, file.getAbsolutePath()));
        } else {
            Log.w(LOG_TAG, "Could not load tile " + tile);
        }
    }

    /**
     * Jobs already queued are still decoded and delivered.
     */
    @Override
    public void cancelTile(TileKey tile) {
        // do nothing
    }

    private static class TileJob {
        TileKey tile;
        String filePath;

        TileJob(TileKey tile, String filePath) {
            this.tile = tile;
            this.filePath = filePath;
        }
    }

    /**
     * Background thread pulling tile requests from the jobs-queue
     */
    private class TileLoaderThread extends Thread {

        public volatile boolean running = true;

        TileLoaderThread() {
            super("BitmapLoader");
        }

        @Override
        public void run() {
            while (running) {
                try {
                    TileJob job = pendingTiles.take();
                    // decodeFile returns null for an unreadable or undecodable file, and that null
                    // is passed on to the callback.
                    Bitmap bitmap = BitmapFactory.decodeFile(job.filePath, decodeOptions);
                    // The callback runs on the loader thread, not on the GUI thread.
                    callback.tileFinished(job.tile, bitmap);
                } catch (InterruptedException ex) {
                    Log.d(LOG_TAG, "Interrupted BitmapLoader");
                }
            }
        }
    }
}
