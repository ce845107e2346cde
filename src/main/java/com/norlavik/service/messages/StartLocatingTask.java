/*
 * Sets a registered client's localization parameters, then loads the requested building in the
 * background. When loading finishes, the callback hands the current building directory to the
 * client messenger service. Whether locating starts then depends on the request's 'startLocating'
 * flag, which defaults to false. The callback checks the client again, since it may have been
 * removed during the load, and runs under the service lock that LocalizationTask also takes.
 */
package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;

import com.norlavik.library.LocalizationParameters;
import com.norlavik.library.model.Building;
import com.norlavik.service.ClientMessenger;
import com.norlavik.service.ClientSession;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.BuildingHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartLocatingTask extends MessageTask {

	private static final Logger log = LoggerFactory.getLogger(StartLocatingTask.class);
	private final BuildingHelper mapHelper;
	private final ClientMessenger service;

	public StartLocatingTask(Message message, Worker worker, BuildingHelper mapHelper, ClientMessenger service) {
		super(message, worker);
		this.mapHelper = mapHelper;
		this.service = service;
	}

	@Override
	public Void execute() {
		// classLoader must be set before readParcelable is called
		Bundle bundle = message.getData();
		bundle.setClassLoader(Building.class.getClassLoader());

		ClientSession client = worker.getClientForMessage(message);
		if(client!=null){
			final LocalizationParameters params = bundle.getParcelable("localizationParams");
			worker.setLocalizationParameters(client, params);

			final boolean startLocating = bundle.getBoolean("startLocating", false);

			// A missing 'buildingId' reads as 0L and is still passed on to the loader.
			long buildingId = bundle.getLong("buildingId");
			mapHelper.loadBuildingInBackground(replyMessenger, buildingId, new Runnable() {
				@Override
				public void run() {
					// The client is looked up again by its reply messenger. If it was removed
					// while the building was loading, the callback stops here and the building is
					// not handed over.
					if (worker.getClient(replyMessenger) == null) {
						log.warn("Client does not exist anymore. The Building will not be set");
						return;
					}

					synchronized (service) {
						service.loadBuilding(mapHelper.getCurrentBuildingDirectory(), startLocating, worker);
					}
				}
			});
		}
		return null;
	}
}
