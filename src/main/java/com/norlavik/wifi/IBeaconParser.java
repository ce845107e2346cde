/*
 * Decodes an iBeacon frame from raw advertisement bytes read at a fixed offset of 5. After
 * checking the minimum length and the four-byte header, it fills an IBeaconData with UUID, major,
 * minor and tx power, and returns null for any frame that fails a check.
 */
package com.norlavik.wifi;

import com.google.common.primitives.Chars;
import com.google.common.primitives.Longs;
import java.util.Arrays;
import java.util.UUID;

public class IBeaconParser {

    private static int offset = 5;
    private static final byte[] ibeaconHeader = { 76, 0, 2, 21 }; // start from byte #5!!

    public static IBeaconData parse(byte[] data) {
        /* Layout relative to the offset:
         *    0 - 3   iBeacon header
         *    4 - 19  UUID
         *    20 - 21 major
         *    22 - 23 minor
         *    24      tx power
         */
        if (data.length < offset + 25) {
            return null;
        }

        if (!Arrays.equals(Arrays.copyOfRange(data, offset, 9), ibeaconHeader)) {
            return null;
        }

        IBeaconData ibeaconData = new IBeaconData();

        long mostSigBits = Longs.fromByteArray(Arrays.copyOfRange(data, offset + 4, offset + 12));
        long leastSigBits = Longs.fromByteArray(Arrays.copyOfRange(data, offset + 12, offset + 20));
        ibeaconData.uuid = new UUID(mostSigBits, leastSigBits).toString();

        // Chars.fromByteArray reads two bytes big-endian as an unsigned value, so bytes 0x01, 0x02
        // give 258.
        int major = Chars.fromByteArray(Arrays.copyOfRange(data, offset + 20, offset + 22));
        ibeaconData.major = (major < 0) ? major + 65536 : major;

        int minor = Chars.fromByteArray(Arrays.copyOfRange(data, offset + 22, offset + 24));
        ibeaconData.minor = (minor < 0) ? minor + 65536 : minor;

        // Kept signed, so byte 0xC5 gives -59.
        ibeaconData.txPower = data[offset + 24];

        return ibeaconData;
    }

    static class IBeaconData {
        String uuid;
        int major;
        int minor;
        int txPower;
    }
}
