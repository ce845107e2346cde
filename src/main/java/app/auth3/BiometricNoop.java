/*
 * Provides a static method that does nothing when called.
 */
package app.auth3;

public abstract class BiometricNoop {
    public static void noop() {
    }
}
