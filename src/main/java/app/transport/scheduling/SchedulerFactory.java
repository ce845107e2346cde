/*
 * Dagger factory that builds a BackendEventScheduler on each get call by pulling one value from
 * each of five providers. The providers are stored unresolved, so dependencies are obtained only
 * when get runs, and whether they are shared is left to each provider. The static create method
 * only wraps the constructor, while createDispatcher builds a scheduler from ready values and is
 * what get delegates to.
 */
package app.transport.scheduling;

import javax.inject.Provider;
import app.transport.backend.BackendRegistry;
import dagger.internal.Factory;
import app.transport.storage.EventStore;
import app.transport.sync.SchedulingClock;
import app.transport.uploader.EventUploader;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Factory<BackendEventScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> registryProvider;

  private final Provider<EventUploader> uploaderProvider;

  private final Provider<EventStore> storeProvider;

  private final Provider<SchedulingClock> clockProvider;

  public SchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> registryProvider,
      Provider<EventUploader> uploaderProvider,
      Provider<EventStore> storeProvider,
      Provider<SchedulingClock> clockProvider) {
    this.executorProvider = executorProvider;
    this.registryProvider = registryProvider;
    this.uploaderProvider = uploaderProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
  }

  public static SchedulerFactory create(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> registryProvider,
      Provider<EventUploader> uploaderProvider,
      Provider<EventStore> storeProvider,
      Provider<SchedulingClock> clockProvider) {
    return new SchedulerFactory(executorProvider, registryProvider, uploaderProvider, storeProvider, clockProvider);
  }

    public static BackendEventScheduler createDispatcher(
            Executor executor,
            BackendRegistry backends,
            EventUploader uploader,
            EventStore eventStore,
            SchedulingClock clock) {
        return new BackendEventScheduler(executor, backends, uploader, eventStore, clock);
    }

  @Override
  public BackendEventScheduler get() {
      // Every get makes a new scheduler; no instance is cached in this factory.
      return createDispatcher(
              executorProvider.get(),
              registryProvider.get(),
              uploaderProvider.get(),
              storeProvider.get(),
              clockProvider.get());
  }
}
