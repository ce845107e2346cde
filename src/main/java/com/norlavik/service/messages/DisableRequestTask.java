/*
 * Passes the boolean "disable" flag from a client message to the helper's force-reload setting,
 * and sends no reply.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.BuildingHelper;

public class DisableRequestTask extends MessageTask {
	private final BuildingHelper availabilityHelper;

	public DisableRequestTask(Message message, Worker worker, BuildingHelper availabilityHelper) {
		super(message, worker);
		this.availabilityHelper = availabilityHelper;
	}

	@Override
	public Void execute() {
		// A message without a "disable" key reads as false.
		boolean disable = message.getData().getBoolean("disable");
		availabilityHelper.setForceReload(disable);
		return null;
	}

}
