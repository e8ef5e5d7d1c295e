package ru.pelraro.logic.content;

/**
 * represents sequence of days
 */
public interface ShowDaysSequence {

    /**
     * returns index of day within sequence, -1 if not in sequence
     *
     * @return index, -1 if not in sequence
     */
    int getIndexWithinSequence(int day);

    /**
     * checks whether day is within this sequence
     *
     * @return returns true if in sequence
     */
    boolean isDayWithinSequence(int day);

}
