package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.ServiceHelper;

import java.util.ArrayList;

/** Task specification for enabling the snapping to a predefined route */
public class SetSnapRoutePathTask extends MessageTask {
	private final ServiceHelper serviceHelper;
	
	public SetSnapRoutePathTask(Message message, Worker worker, ServiceHelper serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Void execute() {
		ArrayList routePath = (ArrayList) message.getData().getSerializable("ENABLE_ROUTE_SNAP_ROUTING_PATH");
		
		serviceHelper.enableRouteSnapping(routePath);
		return null;
	}
}
