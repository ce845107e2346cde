/*
 * Singleton that reads labels through the Koin LabelsViewModel and loads the error-page and
 * generic message screens. fetchLabels observes before it starts loading and calls back only once
 * data is true.
 */
package app.errorpage

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.widgets.MissingLifecycleOwnerException
import org.koin.core.component.KoinComponent

object ErrorPageLabels : KoinComponent,LifecycleOwner {
    private val labelsService by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LabelsViewModel>() }
     fun getLabel(labelKey: String) : String{
         return labelsService.labelsRepository.findLabel(labelKey)
     }

    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private var fetchState: Int = -1
     fun fetchLabels(context: Context, onLabelsFetched: () -> Unit) {
         // Any context that is not a LifecycleOwner, such as an application context, throws here.
         val lifecycleOwner = context as? LifecycleOwner ?: throw MissingLifecycleOwnerException()
         // Each call adds another observer. LiveData also replays its latest value, so an earlier
         // true result can fire the callback again.
         labelsService.liveData.observe(lifecycleOwner){
             if(it.data == true){
                 onLabelsFetched()
             }
         }

         labelsService.loadLabels(LabelScreen.APPS_ERROR_PAGE_MESSAGES, LabelScreen.APP_GENERIC_MESSAGES)
     }
}
