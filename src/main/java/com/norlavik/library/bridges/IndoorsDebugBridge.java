package com.norlavik.library.bridges;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;

import com.norlavik.library.ErrorCode;
import com.norlavik.library.Indoors;
import com.norlavik.service.ServiceMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.common.base.Preconditions;

/**
 * Starts the service debug stream when the first listener registers and stops it when the last one
 * unregisters. Stream values and control acknowledgements arrive on a dedicated handler thread.
 */
public class IndoorsDebugBridge implements Handler.Callback {

	/**
	 * Receives debug key/value pairs streamed by the service.
	 */
	public static interface DebugInfoListener {
		void valueAdded(String key, String value);
	}

	public static final String CONTROL_COMMAND = "command";
	public static final String CONTROL_COMMAND_START = "start";
	public static final String CONTROL_COMMAND_STOP = "stop";

	private final static Logger log = LoggerFactory.getLogger(IndoorsDebugBridge.class);

	private Indoors indoors;
	private Messenger messenger;
	private HandlerThread handlerThread;
	private Handler handler;
	private boolean started = false;
	private Integer errorCode = null;

	private List<DebugInfoListener> listeners = new CopyOnWriteArrayList<DebugInfoListener>();

	private final Lock lock = new ReentrantLock();
	private final Condition condition = lock.newCondition();

	/**
	 * Called only from registerDebugInfoListener, before the first listener is added and with the
	 * lock held.
	 */
	private void startDebugStream() {
		Preconditions.checkState(listeners.isEmpty());

		log.debug("Starting IndoorsDebugBridge");

		handlerThread = new HandlerThread("debug-stream");
		handlerThread.start();
		// Replies must arrive on a thread other than the caller's: the caller waits holding the
		// lock, and handleMessage takes the same lock to set started.
		handler = new Handler(handlerThread.getLooper(), this);
		messenger = new Messenger(handler);

		Bundle bundle = new Bundle();
		bundle.putString(CONTROL_COMMAND, CONTROL_COMMAND_START);
		errorCode = null;
		IndoorsBridgeUtil.sendMessage(indoors, messenger, ServiceMessage.SERVICE_CONTROL_DEBUG_STREAM, bundle);

		// await releases the lock so handleMessage can run. The loop rechecks after spurious
		// wakeups, and interrupts are swallowed and the wait restarted. Each wait is capped at 20
		// seconds.
		while (!started && errorCode == null) {
			try {
				if (!condition.await(20, TimeUnit.SECONDS)) {
					log.error("Starting debug stream timed out");
					handlerThread.quit();
					throw new RuntimeException("Could not start debug stream");
				}
			} catch (InterruptedException ignored) {
			}
		}

		if (errorCode != null) {
			handlerThread.quit();
			// The service sends the error as an ErrorCode ordinal.
			ErrorCode code = ErrorCode.values()[errorCode];
			throw new RuntimeException(code.getErrorMessage());
		}
	}

	private void stopDebugStream() {
		Preconditions.checkState(listeners.isEmpty());

		Bundle bundle = new Bundle();
		bundle.putString(CONTROL_COMMAND, CONTROL_COMMAND_STOP);
		errorCode = null;
		IndoorsBridgeUtil.sendMessage(indoors, messenger, ServiceMessage.SERVICE_CONTROL_DEBUG_STREAM, bundle);

		while (started && errorCode == null) {
			try {
				if (!condition.await(20, TimeUnit.SECONDS)) {
					log.error("Stopping debug stream timed out");
					throw new RuntimeException("Could not stop debug stream");
				}
			} catch (InterruptedException ignored) {
			}
		}

		// release the handler thread once the stream has stopped
		if (!started) {
			handlerThread.quit();
			handlerThread = null;
			handler = null;
			messenger = null;
		}

		if (errorCode != null) {
			ErrorCode code = ErrorCode.values()[errorCode];
			throw new RuntimeException(code.getErrorMessage());
		}
	}

	/**
	 * Destroys this bridge
	 */
	public void destroy() {
		lock.lock();
		try {
			if (started) {
				handlerThread.quit();
				handlerThread = null;
				handler = null;
				messenger = null;
				listeners.clear();
				started = false;
			}
			// Wakes any thread blocked in start or stop so it rechecks its loop condition.
			condition.signalAll();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		ServiceMessage messageType = ServiceMessage.values()[message.what];
		switch (messageType) {
		case CLIENT_ON_DEBUG_VALUE:
			Bundle data = message.getData();
			// TODO iterate over all? -> consistency of control bundle and debug info bundle
			for (String key : data.keySet()) {
				for (DebugInfoListener listener : listeners) {
					listener.valueAdded(key, data.getString(key));
				}
			}

			break;
		case SERVICE_CONTROL_DEBUG_STREAM:
			lock.lock();
			try {
				data = message.getData();
				// An error takes precedence over any command in the same reply.
				if (data.containsKey("error")) {
					errorCode = data.getInt("error");
				} else {
					String command = data.getString(CONTROL_COMMAND);
					if (command.equals(CONTROL_COMMAND_START)) {
						started = true;
					} else if (command.equals(CONTROL_COMMAND_STOP)) {
						started = false;
					} else {
						log.warn("Unknown command: {}", command);
					}
				}
				condition.signalAll();
			} finally {
				lock.unlock();
			}
			break;
		default:
			log.warn("unknown message: " + messageType);
			// Unknown messages are still reported as handled.
			return true;
		}

		return true;
	}

	/**
	 * Adds a listener to be notified about debug information. When this method is called the service will start
	 * continuous transmission of debug information on the first call. Further calls will have no further effect. Debug
	 * information will be transmitted until {@link #unregisterDebugInfoListener(DebugInfoListener)} is called.
	 * 
	 */
	public void registerDebugInfoListener(DebugInfoListener listener) {
		lock.lock();
		try {
			if (!started) {
				// If starting throws, the listener is not added.
				startDebugStream();
			}
			log.debug("Register new listener");
			listeners.add(listener);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Removes a listener from the notification list. When no listeners are left after processing this method, the
	 * underlying service will be instructed to stop the continuous transmission of debug information.
	 * 
	 */
	public void unregisterDebugInfoListener(DebugInfoListener listener) {
		lock.lock();
		try {
			log.debug("Unregister listener");
			listeners.remove(listener);
			// The stop command is sent only when the last listener leaves.
			if (listeners.isEmpty()) {
				if (started) {
					log.debug("No more listeners, stopping.");
					stopDebugStream();
				} else {
					log.error("Debug stream can not be stopped because it wasn't started.");
				}
			}
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Sets the {@link Indoors} instance used to reach the service.
	 */
	public void initialize(Indoors indoors) {
		this.indoors = indoors;
	}
}
