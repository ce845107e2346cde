package com.norlavik.util;

/** Settings of the positioning SDK that apply to the whole process. */
public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();

    /** Whether the device id is read from the installation file instead of a random UUID. */
    public volatile boolean useInstallationFile = true;

    private SdkSettings() {
    }
}
