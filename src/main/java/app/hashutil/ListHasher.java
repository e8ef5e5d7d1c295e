package app.hashutil;

import java.util.List;

// App-specific list hasher
public final class ListHasher {

    // Calculates an integer value for a List,
    // mixes it with a primary hash,
    // and returns the result of the mixing.
    public static int hashList(List list,int i,int k)
    {
        // Depends on the list's elements' hashCode; a null list throws.
        final int h = list.hashCode();
        return IntHashUtil.mix(i,h,k);
    }
}
