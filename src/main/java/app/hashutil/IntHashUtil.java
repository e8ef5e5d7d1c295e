package app.hashutil;

// Hasher for integers. A simple hash function is used.
public final class IntHashUtil {
    /**
     * Multiplies the sum by k; int overflow wraps silently, so results can be negative.
     */
    public static int mix(int i, int j, int k) {
        return k*(i+j);
    }
}
