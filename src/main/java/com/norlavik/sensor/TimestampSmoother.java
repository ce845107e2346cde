package com.norlavik.sensor;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Keeps, per sensor type, a running mean of the offset between wall-clock time and
 * sensor event time and uses it to convert event timestamps to wall-clock milliseconds.
 */
class TimestampSmoother {

	private Map<Integer, Double> smoothedOffsets = Maps.newHashMap();
	private Map<Integer, Long> sampleCounts = Maps.newHashMap();

	/**
	 * Synchronized because both maps are read and updated together for each sample.
	 */
	synchronized long smooth(int sensorType, long timestampNs, long currentTimeMs) {
		// Offset in milliseconds, e.g. now 1,000,500 ms and an event at 500,000,000 ns (500 ms)
		// gives 1,000,000.
		double value = currentTimeMs - TimeUnit.NANOSECONDS.toMillis(timestampNs);

		Double smoothed = this.smoothedOffsets.get(sensorType);
		Long count = this.sampleCounts.get(sensorType);

		if (smoothed == null) {
			smoothed = value;
			count = 1L;
		}
		// weight of previous values is decaying
		double decay = (count - 1) / (double) count;
		smoothed = smoothed * decay + value / count;
		long ret = (long) (double) smoothed + TimeUnit.NANOSECONDS.toMillis(timestampNs);

		this.smoothedOffsets.put(sensorType, smoothed);
		this.sampleCounts.put(sensorType, count + 1);

		return ret;
	}

}
