/*
 * Dagger factory that builds an EventUploader on each get from four providers (context, event
 * store, upload manager and upload client) by delegating to UploaderModule.createUploader. The
 * result is checked with Preconditions.checkNotNull, so a null from the module throws at get. The
 * static create method only wraps the constructor, and createUploader can be called directly with
 * ready values.
 */
package app.transport.scheduling;

import android.content.Context;

import javax.inject.Provider;
import app.transport.client.UploadClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.transport.storage.EventStore;
import app.transport.uploader.EventUploader;
import app.transport.uploader.UploadManager;

public final class UploaderFactory implements Factory<EventUploader> {
  private final Provider<Context> contextProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<UploadManager> managerProvider;

  private final Provider<UploadClient> transportProvider;

  public UploaderFactory(
      Provider<Context> contextProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<UploadManager> managerProvider,
      Provider<UploadClient> transportProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.managerProvider = managerProvider;
    this.transportProvider = transportProvider;
  }

  public static UploaderFactory create(
      Provider<Context> contextProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<UploadManager> managerProvider,
      Provider<UploadClient> transportProvider) {
    return new UploaderFactory(contextProvider, eventStoreProvider, managerProvider, transportProvider);
  }

  public static EventUploader createUploader(
      Context context, EventStore eventStore, UploadManager uploadManager, UploadClient transport) {
    return Preconditions.checkNotNull(UploaderModule.createUploader(context, eventStore, uploadManager, transport));
  }

  @Override
  public EventUploader get() {
        // All four providers are queried on every call, in parameter order, and because the module
        // constructs a fresh ContextUploader, each get returns a new uploader.
        return createUploader(
                contextProvider.get(),
                eventStoreProvider.get(),
                managerProvider.get(),
                transportProvider.get());
    }
}
