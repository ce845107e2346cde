package flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    /**
     * Uses the compiled suspend form, with the Continuation as the last parameter.
     */
    Object emit(Object value, Continuation continuation);
}
