/*
 * Offers a helper that accepts a collector and does nothing with it.
 */
package flow;

import kotlinx.coroutines.flow.FlowCollector;

abstract class NopCollectorKt {
    public static final void collectNothing(FlowCollector flowCollector) {
    }
}
