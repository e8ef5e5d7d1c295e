package app.hashes;

public final class FloatHasher {
        // App-specific float hasher;
        // floats are converted to int by using
        // floatToIntBits(), then added to i and
        // the sum is multiplied by k.

        public static int hashFloat( final float x,
        final int i,final int k )
        {
            int floatBits = Float.floatToIntBits(x);

            // Overflow wraps; NaN bit patterns are collapsed by floatToIntBits, so all NaNs hash
            // alike.
            return (i + floatBits) * k;
        }
}
