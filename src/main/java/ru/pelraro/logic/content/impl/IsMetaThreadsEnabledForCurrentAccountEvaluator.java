/*
 * Reports as true or false whether the meta-thread option is enabled for the profile of
 * CommonDataManager's current context, and ignores the string argument. A missing profile yields
 * false and makes abort return true until the next evaluate call.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;

public class IsMetaThreadsEnabledForCurrentAccountEvaluator implements LogEvaluator<String> {
    private final Context context;

    private boolean aborted;

    public IsMetaThreadsEnabledForCurrentAccountEvaluator(Context context) {
        this.context = context;
    }

    @Override
    public String evaluate(String string) {
        MailboxProfile profile = CommonDataManager.getInstance(context).getCurrentContext().getProfile();
        aborted = (profile == null);
        return (!aborted && ThreadPreferenceActivity.isMetaThreadOptionEnabled(context, profile)) ?
                "true" : "false";
    }

    @Override
    public boolean abort() {
        return aborted;
    }
}
