/*
 * Dagger factory that supplies an UploadManager by fetching an UploadClient from its provider on
 * each get and passing it to UploadManagerModule.createUploadManager. The result goes through
 * Preconditions.checkNotNull, so a null from the module fails at get rather than later.
 */
package app.transport.scheduling;

import javax.inject.Provider;
import app.transport.client.UploadClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.transport.uploader.UploadManager;

public final class UploadManagerFactory implements Factory<UploadManager> {
  private final Provider<UploadClient> clientProvider;

  public UploadManagerFactory(Provider<UploadClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static UploadManager createUploadManager(UploadClient client) {
    return Preconditions.checkNotNull(UploadManagerModule.createUploadManager(client));
  }

  public static UploadManagerFactory create(Provider<UploadClient> clientProvider) {
    return new UploadManagerFactory(clientProvider);
  }

  @Override
  public UploadManager get() {
    return createUploadManager(clientProvider.get());
  }
}
