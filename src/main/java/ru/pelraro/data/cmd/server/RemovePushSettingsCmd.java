package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * After an account is removed, syncs the push filters so the push server drops its settings.
 */
public class RemovePushSettingsCmd extends CommandGroup {

    public RemovePushSettingsCmd(Context context, Params params) {
        addCommand(new RequestSyncPushFiltersCmd(context));
    }

    public static class Params {
        private final String login;

        public Params(String login) {
            this.login = login;
        }

        public String getLogin() {
            return login;
        }
    }
}
