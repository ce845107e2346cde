package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.LocationListenerHandler;

/** Task specification for external client requesting automatic updates of location data */
public class DispatchTask2 extends MessageTask {
	LocationListenerHandler dispatcher;
	
	/** construction with auxiliary dispatcher */
	public DispatchTask2(Message message, Worker worker, LocationListenerHandler dispatcher) {
		super(message, worker);
		this.dispatcher = dispatcher;
	}

	@Override
	public Void execute() {
		dispatcher.addLocationListener(message);
		return null;
	}
}
