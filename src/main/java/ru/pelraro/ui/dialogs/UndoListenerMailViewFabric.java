/*
 * Undo listener factory whose listeners report each undo run, with its action label, through the
 * analytics messageUndoAction event.
 */
package ru.pelraro.ui.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.cmd.UndoPreparedListener;

public class UndoListenerMailViewFabric extends UndoListenerBaseFabric {

    @Override
    protected UndoPreparedListener getUndoLoggerListener(String action) {
        return new UndoMailViewLogger(action);
    }

    private static class UndoMailViewLogger extends UndoAnalyticLogAction {

        public UndoMailViewLogger(String action) {
            super(action);
        }

        @Override
        public void onUndoRun(@NonNull Context context) {
            // Runs only when an undo is carried out; the other callbacks stay empty in the base
            // class.
            MailAppDependencies.analytics(context).messageUndoAction(getAction());
        }
    }
}
