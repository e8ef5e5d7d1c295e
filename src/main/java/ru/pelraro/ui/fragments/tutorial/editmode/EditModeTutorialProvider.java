/*
 * A single query asking whether the edit-mode tutorial is available.
 */
package ru.pelraro.ui.fragments.tutorial.editmode;

public interface EditModeTutorialProvider {
    boolean isEditModeTutorialAvailable();
}
