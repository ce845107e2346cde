/*
 * Adds a getter for the current value to the shared-flow contract.
 */
package flow;

public interface StateFlow extends SharedFlow {
    Object getValue();
}
