package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.service.Worker;
import com.norlavik.service.helpers.ServiceHelper;

public class EnableLocationTask extends MessageTask {
	private final ServiceHelper serviceHelper;
	
	public EnableLocationTask(Message message, Worker worker, ServiceHelper serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		serviceHelper.startProvider();
		return null;
	}
}
