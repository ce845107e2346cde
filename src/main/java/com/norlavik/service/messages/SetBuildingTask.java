/*
 * Starts a background load of the building named in the request, for a registered client only. The
 * load uses just the building's id and passes no completion callback. Unlike StartLocatingTask, no
 * localization parameters are set and no follow-up step is queued.
 */
package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;

import com.norlavik.library.model.Building;
import com.norlavik.service.ClientSession;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.BuildingHelper;

public class SetBuildingTask extends MessageTask {

	private final BuildingHelper mapHelper;

	public SetBuildingTask(Message message, Worker worker, BuildingHelper mapHelper) {
		super(message, worker);
		this.mapHelper = mapHelper;
	}

	@Override
	public Void execute() {
		Bundle bundle = message.getData();
		bundle.setClassLoader(Building.class.getClassLoader());

		ClientSession client = worker.getClientForMessage(message);
		if(client!=null){
			Building building = bundle.getParcelable("building");
			mapHelper.loadBuildingInBackground(replyMessenger, building.getId(), null);
		}
		return null;
	}
}
