package app.hashutil;

// App-specific integer hasher.
public final class IntHasher {
    // Mixes the value of an integer attribute i with a primary hash
    // k using the IntHashUtil.mix() method.
    public static int hashInts( int value,
                                int i,
                                int k )
    { return IntHashUtil.mix(i,value,k); }
}
