/*
 * Cancels the building load that the map helper has in progress. It does not check which client
 * sent the message and sends no reply.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.BuildingHelper;

/** Task specification to cancel the loading of a building */
public class MapActionTask extends MessageTask {
	private BuildingHelper mapHelper;
	
	public MapActionTask(Message message, Worker worker, BuildingHelper mapHelper) {
		super(message, worker);
		this.mapHelper = mapHelper;
	}

	@Override
	public Void execute() {
		mapHelper.cancelLoading();
		return null;
	}
}
