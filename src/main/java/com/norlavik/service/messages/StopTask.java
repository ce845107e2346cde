package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;

/** Disable a previously set predefined route snapping */
public class StopTask extends MessageTask {
	private final com.norlavik.service.helpers.LocalizationTask serviceHelper;
	
	/** construction with auxiliary helper class */
	public StopTask(Message message, Worker worker, com.norlavik.service.helpers.LocalizationTask serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		serviceHelper.disablePredefinedRouteSnapping();
		return null;
	}
}
