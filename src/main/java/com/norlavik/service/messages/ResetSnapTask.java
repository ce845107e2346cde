/*
 * Calls enablePredefinedRouteSnapping on the localization helper. The message content is not read,
 * so the request carries no route or threshold, and the client gets no answer.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;

/** Task specification for resetting the route snapping */
public class ResetSnapTask extends MessageTask {
	private final com.norlavik.service.helpers.LocalizationTask serviceHelper;

	public ResetSnapTask(Message message, Worker worker, com.norlavik.service.helpers.LocalizationTask serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		serviceHelper.enablePredefinedRouteSnapping();
		return null;
	}
}
