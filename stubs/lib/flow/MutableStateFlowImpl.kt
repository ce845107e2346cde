// Stand-in for kotlinx-coroutines' StateFlowImpl, which flow/StateFlowKt builds under the name
// MutableStateFlowImpl: the library keeps that class private, so this hands on to the library's MutableStateFlow.
// The initial state comes boxed (null as the NULL symbol) and is unboxed here, as StateFlowImpl does on reading.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.NULL

internal class MutableStateFlowImpl<T>(initialState: Any) : MutableStateFlow<T> by MutableStateFlow(NULL.unbox<T>(initialState))
