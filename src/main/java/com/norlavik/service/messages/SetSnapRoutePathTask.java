/*
 * Reads a route path list from the message and hands it to the helper to enable snapping to that
 * route.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;

import java.util.ArrayList;

/** Task specification for enabling the snapping to a predefined route */
public class SetSnapRoutePathTask extends MessageTask {
	private final com.norlavik.service.helpers.LocalizationTask serviceHelper;
	
	public SetSnapRoutePathTask(Message message, Worker worker, com.norlavik.service.helpers.LocalizationTask serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Void execute() {
		// The key must hold a Serializable ArrayList. A missing key gives null, which is passed on
		// as it is, and the raw type means element types are not checked here.
		ArrayList routePath = (ArrayList) message.getData().getSerializable("ENABLE_ROUTE_SNAP_ROUTING_PATH");
		
		serviceHelper.enableRouteSnapping(routePath);
		return null;
	}
}
