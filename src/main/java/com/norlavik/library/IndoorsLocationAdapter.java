/*
 * Listener base class with empty callbacks, plus a main-looper Handler that turns service messages
 * into listener calls. Each message's what value indexes ServiceMessage.values(), and its Bundle
 * is unpacked by key. The call then goes to the wrapped listener when one was given to the
 * package-private constructor, and otherwise to the adapter's own overridable methods. The handler
 * holds the adapter only weakly and drops messages once it is gone.
 */
package com.norlavik.library;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norlavik.library.callbacks.LoadingBuildingStatus;
import com.norlavik.library.model.Building;
import com.norlavik.library.model.Zone;
import com.norlavik.locator.ContextType;
import com.norlavik.service.ServiceMessage;
import com.norlavik.shared.Coordinate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple helper class for avoiding the need to implement every method of the {@link IndoorsLocationListener}.
 */
public class IndoorsLocationAdapter implements IndoorsLocationListener {

    private static final Logger log = LoggerFactory.getLogger(IndoorsLocationAdapter.class);

    /**
     * The wrapped listener. It is null with the public constructor, in which case subclass
     * overrides receive the events.
     */
    private IndoorsLocationListener listener;

    public IndoorsLocationAdapter() {
        super();
    }

    /**
     * With a listener given here, it takes every dispatched event except the candidate list, which
     * always goes to this adapter's candidateSpread.
     */
    IndoorsLocationAdapter(IndoorsLocationListener listener) {
        this.listener = listener;
    }

    /**
     * A new building has been loaded.
     *
     * @param building The loaded building.
     */
    @Override
    public void buildingLoaded(Building building) {

    }

    @Override
    public void buildingLoadingCanceled() {

    }

    @Override
    public void buildingReleased(Building building) {

    }

    /**
     * Not part of the listener interface; only the CLIENT_DEBUG message reaches it.
     */
    public void candidateSpread(ArrayList<Coordinate> coordinates) {

    }

    @Override
    public void changedFloor(int floorNumber, String floorName) {

    }

    @Override
    public void contextUpdated(ContextType context) {

    }

    @Override
    public void enteredZones(List<Zone> zones) {

    }

    /**
     * A building was left.
     *
     * @param building The building that was left.
     */
    @Override
    @Deprecated
    public void leftBuilding(Building building) {

    }

    @Override
    public void loadingBuilding(LoadingBuildingStatus status) {

    }

    @Override
    public void orientationUpdated(float orientation) {

    }

    @Override
    public void onError(IndoorsException ex) {

    }

    @Override
    public void positionUpdated(Coordinate pos, int accuracy) {

    }

    /**
     * Created per adapter; messages posted to it are handled on the main thread.
     */
    final MessageHandler handler = new MessageHandler(this);

    /**
     * Bound to the main looper, so every listener call runs on the UI thread whichever thread
     * posted the message.
     */
    private static class MessageHandler extends Handler {

        /**
         * Queued messages hold a reference to this handler, so the weak reference stops pending
         * messages from keeping the adapter alive.
         */
        private final WeakReference<IndoorsLocationAdapter> adapterRef;

        private MessageHandler(IndoorsLocationAdapter indoorsLocationAdapter) {
            super(Looper.getMainLooper());
            adapterRef = new WeakReference<IndoorsLocationAdapter>(indoorsLocationAdapter);
        }

        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();
            // Null once the adapter has been garbage collected; the message is then logged and
            // dropped.
            final IndoorsLocationAdapter adapter = adapterRef.get();
            if (adapter == null) {
                log.error("location adapter has been cleared " + ServiceMessage.values()[msg.what]);
                return;
            }
            // msg.what must be a ServiceMessage ordinal; a value outside values() throws
            // ArrayIndexOutOfBoundsException, both here and in the log call above.
            switch (ServiceMessage.values()[msg.what]) {
                case CLIENT_ENTERED_BUILDING:
                    // The class loader must be set before reading a Parcelable so the Bundle can
                    // rebuild Building objects.
                    bundle.setClassLoader(Building.class.getClassLoader());
                    Building building = bundle.getParcelable("building");
                    if (adapter.listener != null) {
                        adapter.listener.buildingLoaded(building);
                    } else {
                        adapter.buildingLoaded(building);
                    }
                    break;
                case SDK_RELEASED_BUILDING:
                    bundle.setClassLoader(Building.class.getClassLoader());
                    Building releasedBuilding = bundle.getParcelable("building");
                    if (adapter.listener != null) {
                        adapter.listener.buildingReleased(releasedBuilding);
                        // A release is reported twice, through buildingReleased and through the
                        // deprecated leftBuilding, so listeners that implement only the older
                        // method still get it.
                        adapter.listener.leftBuilding(releasedBuilding);
                    } else {
                        adapter.buildingReleased(releasedBuilding);
                        adapter.leftBuilding(releasedBuilding);
                    }
                    break;
                case CLIENT_ENTERED_ZONES:
                    bundle.setClassLoader(Zone.class.getClassLoader());
                    // A missing key yields null, which is passed on as it is.
                    ArrayList<Zone> zones = bundle.getParcelableArrayList("zones");
                    if (adapter.listener != null) {
                        adapter.listener.enteredZones(zones);
                    } else {
                        adapter.enteredZones(zones);
                    }
                    break;
                case CLIENT_ORIENTATION_UPDATE:
                    // getFloat returns 0 when the key is absent.
                    float o = bundle.getFloat("orientation");
                    if (adapter.listener != null) {
                        adapter.listener.orientationUpdated(o);
                    } else {
                        adapter.orientationUpdated(o);
                    }
                    break;
                case CLIENT_POSITION_UPDATE:
                    Coordinate coordinate = (Coordinate) bundle.getSerializable("coordinate");
                    // Position and accuracy come from separate keys; a missing accuracy reads as
                    // 0.
                    int accuracy = bundle.getInt("accuracy");
                    if (adapter.listener != null) {
                        adapter.listener.positionUpdated(coordinate, accuracy);
                    } else {
                        adapter.positionUpdated(coordinate, accuracy);
                    }
                    break;
                case CLIENT_CONTEXT_UPDATE:
                    ContextType context = (ContextType) bundle.getSerializable("context");
                    if (adapter.listener != null) {
                        adapter.listener.contextUpdated(context);
                    } else {
                        adapter.contextUpdated(context);
                    }
                    break;
                case CLIENT_CHANGED_FLOOR:
                    int floorNumber = bundle.getInt("number");
                    String level = bundle.getString("name");
                    if (adapter.listener != null) {
                        adapter.listener.changedFloor(floorNumber, level);
                    } else {
                        adapter.changedFloor(floorNumber, level);
                    }
                    break;
                case CLIENT_DEBUG:
                    // Unchecked cast of the candidate list; this case bypasses the wrapped
                    // listener.
                    ArrayList<Coordinate> value = (ArrayList<Coordinate>) bundle.getSerializable("candidates");
                    adapter.candidateSpread(value);
                    break;
                case CLIENT_ERROR:
                    if (adapter.listener != null) {
                        // A missing error entry passes null to onError.
                        adapter.listener.onError((IndoorsException) msg.getData().getSerializable("error"));
                    } else {
                        adapter.onError((IndoorsException) msg.getData().getSerializable("error"));
                    }
                    break;
                default:
                    // Unlisted message types fall through to Handler's default, which does
                    // nothing.
                    super.handleMessage(msg);
            }
        }
    }
}
