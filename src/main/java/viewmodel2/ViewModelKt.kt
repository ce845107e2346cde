package viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.scope.ViewModelParams
import app.scope.ViewModelResolver
import app.scope.ViewModelStoreHolder
import resolution.ResolutionScope
import org.koin.core.qualifier.Qualifier as ViewModelQualifier
import kotlin.reflect.KClass

fun ResolutionScope.getViewModel(viewModelParameters: ViewModelParams): ViewModel {
    return ViewModelResolver.resolveViewModel(ViewModelResolver.createViewModelProvider(this, viewModelParameters), viewModelParameters)
}

/**
 * Builds the view model parameters from the owner's store and saved state owner,
 * then resolves the view model in this scope.
 */
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> ResolutionScope.createViewModel(
        qualifier: ViewModelQualifier?,
        ownerBundle: (() -> Bundle)?,
        owner: () -> Any,
        clazz: KClass<VM>,
        parameters: (() -> Any?)?
): VM {
    // Throws ClassCastException when the owner is not a ViewModelStoreHolder.
    val ownerHolder = owner() as ViewModelStoreHolder
    // A null ownerBundle passes a null bundle; otherwise the lambda runs once per call.
    val params = ViewModelParams(clazz, qualifier, parameters, ownerBundle?.invoke(), ownerHolder.store, ownerHolder.savedStateOwner)
    // Unchecked cast: a wrong type fails where the caller uses the result.
    return getViewModel(params) as VM
}
