/*
 * Adapts an Android MediaPlayer to MediaResource, forwarding each call and wrapping the completion
 * callback.
 */
package ru.pelraro.util.sound;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

public class MediaPlayerImpl implements MediaResource {

    private final MediaPlayer player;

    public MediaPlayerImpl(@NonNull MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void restart() {
        // Seeking to 0 first makes a reused player replay from the beginning rather than resume.
        player.seekTo(0);
        player.start();
    }

    @Override
    public void stop() {
        player.stop();
        // After release the underlying player cannot be used again.
        player.release();
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                listener.onCompletion();
            }
        });
    }

    @Override
    public boolean isCompleted() {
        // Counts as completed only when the position equals the full duration exactly.
        return player.getCurrentPosition() == player.getDuration();
    }

    @Override
    public void pause() {
        player.pause();
    }
}
