/*
 * Turns a scheduled send time into a coarse label for a log event: "default", "error", or an hour
 * bucket from the gap between send time and now.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.presenter;

import ru.pelraro.analytics.LogEvaluator;

public class ScheduleSendEvaluator implements LogEvaluator<Long[]> {

    @Override
    public String evaluate(Long[] params) {
        // Expects at least three non-null millisecond values in the order send, current, default;
        // each is cut to whole minutes, so the default check below matches any time within the
        // same minute.
        final long sendDateTime = params[0] / 60000;
        final long currentDateTime = params[1] / 60000;
        final long defaultDateTime = params[2] / 60000;

        if (sendDateTime == defaultDateTime) {
            return "default";
        }

        // Whole hours, truncated toward zero: a send 3 h 15 min ahead gives 195 / 60 = 3, and a
        // send up to 59 minutes in the past still gives 0 rather than "error".
        final long dif = (sendDateTime - currentDateTime) / 60;
        if (dif < 0) {
            return "error";
        }
        if (dif < 24) {
            return Long.toString(dif);
        }
        if (dif < 30) {
            return "24";
        }
        if (dif < 100) {
            // Rounds down to tens, so 47 hours logs "40".
            return Long.toString(dif / 10 * 10);
        }
        return "100";
    }

    @Override
    public boolean abort() {
        return false;
    }
}
