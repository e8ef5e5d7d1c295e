package hashing;

public final class HashCombiner {
    public static int accumulate(String text, int hash, int factor) {
        // Adds the text's hash to the running hash and scales the sum.
        return (text.hashCode() + hash) * factor;
    }
}
