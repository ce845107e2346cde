/*
 * Passes the long stored under 'ENABLE_ROUTE_SNAP_THRESHOLD' to the helper as the route snapping
 * threshold.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;

/** Task specification for manipulating the predefined route thresholds */
public class SetSnapRouteThresholdTask extends MessageTask {
	private final com.norlavik.service.helpers.LocalizationTask serviceHelper;
	
	public SetSnapRouteThresholdTask(Message message, Worker worker, com.norlavik.service.helpers.LocalizationTask serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		// A missing key reads as 0L. A value stored as another type, such as an int, also yields 0
		// because Bundle.getLong does not convert types.
		long snappingTolerance = (long) message.getData().getLong("ENABLE_ROUTE_SNAP_THRESHOLD");
		
		serviceHelper.setRouteSnappingThreshold(snappingTolerance);
		return null;
	}
}
