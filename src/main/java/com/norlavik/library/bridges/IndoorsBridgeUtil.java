package com.norlavik.library.bridges;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.norlavik.library.Indoors;
import com.norlavik.library.IndoorsException;
import com.norlavik.service.ServiceMessage;
import com.google.common.util.concurrent.FutureCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that wrap a ServiceMessage type and an optional Bundle into a Message and pass it
 * to Indoors.
 */
public class IndoorsBridgeUtil {

	private static final Logger log = LoggerFactory.getLogger(IndoorsBridgeUtil.class);

	/**
	 * Plain message with no arguments and no response.
	 * 
	 * @param indoors
	 * @param type
	 */
	public static void sendMessage(Indoors indoors, ServiceMessage type) {
		sendMessage(indoors, null, type);
	}

	/**
	 * This is an internal method used to send a message to the underlying service. It sends information and expects a
	 * future on this information to be fulfilled by the service.
	 * 
	 * @param indoors
	 * @param bundle
	 * @param type
	 * @param callback
	 *            The callback that gets called when the future is fulfilled by the service
	 */
	public static void sendMessageWithCallback(final Indoors indoors, final Bundle bundle, final ServiceMessage type, final FutureCallback callback) {
		Messenger replyMessenger = null;

		// With no callback replyTo stays null, so the service has nowhere to reply.
		if (callback != null) {
			Handler.Callback handlerCallback = new Handler.Callback() {
				@Override
				public boolean handleMessage(Message reply) {
					// reply.what is read as a ServiceMessage ordinal, so both sides must share the
					// enum order. Success passes a null result, and replies matching neither type
					// nor CLIENT_ERROR are consumed without calling the callback.
					if (ServiceMessage.values()[reply.what] == type) {
						callback.onSuccess(null);
					} else if (ServiceMessage.values()[reply.what] == ServiceMessage.CLIENT_ERROR) {
						IndoorsException exception = (IndoorsException) reply.getData().getSerializable("error");
						callback.onFailure(exception);
					}

					return true;
				}
			};

			// The callback runs on the main thread.
			Handler handler = new Handler(Looper.getMainLooper(), handlerCallback);
			replyMessenger = new Messenger(handler);
		}
		sendMessage(indoors, replyMessenger, type, bundle);
	}

	/**
	 * Message with arguments and no response.
	 * 
	 * @param indoors
	 * @param type
	 * @param args
	 */
	public static void sendMessage(Indoors indoors, ServiceMessage type, Bundle args) {
		sendMessage(indoors, null, type, args);
	}

	/**
	 * Message with no arguments and a response
	 * 
	 * @param indoors
	 * @param replyMessenger
	 * @param type
	 */
	public static void sendMessage(Indoors indoors, Messenger replyMessenger, ServiceMessage type) {
		sendMessage(indoors, replyMessenger, type, null);
	}

	/**
	 * This is an internal method used to send a message to the underlying service. This method does not expect to ever
	 * get past the success state, if an error occurs it will just log the exception
	 * 
	 * @param indoors
	 * @param replyMessenger
	 * @param type
	 * @param args
	 *            The message content
	 */
	public static void sendMessage(Indoors indoors, Messenger replyMessenger, ServiceMessage type, Bundle args) {
		Message message = Message.obtain(null, type.ordinal());
		message.replyTo = replyMessenger;
		message.setData(args);

		try {
			indoors.sendMessage(message);
		} catch (Exception re) {
			log.error("could not send info", re);
		}
	}
}
