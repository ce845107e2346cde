/*
 * Resolves a requested map tile to a PNG file on disk and tells the client where it is, or reports
 * that it is missing. The path is built from the tiles directory, the floor level, a fixed
 * 'default-map' segment, the tile size and a row_col file name. An existing file is answered with
 * CLIENT_GET_TILEBITMAP carrying the absolute path. A missing file is answered with CLIENT_ERROR
 * carrying an IndoorsException and the key.
 */
package com.norlavik.service.messages;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.norlavik.library.IndoorsException;
import com.norlavik.library.model.TileKey;
import com.norlavik.service.ServiceMessage;
import com.norlavik.service.Worker;
import com.norlavik.service.helpers.BuildingHelper;

import java.io.File;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendTileTask extends MessageTask {

	private static final Logger log = LoggerFactory.getLogger(SendTileTask.class);
	private final BuildingHelper mapHelper;
	
	public SendTileTask(Message message, Worker worker, BuildingHelper mapHelper) {
		super(message, worker);
		this.mapHelper = mapHelper;
	}

	@Override
	public Void execute() {
		Bundle data = message.getData();
		// The TileKey class loader must be set before getParcelable so the parcel can be read.
		data.setClassLoader(TileKey.class.getClassLoader());
		TileKey key = data.getParcelable("tile");
		File tilesDirectory = mapHelper.getTilesDirectory();
		File tileFolder = new File(tilesDirectory, key.getFloorLevel() + "/default-map/" + key.getTileSize());
		// Example: floor 2, tile size 256, row 3 and column 5 give
		// <tiles>/2/default-map/256/3_5.png.
		File file = new File(tileFolder, key.getRow() + "_" + key.getCol() + ".png");

		if(!file.exists()) {
			Message msg;
			log.debug("tile {} does not exist at {}", key, file);
			msg = Message.obtain(null, ServiceMessage.CLIENT_ERROR.ordinal());
			Bundle b = new Bundle();
			b.putSerializable("error", new IndoorsException("No tile for: floorLevel: " + key.getFloorLevel() + " tileSize: "+key.getTileSize()+" x: "+key.getRow()+" y: "+key.getCol()));
			// The key is sent back with the error so the client can match it to the tile it
			// requested.
			b.putParcelable("tile", key);
			msg.setData(b);
			try {
				this.replyMessenger.send(msg);
			} catch (RemoteException e) {
				log.error("couldn't send error to client", e);
			}
		} else {
			Message msg;
			Bundle b = new Bundle();
			b.putParcelable("tile", key);
			// Only the file path is sent, not the image bytes, so the client has to read the file
			// from that location itself.
			b.putString("bitmapLocation", file.getAbsolutePath());
			msg = Message.obtain(null, ServiceMessage.CLIENT_GET_TILEBITMAP.ordinal());
			msg.setData(b);
			try {
				this.replyMessenger.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
