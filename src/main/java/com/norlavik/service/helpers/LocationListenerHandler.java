/*
 * Handles client requests to add or remove a listener Messenger, finding the client in a shared
 * map keyed by the sender's reply Messenger. Adding replays the current building, floor, position
 * and calibration state to the new listener while holding the service lock, then starts
 * localization. Removing stops localization once no client has any listener left.
 */
package com.norlavik.service.helpers;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.norlavik.model.Floor;
import com.norlavik.service.BuildingDatabase;
import com.norlavik.service.ClientMessenger;
import com.norlavik.service.ClientSession;
import com.norlavik.shared.Coordinate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

public class LocationListenerHandler {

    /**
     * The anonymous subclass's enclosing class is LocationListenerHandler, so the logger takes
     * that class's name.
     */
    private final static Logger logger = LoggerFactory.getLogger(new Object(){}.getClass().getEnclosingClass());

    private final ClientMessenger service;
    private final Context context;

    /**
     * Keyed by each client's reply Messenger, and both handlers look the sender up here.
     */
    private Map<Messenger, ClientSession> clients;
    private LocalizationTask localizationTask;

    public LocationListenerHandler(LocalizationTask localizationTask, ClientMessenger service, Map<Messenger, ClientSession> clients, Context context) {
        this.localizationTask = localizationTask;
        this.service = service;
        this.clients = clients;
        this.context = context;
    }

    /**
     * A sender missing from the map is logged and dropped, and the new listener comes from the
     * "listener" parcelable in the data bundle.
     */
    public void addLocationListener(Message message) {
        ClientSession client = clients.get(message.replyTo);
        if (client == null) {
            logger.warn("cant register location listener: client null");
            return;
        }

        Bundle data = message.getData();
        Messenger listener = data.getParcelable("listener");

        logger.info("added location listener for " + message.replyTo);
        registerListener(client, listener);
    }

    public void removeLocationListener(Message message) {
        Bundle data = message.getData();
        Messenger listener = data.getParcelable("listener");

        ClientSession client = clients.get(message.replyTo);
        if (client == null) {
            logger.warn("cant remove location listener: client null");
            return;
        }

        logger.info("removed location listener for " + message.replyTo);
        unregisterListener(client, listener);
    }

    /**
     * Locking on the service keeps the listener add and the replayed state together. The
     * entered-building message goes first, then the floor change and position only when a last
     * coordinate and building exist, then not-calibrated if the service is not running.
     */
    private void registerListener(ClientSession client, Messenger listener) {
        Coordinate coordinate;
        BuildingDatabase cache;
        synchronized (service) {
            client.listeners.add(listener);

            cache = service.getBuildingSession();
            if (cache != null && cache.getBuilding() != null) {
                Message enteredBuildingMessage = ClientMessenger.enteredBuildingMessage(cache);
                service.sendToClient(listener, enteredBuildingMessage);
            }

            coordinate = service.getLastCoordinate();
            if (cache == null) {
                logger.error("Building cache was null!");
            } else if (coordinate != null && cache.getBuilding() != null) {
                Map<Integer, Floor> floors = cache.getBuilding().getFloors();
                // The floor is looked up by the coordinate's z.
                Message changedFloorMessage = ClientMessenger.changedFloorMessage(coordinate, floors.get(coordinate.z));
                service.sendToClient(listener, changedFloorMessage);

                Message positionUpdateMessage = ClientMessenger.positionUpdateMessage(coordinate, service.getAccuracy());
                service.sendToClient(listener, positionUpdateMessage);
            }

            if (!service.isRunning()) {
                Message notCalibratedMessage = ClientMessenger.notCalibratedMessage();
                service.sendToClient(listener, notCalibratedMessage);
            }
        }

        // Called outside the lock, and repeated calls add nothing once locating, because
        // startLocating checks isLocating first.
        localizationTask.startLocatingAsync(context);
    }

    /**
     * Stops localization only when every client's listener set is empty, which includes an empty
     * clients map.
     */
    private void unregisterListener(ClientSession client, Messenger listener) {
        client.listeners.remove(listener);

        for (ClientSession clientSession : clients.values()) {
            if (!clientSession.listeners.isEmpty()) {
                return;
            }
        }
        localizationTask.stopLocating();
    }
}
