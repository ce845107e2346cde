/*
 * Sends a single Message to one client Messenger, with what set to the ServiceMessage ordinal and
 * the Bundle as its data; sendBundle only forwards to send. An unreachable remote is logged and
 * reported as false instead of thrown.
 */
package com.norlavik.service;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.norlavik.library.ErrorCode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageSender {
    private static final Logger logger = LoggerFactory.getLogger(MessageSender.class);

    public static boolean send(Messenger messenger, ServiceMessage messageType, Bundle data) {
        Message message = Message.obtain(null, messageType.ordinal());
        message.setData(data);
        try {
            messenger.send(message);
            return true;
        } catch (RemoteException e) {
            logger.error("remote messenger not reachable. aborting.", e);
            return false;
        }
    }

    public static boolean sendBundle(Messenger messenger, ServiceMessage messageType, Bundle content) {
        return send(messenger, messageType, content);
    }

    /**
     * The error goes out as the ErrorCode ordinal under "error", an int, whereas
     * ClientMessenger.notCalibratedMessage puts a serialized exception under the same key.
     */
    public static boolean sendError(Messenger messenger, ServiceMessage errorMessageType, ErrorCode errorCode) {
        Bundle b = new Bundle();
        b.putInt("error", errorCode.ordinal());
        return send(messenger, errorMessageType, b);
    }
}
