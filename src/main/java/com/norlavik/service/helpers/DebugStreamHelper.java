/*
 * Lets a client switch a feed of debug key/value pairs on and off. handleCommand reads the
 * "command" string of a message, starts or stops the feed, and replies to msg.replyTo. While the
 * feed runs, a listener registered with the DebugStream singleton forwards each value to that
 * client. The running flag keeps start and stop alternating, and any failure becomes an error
 * reply instead of an exception.
 */
package com.norlavik.service.helpers;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.norlavik.library.ErrorCode;
import com.norlavik.locator.DebugStream;
import com.norlavik.locator.IDebugStreamListener;
import com.norlavik.service.MessageSender;
import com.norlavik.service.ServiceMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.google.common.base.Preconditions;

public class DebugStreamHelper {

    private static final Logger logger = LoggerFactory.getLogger(DebugStreamHelper.class);

    private boolean running = false;

    private IDebugStreamListener listener;

    private void startDebugStream(final Messenger messenger) {
        try {
            // A second start without a stop fails here and is reported as
            // GENERAL_CAN_NOT_START_DEBUG_STREAM.
            Preconditions.checkState(!running);
            listener = new IDebugStreamListener() {

                public void valueAdded(String key, String value) {
                    try {
                        Bundle data = new Bundle();
                        data.putString(key, value);
                        MessageSender.send(messenger, ServiceMessage.CLIENT_ON_DEBUG_VALUE, data);
                    } catch (Throwable e) {
                        logger.error("Catching unknown problem.", e);
                    }
                }
            };
            DebugStream.getInstance().addListener(listener);
            running = true;

            Bundle data = new Bundle();
            data.putString("command", "start");
            MessageSender.sendBundle(messenger, ServiceMessage.SERVICE_CONTROL_DEBUG_STREAM, data);
        } catch (Throwable e) {
            MessageSender.sendError(messenger, ServiceMessage.SERVICE_CONTROL_DEBUG_STREAM, ErrorCode.GENERAL_CAN_NOT_START_DEBUG_STREAM);
        }
    }

    public void handleCommand(Message msg) {
        String command = msg.getData().getString("command");
        if (command.equals("start")) {
            startDebugStream(msg.replyTo);
        } else if (command.equals("stop")) {
            stopDebugStream(msg.replyTo);
        } else {
            // Unknown commands get no reply at all.
            logger.warn("Unknown command: {}", command);
        }
    }

    public void stopDebugStream(Messenger messenger) {
        try {
            // Stopping when the feed was never started throws here and becomes
            // GENERAL_CAN_NOT_STOP_DEBUG_STREAM.
            Preconditions.checkState(running);
            DebugStream.getInstance().removeListener(listener);
            listener = null;
            running = false;

            Bundle data = new Bundle();
            data.putString("command", "stop");
            MessageSender.sendBundle(messenger, ServiceMessage.SERVICE_CONTROL_DEBUG_STREAM, data);
        } catch (Throwable e) {
            MessageSender.sendError(messenger, ServiceMessage.SERVICE_CONTROL_DEBUG_STREAM, ErrorCode.GENERAL_CAN_NOT_STOP_DEBUG_STREAM);
        }
    }
}
