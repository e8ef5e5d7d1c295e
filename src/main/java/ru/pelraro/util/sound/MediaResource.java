/*
 * Playback handle for a prepared sound.
 */
package ru.pelraro.util.sound;

public interface MediaResource {

    void restart();

    void stop();

    void setOnCompletionListener(OnCompletionListener listener);

    boolean isCompleted();

    void pause();

    interface OnCompletionListener {
        void onCompletion();
    }
}
