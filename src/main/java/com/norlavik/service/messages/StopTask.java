package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.ServiceHelper;

/** Disable a previously set predefined route snapping */
public class StopTask extends MessageTask {
	private final ServiceHelper serviceHelper;
	
	/** construction with auxiliary helper class */
	public StopTask(Message message, Worker worker, ServiceHelper serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		serviceHelper.disablePredefinedRouteSnapping();
		return null;
	}
}
