/*
 * Registers a map directory for the client that sent the message. The client is looked up by its
 * reply messenger, and the 'directory' File is checked to exist and to be a directory. The
 * directory may then become the client's current map directory, and it is added once to both the
 * client's list and the cache manager. Unknown clients are ignored without a log, while a missing
 * or invalid directory only logs a warning.
 */
package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;

import com.norlavik.service.ClientSession;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.LocatorManager;

import java.io.File;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddMapDirectoryTask extends MessageTask {

	private final LocatorManager providerHelper;

	private static final Logger log = LoggerFactory.getLogger(AddMapDirectoryTask.class);

	/**
	 * Adds a new directory to the client. If requested, the directory becomes
	 * the client's default map directory.
	 * 
	 * @param message
	 *            the message containing the client information
	 */
	public AddMapDirectoryTask(Message message, Worker worker, LocatorManager providerHelper) {
		super(message, worker);
		this.providerHelper = providerHelper;
	}

	@Override
	public Void execute() {
		ClientSession client = worker.getClient(replyMessenger);
		if (client != null) {
			Bundle bundle = message.getData();
			// A missing 'directory' key yields null here, which leads to the parameter warning
			// below.
			File file = (File) bundle.getSerializable("directory");
			if (file != null) {
				if (file.exists() && file.isDirectory()) {
					// An absent 'default' reads as false and leaves the current map directory
					// unchanged. When true, the directory is set as current even if it is already
					// in the list.
					if (bundle.getBoolean("default")) {
						client.mapDirectory = file;
					}
					// The contains check keeps both the list and the cache manager free of
					// duplicates. File equality compares path names, so the same folder written
					// differently counts as new.
					if (!client.mapDirectories.contains(file)) {
						client.mapDirectories.add(file);
						providerHelper.getCacheManager().addMapDirectory(file.getPath());
					}
				} else {
					log.warn("MSG_ADD_MAP_DIRECTORY: invalid directory");
				}
			} else {
				log.warn("MSG_ADD_MAP_DIRECTORY: wrong parameters, include 'directory' and 'default'");
			}
		}
		return null;
	}
}
