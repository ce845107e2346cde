/*
 * Registers the attachments feature with Koin, so AttachmentViewModel gets a singleton
 * AttachmentsRepository, which sits on a singleton AttachmentsDataStore built with the Android
 * context and the OkHttpClient named withLog.
 */
package app.di3

import attachments.data.AttachmentsDataStore
import attachments.data.AttachmentsRepository
import attachments.AttachmentsSource
import attachments.viewmodel.AttachmentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val attachmentsModule: Module = module {
    viewModel {
        AttachmentViewModel(
            attachmentsSource = get()
        )
    }
    // Bound under the AttachmentsSource interface, so get() for that type returns this one shared
    // repository.
    single<AttachmentsSource> {
        AttachmentsRepository(get(), get())
    }
    single {
        AttachmentsDataStore(
            context = androidContext(),
            okHttpClient = get(named("withLog"))
        )
    }
}
