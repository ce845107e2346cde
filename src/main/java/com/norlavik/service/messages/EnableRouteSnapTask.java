package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.ServiceHelper;

/**
 * Enables simulation mode.
 */
public class EnableRouteSnapTask extends MessageTask {
	private final ServiceHelper serviceHelper;
	
	public EnableRouteSnapTask(Message message, Worker worker, ServiceHelper serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}
	
	@Override
	public Void execute() {
		serviceHelper.setSimulationMode(true);
		
		return null;
	}
}
