/*
 * Turns a client routing request into a path computation that replies asynchronously. execute
 * reads the start and end map points and the floor levels from the message bundle. It checks that
 * a building session, its building and both floors exist, and answers each failed check with a
 * client error. The path is computed by a PathCalculationTask on the executor, so execute returns
 * before any route exists. The future's callback then sends either an error or a
 * CLIENT_ROUTING_SOLUTION message to the reply messenger.
 */
package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.norlavik.library.IndoorsException;
import com.norlavik.locator.Coordinate3D;
import com.norlavik.model.Building;
import com.norlavik.model.Floor;
import com.norlavik.model.MapPoint;
import com.norlavik.service.BuildingDatabase;
import com.norlavik.service.ClientMessenger;
import com.norlavik.service.ServiceMessage;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.LocatorManager;
import com.norlavik.tasks.PathCalculationTask;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles routing calculations
 */
public class RoutingRequestTask extends MessageTask {
	/**
	 * The enclosing class of the anonymous Object is this class, so the logger is named after it.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(new Object() {
	}.getClass().getEnclosingClass());
	private final ListeningExecutorService executor;
	/**
	 * Helper for using locators
	 */
	private LocatorManager routeHelper;
	private final ClientMessenger service;

	public RoutingRequestTask(Message message, Worker worker, ClientMessenger service, ListeningExecutorService executer,
	                          LocatorManager routeHelper) {
		super(message, worker);
		this.service = service;
		this.executor = executer;
		this.routeHelper = routeHelper;
	}

	@Override
	public Void execute() {
		Bundle data = message.getData();
		// Absent keys read as 0, so a request without coordinates routes from and to the point (0,
		// 0).
		MapPoint startMapPoint = new MapPoint(data.getInt("startX"), data.getInt("startY"));
		MapPoint endMapPoint = new MapPoint(data.getInt("endX"), data.getInt("endY"));

		BuildingDatabase buildingSession = service.getBuildingSession();
		if (buildingSession == null) {
			worker.sendClientError(replyMessenger, new IndoorsException("Routing: no building loaded"));
			return null;
		}

		Building building = buildingSession.getBuilding();
		if (building == null) {
			worker.sendClientError(replyMessenger, new IndoorsException("Routing: loaded building is null"));
			return null;
		}

		// startZ and endZ are floor levels used as keys into the building's floors; a null for
		// either one ends the request below.
		final Floor startFloor = (Floor) building.getFloors().get(data.getInt("startZ"));
		final Floor endFloor = (Floor) building.getFloors().get(data.getInt("endZ"));

		if (startFloor == null || endFloor == null) {
			worker.sendClientError(replyMessenger, new IndoorsException(
					"Routing: could not find floor level " + data.getInt("startZ") + " or " + data.getInt("endZ")));
			return null;
		}

		PathCalculationTask task = new PathCalculationTask(startMapPoint, endMapPoint, startFloor, endFloor, routeHelper);
		// Both callback paths report to the same reply messenger; a failed computation is logged
		// and its message is forwarded as a client error.
		Futures.addCallback(executor.submit(task), new FutureCallback<List<Coordinate3D>>() {
			@Override
			public void onSuccess(List<Coordinate3D> route) {
				handleRoute(route);
			}

			@Override
			public void onFailure(final Throwable thrown) {
				LOG.warn("error calculating route", thrown);
				worker.sendClientError(replyMessenger, new IndoorsException(thrown.getMessage()));
			}

			void handleRoute(List<Coordinate3D> route) {
				// A null or empty route is answered as an error, not as an empty solution.
				if (route == null || route.size() == 0) {
					LOG.info("no route found");
					worker.sendClientError(replyMessenger, new IndoorsException("No route found"));
					return;
				}

				// The route is flattened into three parallel arrays: index i of xs, ys and zs
				// holds the x and y of the i-th point in millimetres, truncated to int, and its
				// floor.
				int[] xs = new int[route.size()];
				int[] ys = new int[route.size()];
				int[] zs = new int[route.size()];
				int i = 0;
				for (Coordinate3D c : route) {
					xs[i] = (int) c.getX().mm();
					ys[i] = (int) c.getY().mm();
					zs[i] = c.getFloor();
					i++;
				}
				Message m = Message.obtain(null, ServiceMessage.CLIENT_ROUTING_SOLUTION.ordinal());
				Bundle b = new Bundle();
				m.setData(b);
				b.putIntArray("xs", xs);
				b.putIntArray("ys", ys);
				b.putIntArray("zs", zs);
				try {
					// A RemoteException here is only logged, and the client gets no further
					// message.
					replyMessenger.send(m);
				} catch (RemoteException e) {
					LOG.error("could not send routing reply message", e);
				}

			}
		});
		return null;
	}

}
