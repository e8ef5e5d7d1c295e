package ru.pelraro.util.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

/**
 * The sound of new mail notifications, chosen in the settings: one of the app's sounds, none, or
 * a file of the user.
 */
public class NotificationSound {

    static final String PREF_SOUND = "push_sound";
    static final String PREF_SOUND_FILE_PATH = "push_sound_file_path";
    private static final long MAX_SOUND_FILE_SIZE = 1024 * 1024;

    public enum Sound {
        EMPTY, NEW_MESSAGE_BELLS, FILE;

        public CharSequence getSummary(Context context) {
            if (this == FILE) {
                return new NotificationSound().getSoundName(context);
            }
            return name();
        }
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Sound getDefaultSound(Context context) {
        return Sound.NEW_MESSAGE_BELLS;
    }

    public Sound getSound(Context context) {
        String value = preferences(context).getString(PREF_SOUND, null);
        if (value != null) {
            try {
                return Sound.valueOf(value);
            } catch (IllegalArgumentException e) {
                // unknown stored value: the default applies
            }
        }
        return getDefaultSound(context);
    }

    public void applySound(Context context, Sound sound) {
        preferences(context).edit().putString(PREF_SOUND, sound.name()).apply();
    }

    /**
     * The name of the user's sound file.
     */
    public String getSoundName(Context context) {
        return new File(preferences(context).getString(PREF_SOUND_FILE_PATH, "")).getName();
    }

    public boolean verifySoundFile(Context context) {
        return verifySoundFile(new File(preferences(context).getString(PREF_SOUND_FILE_PATH, "")));
    }

    public boolean verifySoundFile(File file) {
        return file.isFile() && file.canRead();
    }

    public boolean verifySoundSize(File file) {
        return file.length() <= MAX_SOUND_FILE_SIZE;
    }

    public boolean verifyCanBePlayed(Context context, File file) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            player.release();
        }
    }
}
