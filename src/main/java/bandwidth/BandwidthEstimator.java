/*
 * Blends the logarithms of a stream of positive samples into one estimate, which makes the result
 * a weighted geometric mean; weights follow the sample count during warm-up and then a fixed
 * alpha.
 */
package bandwidth;

// Exponential moving average computed in log space.
class BandwidthEstimator {
    private final double alpha;
    private int sampleCount = 0;
    /**
     * -1 means no sample yet, and positive samples never produce a negative estimate, so callers
     * can read a negative value as unknown.
     */
    private double smoothedValue = -1.0d;
    private final int windowSize;

    public BandwidthEstimator(double alpha) {
        this.alpha = alpha;
        if (alpha == 0.0d) {
            this.windowSize = Integer.MAX_VALUE;
        } else {
            // An alpha of 0.05 gives a window of 20, and an alpha of 0 makes warm-up last
            // indefinitely.
            this.windowSize = (int) Math.ceil(1.0d / alpha);
        }
    }

    public void addSample(double value) {
        double oneMinusAlpha = 1.0d - this.alpha;
        if (this.sampleCount > this.windowSize) {
            this.smoothedValue = Math.exp((Math.log(value) * this.alpha) + (Math.log(this.smoothedValue) * oneMinusAlpha));
        } else if (this.sampleCount > 0) {
            // The old value's weight is n(1-alpha)/(n+1): with alpha 0.05 and n=1 that is 0.475
            // old and 0.525 new. The fixed 0.95/0.05 split applies once n exceeds windowSize, from
            // the 22nd sample for a window of 20.
            double scaledSum = this.sampleCount * oneMinusAlpha;
            this.smoothedValue = Math.exp((Math.log(value) * (1.0d - (scaledSum / (((double) this.sampleCount) + 1.0d)))) + (Math.log(this.smoothedValue) * (scaledSum / (((double) this.sampleCount) + 1.0d))));
        } else {
            this.smoothedValue = value;
        }
        this.sampleCount++;
    }

    public double getEstimate() {
        return this.smoothedValue;
    }
}
