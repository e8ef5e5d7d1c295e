/*
 * Progress callback that receives the bytes just written, the running count and the expected
 * total.
 */
package ru.pelraro.network;

public interface ProgressUpdatable {

    void onProgress(long delta, long current, long total);

}
