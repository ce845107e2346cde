/*
 * Turns simulation mode on in the localization helper by passing true. The message payload is
 * ignored and no reply is sent, so the sender gets no confirmation.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;

/**
 * Enables simulation mode.
 */
public class EnableRouteSnapTask extends MessageTask {
	private final com.norlavik.service.helpers.LocalizationTask serviceHelper;
	
	public EnableRouteSnapTask(Message message, Worker worker, com.norlavik.service.helpers.LocalizationTask serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}
	
	@Override
	public Void execute() {
		serviceHelper.setSimulationMode(true);
		
		return null;
	}
}
