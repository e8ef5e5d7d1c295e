/*
 * Undo listener factory whose listeners report each undo run, with its action label, through the
 * analytics messageListUndoAction event.
 */
package ru.pelraro.ui.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.cmd.UndoPreparedListener;

public class UndoListenerListMessagesFabric extends UndoListenerBaseFabric {

    @Override
    protected UndoPreparedListener getUndoLoggerListener(String action) {
        return new UndoListLogger(action);
    }

    private static class UndoListLogger extends UndoAnalyticLogAction {

        public UndoListLogger(String action) {
            super(action);
        }

        @Override
        public void onUndoRun(@NonNull Context context) {
            // Runs only when an undo is carried out; the prepared and cancelled callbacks stay
            // empty in the base class.
            MailAppDependencies.analytics(context).messageListUndoAction(getAction());
        }
    }
}
