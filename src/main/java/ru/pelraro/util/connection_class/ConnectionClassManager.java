/*
 * Contract for a source of connection quality. start and stop control listening, reset clears
 * state, and listeners are told of each change. getConnectionQuality is annotated non-null.
 */
package ru.pelraro.util.connection_class;

import androidx.annotation.NonNull;

import com.facebook.network.connectionclass.ConnectionQuality;

public interface ConnectionClassManager {
    void stop();

    void start();

    void reset();

    void addListener(ConnectionClassChangeListener quality);

    void removeListener(ConnectionClassChangeListener quality);

    @NonNull
    ConnectionQuality getConnectionQuality();

    interface ConnectionClassChangeListener {
        void onQualityChanged(ConnectionQuality quality);
    }
}
