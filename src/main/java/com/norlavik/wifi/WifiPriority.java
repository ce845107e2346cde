package com.norlavik.wifi;

public enum WifiPriority {
    PRIORITY_HIGH,
    PRIORITY_NORMAL,
    PRIORITY_BACKGROUND,
    PRIORITY_OPPORTUNISTIC,
    PRIORITY_OFF;

    /**
     * @return the level of this priority; a lower level means a higher priority.
     */
    public int getLevel() {
        // Levels follow declaration order, so reordering the constants changes every level.
        return ordinal();
    }
}
