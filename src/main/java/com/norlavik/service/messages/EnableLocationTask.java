/*
 * Starts the location provider through the helper when the message arrives. The payload and sender
 * are not inspected and nothing is sent back.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;

public class EnableLocationTask extends MessageTask {
	private final com.norlavik.service.helpers.LocalizationTask serviceHelper;
	
	public EnableLocationTask(Message message, Worker worker, com.norlavik.service.helpers.LocalizationTask serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		serviceHelper.startProvider();
		return null;
	}
}
