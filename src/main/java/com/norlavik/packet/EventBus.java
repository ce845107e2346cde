/*
 * Routes events between packet handlers. Handlers register for event classes, and handle passes an
 * event to each handler whose class matches. accept runs an incoming value through a chain of
 * interceptors and then re-emits it to this bus's own children. Because the bus is both an
 * EventSource and an EventChannel, buses can be chained: each source is attached as a handler on
 * the child it feeds.
 */
package com.norlavik.packet;

import com.norlavik.wifi.PacketProcessor;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimaps;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus<T extends Timestamped, U extends Timestamped> extends EventSource<T, U> implements EventChannel<T, U> {

    private static final Logger LOG = LoggerFactory.getLogger(new Object() { }.getClass().getEnclosingClass());

    /**
     * Maps each event class to the set of handlers registered for it, and a handler may appear
     * under several classes. The synchronized wrapper covers single calls, while iteration locks
     * the map itself.
     */
    private SetMultimap handlers = Multimaps.synchronizedSetMultimap(HashMultimap.create());

    /**
     * Copy-on-write, so interceptors added while accept is iterating do not affect that pass.
     */
    private List<PacketProcessor<T, U>> interceptors = new CopyOnWriteArrayList<PacketProcessor<T, U>>();

    public SetMultimap getHandlers() {
	return handlers;
    }

    /**
     * Passes the event to every handler registered for a class the event is an instance of.
     * Returns false if no handler matched.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean handle(T event) {
	boolean handled = false;
	// Iterating a synchronized multimap's view requires holding its lock, which also blocks attach
	// and detach during dispatch.
	synchronized (handlers) {
	    for (Map.Entry<Class<? extends T>, PacketHandler<? extends T, U>> classHandlerEntry : (Collection<Map.Entry<Class<? extends T>, PacketHandler<? extends T, U>>>) handlers.entries()) {

		Class<? extends T> key = classHandlerEntry.getKey();

		// Subclasses match too, so a handler registered for a superclass receives every subtype,
		// and an event matching several keys reaches several handlers.
		if (key.isInstance(event)) {

		    PacketHandler<T, U> value = (PacketHandler<T, U>) classHandlerEntry.getValue();
		    value.handle(key.cast(event));
		    handled = true;
		}
	    }
	}
	return handled;

    }

    @Override
    public void accept(U in, PacketHandler<? extends T, U> source) {

	// Each interceptor receives the previous one's output. Returning null consumes the event and
	// skips both emission and dispatch.
	for (PacketProcessor<T, U> interceptor : interceptors) {
	    in = interceptor.process(in, source);
	    if (in == null) {
		return;
	    }
	}

	// event has not been consumed; send it to listeners/children

	super.emit(in);

	// Interceptors see the final value again only after the children have received it.
	for (final PacketProcessor<T, U> interceptor : interceptors) {
	    interceptor.dispatch(in, source);
	}

    }

    @Override
    public void attach(PacketHandler<? extends T, U> source, Class<? extends T> clazz) {
	handlers.put(clazz, source);
    }

    @Override
    public void detach(PacketHandler<? extends T, U> source) {

	synchronized (handlers) {
	    // Each call removes one entry, so the loop clears the handler from every class it was
	    // attached under.
	    while (handlers.values().remove(source)) { }
	}

    }

    public List<PacketProcessor<T, U>> getInterceptors() {
	return interceptors;
    }

}
