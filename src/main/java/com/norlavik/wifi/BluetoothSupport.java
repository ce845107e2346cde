package com.norlavik.wifi;

import android.content.pm.PackageManager;

public class BluetoothSupport {
    /**
     * retrieve BLE support indicator
     *
     * @param packageManager the packageManager instance
     * @return whether BLE is supported
     */
    public static boolean isBluetoothLeAvailable(PackageManager packageManager) {
        return checkBluetoothLe(packageManager);
    }

    /**
     * retrieve BLE support indicator
     *
     * @param packageManager the packageManager instance
     * @return whether BLE is supported
     */
    public static boolean hasBluetoothLe(PackageManager packageManager) {
        return checkBluetoothLe(packageManager);
    }

    /**
     * Both public methods delegate here, so they always agree. This reports the device feature,
     * not whether Bluetooth is currently enabled.
     */
    private static boolean checkBluetoothLe(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
