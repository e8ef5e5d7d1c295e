/*
 * Marks a plate host as a ResultWaiter, adding no members.
 */
package ru.pelraro.ui.fragments.adapter;

public interface PlateHost extends ResultWaiter {
}
