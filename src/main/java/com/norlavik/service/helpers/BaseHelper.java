/*
 * Gives each helper a private background thread with its own Handler, so posted work runs one task
 * at a time off the caller's thread, plus a base cache directory for subdirectories.
 * startHandlerThread must run before handler or ensureDirectory are used, and shutdown ends the
 * thread and clears the handler.
 */
package com.norlavik.service.helpers;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseHelper {

    protected static final Logger logger = LoggerFactory.getLogger(BaseHelper.class);

    private HandlerThread handlerThread;

    protected Handler handler;

    protected File cacheDirectory;

    protected void startHandlerThread(File cacheDir) {
        cacheDirectory = cacheDir;
        if (cacheDirectory == null)
            logger.debug("cacheDirectory not initialized");
        handlerThread = new HandlerThread(getClass().getName() + "-HandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    protected File ensureDirectory(String path) {
        File dir = new File(cacheDirectory, path);
        // An existing directory is returned as is; null comes back only when it is missing and
        // cannot be created. With a null cacheDirectory the path resolves against the working
        // directory.
        if (!dir.exists() && !dir.mkdirs()) {
            logger.warn("could not create directory at " + dir.getAbsolutePath());
            return null;
        }
        return dir;
    }

    protected void shutdown() {
        // quit discards messages still queued and join waits for the one in progress, so no task
        // is running when the handler is cleared.
        handlerThread.quit();
        try {
            handlerThread.join();
        } catch (InterruptedException e) {
            logger.warn("Interruption while SDK was stopping");
        }
        handlerThread = null;
        handler = null;
    }

}
