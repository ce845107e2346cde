/*
 * Stops locating, clears the cache directory and confirms with a RESET_TO_FACTORY_DEFAULT reply
 * that carries no bundle. Any Throwable from these steps is wrapped in an IndoorsException with
 * the same message and sent to the client as an error instead of the confirmation.
 */
package com.norlavik.service.messages;

import android.os.Message;

import com.norlavik.data.CacheDirectory;
import com.norlavik.library.IndoorsException;
import com.norlavik.service.MessageSender;
import com.norlavik.service.ServiceMessage;
import com.norlavik.service.Worker;

/** Specification for performing a full factory reset */
public class FactoryResetTask extends MessageTask {
	private final com.norlavik.service.helpers.LocalizationTask serviceHelper;
	
	public FactoryResetTask(Message message, Worker worker, com.norlavik.service.helpers.LocalizationTask serviceHelper) {
		super(message, worker);
		this.serviceHelper = serviceHelper;
	}

	@Override
	public Void execute() {
		try {
			serviceHelper.stopLocating();
			CacheDirectory.clearCache();
			Message m = Message.obtain(null, ServiceMessage.RESET_TO_FACTORY_DEFAULT.ordinal());
		} catch (Throwable e) {
			worker.sendClientError(replyMessenger, new IndoorsException(e.getMessage()));
			return null;
		}
		// Reached only when every step in the try block completed. A failure returns early, so the
		// client never receives both the error and the confirmation.
		MessageSender.sendBundle(replyMessenger, ServiceMessage.RESET_TO_FACTORY_DEFAULT, null);
		return null;
	}
}
