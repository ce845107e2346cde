/*
 * Serves client requests about buildings on the base helper's background thread: listing online or
 * imported buildings, and downloading one building with its tiles, each answered through the
 * client's Messenger. It wraps the native CacheManager taken from LocatorManager in initialize,
 * which must run before any request. The request methods only post work to the handler, so lists
 * and loads run one after another. loadBuildingAndTiles records the loaded building id that the
 * directory getters read, and shutdown stops the thread before deleting the manager under the same
 * lock that loading holds.
 */
package com.norlavik.service.helpers;

import android.os.Bundle;
import android.os.Messenger;

import com.norlavik.library.ErrorCode;
import com.norlavik.library.ICacheManagerAdapter;
import com.norlavik.library.model.Building;
import com.norlavik.locator.CacheManager;
import com.norlavik.locator.CacheManagerStatus;
import com.norlavik.locator.CppFutureOfCacheManagerStatus;
import com.norlavik.locator.CppVectorOfBuildingInfo;
import com.norlavik.locator.LocatorParams;
import com.norlavik.service.DatabaseBuildingLoader;
import com.norlavik.service.MessageSender;
import com.norlavik.service.ServiceMessage;

import java.io.File;
import java.util.ArrayList;

public class BuildingHelper extends BaseHelper {

    private CacheManager cacheManager;

    /**
     * When true, a building already in cache is still waited for rather than reported at once;
     * nothing here resets it.
     */
    private boolean forceReload = false;

    /**
     * One-element array handed to loadBuildingAndTilesAsync; cancelLoading cancels the id held in
     * its first slot.
     */
    private long[] requestIds;

    /**
     * Set only after a building has loaded and its file has parsed; 0 until then.
     */
    private long buildingId;

    /**
     * A building that is cached but not online lands only in the imported list, and one that is
     * online but not cached only in the online list. One that is both cached and online, or
     * neither, appears in both lists.
     */
    public static ArrayList<Building> toBuildings(CppVectorOfBuildingInfo infos, boolean imported) {
        ArrayList<Building> buildings = new ArrayList<Building>();
        for (int i = 0; i < infos.size(); ++i) {
            CacheManager.BuildingInfo info = infos.get(i);
            // Imported: cached or not online. Online: not cached or online.
            if (imported == info.getIs_cached() || !imported == info.getIs_online())
                buildings.add(toBuilding(info));
        }
        return buildings;
    }

    private void sendOnlineBuildings(Messenger messenger) {
        // A failed refresh answers with an error and sends no list, not even one from the cache.
        CacheManagerStatus status = cacheManager.refreshBuildings();
        if (status != CacheManagerStatus.SUCCESS) {
            MessageSender.sendError(messenger, ServiceMessage.CLIENT_GET_ONLINE_BUILDINGS, ErrorCode.GENERAL_CAN_NOT_DOWNLOAD_ONLINE_BUILDINGS);
            return;
        }
        ArrayList<Building> buildings = toBuildings(cacheManager.listBuildings(), false);
        Bundle data = new Bundle();
        data.putParcelableArrayList("buildings", buildings);
        MessageSender.sendBundle(messenger, ServiceMessage.CLIENT_GET_ONLINE_BUILDINGS, data);
    }

    private void sendImportedBuildings(Messenger messenger) {
        ArrayList<Building> buildings = toBuildings(cacheManager.listBuildings(), true);

        Bundle data = new Bundle();
        data.putParcelableArrayList("buildings", buildings);
        MessageSender.sendBundle(messenger, ServiceMessage.CLIENT_GET_IMPORTED_BUILDINGS, data);
    }

    public File getCurrentBuildingDirectory() {
        // Uses the id of the last successful load, so before any load it asks for the path of
        // building 0.
        return new File(cacheManager.getBuildingPath(getBuildingId()));
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    public long getBuildingId() {
        return buildingId;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    /**
     * The deletion is synchronized with loadBuildingAndTiles, so the manager cannot be deleted while
     * a load holds the lock. This helper deletes the CacheManager it got from LocatorManager, which
     * does not delete it itself.
     */
    @Override
    public void shutdown() {
        // Quitting and joining the thread first drops queued requests and waits out a load in
        // progress, so no load starts against the deleted manager.
        super.shutdown();

        synchronized (this) {
            cacheManager.delete();
            cacheManager = null;
        }
    }

    public void requestImportedBuildings(final Messenger messenger) {
        handler.post(new Runnable() {
            public void run() {
                sendImportedBuildings(messenger);
            }
        });
    }

    static public Building toBuilding(CacheManager.BuildingInfo info) {
        com.norlavik.model.Building internalModel = new com.norlavik.model.Building();
        internalModel.setId(info.getBuilding_id());
        internalModel.setName(info.getName());
        internalModel.setDescription(info.getDescription());
        internalModel.setRotation((float) info.getRotation());
        // Degrees become integer millionths, truncated: a latitude of 12.3456789 becomes 12345678.
        internalModel.setLatOrigin((int) (info.getLatitude() * 1e6));
        internalModel.setLonOrigin((int) (info.getLongitude() * 1e6));
        return new Building(internalModel);
    }

    public File getTilesDirectory() {
        return new File(cacheManager.getTilesPath(getBuildingId()));
    }

    /**
     * Synchronized on the helper, the same lock shutdown takes before deleting the manager.
     * Progress from the cache manager is forwarded to the client as CLIENT_GET_BUILDING messages
     * while the call runs. The outcome then produces exactly one reply: a cancel notice, an error
     * code, or the parsed building.
     */
    private synchronized void loadBuildingAndTiles(Messenger messenger, long buildingId, Runnable callback) {
        ICacheManagerAdapter listener = new ICacheManagerAdapter() {
            @Override
            public void onDownloadProgressUpdate(long progress, long step, long totalSteps, String phase) {
                Bundle data = new Bundle();
                // The counters arrive as long and are narrowed to int for the bundle.
                data.putInt("progress", (int) progress);
                data.putString("phase", phase);
                data.putInt("step", (int) step);
                data.putInt("totalSteps", (int) totalSteps);
                MessageSender.send(messenger, ServiceMessage.CLIENT_GET_BUILDING, data);
            }
        };
        boolean loadTiles = LocatorParams.getKLoadTiles();
        boolean alreadyCached = cacheManager.isBuildingCached(buildingId);
        // With tile loading enabled, a building counts as cached only if its tiles are cached as
        // well.
        if (loadTiles)
            alreadyCached = alreadyCached & cacheManager.areTilesCached(buildingId);

        cacheManager.addListener(listener);
        CacheManagerStatus status;
        CppFutureOfCacheManagerStatus task = cacheManager.loadBuildingAndTilesAsync(buildingId, requestIds);
        // The asynchronous load is started in every case, but it is waited on only when data is
        // missing or a reload is forced; otherwise success is assumed at once.
        if (alreadyCached && !forceReload)
            status = CacheManagerStatus.SUCCESS;
        else
            status = task.get();
        // Removed before any reply, so this call's listener does not stay registered after it
        // returns.
        cacheManager.removeListener(listener);
        // A cancel gets its own message type with an empty bundle instead of an error code.
        if (status == CacheManagerStatus.CANCELED) {
            Bundle data = new Bundle();
            MessageSender.send(messenger, ServiceMessage.CLIENT_BUILDING_DOWNLOAD_CANCELED, data);
            return;
        } else if (status == CacheManagerStatus.FAIL_NO_SUCH_BUILDING) {
            MessageSender.sendError(messenger, ServiceMessage.CLIENT_GET_BUILDING, ErrorCode.GENERAL_BUILDING_NOT_FOUND);
            return;
        } else if (status == CacheManagerStatus.FAIL_WRONG_CREDENTIALS) {
            MessageSender.sendError(messenger, ServiceMessage.CLIENT_GET_BUILDING, ErrorCode.AUTH_LICENSE_NOTEXISTING);
            return;
        } else if (status != CacheManagerStatus.SUCCESS) {
            MessageSender.sendError(messenger, ServiceMessage.CLIENT_GET_BUILDING, ErrorCode.GENERAL_CAN_NOT_DOWNLOAD_MAP);
            return;
        }
        // Even a successful download is rejected if the stored building file cannot be parsed.
        com.norlavik.model.Building building = DatabaseBuildingLoader.loadBuildingFromFile(getBuildingDirectory(buildingId));
        if (building == null) {
            MessageSender.sendError(messenger, ServiceMessage.CLIENT_GET_BUILDING, ErrorCode.GENERAL_MAP_FILE_CORRUPTED);
            return;
        }
        // The id is recorded before the callback runs, so the callback already sees the new
        // building through getBuildingId and the directory getters.
        this.buildingId = buildingId;
        if (callback != null)
            callback.run();
        Bundle data = new Bundle();
        data.putParcelable("building", new Building(building));
        MessageSender.sendBundle(messenger, ServiceMessage.CLIENT_GET_BUILDING, data);
    }

    public void initialize(LocatorManager locatorManager, File cacheDir) {
        super.startHandlerThread(cacheDir);
        cacheManager = locatorManager.getCacheManager();
        requestIds = new long[1];
    }

    public void requestOnlineBuildings(final Messenger messenger) {
        handler.post(new Runnable() {
            public void run() {
                sendOnlineBuildings(messenger);
            }
        });
    }

    public void cancelLoading() {
        // Called directly rather than posted, so it can reach a load that is blocking the handler
        // thread.
        cacheManager.cancelRequest(requestIds[0]);
    }

    /**
     * The callback runs on the handler thread after a successful load and before the building is
     * sent; any failure or cancel skips it.
     */
    public void loadBuildingInBackground(final Messenger messenger, final long buildingId, final Runnable callback) {
        handler.post(new Runnable() {
            public void run() {
                loadBuildingAndTiles(messenger, buildingId, callback);
            }
        });
    }

    public File getBuildingDirectory(long buildingId) {
        return new File(cacheManager.getBuildingPath(buildingId));
    }
}
