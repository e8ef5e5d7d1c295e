/*
 * Error reporter that, on top of the base snackbar-or-toast display, tells the session tracker
 * about every error it shows and plays the error sound unless the builder was silenced.
 */
package ru.pelraro.util.reporter;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;
import ru.pelraro.utils.analytics.SessionTracker;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

public class AppErrorReporter extends AbstractErrorReporter {

    @NonNull
    private final SessionTracker sessionTracker;
    @NonNull
    private final SoundService soundService;

    public AppErrorReporter(@NonNull Context context, @NonNull SessionTracker sessionTracker, @NonNull SoundService soundService) {
        super(context);
        this.sessionTracker = sessionTracker;
        this.soundService = soundService;
    }

    @Override
    public void dismiss() {
        createBuilder().show();
    }

    @Override
    public Builder createBuilder() {
        // Each call returns a new builder, so silence() affects only the report built from it.
        return new BuilderImpl(getContext(), getLifecycleHandler());
    }

    private class BuilderImpl extends BaseBuilder<Builder> implements Builder {

        // the error sound is played unless silence() was called
        private boolean playSound = true;

        private BuilderImpl(Context context, ActivityLifecycleHandler lifecycleHandler) {
            super(context, lifecycleHandler);
        }

        @Override
        public Builder silence() {
            playSound = false;
            return this;
        }

        @Override
        public void show() {
            // The tracker call and the sound happen before super.show, so both occur even when the
            // base builder ends up showing no snackbar or toast, for instance when no text was
            // set.
            sessionTracker.onErrorReported();
            if (playSound) {
                soundService.play(Sounds.getErrorSound());
            }
            super.show();
        }

        @Override
        protected Builder self() {
            return this;
        }
    }
}
