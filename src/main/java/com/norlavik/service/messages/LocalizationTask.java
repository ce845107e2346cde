/*
 * Stores new localization parameters for the sending client and then reloads the current building
 * directory with locating turned on. Senders not registered with the worker are skipped without a
 * reply. The reload holds the lock on the client messenger service, the same lock taken by the
 * building-load callback in StartLocatingTask, so these two loads do not overlap.
 */
package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;

import com.norlavik.library.LocalizationParameters;
import com.norlavik.service.ClientMessenger;
import com.norlavik.service.ClientSession;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.BuildingHelper;

public class LocalizationTask extends MessageTask {

	private final ClientMessenger service;
	private final BuildingHelper mapHelper;

	public LocalizationTask(Message message, Worker worker, BuildingHelper mapHelper, ClientMessenger service) {
		super(message, worker);
		this.mapHelper = mapHelper;
		this.service = service;
	}

	@Override
	public Void execute() {
		// classLoader must be set before readParcelable is called
		Bundle bundle = message.getData();
		bundle.setClassLoader(LocalizationParameters.class.getClassLoader());

		ClientSession client = worker.getClient(replyMessenger);
		if(client!=null){
			// A missing 'localizationParams' key passes null on to the worker.
			LocalizationParameters params = bundle.getParcelable("localizationParams");
			worker.setLocalizationParameters(client, params);
			synchronized(service) {
				// Passing true asks loadBuilding to start locating once the building is loaded.
				// StartLocatingTask instead takes this flag from the request.
				service.loadBuilding(mapHelper.getCurrentBuildingDirectory(), true, worker);
			}
		}
		return null;
	}
}
