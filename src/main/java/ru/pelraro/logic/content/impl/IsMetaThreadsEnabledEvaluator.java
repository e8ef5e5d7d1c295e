/*
 * Turns a mailbox profile into the analytics string true or false, depending on whether the
 * meta-thread option is enabled. It records a null profile so that abort can report it.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;

public class IsMetaThreadsEnabledEvaluator implements LogEvaluator<MailboxProfile> {
    private final Context context;

    /**
     * Reflects only the most recent evaluate call, so abort must be read after evaluate.
     */
    private boolean aborted;

    public IsMetaThreadsEnabledEvaluator(Context context) {
        this.context = context;
    }

    @Override
    public String evaluate(MailboxProfile profile) {
        aborted = (profile == null);
        return (!aborted && ThreadPreferenceActivity.isMetaThreadOptionEnabled(context,
                profile)) ? "true" : "false";
    }

    @Override
    public boolean abort() {
        return aborted;
    }
}
