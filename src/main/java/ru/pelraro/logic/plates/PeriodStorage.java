package ru.pelraro.logic.plates;

/**
 * Small key-value store that one plate rule keeps its counts and marks in.
 */
public interface PeriodStorage {

    long getLong(String key);

    void putLong(String key, long value);

    String getString(String key);

    void putString(String key, String value);
}
