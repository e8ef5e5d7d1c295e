package ru.pelraro.util.push;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * How the app's notification channels signal: the colour of the light and the sound the user
 * chose in the settings.
 */
public class NotificationConfiguration {

    private final Context mContext;

    public NotificationConfiguration(Context context) {
        mContext = context;
    }

    public int getLightColor() {
        return Color.BLUE;
    }

    /**
     * The user's own sound file when one is chosen and readable, Uri.EMPTY for no sound; null means the system default.
     */
    @Nullable
    public Uri getSoundUri() {
        NotificationSound notificationSound = new NotificationSound();
        if (notificationSound.getSound(mContext) == NotificationSound.Sound.EMPTY) {
            return Uri.EMPTY;
        }
        if (notificationSound.getSound(mContext) != NotificationSound.Sound.FILE) {
            return null;
        }
        File file = new File(PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString(NotificationSound.PREF_SOUND_FILE_PATH, ""));
        return notificationSound.verifySoundFile(file) ? Uri.fromFile(file) : null;
    }
}
