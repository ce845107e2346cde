/*
 * Declares a single no-argument callback that signals an update.
 */
package listener;

public interface Listener {
    void onUpdate();
}
