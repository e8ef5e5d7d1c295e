/*
 * Hook that takes an OutputStream and returns the stream that should be written to instead.
 */
package ru.pelraro.network;

import java.io.OutputStream;

public interface OutputStreamWrapper {

    OutputStream wrapOutputStream(OutputStream outputStream);

}
