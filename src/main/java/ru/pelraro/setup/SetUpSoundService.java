/*
 * Lazily registers a SoundService, built from the application once the locator runs the lazy
 * initialiser.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.sound.SoundService;

class SetUpSoundService extends SetUpServiceLazy<SoundService> {
    public SetUpSoundService() {
        super(SoundService.class);
    }

    @Override
    public SoundService createService(MailApplication application) {
        return new SoundService(application);
    }
}
