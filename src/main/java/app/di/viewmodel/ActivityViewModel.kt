/*
 * Resolves a ViewModel for a ComponentActivity: the activity goes through one helper call, and
 * that result plus every argument passes unchanged to another.
 */
package app.di.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

fun <T : ViewModel> ComponentActivity.getComponentActivityViewModel(
    qualifier: Qualifier?,
    parameters: Function0<*>?,
    owner: Function0<*>,
    clazz: KClass<T>,
    extras: Function0<*>?
): T = pi.a_2.a(ii.a_2.a(this), qualifier, parameters, owner, clazz, extras)
