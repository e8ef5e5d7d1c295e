package hashing;

public final class HashCombiner {
    public static int accumulate(String text, int hash, int factor) {
        // Adds the text's hash to the running hash and scales the sum.
        return app.util.HashCombiner.tallyStringHash(text, hash, factor);
    }
}
