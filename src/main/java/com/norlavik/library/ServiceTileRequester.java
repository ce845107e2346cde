package com.norlavik.library;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.norlavik.library.model.TileKey;
import com.norlavik.service.ServiceMessage;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Requests tile bitmaps from the service and hands decoded bitmaps to a callback. All instances
 * share one reply messenger, one loader thread and a registry of weak references, so a tile wanted
 * by several requesters is requested from the service once and decoded once.
 */
public class ServiceTileRequester implements TileRequester {
	private final static Logger log = LoggerFactory.getLogger(ServiceTileRequester.class);
	private final static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

	private static class BitmapLoaderThread extends Thread {
		private static class LoadRequest {
			TileKey tile;
			String bitmapPath;

			LoadRequest(TileKey tile, String bitmapPath) {
				this.tile = tile;
				this.bitmapPath = bitmapPath;
			}
		}

		private volatile boolean running = true;
		private BlockingQueue<LoadRequest> queue = new LinkedBlockingQueue<LoadRequest>();

		BitmapLoaderThread() {
			super("BitmapLoader");
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Thread#run()
		 */
		@Override
		public void run() {
			while (running) {
				try {
					// Blocks until the client handler enqueues a tile path sent back by the
					// service.
					LoadRequest request = queue.take();
					// need to know who requested this
					HashSet<ServiceTileRequester> pendingRequesters = new HashSet<ServiceTileRequester>();
					// get requesters still waiting for a tile
					for (Iterator<WeakReference<ServiceTileRequester>> it = requesters.keySet().iterator(); it.hasNext();) {
						Reference<ServiceTileRequester> ref = it.next();
						ServiceTileRequester requester = ref.get();
						if (requester == null) {
							// cleanup
							requesters.remove(ref);
						} else
							// synchronized to prevent pendingTiles most be
							// changed while this is running, thus potentially
							// concurrently
							synchronized (requester.pendingTiles) {
								if (requester.pendingTiles.contains(request.tile)) {
									// active request, reserve
									pendingRequesters.add(requester);
									// Removing the tile under the requester's lock means a later
									// requestTile for it starts a fresh service request, and a
									// later cancelTile for it does nothing.
									requester.pendingTiles.remove(request.tile);
								}
							}
					}

					// decode it only if there's at least one requester still
					// interested in this tile
					if (pendingRequesters.size() > 0) {
						// One decoded bitmap is shared by every waiting requester; decodeFile
						// returns null if the file cannot be decoded, and that null is passed on.
						Bitmap bitmap = BitmapFactory.decodeFile(request.bitmapPath, decodeOptions);
						for (ServiceTileRequester requester : pendingRequesters) {
							// Callbacks run on the loader thread, not on the main thread.
							requester.callback.tileFinished(request.tile, bitmap);
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		void enqueue(TileKey tile, String bitmapPath) {
			try {
				queue.add(new LoadRequest(tile, bitmapPath));
			} catch (IllegalStateException e) {
				log.debug("can't process tile " + tile.toString() + " queue full");
			}
		}
	}

	/**
	 * Runs on the main looper, so enqueueing and error fan-out happen on the main thread while
	 * decoding stays on the loader thread.
	 */
	private static class ClientHandler extends Handler {
		public ClientHandler() {
			super(Looper.getMainLooper());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			// Without this class loader the Bundle cannot unparcel the TileKey.
			data.setClassLoader(TileKey.class.getClassLoader());

			if (msg.what == ServiceMessage.CLIENT_GET_TILEBITMAP.ordinal()) {
				loaderThread.enqueue(data.getParcelable("tile"), data.getString("bitmapLocation"));
			} else if (msg.what == ServiceMessage.CLIENT_ERROR.ordinal()) {
				// service errors are transmitted to all requesters waiting for the tile
				for (Iterator<WeakReference<ServiceTileRequester>> it = requesters.keySet().iterator(); it.hasNext();) {
					Reference<ServiceTileRequester> ref = it.next();
					ServiceTileRequester requester = ref.get();
					if (requester == null) {
						// cleanup
						requesters.remove(ref);
					} else {
						synchronized (requester.pendingTiles) {
							// The tile is removed from pendingTiles here, so a repeat requestTile
							// for it starts a fresh service request.
							if (requester.pendingTiles.remove(data.getParcelable("tile"))) {
								// retransmit error to requester
								requester.callback.onError((IndoorsException) msg.getData().getSerializable("error"));
							}
						}
					}
				}
			}

		}
	}

	private final HashSet<TileKey> pendingTiles = new HashSet<TileKey>();
	private final TileRequestCallback callback;
	private static Messenger serviceMessenger;
	private static Messenger listenerMessenger;
	private final static Messenger replyMessenger = new Messenger(new ClientHandler());

	private static BitmapLoaderThread loaderThread;

	/**
	 * Used as a concurrent set: values are placeholders. WeakReference keeps identity equality, so
	 * every constructed requester has its own entry, and a requester can be collected without
	 * unregistering. Every loop over the map prunes cleared entries, which ConcurrentHashMap
	 * iterators tolerate.
	 */
	private static final ConcurrentHashMap<WeakReference<ServiceTileRequester>, Object> requesters = new ConcurrentHashMap<WeakReference<ServiceTileRequester>, Object>();

	ServiceTileRequester(TileRequestCallback callback) {
		this.callback = callback;
		requesters.put(new WeakReference<ServiceTileRequester>(this), new Object());

		// The shared loader thread is started lazily and restarted if its running flag is false.
		if (loaderThread == null || !loaderThread.running) {
			loaderThread = new BitmapLoaderThread();
			loaderThread.start();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norlavik.library.TileRequester#cancelTile(com.norlavik.library.model.TileKey)
	 */
	@Override
	public void cancelTile(TileKey tile) {
		synchronized (requesters) {
		synchronized (pendingTiles) {
			if (pendingTiles.contains(tile)) {
				pendingTiles.remove(tile);
				// check if someone else is waiting for the tile
				boolean pending = false;
				for (Iterator<WeakReference<ServiceTileRequester>> it = requesters.keySet().iterator(); it.hasNext();) {
					Reference<ServiceTileRequester> ref = it.next();
					ServiceTileRequester requester = ref.get();
					if (requester == null) {
						// cleanup
						requesters.remove(ref);
					} else {
						synchronized (requester.pendingTiles) {
							if (requester.pendingTiles.contains(tile)) {
								pending = true;
								break;
							}
						}
					}
				}

				if (!pending) {
					// only cancel if nobody else is waiting for this tile
					Message msg = Message.obtain(null, ServiceMessage.SERVICE_CANCEL_TILEBITMAP.ordinal());
					Bundle data = new Bundle();
					data.putParcelable("tile", tile);
					data.putParcelable("mainListener", listenerMessenger);
					// Replies go to the shared ClientHandler, which fans them out to every
					// requester waiting for the tile.
					msg.replyTo = replyMessenger;
					msg.setData(data);
					try {
						serviceMessenger.send(msg);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norlavik.library.TileRequester#close()
	 */
	@Override
	public void close() {
		// TODO extract cancelTile logic to drop all pending tiles for this
		// requester
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norlavik.library.TileRequester#requestTile(com.norlavik.library.model.TileKey)
	 */
	@Override
	public void requestTile(TileKey tile) {
		synchronized (requesters) {
		synchronized (pendingTiles) {
			if (pendingTiles.contains(tile)) {
				log.debug("discarding duplicate pending request for tile {}", tile);
				return;
			} else {
				pendingTiles.add(tile);

				// check if someone else is waiting for the tile
				boolean pending = false;
				for (Iterator<WeakReference<ServiceTileRequester>> it = requesters.keySet().iterator(); it.hasNext();) {
					Reference<ServiceTileRequester> ref = it.next();
					ServiceTileRequester requester = ref.get();
					if (requester == null) {
						// cleanup
						requesters.remove(ref);
					} else {
						// don't check myself
						if (requester != this)
							synchronized (requester.pendingTiles) {
								if (requester.pendingTiles.contains(tile)) {
									// there's a pending request from someone
									// else,
									// so no need to send another one
									pending = true;
									break;
								}
							}
					}
				}

				if (!pending) {
					Message msg = Message.obtain(null, ServiceMessage.SERVICE_GET_TILEBITMAP.ordinal());
					Bundle data = new Bundle();
					data.putParcelable("tile", tile);
					data.putParcelable("mainListener", listenerMessenger);
					msg.replyTo = replyMessenger;
					msg.setData(data);
					try {
						serviceMessenger.send(msg);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		}
		}
	}

	/*
	 * stores the messenger used to reach the service and the listener messenger
	 */
	static void setServiceMessenger(Messenger serviceMessenger, Messenger listenerMessenger) {
		ServiceTileRequester.serviceMessenger = serviceMessenger;
		ServiceTileRequester.listenerMessenger = listenerMessenger;
	}

	static {
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565; // RGB_565 takes half as much memory as ARGB_8888
	}
}
