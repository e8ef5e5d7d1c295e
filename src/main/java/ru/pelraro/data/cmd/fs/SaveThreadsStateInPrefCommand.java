/*
 * Saves whether message threads are enabled for one mailbox profile as a boolean in the default
 * SharedPreferences, on the FILE_IO executor. The preference key comes from
 * ThreadPreferenceActivity.getThreadsKey for the profile in the params' MailboxContext, so each
 * profile gets its own setting. Params holds that context and the flag; the command always returns
 * an EmptyResult.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.EmptyResult;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ThreadsSettingsSaveLocalCommand")
public class SaveThreadsStateInPrefCommand extends Command<SaveThreadsStateInPrefCommand.Params, EmptyResult> {
    private static final transient Log log = Log.getLog(SaveThreadsStateInPrefCommand.class);
    private final Context context;

    public SaveThreadsStateInPrefCommand(Context context, Params params) {
        super(params);
        log.d("init");
        this.context = context;
    }

    @Override
    protected EmptyResult onExecute(ExecutorSelector executorSelector) {
        // The profile must be available from the MailboxContext when the command runs, because the
        // key is derived from it.
        String key = ThreadPreferenceActivity.getThreadsKey(getParams().mailboxContext.getProfile());
        log.d("threadPreferenceValueKey, =" + key);
        log.d("set thread enabled to , =" + getParams().enabled);
        // apply updates the in-memory preferences immediately and writes them to disk in the
        // background. A read right after this line sees the new value, but the write itself is not
        // confirmed.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, getParams().enabled).apply();

        return new EmptyResult();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("FILE_IO");
    }

    public static class Params {
        private final MailboxContext mailboxContext;
        private final boolean enabled;

        public Params(MailboxContext mailboxContext, boolean enabled) {
            this.mailboxContext = mailboxContext;
            this.enabled = enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            // Two Params are equal only if both the flag and the MailboxContext match, so setting
            // the same flag for another mailbox counts as a different parameter set.
            if (enabled != params.enabled) return false;
            return mailboxContext != null ? mailboxContext.equals(params.mailboxContext) : params.mailboxContext == null;

        }

        @Override
        public int hashCode() {
            int result = mailboxContext != null ? mailboxContext.hashCode() : 0;
            result = 31 * result + (enabled ? 1 : 0);
            return result;
        }
    }
}
