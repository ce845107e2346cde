/*
 * Narrows Flow to a shared flow; it redeclares collect and adds no members.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface SharedFlow extends Flow {
    @Override
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
