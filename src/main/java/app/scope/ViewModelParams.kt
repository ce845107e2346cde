/*
 * Holds, as read-only properties, the inputs for obtaining a ViewModel: its class, the
 * ViewModelStore to keep it in, and an optional Koin qualifier, producer, arguments and
 * saved-state owner.
 */
package app.scope

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.qualifier.Qualifier as ViewModelQualifier
import kotlin.reflect.KClass

class ViewModelParams(
    val viewModelClass: KClass<out ViewModel>,
    val qualifier: ViewModelQualifier?,
    val producer: (() -> Any)?,
    val arguments: Bundle?,
    val store: ViewModelStore,
    val owner: SavedStateRegistryOwner?
)
