/*
 * Builds a DebugInfo for a registered client and sends it back as a CLIENT_GET_DEBUGINFO message
 * under the 'debugInfo' key. When the locator manager has a WiFi radio provider, its description
 * is added as 'radioProvider'; otherwise the client receives an empty DebugInfo. Senders that are
 * not registered get nothing.
 */
package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.norlavik.library.model.DebugInfo;
import com.norlavik.service.ServiceMessage;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.LocatorManager;
import com.norlavik.wifi.WifiRadioProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendDebugInfoTask extends MessageTask {

	private static final Logger log = LoggerFactory.getLogger(SendDebugInfoTask.class);
	private final LocatorManager providerHelper;
	
	public SendDebugInfoTask(Message message, Worker worker, LocatorManager providerHelper) {
		super(message, worker);
		this.providerHelper = providerHelper;
	}

    public Void execute() {
        if(worker.getClientForMessage(message) != null) {
            DebugInfo debugInfo = new DebugInfo();

            WifiRadioProvider wifiRadioProvider = providerHelper.getWifiProvider();
            if(wifiRadioProvider != null) {
                debugInfo.addData("radioProvider", wifiRadioProvider.describe());
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("debugInfo", debugInfo);
            Message reply = Message.obtain(null, ServiceMessage.CLIENT_GET_DEBUGINFO.ordinal());
            reply.setData(bundle);
            try {
                // The reply messenger is the incoming message's replyTo. A RemoteException is
                // logged and swallowed, so the task still completes normally.
                replyMessenger.send(reply);
            } catch (RemoteException e) {
                log.error("could not send debuginfo", e);
            }
        }
		return null;
	}
}
