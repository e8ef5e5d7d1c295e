package ru.pelraro.logic.plates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.logic.content.ShowDaysSequence;

/**
 * A fixed, ordered list of usage days. Only the entries from index {@code from} up to index
 * {@code to} count; {@code to} below {@code from} means no upper bound.
 */
public class PredefinedDaysSequence implements ShowDaysSequence, Serializable {

    private final List<Integer> days;
    private final int from;
    private final int to;

    public PredefinedDaysSequence(Collection<Integer> days, int from, int to) {
        this.days = new ArrayList<>(days);
        this.from = from;
        this.to = to;
    }

    @Override
    public int getIndexWithinSequence(int day) {
        int index = days.indexOf(day);
        if (index < from || (to >= from && index > to)) {
            return -1;
        }
        return index;
    }

    @Override
    public boolean isDayWithinSequence(int day) {
        return getIndexWithinSequence(day) != -1;
    }

    @Override
    public String toString() {
        return "PredefinedDaysSequence{days=" + days + ", from=" + from + ", to=" + to + '}';
    }
}
