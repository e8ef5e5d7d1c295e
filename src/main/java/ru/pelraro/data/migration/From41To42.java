/*
 * Moves a customised global subscript onto each mailbox profile, then adds a snippet column to
 * mail_message and deletes every message row. migrate compares the "subscript" preference, which
 * From31To32 copies from preference_mail_subscript, with the default built from string resources.
 * Only a value that differs from that default reaches applySubscriptToAllProfiles.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fly.app.mail.R;

import java.sql.SQLException;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.fragments.settings.AccountSubscriptPreference;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From41To42")
public class From41To42 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From41To42.class);

    public From41To42(Context context) {
        super(context);
    }

    /**
     * Writes the same subscript under the per-login key from AccountSubscriptPreference for every
     * profile the data manager returns; an empty profile list writes nothing. The application
     * context must be a MailApplication.
     */
    private void applySubscriptToAllProfiles(String subscript, Context context) {
        List<MailboxProfile> mailboxProfiles = ((MailApplication)context.getApplicationContext())
                .getDataManager().getMailboxProfiles();
        for (MailboxProfile profile : mailboxProfiles) {
            PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                    .edit()
                    .putString(AccountSubscriptPreference.getSubscriptKey(profile.getLogin()), subscript)
                    .apply();
        }
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("start");
        final String defaultSubscript = getContext().getString(R.string.default_subscript, getContext().getString(R.string.default_subscript_app_name));
        // With no stored "subscript" the default comes back, equals defaultSubscript, and no
        // profile is touched.
        String subscript = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("subscript", defaultSubscript);
        if (!subscript.equals(defaultSubscript)) {
            applySubscriptToAllProfiles(subscript, getContext());
        }

        db.execSQL("ALTER TABLE 'mail_message' ADD COLUMN snippet VARCHAR;");
        db.execSQL("DELETE FROM 'mail_message';");

        log.v("end");
    }
}
