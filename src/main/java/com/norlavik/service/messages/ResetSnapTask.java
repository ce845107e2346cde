package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.ServiceHelper;

/** Task specification for resetting the route snapping */
public class ResetSnapTask extends MessageTask {
	private final ServiceHelper serviceHelper;

	public ResetSnapTask(Message message, Worker worker, ServiceHelper serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		serviceHelper.enablePredefinedRouteSnapping();
		return null;
	}
}
