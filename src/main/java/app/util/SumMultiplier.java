/*
 * Returns (first + second) * multiplier, e.g. (4 + 6) * 3 = 30; overflow wraps.
 */
package app.util;

public final class SumMultiplier {
    public static int sumTimes(int first, int second, int multiplier) {
        return (first + second) * multiplier;
    }
}
