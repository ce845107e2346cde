/*
 * Single-method contract for handing off an event payload with its transport context, with the
 * outcome reported through the given TransportCallback.
 */
package app.transport.scheduling;

import app.transport.EventPayload;
import app.transport.TransportContext;
import app.transport.callback.TransportCallback;

public interface EventSink {
    void dispatch(
            TransportContext transportContext,
            EventPayload payload,
            TransportCallback callback);
}
