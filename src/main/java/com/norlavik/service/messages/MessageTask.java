package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.norlavik.service.Worker;

import java.util.concurrent.Callable;

/**
 * Specification of task to execute on receiving messages
 */
public abstract class MessageTask implements Callable<Void> {
	/** message to process */
	protected final Message message;
	/** worker for operations on the client level */
	protected final Worker worker;
	/** messenger the reply is sent to */
	protected final Messenger replyMessenger;

	/**
	 * Task to process messages from external applications to the internal state
	 * @param message a message received from the client
	 */
	public MessageTask(Message message, Worker worker) {
		this.worker = worker;
		this.message = message;
		replyMessenger = message.replyTo;
	}

	/**
	 * extract string parameter from message
	 * @param msg the message containing the string
	 * @param key the key for the message
	 * @return string value, may be null
	 */
	public String getString(Message msg, String key) {
		Bundle data = msg.getData();
		return data.getString(key);
	}

	/**
	 * to be implemented by the task
	 */
	public abstract Void execute();
	
	@Override
	public Void call() {
		return execute();
	}

}
