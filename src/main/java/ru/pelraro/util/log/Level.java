package ru.pelraro.util.log;

/**
 * Log levels in rising order of importance; the values follow android.util.Log priorities.
 * ALL lets every event through when used as a minimum level.
 */
public enum Level {
    ALL(0), V(2), D(3), I(4), W(5), E(6);

    private final int value;

    Level(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
