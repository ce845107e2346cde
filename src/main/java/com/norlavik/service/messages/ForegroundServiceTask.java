/*
 * Moves the service into or out of the foreground according to the 'flag' boolean. When the flag
 * is true, the 'class_name' string is resolved to a class that the notification helper uses to
 * build the foreground notification. When it is false or absent, the service leaves the foreground
 * and its notification is removed.
 */
package com.norlavik.service.messages;

import android.app.Notification;
import android.os.Message;

import com.google.common.base.Strings;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.NotificationHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Manipulation of the foreground state of the service */ 
public class ForegroundServiceTask extends MessageTask {

	public ForegroundServiceTask(Message message, Worker worker) {
		super(message, worker);
	}

	private static final Logger log = LoggerFactory.getLogger(ForegroundServiceTask.class);

	@Override
	public Void execute() {
		if (message.getData().getBoolean("flag")) {
			String className = message.getData().getString("class_name");
			if(!Strings.isNullOrEmpty(className)) {
				Class<?> cls;

				try {
					cls = Class.forName(className);
				} catch (ClassNotFoundException e) {
					log.error("class not found", e);
					// An unknown class name is logged and then aborts the task with an unchecked
					// exception; foreground mode is not started in that case.
					throw new RuntimeException(e);
				}

				Notification notification = NotificationHelper.createNotification(worker.getApplicationContext(), cls);
				// 1990 is passed to startForeground as the notification id.
				worker.startForeground(1990, notification);
			} else {
				log.warn("Did not start foreground service - no class name for notification!");
			}
		} else {
			// Passing true also removes the foreground notification.
			worker.stopForeground(true);

		}
		return null;
	}

}
