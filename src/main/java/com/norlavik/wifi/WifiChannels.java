package com.norlavik.wifi;

/** Maps a Wi-Fi frequency in MHz to its channel number; 0 for an unknown frequency. */
public final class WifiChannels {
    private WifiChannels() {
    }

    public static int fromFrequency(int frequency) {
        if (frequency == 2484) return 14;
        if (frequency >= 2412 && frequency < 2484) return (frequency - 2407) / 5;
        if (frequency >= 5000 && frequency <= 5900) return (frequency - 5000) / 5;
        return 0;
    }
}
