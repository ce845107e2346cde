/*
 * Registers the sender as a client session and acknowledges with CLIENT_REGISTERED. A sender
 * already known by its reply messenger only gets the acknowledgement again, so a repeated request
 * creates no second session and leaves the credentials as they were. A new session takes the
 * license key, user and password from the message. These values are also pushed to the locator
 * manager before the asset maps are loaded for that client.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.ClientMessenger;
import com.norlavik.service.ClientSession;
import com.norlavik.service.ServiceMessage;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.LocatorManager;

public class RegisterClientTask extends MessageTask {

	private final ClientMessenger service;
	private final LocatorManager providerHelper;

	/**
	 * Add a newly connected client
	 * @param message the message containing the client information
	 */
	public RegisterClientTask(Message message, Worker worker, LocatorManager providerHelper, ClientMessenger service) {
		super(message, worker);
		this.service = service;
		this.providerHelper = providerHelper;
	}

	@Override
	public Void execute() {
		if(worker.hasClient(replyMessenger)) {
			// already registered
			worker.sendToClient(replyMessenger, ServiceMessage.CLIENT_REGISTERED.ordinal(), null);
		} else {
			// registration of new client
			String apiKey = getString(message, "licenseKey");
			String user = getString(message, "user");
			String pass = getString(message, "password");
			ClientSession client = new ClientSession(service, this.replyMessenger, apiKey, user, pass, worker);
			worker.addClient(client);
			// The acknowledgement is sent before the credentials are applied and the asset maps
			// are loaded.
			worker.sendToClient(client.messenger, ServiceMessage.CLIENT_REGISTERED.ordinal(), null);

			// Missing keys arrive as null and are passed on unchanged. They replace whatever key
			// and credentials the locator manager held before.
			providerHelper.setApiKey(apiKey);
			providerHelper.setCredentials(user, pass);
			worker.loadAssetMaps(client);
		}
		return null;
	}
}
