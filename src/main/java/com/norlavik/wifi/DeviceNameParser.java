package com.norlavik.wifi;

import java.util.Arrays;

/**
 * Reads the device name from advertisement data laid out as:
 * bytes 0 - 2         2, 1, 6
 * byte 3              13 or 15
 * bytes 4 - 7         22, 106, -2, 2
 * bytes 13 - 16 (13)
 * or bytes 13 - 18 (15) device name
 * */
public class DeviceNameParser {

    private static final byte[] flagsHeader = { 2, 1, 6 };
    private static final byte[] serviceHeader = { 22, 106, -2, 2 };

    public static ParsedName parse(byte[] data) {
        if (data.length < 17 || (data[3] == 15 && data.length < 19)) {
            return null; // too short to hold a device name
        }

        // Every header mismatch returns null, so null means the data is not a named advertisement.
        if (!Arrays.equals(Arrays.copyOfRange(data, 0, 3), flagsHeader)) {
            return null;
        }

        // Byte 3 selects the name length: 13 gives four name bytes, 15 gives six.
        if (data[3] != 13 && data[3] != 15) {
            return null;
        }

        if (!Arrays.equals(Arrays.copyOfRange(data, 4, 8), serviceHeader)) {
            return null;
        }

        byte[] advName = (data[3] == 13) ? Arrays.copyOfRange(data, 13, 17) : Arrays.copyOfRange(data, 13, 19);
        // Decoded with the platform default charset.
        String deviceName = new String(advName);

        ParsedName parsedName = new ParsedName();
        parsedName.name = deviceName;
        return parsedName;
    }

    static class ParsedName {
        String name;
    }
}
