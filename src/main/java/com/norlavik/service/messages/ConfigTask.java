/*
 * Passes the whole incoming message to the debug stream helper, which decides what to change from
 * it. The task itself reads no fields and sends no reply.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.DebugStreamHelper;

/** Task specification for altering the debugging state of the service */
public class ConfigTask extends MessageTask {
	private final DebugStreamHelper configHelper;
	
	public ConfigTask(Message message, Worker worker, DebugStreamHelper configHelper) {
		super(message, worker);
		this.configHelper = configHelper;
	}
	
	@Override
	public Void execute() {
		configHelper.handleCommand(message);
		return null;
	}

	
}
