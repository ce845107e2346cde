/*
 * Relays localization state from the service to bound clients over Android Messenger IPC. Static
 * factories build Messages whose what field is a ServiceMessage ordinal and whose Bundle holds the
 * payload. The synchronized instance methods update the shared state (current building database,
 * last coordinate, orientation) and pass each message to broadcast. Broadcast sends a copy to
 * every listener of every ClientSession in the clients map. loadBuilding has to run before
 * position or zone updates, since those read the open building database, and a listener whose send
 * fails is dropped from its session.
 */
package com.norlavik.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.norlavik.library.ErrorCode;
import com.norlavik.library.IndoorsException;
import com.norlavik.library.model.Building;
import com.norlavik.library.model.Zone;
import com.norlavik.locator.ContextType;
import com.norlavik.model.Floor;
import com.norlavik.service.helpers.LocalizationTask;
import com.norlavik.shared.Coordinate;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientMessenger {
    private static Logger logger = LoggerFactory.getLogger(ClientMessenger.class);

    public static int timeoutMillis = 1000 * 5;
    private volatile Collection<Coordinate> coordinates;

    /**
     * Shared with the constructor's caller and used as given; only the listeners of each session
     * receive messages, not the key Messenger itself.
     */
    private Map<Messenger, ClientSession> clients;
    /**
     * Null until the first fix after a building load; loadBuilding resets it so the next valid fix
     * always announces a floor.
     */
    private volatile Coordinate lastCoordinate;
    private volatile double orientation;
    private volatile double orientationVariance;
    private ListeningExecutorService executor;
    private volatile int accuracy;
    private boolean localizationEnabled = false;
    /**
     * Replaced by loadBuilding and nulled by closeBuilding; volatile so the unsynchronized getter
     * sees the latest instance.
     */
    private volatile BuildingDatabase buildingSession;
    private long startTime;
    private volatile boolean running = true;

    private LocalizationTask sensorHelper;

    public ClientMessenger(ListeningExecutorService executor, Map<Messenger, ClientSession> clients) {
        this.executor = executor;
        this.clients = clients;
    }

    /**
     * The exception travels serialized under "error"; the message has no target, so it must be
     * sent through a Messenger.
     */
    public static Message notCalibratedMessage() {
        IndoorsException indoorsException = new IndoorsException(ErrorCode.LOCATING_DEVICE_NOT_CALIBRATED);
        Message msg = Message.obtain(null, ServiceMessage.CLIENT_ERROR.ordinal());
        Bundle extras = new Bundle();
        extras.putSerializable("error", indoorsException);
        msg.setData(extras);
        return msg;
    }

    public BuildingDatabase getBuildingSession() {
        return buildingSession;
    }

    public Coordinate getLastCoordinate() {
        return lastCoordinate;
    }

    /**
     * Nulls the field after closing, so a repeated call does nothing.
     */
    public synchronized void closeBuilding() {
        if (buildingSession != null) {
            buildingSession.close();
            buildingSession = null;
        }
    }

    public static Message positionUpdateMessage(Coordinate coordinate, int accuracy) {
        Message msg = Message.obtain(null, ServiceMessage.CLIENT_POSITION_UPDATE.ordinal());
        Bundle extras = new Bundle();
        extras.putSerializable("coordinate", coordinate);
        extras.putInt("accuracy", accuracy);
        msg.setData(extras);
        return msg;
    }

    public void setSensorHelper(LocalizationTask sensorHelper) {
        this.sensorHelper = sensorHelper;
    }

    /**
     * Matching is by text: each building zone id is turned into its decimal string and looked up
     * in zoneIds, so "7" matches zone 7 but "07" does not. Matched zones are wrapped into library
     * Zone objects so they can be parceled.
     */
    public synchronized void notifyEnteredZones(List<String> zoneIds) {
        // add matching zones
        ArrayList<Zone> enteredZones = new ArrayList<Zone>();
        List<com.norlavik.model.Zone> zones = buildingSession.getZones();
        for (com.norlavik.model.Zone zone : zones) {
            if (zoneIds.contains("" + zone.getId())) {
                enteredZones.add(new Zone(zone));
            }
        }

        Message msg = ClientMessenger.enteredZonesMessage(enteredZones);
        broadcast(msg);
    }

    /**
     * Each listener gets its own copy from Message.obtain(msg), because one Message instance can
     * be queued only once; the passed message itself is never sent.
     */
    private void broadcast(Message msg) {
        for (Messenger messenger : clients.keySet()) {
            for (Messenger listener : clients.get(messenger).listeners) {
                sendToClient(listener, Message.obtain(msg));
            }
        }
    }

    public synchronized void dispatch(Message message) {
        broadcast(message);
    }

    /**
     * A coordinate with x, y or z equal to Integer.MAX_VALUE marks no fix: nothing is broadcast,
     * yet it still becomes lastCoordinate, so the next valid fix differs in z and re-announces its
     * floor. For a valid fix, a floor change (first fix, or z going from 0 to 1) is broadcast
     * before the position update.
     */
    public synchronized void updatePosition(Coordinate newCoordinate, int accuracy) {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        if (newCoordinate.x != Integer.MAX_VALUE &&
                newCoordinate.y != Integer.MAX_VALUE &&
                newCoordinate.z != Integer.MAX_VALUE) {
            if (lastCoordinate == null || lastCoordinate.z != newCoordinate.z) {
                // changedFloorMessage tolerates a null floor here by sending the name "floor".
                Floor newFloor = (buildingSession.getBuilding().getFloors().get(newCoordinate.z));
                Message msg = ClientMessenger.changedFloorMessage(newCoordinate, newFloor);
                broadcast(msg);
            }
            Message msg = ClientMessenger.positionUpdateMessage(newCoordinate, accuracy);
            broadcast(msg);
        }
        lastCoordinate = newCoordinate;
    }

    /**
     * Stores both values and broadcasts them narrowed to float.
     */
    public synchronized void updateOrientation(double newOrientation, double newOrientationVariance) {
        orientation = newOrientation;
        orientationVariance = newOrientationVariance;

        Bundle b = new Bundle();
        b.putFloat("orientation", (float) orientation);
        b.putFloat("orientationVariance", (float) orientationVariance);
        Message msg = Message.obtain(null, ServiceMessage.CLIENT_ORIENTATION_UPDATE.ordinal());
        msg.setData(b);

        broadcast(msg);
    }

    /**
     * Order matters: locating stops first so no updates arrive while the old database closes.
     * Clients then hear SDK_RELEASED_BUILDING and cached positions reset. Only a successful open
     * announces the new building and restarts locating. On failure the unopened database stays in
     * buildingSession and false is returned. setSensorHelper must have been called first.
     */
    public synchronized boolean loadBuilding(File file,
                                             boolean localizationEnabled,
                                             Context context) {
        sensorHelper.stopLocating();
        if (buildingSession != null) {
            buildingSession.close();
            Bundle data = new Bundle();
            Message msg = Message.obtain(null, ServiceMessage.SDK_RELEASED_BUILDING.ordinal());
            msg.setData(data);
            broadcast(msg);
        }
        lastCoordinate = null;
        coordinates = null;
        this.localizationEnabled = localizationEnabled;
        buildingSession = new BuildingDatabase(executor, file);
        boolean success = buildingSession.open();
        if (success) {
            Message msg = enteredBuildingMessage(buildingSession);
            broadcast(msg);

            sensorHelper.startLocatingAsync(context);
        }
        return success;
    }

    public static Message contextUpdateMessage(ContextType context) {
        Message msg = Message.obtain(null, ServiceMessage.CLIENT_CONTEXT_UPDATE.ordinal());
        Bundle extras = new Bundle();
        extras.putSerializable("context", context);
        msg.setData(extras);
        return msg;
    }

    static Message enteredZonesMessage(ArrayList<Zone> zones) {
        Message msg = Message.obtain(null, ServiceMessage.CLIENT_ENTERED_ZONES.ordinal());
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("zones", zones);
        msg.setData(extras);
        return msg;
    }

    public static Message changedFloorMessage(Coordinate coordinate, Floor floor) {
        Message msg = Message.obtain(null, ServiceMessage.CLIENT_CHANGED_FLOOR.ordinal());
        Bundle extras = new Bundle();
        extras.putInt("number", coordinate.z);
        extras.putString("name", floor != null ? floor.getName() : "floor");
        msg.setData(extras);
        return msg;
    }

    public static Message enteredBuildingMessage(BuildingDatabase buildingSession) {
        Message msg = Message.obtain(null, ServiceMessage.CLIENT_ENTERED_BUILDING.ordinal());
        Bundle extras = new Bundle();
        extras.putParcelable("building", new Building(buildingSession.getBuilding(), buildingSession.isBuildingResolved()));
        msg.setData(extras);
        return msg;
    }

    /**
     * A RemoteException means the client process is gone; the messenger is removed from every
     * session's listeners instead of the error being rethrown, so later broadcasts skip it.
     */
    public void sendToClient(Messenger messenger, Message message) {
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            logger.info("dead messenger " + messenger);
            for (ClientSession client : clients.values()) {
                if (client.listeners.contains(messenger)) {
                    client.listeners.remove(messenger);
                }
            }
        }
    }

    public int getAccuracy() {
        return accuracy;
    }

    public boolean isLocalizationEnabled() {
        return localizationEnabled;
    }

    public boolean isRunning() {
        return running;
    }
}
