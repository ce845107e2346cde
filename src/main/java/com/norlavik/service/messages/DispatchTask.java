package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.LocationListenerHandler;

/** Task specification for external client cancelling automatic updates of location data */
public class DispatchTask extends MessageTask {
	LocationListenerHandler dispatcher;
	
	public DispatchTask(Message message, Worker worker, LocationListenerHandler dispatcher) {
		super(message, worker);
		this.dispatcher = dispatcher;
	}

	@Override
	public Void execute() {
		dispatcher.removeLocationListener(message);
		return null;
	}
}
