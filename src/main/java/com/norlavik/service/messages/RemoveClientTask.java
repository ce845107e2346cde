package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.ClientSession;
import com.norlavik.service.Worker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoveClientTask extends MessageTask {

	private static final Logger log = LoggerFactory.getLogger(RemoveClientTask.class);

	/**
	 * Remove a client from connected clients
	 * @param msg
	 *            the message containing the client information
	 */
	public RemoveClientTask(Message msg, Worker worker) {
		super(msg, worker);
	}

	@Override
	public Void execute() {
		// removal of client
		if (worker.hasClient(replyMessenger)) {
			ClientSession client = worker.getClient(replyMessenger);
			worker.removeClient(client);
			log.debug("client removed " + client);
		} else {
			log.error("cant remove client, unkown: " + replyMessenger);
		}
		return null;
	}
}
