package ru.pelraro.ui.fragments.adapter;

/**
 * Marks a host that waits for the result of an action started from a list item; PlateHost
 * extends it and no caller uses a member of its own.
 */
public interface ResultWaiter {
}
