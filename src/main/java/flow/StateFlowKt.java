/*
 * Creates mutable state flows, exposes the NONE and PENDING marker symbols, and decides whether
 * fusing a state flow with a capacity and overflow policy can return the flow itself or must defer
 * to SharedFlowKt.createSharedFlow.
 */
package flow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.internal.Symbol;

public abstract class StateFlowKt {
    private static final Symbol noneValue = new Symbol("NONE");
    private static final Symbol pendingValue = new Symbol("PENDING");

    public static final MutableStateFlow createMutableStateFlow(Object value) {
        // null is stored as a sentinel value
        if (value == null) {
            value = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL;
        }
        return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value);
    }

    /**
     * The same static Symbol instance is returned on each call, so callers can compare markers by
     * identity.
     */
    public static final Symbol getNone() {
        return noneValue;
    }

    public static final Symbol getPending() {
        return pendingValue;
    }

    /**
     * Example: capacity 1 with DROP_OLDEST returns the flow. Capacity 1 with SUSPEND, or capacity
     * 3 with DROP_OLDEST, goes to createSharedFlow, which wraps it in an operator. Capacity 0 with
     * SUSPEND also goes there, but createSharedFlow then hands back the flow unchanged.
     */
    public static final Flow fuse(StateFlow stateFlow, CoroutineContext coroutineContext, int capacity, kotlinx.coroutines.channels.BufferOverflow bufferOverflow) {
        // The flow itself comes back only for DROP_OLDEST with capacity 0, 1 or BUFFERED. Every
        // other request goes through createSharedFlow.
        return (((capacity < 0 || capacity >= 2) && capacity != Channel.BUFFERED) || bufferOverflow != kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST) ? SharedFlowKt.createSharedFlow(stateFlow, coroutineContext, capacity, bufferOverflow) : stateFlow;
    }
}
