/*
 * Quality buckets from slowest to fastest, with UNKNOWN for no usable estimate.
 */
package bandwidth;

public enum ConnectionQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
