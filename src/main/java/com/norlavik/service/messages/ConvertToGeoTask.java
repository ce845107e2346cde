/*
 * Converts a local position given in millimetres into latitude and longitude and sends the result
 * to the reply messenger under CONVERT_TO_GEO. The conversion uses the input manager taken from
 * the locator manager, so the result depends on that manager's state at call time.
 */
package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;

import com.norlavik.locator.Coordinate3D;
import com.norlavik.locator.DistanceUnit;
import com.norlavik.locator.GeoLocationUtil;
import com.norlavik.locator.GlobalLocation;
import com.norlavik.locator.InputManager;
import com.norlavik.service.MessageSender;
import com.norlavik.service.ServiceMessage;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.LocatorManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConvertToGeoTask extends MessageTask {

	private static final Logger log = LoggerFactory.getLogger(ConvertToGeoTask.class);
	private final LocatorManager providerHelper;

	public ConvertToGeoTask(Message message, Worker worker, LocatorManager providerHelper) {
		super(message, worker);
		this.providerHelper = providerHelper;
	}

	@Override
	public Void execute() {
		InputManager api = providerHelper.getInputManager();
		Bundle b = message.getData();
		// Missing coordinate keys read as 0, so an empty request converts the point (0, 0, 0) mm.
		int x = b.getInt("x");
		int y = b.getInt("y");
		int z = b.getInt("z");
		GlobalLocation loc = GeoLocationUtil.toGlobalLocation(new Coordinate3D(x, y, z, DistanceUnit.mm), api);
		// The reply carries only 'lat' and 'lon' as doubles. No client lookup is done, so any
		// sender with a replyTo gets an answer.
		Bundle reply = new Bundle();
		reply.putDouble("lat", loc.getLatpos());
		reply.putDouble("lon", loc.getLongpos());
		MessageSender.sendBundle(replyMessenger, ServiceMessage.CONVERT_TO_GEO, reply);
		return null;
	}
}
