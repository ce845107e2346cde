package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;

/** "null"-style task to allow for easier handling of tasks */
public class EmptyTask extends MessageTask {
	public EmptyTask(Message message, Worker worker) {
		super(message, worker);
	}
	
	@Override
	public Void execute() {
		return null;
	}
}
