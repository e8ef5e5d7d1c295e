/*
 * Factory for ShowDaysSequence: create returns a PredefinedDaysSequence built from the given
 * collection and the two ints. The private EmptySequence matches no day, giving -1 and false for
 * any input.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;
import java.util.Collection;

import ru.pelraro.logic.plates.PredefinedDaysSequence;

public final class ShowDaysSequences {

    private static final ShowDaysSequence EMPTY = new EmptySequence();

    private ShowDaysSequences() {
    }

    public static ShowDaysSequence create(Collection<Integer> sequence, int from, int addInfo) {
        return new PredefinedDaysSequence(sequence, from, addInfo);
    }

    private static class EmptySequence implements ShowDaysSequence, Serializable {

        @Override
        public int getIndexWithinSequence(int day) {
            return -1;
        }

        @Override
        public boolean isDayWithinSequence(int day) {
            return false;
        }

        public boolean isEmpty() {
            return true;
        }
    }
}
