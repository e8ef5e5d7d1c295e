/*
 * Show rule that passes while a counted event total in a Period lies within an inclusive min..max
 * range. Counts grow in two ways: accept adds one for each matching event, and the constructor at
 * once records start events for CALENDAR_DAY, USAGE_DAY or LAUNCH. The day markers live in the
 * period's own storage, while the once-per-session flag lives in the separate session storage.
 */
package ru.pelraro.logic.plates;

import android.content.Context;

import java.util.Calendar;

import ru.pelraro.ui.presentation.EventsAcceptor;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.TimeUtils;

public class CounterRule implements ShowRule, EventsAcceptor {

    private final int min;
    private final int max;
    private final Event event;
    private final Period period;

    private TimeProvider timeProvider;
    private PeriodStorage storage;
    private PeriodStorage sessionStorage;

    public CounterRule(int min, int max, Event event, Period period, TimeProvider timeProvider, PeriodStorage sessionStorage) {
        this.min = min;
        this.max = max;
        this.event = event;
        this.period = period;
        this.storage = period.getStorage();
        this.sessionStorage = sessionStorage;
        this.timeProvider = timeProvider;
        // Runs during construction, so each new instance may add counts; the TimeProvider and both
        // storages must already be assigned above it.
        processStartEvent();
    }

    @Override
    public boolean shouldShow(Context context) {
        int eventsCount = period.get();
        return eventsCount >= min && eventsCount <= max;
    }

    @Override
    public void accept(Event event) {
        if (event == this.event) {
            period.onEvent(timeProvider.getCurrentTimeMillis());
        }
    }

    private void checkCalendarDay() {
        long lastDay = storage.getLong("_calendar_day_last");
        long currentTime = timeProvider.getCurrentTimeMillis();
        // A zero marker means no day has been recorded yet, so the first run only stores the time
        // and counts nothing.
        if (lastDay == 0) {
            storage.putLong("_calendar_day_last", currentTime);
        } else if (!TimeUtils.isSameDay(lastDay, currentTime)) {
            long days = TimeUtils.daysBetween(lastDay, currentTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastDay);
            // Adds one event per elapsed day, each dated one day after the previous: if
            // daysBetween returns 3, events are stamped at lastDay plus 1, 2 and 3 days.
            for (int i = 0; i < days; i++) {
                calendar.add(Calendar.DATE, 1);
                period.onEvent(calendar.getTimeInMillis());
            }
            storage.putLong("_calendar_day_last", currentTime);
        }
    }

    private void checkUsageDay() {
        long lastDay = storage.getLong("_calendar_usage_day_last");
        long currentTime = timeProvider.getCurrentTimeMillis();
        if (lastDay == 0) {
            storage.putLong("_calendar_usage_day_last", currentTime);
        } else if (!TimeUtils.isSameDay(lastDay, currentTime)) {
            // Counts at most one event per new day however many days have passed, unlike the
            // calendar-day branch.
            period.onEvent(currentTime);
            storage.putLong("_calendar_usage_day_last", currentTime);
        }
    }

    private void incrementSession() {
        // A non-zero flag means this session was already counted, so a launch is recorded once per
        // session storage.
        boolean incremented = sessionStorage.getLong("_incremented_session") != 0;
        if (!incremented) {
            period.onEvent(timeProvider.getCurrentTimeMillis());
            sessionStorage.putLong("_incremented_session", 1L);
        }
    }


    private void processStartEvent() {
        switch (event) {
            case CALENDAR_DAY:
                checkCalendarDay();
                break;
            case USAGE_DAY:
                checkUsageDay();
                break;
            case LAUNCH:
                incrementSession();
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return "CounterRule{" +
                "mMin=" + min +
                ", mMax=" + max +
                ", mEvent=" + event +
                ", mPeriod=" + period +
                '}';
    }

    public Event getEvent() {
        return event;
    }

    public Period getPeriod() {
        return period;
    }
}
