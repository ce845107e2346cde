/*
 * Wraps a Kotlin function as a LiveData Observer that hands each emitted value straight to it.
 * Equality and hashCode follow the wrapped function, so two wrappers around the same function
 * count as one observer.
 */
package com.garlator.artbasel.feature.ovr.evratia

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
