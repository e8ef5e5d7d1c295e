package ru.pelraro.utils.streams;

import java.io.InputStream;

/**
 * An input stream that counts the bytes read from the network.
 */
public abstract class StatisticalInputStream extends InputStream {
    public abstract long getCount();
}
