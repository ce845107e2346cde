/*
 * Converts colon-separated hex MAC strings to and from a long that holds the six bytes in its low
 * 48 bits, with the first group most significant.
 */
package com.norlavik.util;

/**
 * Utilities for saving MAC addresses in 8 byte longs as bytes.
 */
public class MacAddresses
{

    /**
     * Each group is parsed as hex and shifted by (5 - i) * 8 bits, so group 0 fills bits 40–47 and
     * group 5 fills bits 0–7. Any count other than six groups is rejected.
     */
    public static long macToLong(String bssid)
    {
        String[] parts = bssid.split(":");
        if (parts.length != 6)
        {
            throw new IllegalArgumentException("mac adress (e.g. 00:24:d2:ca:5e:0a) " + bssid);
        }
        long ret = 0L;
        for (int i = 0; i < 6; i++)
        {
            ret += (Long.parseLong(parts[i], 16)) << ((5 - i) * 8);
        }
        return ret;
    }

    public static String longToMac(long bssidAsLong)
    {
        if ((bssidAsLong & 0xffff_0000_0000_0000L) != 0L)
        {
            throw new IllegalArgumentException("bssidAsLong (2most significant bytes have to be zero) " + bssidAsLong);
        }
        StringBuilder bssid = new StringBuilder();

        for (int i = 0; i < 6; i++)
        {
            // Each byte is printed as two lowercase hex digits; 0x0a, for example, gets the
            // leading '0' and becomes "0a".
            long currentByte = (bssidAsLong >>> ((5 - i) * 8)) & 0xFF;
            if (currentByte < 0x10L)
            {
                bssid.append('0');
            }
            bssid.append(Long.toHexString(currentByte));
            if (i != 5)
            {
                bssid.append(':');
            }
        }

        return bssid.toString();
    }
}
