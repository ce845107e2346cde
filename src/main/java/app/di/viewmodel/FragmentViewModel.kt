/*
 * Fragment counterpart of the activity lookup: the fragment goes through one helper call, whose
 * result and all arguments pass unchanged to another.
 */
package app.di.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

fun <T : ViewModel> Fragment.getFragmentViewModel(
    qualifier: Qualifier?,
    parameters: Function0<*>?,
    owner: Function0<*>,
    clazz: KClass<T>,
    extras: Function0<*>?
): T = pi.a_2.a(ii.a_2.a(this), qualifier, parameters, owner, clazz, extras)
