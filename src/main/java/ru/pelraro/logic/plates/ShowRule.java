package ru.pelraro.logic.plates;

import android.content.Context;

import ru.pelraro.ui.presentation.EventsAcceptor;

/**
 * Decides whether a plate may be shown now; it also hears the plate's events to keep its counts.
 */
public interface ShowRule extends EventsAcceptor {

    boolean shouldShow(Context context);
}
