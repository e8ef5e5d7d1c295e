package ru.pelraro.util.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.fly.app.mail.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.pelraro.logic.content.AttachmentHelper;

/**
 * The sound of new mail notifications, chosen in the settings: one of the app's sounds, none, or
 * a file of the user.
 */
public class NotificationSound {

    public static final String PREF_SOUND = "push_sound";
    static final String PREF_SOUND_FILE_PATH = "push_sound_file_path";
    private static final String PREF_SOUND_FILE_NAME = "push_sound_file_name";
    private static final String PREF_SOUND_CHANNEL = "push_sound_channel";
    private static final long MAX_SOUND_FILE_SIZE = 1024 * 1024;

    public enum Sound {
        EMPTY, NEW_MESSAGE_BELLS, FILE;

        public CharSequence getSummary(Context context) {
            if (this == FILE) {
                return new NotificationSound().getSoundName(context);
            }
            // the names of entryvalues_sounds_name, in the order of the constants
            return context.getResources().getStringArray(R.array.entryvalues_sounds_name)[ordinal()];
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

    /**
     * The name of the user's sound file.
     */
    public String getSoundName(Context context) {
        return preferences(context).getString(PREF_SOUND_FILE_NAME,
                new File(preferences(context).getString(PREF_SOUND_FILE_PATH, "")).getName());
    }

    /**
     * Copies the picked sound into the app's files (where the settings' migrations keep the user's sound file) and
     * keeps its path and title.
     */
    public boolean copySoundFile(Context context, Uri sound) {
        File file = new File(new File(context.getFilesDir(), "ringtone"), "notification_sound");
        try {
            file.getParentFile().mkdirs();
            AttachmentHelper.copyStream(context.getContentResolver().openInputStream(sound), new FileOutputStream(file));
        } catch (IOException | RuntimeException e) {
            return false;
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context, sound);
        preferences(context).edit().putString(PREF_SOUND_FILE_PATH, file.getAbsolutePath()).putString(PREF_SOUND_FILE_NAME,
                ringtone == null ? sound.getLastPathSegment() : ringtone.getTitle(context)).apply();
        return verifySoundFile(file);
    }

    /**
     * The suffix of the new mail channels' ids: a channel's sound can't change, so each new choice gets new channels.
     */
    public String getChannelSuffix(Context context) {
        int channel = preferences(context).getInt(PREF_SOUND_CHANNEL, 0);
        return channel == 0 ? "" : "_" + channel;
    }

    public void nextChannel(Context context) {
        preferences(context).edit().putInt(PREF_SOUND_CHANNEL, preferences(context).getInt(PREF_SOUND_CHANNEL, 0) + 1).apply();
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
