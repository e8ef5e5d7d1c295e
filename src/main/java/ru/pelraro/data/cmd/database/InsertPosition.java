package ru.pelraro.data.cmd.database;

/**
 * Where a merged-in message lands in the list the user sees.
 */
public enum InsertPosition {
    ABOVE_ALL,
    BELOW_NEWEST,
    UNKNOWN
}
