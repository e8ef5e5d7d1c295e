/*
 * Factory for the app's five sounds. Each one pairs a preference key, a configuration SoundKey,
 * skip and interrupt flags, and a raw resource. Every call builds a new instance, but equality by
 * resource id lets SoundService's cache treat repeated instances as the same sound. getAll returns
 * the full set in a fixed order.
 */
package ru.pelraro.util.sound;

import com.fly.app.mail.R;

import java.util.Arrays;
import java.util.List;

import ru.pelraro.config.Configuration;

public class Sounds {

    public static List<PreferenceSound> getAll() {
        return Arrays.asList(
                createErrorSound(),
                createRemoveSound(),
                createSendSound(),
                createSpamSound(),
                createSelectSound()
        );
    }

    private static PreferenceSound createErrorSound() {
        // Skippable only, so it is dropped rather than queued while a non-interruptable sound
        // plays.
        return new PreferenceSound("sound_error", Configuration.SoundKey.ERROR, true, R.raw.refresh_messages_failed_09);
    }

    private static PreferenceSound createSelectSound() {
        // Both skippable and interruptable, so a later sound can cut it short.
        return new PreferenceSound("sound_select", Configuration.SoundKey.SELECT, true, true, R.raw.select_messages_03);
    }

    private static PreferenceSound createRemoveSound() {
        // Neither skippable nor interruptable, so it always waits its turn and plays to the end.
        return new PreferenceSound("sound_remove_mail", Configuration.SoundKey.REMOVE, R.raw.delete_message_1);
    }

    private static PreferenceSound createSendSound() {
        return new PreferenceSound("sound_send_mail", Configuration.SoundKey.SEND, R.raw.send_message_08);
    }

    private static PreferenceSound createSpamSound() {
        return new PreferenceSound("sound_mark_spam", Configuration.SoundKey.SPAM, R.raw.mark_as_spam_10);
    }

    public static Sound getErrorSound() {
        return createErrorSound();
    }

    public static Sound getSpamSound() {
        return createSpamSound();
    }

    public static Sound getRemoveSound() {
        return createRemoveSound();
    }

    public static Sound getSelectSound() {
        return createSelectSound();
    }

    public static Sound getSendSound() {
        return createSendSound();
    }
}
