package ru.pelraro.logic.plates;

import android.content.Context;

import ru.pelraro.logic.content.ShowDaysSequence;
import ru.pelraro.ui.presentation.EventsAcceptor;
import ru.pelraro.util.DaysOfUsageCounter;

/**
 * Shows a plate only on the days of app usage that its sequence names.
 */
public class ShowDaysSequenceRule implements ShowRule {

    private final ShowDaysSequence sequence;

    public ShowDaysSequenceRule(ShowDaysSequence sequence) {
        this.sequence = sequence;
    }

    public ShowDaysSequence getSequence() {
        return sequence;
    }

    @Override
    public boolean shouldShow(Context context) {
        return sequence.isDayWithinSequence(DaysOfUsageCounter.getDaysOfUsage(context));
    }

    @Override
    public void accept(EventsAcceptor.Event event) {
    }

    @Override
    public String toString() {
        return "ShowDaysSequenceRule{" + sequence + '}';
    }
}
