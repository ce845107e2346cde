package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.BuildingHelper;

/** Task specification for the load of a map from the importer */
public class MapActionTask2 extends MessageTask {
	private final BuildingHelper mapHelper;
	
	/** construction with auxiliary map helper */
	public MapActionTask2(Message message, Worker worker, BuildingHelper mapHelper) {
		super(message, worker);
		this.mapHelper = mapHelper;
	}

	@Override
	public Void execute() {
		if(worker.getClientForMessage(message) != null) {
			mapHelper.requestImportedBuildings(replyMessenger);
		}
		return null;
	}
}
