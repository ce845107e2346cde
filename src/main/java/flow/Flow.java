/*
 * Declares the single suspending collect operation, which feeds values into a FlowCollector.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface Flow {
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
