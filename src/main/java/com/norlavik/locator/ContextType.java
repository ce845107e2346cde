package com.norlavik.locator;

/**
 * Each update contains a context information, which semantically describes
 * how the device is moved/manipulated on a coarse level.
 */
public enum ContextType {
    /** No movement */
    STATIONARY(0),
    /** Motion, but irregular i.e. not walking */
    MOVING(1),
    /** Regular walking pattern */
    WALKING(2);

    public final int swigValue() {
        return swigValue;
    }

    public static ContextType swigToEnum(int swigValue) {
        ContextType[] swigValues = ContextType.class.getEnumConstants();
        // Here the values equal the ordinals, so the direct index lookup always succeeds for 0 to
        // 2. Anything else falls through to the scan and then throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (ContextType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + ContextType.class + " with value " + swigValue);
    }

    private ContextType(int swigValue) {
        this.swigValue = swigValue;
        // Moves the counter past this explicit value, so a later constant without one would get
        // the next number.
        SwigNext.next = swigValue + 1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
