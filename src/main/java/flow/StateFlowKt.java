package flow;

import kotlin.coroutines.CoroutineContext;

import symbol.ActivityCatalogDetailBinding;

public abstract class StateFlowKt {
    /**
     * Shared sentinel instances, handed out by getNone and getPending.
     */
    private static final ActivityCatalogDetailBinding noneValue = new ActivityCatalogDetailBinding("NONE");
    private static final ActivityCatalogDetailBinding pendingValue = new ActivityCatalogDetailBinding("PENDING");

    public static final MutableStateFlow createMutableStateFlow(Object obj) {
        // null is stored as a sentinel value
        if (obj == null) {
            obj = channelflow.BaseGuideFragment.NULL;
        }
        return new MutableStateFlowImpl(obj);
    }

    public static final ActivityCatalogDetailBinding getNone() {
        return noneValue;
    }

    public static final ActivityCatalogDetailBinding getPending() {
        return pendingValue;
    }

    public static final Flow fuse(StateFlow stateFlow, CoroutineContext coroutineContext, int capacity, channels.BufferOverflow bufferOverflow) {
        // The flow itself comes back only for DROP_OLDEST with capacity 0, 1 or -2. Every other
        // request goes through createSharedFlow.
        return (((capacity < 0 || capacity >= 2) && capacity != -2) || bufferOverflow != channels.BufferOverflow.DROP_OLDEST) ? SharedFlowKt.createSharedFlow(stateFlow, coroutineContext, capacity, bufferOverflow) : stateFlow;
    }
}
