package app.hashutil;

import android.os.Parcel;

public final class ParcelWriter {
    
    // Writes an int and then a Boolean value to a Parcel, the value of the Boolean
    // is written as an integer (1 stands for true, 0 - false).
    public static void writeFlag(Parcel output, int flags, Boolean flag)
    {
        // Flags go first; a reader must take two ints in the same order.
        output.writeInt(flags);
        // Unboxing throws NullPointerException if flag is null.
        output.writeInt( flag ? 1 : 0 );
    }
}
