/*
 * Resolves Koin-defined ViewModels into a store supplied by a ViewModelStoreHolder, instead of the
 * fragment's or activity's own store. resolveViewModel wraps the holder's store as an owner, asks
 * Koin for a factory in the root scope, and lets ViewModelProvider return the instance already in
 * the store or create one. The Fragment and ComponentActivity overloads only choose the holder and
 * pass through.
 */
package app.di.viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.scope.ViewModelStoreHolder
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The view model of [clazz] that Koin defines, kept in the store that [owner] gives, so a screen
 * gets the same instance back for as long as that store lives.
 */
@OptIn(KoinInternalApi::class)
fun <T : ViewModel> resolveViewModel(
    holder: ViewModelStoreHolder,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
): T {
    // The factory needs an owner, so holder.store is wrapped as a one-method ViewModelStoreOwner.
    val storeOwner = ViewModelStoreOwner { holder.store }
    val factory = getViewModelFactory(storeOwner, clazz, qualifier, parameters, null, GlobalContext.get().scopeRegistry.rootScope)
    // ViewModelProvider keys instances by class, so a later call with the same holder and class
    // returns the first instance, even if the qualifier or parameters differ.
    return ViewModelProvider(holder.store, factory).get(clazz.java)
}

fun <T : ViewModel> Fragment.getViewModel(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
    owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    extras: Any? = null,
): T = resolveViewModel(owner(), clazz, qualifier, parameters)

/**
 * This overload passes no qualifier or parameters, so it suits only definitions that need none.
 */
inline fun <reified T : ViewModel> Fragment.getViewModel(
    noinline owner: () -> ViewModelStoreHolder = { ViewModelStoreHolder.create(this, this) },
): T = resolveViewModel(owner(), T::class, null, null)

fun <T : ViewModel> ComponentActivity.getViewModel(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
    owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    extras: Any? = null,
): T = resolveViewModel(owner(), clazz, qualifier, parameters)
