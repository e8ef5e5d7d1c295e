/*
 * Turns a profile's deny-personal-data-processing flag into a log value; with no profile it
 * reports "false" and asks to abort.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.data.entities.MailboxProfile;

public class DenyPersonalDataProcessingEvaluator implements LogEvaluator<MailboxProfile> {

    private boolean aborted;

    @Override
    public String evaluate(MailboxProfile context) {
        // Recomputed on every call, so abort reflects only the latest evaluate.
        aborted = context == null;
        return aborted ? Boolean.FALSE.toString() : String.valueOf(context.isDenyPersonalDataProcessing());
    }

    @Override
    public boolean abort() {
        return aborted;
    }
}
