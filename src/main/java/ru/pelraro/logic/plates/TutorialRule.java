package ru.pelraro.logic.plates;

import android.content.Context;

import ru.pelraro.ui.fragments.tutorial.TutorialManager;
import ru.pelraro.ui.presentation.EventsAcceptor;

/**
 * Keeps plates away while the tutorial is on screen.
 */
public class TutorialRule implements ShowRule {

    @Override
    public boolean shouldShow(Context context) {
        return !TutorialManager.fromContext(context).isEditModeShown();
    }

    @Override
    public void accept(EventsAcceptor.Event event) {
    }
}
