/*
 * Show rule that passes while the current time from the injected TimeProvider falls inside a day
 * range given as dd.MM.yyyy strings; events are ignored.
 */
package ru.pelraro.logic.plates;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.pelraro.ui.presentation.EventsAcceptor;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.TimeProvider;

public class CalendarRule implements ShowRule {

    private long startMillis;
    private long endMillis;

    private TimeProvider timeProvider;

    public CalendarRule(String startDate, String endDate, TimeProvider timeProvider) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        try {
            startMillis = sdf.parse(startDate).getTime();
            // One day is added so the whole end day counts, and shouldShow then uses a strict
            // upper bound at the midnight after it, in the formatter's default time zone.
            endMillis = sdf.parse(endDate).getTime() + TimeUnit.DAYS.toMillis(1);
            this.timeProvider = timeProvider;
        } catch (ParseException e) {
            // A parse failure is logged and not rethrown, so construction still completes.
            Log.getLog(CounterRule.class).d("error parsing date", e);
        }
    }

    @Override
    public boolean shouldShow(Context context) {
        long currentTime = timeProvider.getCurrentTimeMillis();
        return currentTime >= startMillis && currentTime < endMillis;
    }

    @Override
    public void accept(EventsAcceptor.Event event) {
        // nothing to do
    }

}
