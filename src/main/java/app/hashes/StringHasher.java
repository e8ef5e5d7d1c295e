package app.hashes;

public final class StringHasher {
        //App-specific string hasher
        // Uses result of string hashCode() and
        // multiply by int for mixing.

        public static int hashString(final String str,final int i ,final int mul){
            // A null str throws NullPointerException; the sum and product wrap on overflow.
            return (i + str.hashCode()) * mul;
        }
}
