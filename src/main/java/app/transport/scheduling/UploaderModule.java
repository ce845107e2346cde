/*
 * Provides the EventUploader used by UploaderFactory, constructing a new ContextUploader from the
 * context, event store and upload manager on each call.
 */
package app.transport.scheduling;

import android.content.Context;

import app.transport.client.UploadClient;
import app.transport.storage.EventStore;
import app.transport.uploader.ContextUploader;
import app.transport.uploader.EventUploader;
import app.transport.uploader.UploadManager;

public abstract class UploaderModule {
    static EventUploader createUploader(
            Context context,
            EventStore eventStore,
            UploadManager uploadManager,
            UploadClient transport) {
        return new ContextUploader(context, eventStore, uploadManager);
    }
}
