/*
 * Listener told, as a boolean, whether connectivity is now available.
 */
package connectivity;

public interface ConnectivityCallback {
    void onConnectivityChanged(boolean connected);
}
