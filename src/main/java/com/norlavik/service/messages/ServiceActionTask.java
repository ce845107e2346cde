/*
 * Closes the current building on the client messenger service. The request's payload and sender
 * are not examined, and no answer is sent back.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.ClientMessenger;
import com.norlavik.service.Worker;

/** Task specification for closing the current building */
public class ServiceActionTask extends MessageTask {
	ClientMessenger service;
	
	public ServiceActionTask(Message message, Worker worker, ClientMessenger service) {
		super(message, worker);
		this.service = service;
	}

	@Override
	public Void execute() {
		service.closeBuilding();
		return null;
	}
}
