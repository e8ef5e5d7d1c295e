/*
 * Gives access to the edit-mode tutorial provider and the tutorial listener.
 */
package ru.pelraro.ui;

import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider;

public interface EditModeTutorialResolver {

    EditModeTutorialProvider getTutorialProvider();

    EditModeTutorialListener getTutorialListener();

}
