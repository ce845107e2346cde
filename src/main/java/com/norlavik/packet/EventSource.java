/*
 * Keeps a list of child channels and pushes each emitted value to all of them, tagged with this
 * source. Adding a child first attaches this source to it. removeChild and disconnectAll detach
 * it, so the child stops dispatching to this source.
 */
package com.norlavik.packet;

import com.google.common.collect.Lists;

import java.util.concurrent.CopyOnWriteArrayList;

import com.google.common.base.Preconditions;

public abstract class EventSource<T extends Timestamped, U extends Timestamped> implements PacketHandler<T, U> {

    protected CopyOnWriteArrayList<EventChannel<? super T, U>> children = Lists.newCopyOnWriteArrayList();

    public void addChild(EventChannel<? super T, U> child, Class<T> clazz) {
	Preconditions.checkArgument(child != null, "Argument parent must not be null");
	child.attach(this, clazz);
	children.add(child);
    }

    protected void emit(U event) {
	for (EventChannel<? super T, U> child : children) {
	    child.accept(event, this);
	}
    }

    // detaches this source from all children and removes all children.
    public void disconnectAll() {
	for (EventChannel<? super T, U> child : children) {
	    child.detach(this);
	}
	children.clear();
    }

    public void removeChild(final EventChannel<? super T, U> child) {
	children.remove(child);
	child.detach(this);
    }

}
