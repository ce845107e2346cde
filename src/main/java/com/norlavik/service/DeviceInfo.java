/*
 * Builds a device identifier once, at class load, as "android:" followed by Build's manufacturer,
 * device and model joined by hyphens; getBleIdentifier adds a "ble-" prefix.
 */
package com.norlavik.service;

import android.os.Build;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfo {
    private final static Logger logger = LoggerFactory.getLogger(DeviceInfo.class);

    public static final String identifier = "android:" +
            Build.MANUFACTURER + "-" +
            Build.DEVICE + "-" +
            Build.MODEL;

    public static String getIdentifier() {
        return identifier;
    }

    public static String getBleIdentifier() {
        return "ble-" + getIdentifier();
    }
}
