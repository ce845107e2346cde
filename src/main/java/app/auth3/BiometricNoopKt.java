package app.auth3;

public abstract class BiometricNoopKt {
    /**
     * Empty body, so calling it has no effect.
     */
    public static void noop() {
    }
}
