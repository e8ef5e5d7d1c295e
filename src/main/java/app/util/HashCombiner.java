/*
 * Folds a string's hash into an accumulator as (hashCode + hash) * factor; int overflow wraps
 * silently.
 */
package app.util;

public final class HashCombiner {
    public static int tallyStringHash(String text, int hash, int factor) {
        return (text.hashCode() + hash) * factor;
    }
}
