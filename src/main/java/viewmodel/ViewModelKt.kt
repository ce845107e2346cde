/*
 * Resolves a ViewModel of the given class from the registry's root Koin scope, passing the
 * qualifier, the optional state, the owner and the parameter suppliers straight to
 * createViewModel.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.di.koin.ModuleRegistry
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier as ViewModelQualifier
import viewmodel2.createViewModel

fun <T : ViewModel> ModuleRegistry.getViewModel(
    qualifier: ViewModelQualifier?,
    state: (() -> Bundle)?,
    owner: () -> Any,
    clazz: KClass<T>,
    parameters: (() -> Any)?
): T =
    scopeRegistry.rootScope.createViewModel(qualifier, state, owner, clazz, parameters)
