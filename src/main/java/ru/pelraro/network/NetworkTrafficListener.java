/*
 * Callback that receives counts of bytes sent and bytes received.
 */
package ru.pelraro.network;

public interface NetworkTrafficListener {

    void onBytesSent(long bytesSent);

    void onBytesReceived(long bytesReceived);

}
