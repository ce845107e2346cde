package com.norlavik.wifi;

/**
 * Listener registered with the {@link WifiService}; receives a new {@link WifiPriority}.
 */
public interface PriorityListener {
    /**
     * Called with a confirmed priority; Claim's waiter uses it to wake threads blocked in
     * awaitPriority.
     */
    void onPriority(WifiPriority priority);
}
