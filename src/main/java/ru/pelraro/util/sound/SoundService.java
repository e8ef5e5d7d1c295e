/*
 * Plays sounds one at a time, with every state change confined to a single-thread executor. play()
 * submits a request. The queue holds waiting sounds, and currentSound marks the one playing.
 * Completion callbacks only submit a release task, so the queue, the resource cache and
 * currentSound are read and written on the executor thread alone, which is why they carry no
 * locks.
 */
package ru.pelraro.util.sound;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "SoundService", logLevel = Level.V)
public class SoundService {

    private static final Log log = Log.getLog(SoundService.class);
    /**
     * Prepared resources keyed by Sound equality; a PreferenceSound is keyed by its resource id.
     */
    private final Map<Sound, MediaResource> resources = new HashMap<>();
    private final List<Sound> queue = new ArrayList<>();
    private final ExecutorService executor;
    private final Context context;

    /**
     * Null when nothing is playing. playNext does nothing while it is set.
     */
    private PlayableSound currentSound;

    public SoundService(Context context) {
        log.i("SoundService created");
        this.executor = Executors.newSingleThreadExecutor();
        this.context = context;
    }

    @Nullable
    private MediaResource loadResource(Sound sound) {
        MediaResource resource = sound.setUp(context);

        // A null result is not cached, so the next attempt calls setUp again.
        if (resource != null) {
            resources.put(sound, resource);
        }
        return resource;
    }

    private MediaResource getResource(Sound sound) {
        MediaResource resource = resources.get(sound);
        if (resource == null) {
            resource = loadResource(sound);
        }
        return resource;
    }

    private void playNext() {
        if (currentSound != null) {
            return;
        }
        if (queue.size() == 0) {
            return;
        }
        Sound sound = queue.remove(0);

        MediaResource resource = getResource(sound);
        if (resource != null) {
            currentSound = new PlayableSound(sound, resource);
            // The listener is bound to this PlayableSound. A late completion from a sound that was
            // already released fails the identity check in release and is ignored.
            resource.setOnCompletionListener(new OnMusicPlayedListener(currentSound));
            resource.restart();
        } else {
            // An unplayable sound is dropped, and the next head is tried as a separate task,
            // letting other submitted tasks run in between.
            executor.submit(new PlayNextRunnable());
        }
    }

    /**
     * Acts only on the sound still playing. The resource is stopped and dropped from the cache
     * when it finished or is no longer queued; otherwise it stays prepared. For example, if A
     * interrupts A, A is queued again, kept paused here, and then restarted from 0.
     */
    private void release(PlayableSound ps) {
        if (currentSound == ps) {
            currentSound = null;
            MediaResource resource = ps.getResource();
            resource.pause();
            if (resource.isCompleted() || !queue.contains(ps.getSound())) {
                resources.remove(ps.getSound());
                resource.stop();
            }
        }
    }

    public static SoundService from(Context context) {
        return Locator.from(context).locate(SoundService.class);
    }

    public void play(Sound sound) {
        // Returns immediately; queueing and playback happen on the executor.
        executor.submit(new PlayMusicRunnable(sound));
    }

    private static class PlayableSound {
        private final Sound sound;
        private final MediaResource resource;

        public PlayableSound(Sound sound, MediaResource resource) {
            this.sound = sound;
            this.resource = resource;
        }

        public MediaResource getResource() {
            return resource;
        }

        public Sound getSound() {
            return sound;
        }
    }

    private class OnMusicPlayedListener implements MediaResource.OnCompletionListener {

        private final PlayableSound playable;

        public OnMusicPlayedListener(PlayableSound playable) {
            this.playable = playable;
        }

        @Override
        public void onCompletion() {
            executor.submit(new ReleaseRunnable((playable)));
        }
    }

    private class PlayMusicRunnable implements Runnable {

        private final Sound mSound;

        PlayMusicRunnable(Sound sound) {
            mSound = sound;
        }

        @Override
        public void run() {
            if (currentSound != null) {
                // An interruptable current sound yields: the new sound is queued, the current one
                // is released, and the queue head plays next. That head may be an older waiting
                // sound rather than this one.
                if (currentSound.getSound().isInterruptable()){
                    log.i("Sound " + currentSound.getSound() + " is interrupted");
                    queue.add(mSound);
                    release(currentSound);
                    playNext();
                } else {
                    // Behind a non-interruptable sound, a skippable sound is dropped and any other
                    // sound waits in the queue.
                    if (!mSound.isSkippable()) {
                        queue.add(mSound);
                    } else {
                        log.i("Sound " + mSound + " is skipped");
                    }
                }
            } else {
                queue.add(mSound);
                playNext();
            }
        }
    }

    private class ReleaseRunnable implements Runnable {

        private final PlayableSound mPlayable;

        public ReleaseRunnable(PlayableSound playable) {
            mPlayable = playable;
        }

        @Override
        public void run() {
            // Release before playNext clears currentSound, otherwise playNext would return early.
            release(mPlayable);
            playNext();
        }
    }

    private class PlayNextRunnable implements Runnable {

        @Override
        public void run() {
            playNext();
        }
    }

}
