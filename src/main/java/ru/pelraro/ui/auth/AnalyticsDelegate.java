/*
 * Declares two callbacks: one receives a selected tab position, the other signals an action.
 */
package ru.pelraro.ui.auth;

public interface AnalyticsDelegate {
    void onTabSelected(int position);
    void onAction();
}
