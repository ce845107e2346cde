/*
 * Loads screen labels through a LabelProvider and reports progress as Resource states through the
 * base emitter. Each load emits loading, then success with the repository's value or false. The
 * offline case is handled before any request.
 */
package app.labels2

import app.data.result.ApiResult
import app.ext.isNetworkConnected
import app.labels.LabelProvider
import app.labels.LabelScreen
import app.resource.AppDispatchers
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class LabelsViewModel(val labelsRepository: LabelProvider) : BaseViewModel<Resource<*>>(AppDispatchers.get()) {
    fun loadLabel(labelsEnum: LabelScreen, labelName: String? = null) {
        val application = ArtBaselApplication.getInstance()
        // When offline, or when there is no application instance, only an error resource is
        // emitted.
        if (application != null && application.isNetworkConnected()) {
            emitter(Resource.loading())
            scope.launch {
                val result: ApiResult<Boolean> = labelsRepository.loadLabels(labelsEnum, labelName)
                if (result is ApiResult.Success) {
                    emitter(Resource.success(result.value))
                } else {
                    // Any result other than Success is reported as success(false), not as an
                    // error.
                    emitter(Resource.success(false))
                }
            }
        } else {
            emitter(Resource.error())
        }
    }

    fun loadLabels(vararg labelsEnum: LabelScreen) {
        val application = ArtBaselApplication.getInstance()
        if (application != null && application.isNetworkConnected()) {
            emitter(Resource.loading())

            scope.launch {
                val result = labelsRepository.fetchLabels(arrayOf(*labelsEnum))
                if (result is ApiResult.Success) {
                    emitter(Resource.success(result.value))
                } else if (result is ApiResult.Error) {
                    emitter(Resource.success(false))
                }
            }
        } else {
            // Unlike loadLabel, the offline case here emits networkException rather than error.
            emitter(Resource.networkException())
        }
    }

    fun getRepository(): LabelProvider = labelsRepository

    /**
     * The constructor property already generates a JVM getter named getLabelsRepository, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("labelsRepositoryOf")
    fun getLabelsRepository(): LabelProvider = labelsRepository

    /** The same repository under the name some screens read it by. */
    val labels: LabelProvider
        get() = labelsRepository
}
