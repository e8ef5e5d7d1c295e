/*
 * When the notification sound preference is FILE, checks the stored sound file and copies it into
 * a ringtone directory under the app's files directory. On success the new path and the original
 * file name are saved to default preferences. If any check or the copy fails, the sound preference
 * falls back to NEW_MESSAGE_BELLS.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.push.NotificationSound;
import ru.pelraro.utils.FileUtils;

public class From122To123 extends MigrationWithContext implements Migration {

    protected From122To123(Context context) {
        super(context);
    }

    /**
     * mkdir creates only the last directory level. The copy always goes to the fixed name
     * notification_sound, so a later run overwrites it. Preferences change only after a successful
     * copy; for example, a source named x.mp3 ends as ringtone/notification_sound with
     * push_sound_file_name x.mp3.
     */
    private boolean copySoundFile(Context context, File sourceFile) {
        File destFileDir = new File(context.getFilesDir(), "ringtone");
        if (!destFileDir.exists()) {
            if (!destFileDir.mkdir()) {
                return false;
            }
        }
        File destFile = new File(destFileDir, "notification_sound");
        if (FileUtils.copyFile(sourceFile, destFile)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().
                    putString("push_sound_file_path", destFile.getAbsolutePath()).
                    putString("push_sound_file_name", sourceFile.getName()).apply();
            return true;
        }
        return false;
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (TextUtils.equals(preferences.getString("push_sound", ""), "FILE")) {
            NotificationSound notificationSound = new NotificationSound();
            File sourceFile = new File(preferences.getString("push_sound_file_path", ""));
            // The checks short-circuit, so each later check runs only if the earlier ones passed.
            boolean canBePlayed = notificationSound.verifySoundFile(sourceFile) &&
                    notificationSound.verifySoundSize(sourceFile) && notificationSound.verifyCanBePlayed(getContext(), sourceFile);
            // Because of the short-circuit ||, the copy is tried only for a playable file, and the
            // fallback is saved when either step fails.
            if (!canBePlayed || !copySoundFile(getContext(), sourceFile)) {
                preferences.edit().putString("push_sound", "NEW_MESSAGE_BELLS").apply();
            }
        }
    }
}
