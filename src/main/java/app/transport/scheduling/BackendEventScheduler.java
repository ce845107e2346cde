/*
 * Takes transport events, finds the backend named in each event's context, has that backend encode
 * the payload, then saves the result to the event store and requests an upload, reporting the
 * outcome through a callback. dispatch only queues the work on the executor, so lookup, encoding
 * and storage run off the caller's thread, and the callback fires from that executor task. The
 * store-and-upload step runs inside the SchedulingClock's run call.
 */
package app.transport.scheduling;

import app.transport.EventPayload;
import app.transport.TransportContext;
import app.transport.TransportService;
import app.transport.backend.BackendRegistry;
import app.transport.backend.TransportBackend;
import app.transport.callback.TransportCallback;
import app.transport.storage.EventStore;
import app.transport.sync.SchedulingClock;
import app.transport.uploader.EventUploader;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class BackendEventScheduler implements EventSink {

  /**
   * Named after TransportService rather than this class, so messages from here appear under that
   * logger.
   */
  private static final Logger logger = Logger.getLogger(TransportService.class.getName());

  private final Executor executor;
  private final BackendRegistry backends;
  private final EventUploader uploader;
  private final EventStore eventStore;
  private final SchedulingClock clock;

  public BackendEventScheduler(
      Executor executor,
      BackendRegistry backends,
      EventUploader uploader,
      EventStore eventStore,
      SchedulingClock clock) {
    this.executor = executor;
    this.backends = backends;
    this.uploader = uploader;
    this.eventStore = eventStore;
    this.clock = clock;
  }

    /**
     * Returns null only so it can serve as the value-returning lambda handed to clock.run.
     */
    private Object persistEvent(TransportContext transportContext, EventPayload payload) {
        this.eventStore.save(transportContext, payload);
        this.uploader.upload(transportContext, 1);
        return null;
    }

    private void dispatchToBackend(
            TransportContext transportContext,
            TransportCallback callback,
            EventPayload payload) {
        try {
            TransportBackend backend = this.backends.get(transportContext.backendName());
            // An unregistered backend name ends the dispatch here: nothing is encoded or stored,
            // and the callback receives an IllegalArgumentException carrying the same message that
            // was logged.
            if (backend == null) {
                String message = String.format(
                        "Transport backend '%s' is not registered",
                        transportContext.backendName());
                logger.warning(message);
                callback.onComplete(new IllegalArgumentException(message));
                return;
            }

            EventPayload encodedPayload = backend.encode(payload);
            // The callback is told of success with null only after clock.run returns; an exception
            // from lookup, encode or run is logged and passed to the callback instead.
            clock.run(
                    () -> this.persistEvent(transportContext, encodedPayload)
            );
            callback.onComplete(null);
        } catch (Exception error) {
            logger.warning("Error scheduling event " + error.getMessage());
            callback.onComplete(error);
        }
    }

    @Override
  public void dispatch(
      TransportContext transportContext,
      EventPayload payload,
            TransportCallback callback) {
        executor.execute(
                () -> this.dispatchToBackend(transportContext, callback, payload)
        );
    }
}
