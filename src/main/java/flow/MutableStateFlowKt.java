/*
 * Wraps a mutable state flow in a ReadonlyStateFlow with a null job, which hides its setter from
 * the holder.
 */
package flow;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

abstract class MutableStateFlowKt {
    public static final StateFlow asReadonly(MutableStateFlow mutableStateFlow) {
        return new ReadonlyStateFlow(mutableStateFlow, null);
    }
}
