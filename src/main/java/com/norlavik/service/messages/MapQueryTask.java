/*
 * Asks the map helper for the online building list on behalf of a registered client. The reply
 * messenger is passed along so the helper can answer, and messages from unknown senders are
 * dropped without a log.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.BuildingHelper;

/**
 * Requests the online buildings for a known client.
 */
public class MapQueryTask extends MessageTask {
	private final BuildingHelper mapHelper;
	
	public MapQueryTask(Message message, Worker worker, BuildingHelper mapHelper) {
		super(message, worker);
		this.mapHelper = mapHelper;
	}

	@Override
	public Void execute() {
		if(worker.getClientForMessage(message) != null) {
			mapHelper.requestOnlineBuildings(replyMessenger);
		}
		return null;
	}
}
