/*
 * Show rule backed by a stored helper record: it decides from the helper's shown flag, show count
 * and last show time, and updates that record on each impression.
 */
package ru.pelraro.logic.plates;

import android.content.Context;

import ru.pelraro.config.HelpersStorage;
import ru.pelraro.logic.helpers.Helper;
import ru.pelraro.logic.helpers.HelperUpdateTransaction;
import ru.pelraro.ui.presentation.EventsAcceptor;

public class HelperRule implements ShowRule {

    private final int helperId;
    private final long intervalMillis;
    private final int threshold;

    private final HelpersStorage helpersStorage;

    public HelperRule(HelpersStorage helpersStorage, int helperId, long intervalMillis, int threshold) {
        this.helperId = helperId;
        this.intervalMillis = intervalMillis;
        this.threshold = threshold;
        this.helpersStorage = helpersStorage;
    }

    @Override
    public boolean shouldShow(Context context) {
        Helper helper = helpersStorage.getHelper(helperId);
        // && binds tighter than ||: a missing helper never shows, an unshown one always shows, and
        // otherwise both the count and the interval must pass. For example, threshold 3, two
        // shows, the last one 10 minutes ago and an interval of one hour give false.
        return helper != null && (!helper.isShown() || isCountBelowThreshold(helper) && isIntervalElapsed(helper));
    }

    @Override
    public void accept(EventsAcceptor.Event event) {
        if (event == EventsAcceptor.Event.IMPRESSION) {
            helpersStorage.updateHelper(
                    new HelperUpdateTransaction(helperId).withShow().withState(true));
        }
    }

    private boolean isCountBelowThreshold(Helper helper) {
        return helper.getShowCount() < threshold;
    }

    private boolean isIntervalElapsed(Helper helper) {
        // Strictly greater, so exactly intervalMillis after the last show still fails.
        return System.currentTimeMillis() - helper.getLastShowTime() > intervalMillis;
    }

}
