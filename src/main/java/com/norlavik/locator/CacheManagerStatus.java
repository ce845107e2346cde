/*
 * Maps native cache-manager result codes to constants numbered 0 through 5 in declaration order.
 */
package com.norlavik.locator;

public enum CacheManagerStatus {
    SUCCESS,
    CANCELED,
    FAIL_NO_SUCH_BUILDING,
    FAIL_NETWORK,
    FAIL,
    FAIL_WRONG_CREDENTIALS;

    public final int swigValue() {
        return swigValue;
    }

    /**
     * Tries the code as an array index first, then scans. For example, 3 returns FAIL_NETWORK
     * directly, while 6 lies past the six constants, finds no match and throws.
     */
    public static CacheManagerStatus swigToEnum(int swigValue) {
        CacheManagerStatus[] swigValues = CacheManagerStatus.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (CacheManagerStatus swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + CacheManagerStatus.class + " with value " + swigValue);
    }

    private CacheManagerStatus() {
        this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    /**
     * Holds the counter outside the enum because enum constructors may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
        private static int next = 0;
    }
}
