/*
 * Registers the labels feature with Koin, binding LabelProvider to LabelsRepository2 and supplying
 * LabelsRepository and LabelsViewModel from the container.
 */
package app.di3

import app.labels.LabelProvider
import app.labels.LabelsRepository
import app.labels.LabelsRepository2
import app.labels2.LabelsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val labelsModule: Module = module {
    single<LabelProvider> { LabelsRepository2(get()) }
    // Koin resolves the second argument from the definition registered under the
    // "withAuthCacheLog" name.
    single { LabelsRepository(androidContext(), get(qualifier = named("withAuthCacheLog"))) }
    viewModel { LabelsViewModel(get()) }
}
