/*
 * Maps native orientation codes -1 to 3 to Java constants, and swigToEnum turns a code back into
 * its constant.
 */
package com.norlavik.locator;

public enum DeviceOrientation {
	UNKNOWN(-1), PORTRAIT(0), LANDSCAPE_RIGHT(1), UPSIDE_DOWN(2), LANDSCAPE_LEFT(
			3);

	private final int value;

	public static DeviceOrientation swigToEnum(int swigValue) {
		DeviceOrientation[] swigValues = DeviceOrientation.class.getEnumConstants();
		// The index shortcut needs ordinal to equal value, which UNKNOWN(-1) breaks: code 0
		// indexes UNKNOWN, fails the check, and the scan finds PORTRAIT. A code that matches no
		// constant throws IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].value == swigValue)
			return swigValues[swigValue];
		for (DeviceOrientation swigEnum : swigValues)
			if (swigEnum.value == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum "
				+ DeviceOrientation.class + " with value " + swigValue);
	}

	private static class EnumValueCounter {
		private static int lastValue;
	}

	private DeviceOrientation(int swigValue) {
		this.value = swigValue;
		EnumValueCounter.lastValue = swigValue + 1;
	}

	public final int swigValue() {
		return value;
	}

}
