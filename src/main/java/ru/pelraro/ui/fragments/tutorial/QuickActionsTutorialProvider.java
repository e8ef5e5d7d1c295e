/*
 * Lets callers ask whether the quick actions swipe hint is currently shown.
 */
package ru.pelraro.ui.fragments.tutorial;

public interface QuickActionsTutorialProvider {
    boolean isQuickActionsTutorialShown();
}
