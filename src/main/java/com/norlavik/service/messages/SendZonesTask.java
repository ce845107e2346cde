/*
 * Sends the zones of the current building session to a registered client as a CLIENT_GET_ZONES
 * message. Each internal Zone is wrapped in the library's Zone model so the list can travel as
 * Parcelables under the 'zones' key. Unknown senders get nothing, and a failed send is only
 * printed.
 */
package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.norlavik.library.model.Building;
import com.norlavik.model.Zone;
import com.norlavik.service.ClientMessenger;
import com.norlavik.service.ServiceMessage;
import com.norlavik.service.Worker;

import java.util.ArrayList;
import java.util.List;

public class SendZonesTask extends MessageTask {

	private final ClientMessenger service;

	public SendZonesTask(Message message, Worker worker, ClientMessenger service) {
		super(message, worker);
		this.service = service;
	}

	@Override
	public Void execute() {
		message.getData().setClassLoader(Building.class.getClassLoader());

		if(worker.getClientForMessage(message) != null) {
			List<Zone> zones = service.getBuildingSession().getZones();
			ArrayList<com.norlavik.library.model.Zone> zoneList = new ArrayList<com.norlavik.library.model.Zone>();
			for (Zone zone : zones) {
				zoneList.add(new com.norlavik.library.model.Zone(zone));
			}
			Message msg = Message.obtain(null, ServiceMessage.CLIENT_GET_ZONES.ordinal());
			Bundle b = new Bundle();
			// The bundle is attached before it is filled. The later putParcelableArrayList still
			// reaches the message because the message keeps a reference to this same Bundle
			// object.
			msg.setData(b);
			b.putParcelableArrayList("zones", zoneList);
			try {
				this.replyMessenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
