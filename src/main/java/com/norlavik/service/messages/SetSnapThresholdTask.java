package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.ServiceHelper;

/** Task specification for manipulating the thresholds used for snapping */
public class SetSnapThresholdTask extends MessageTask {
	private final ServiceHelper serviceHelper;
	
	public SetSnapThresholdTask(Message message, Worker worker, ServiceHelper serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		double snappingTolerance = (double) message.getData().getDouble("SNAPPING_THRESHOLD");
		
		serviceHelper.setPredefinedRouteSnappingThreshold(snappingTolerance);
		return null;
	}
	
	
}
