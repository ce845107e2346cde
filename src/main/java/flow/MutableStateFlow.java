/*
 * Combines the state, shared-flow and collector roles and adds a setter for the value.
 */
package flow;

public interface MutableStateFlow extends StateFlow, SharedFlow, FlowCollector {
    void setValue(Object value);
}
