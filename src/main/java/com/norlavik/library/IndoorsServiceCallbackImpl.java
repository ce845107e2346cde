/*
 * Connection callback created by IndoorsFactory.Builder.build. Once the service connects, it
 * applies the builder's stored settings to the shared Indoors instance and then forwards the
 * result to the builder's passive callback.
 */
package com.norlavik.library;

import android.os.Environment;

import com.norlavik.library.callbacks.IndoorsServiceCallback;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndoorsServiceCallbackImpl implements IndoorsServiceCallback {

    private static final Logger log = LoggerFactory.getLogger(IndoorsServiceCallbackImpl.class.getSimpleName());
    private IndoorsFactory.Builder builder;
    private IndoorsServiceCallback passiveCallback;
    private boolean connectedFlag;

    public IndoorsServiceCallbackImpl(IndoorsFactory.Builder builder) {
        this.builder = builder;
        passiveCallback = builder.getPassiveServiceCallback();
    }

    /**
     * Runs after IndoorsFactory has created the instance, so getInstance returns it unless it has
     * since been destroyed. Settings are applied before the passive callback hears of the
     * connection.
     */
    @Override
    public void connected() {
        connectedFlag = true;
        Indoors indoors = IndoorsFactory.getInstance();
        if (builder.getSurfaceListener() != null) {
            indoors.registerLocationListener(builder.getSurfaceListener());
        }
        if (builder.getUserInteractionListener() != null) {
            indoors.registerLocationListener(builder.getUserInteractionListener());
        }
        if (builder.getMapDirectory() != null) {
            indoors.addMapDirectory(new File(Environment.getExternalStorageDirectory(), builder.getMapDirectory()));
        }

        if (builder.isEvaluationMode()) {
            indoors.enableEvaluationMode();
        }

        if (builder.getBuildingId() != null) {
            // Used only when a building ID is set; the localization parameters are non-null here
            // because build fills in defaults.
            indoors.setLocatedCloudBuilding(builder.getBuildingId(), builder.getLocalizationParameters(), builder.isRunLocalization());
        }
        if (passiveCallback != null) {
            passiveCallback.connected();
        }
    }

    @Override
    public void onError(IndoorsException ex) {
        log.error("an error occured", ex);
        if (passiveCallback != null) {
            passiveCallback.onError(ex);
        }
        // Errors also reach the user interaction listener, but not the surface listener.
        if (builder.getUserInteractionListener() != null) {
            builder.getUserInteractionListener().onError(ex);
        }
    }

    public boolean isConnected() {
        return connectedFlag;
    }
}
