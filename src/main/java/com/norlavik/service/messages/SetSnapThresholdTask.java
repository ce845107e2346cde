/*
 * Passes the double stored under 'SNAPPING_THRESHOLD' to the helper as the predefined route
 * snapping threshold.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;

/** Task specification for manipulating the thresholds used for snapping */
public class SetSnapThresholdTask extends MessageTask {
	private final com.norlavik.service.helpers.LocalizationTask serviceHelper;
	
	public SetSnapThresholdTask(Message message, Worker worker, com.norlavik.service.helpers.LocalizationTask serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		// A missing key reads as 0.0. A value stored as a float or int also gives 0.0 because
		// Bundle.getDouble does not convert types.
		double snappingTolerance = (double) message.getData().getDouble("SNAPPING_THRESHOLD");
		
		serviceHelper.setPredefinedRouteSnappingThreshold(snappingTolerance);
		return null;
	}
	
	
}
