/*
 * Chooses the undo listener for a mail action from the folder the mails go to, and leaves the
 * making of each listener to subclasses through getUndoLoggerListener. Each choice maps to a fixed
 * action label, such as "Move", "Delete" or "MarkSpam", which is passed to that factory method.
 * UndoAnalyticLogAction is a base for such listeners: it keeps the label and leaves only onUndoRun
 * to implement.
 */
package ru.pelraro.ui.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.FolderMatcher;

public abstract class UndoListenerBaseFabric implements UndoListenerFabric {

    @Override
    public UndoPreparedListener getForFolder(long folderId) {
        if (folderId == -1L) {
            return getUndoDeleteFromBin();
        }
        if (FolderMatcher.isSpam(folderId)) {
            return getUndoSpam();
        }
        if (folderId == 500009L || FolderMatcher.isArchive(folderId)) {
            return getUndoArchive();
        }
        if (FolderMatcher.isTrash(folderId)) {
            return getUndoDelete();
        }
        return getUndoMove();
    }

    @Override
    public UndoPreparedListener getNotSpamListener() {
        return getUndoLoggerListener("MarkNotSpam");
    }

    /**
     * Subclasses decide what a listener does with its label; each getUndo* method below delegates
     * here unless a subclass overrides it.
     */
    protected abstract UndoPreparedListener getUndoLoggerListener(String action);

    protected UndoPreparedListener getUndoSpam() {
        return getUndoLoggerListener("MarkSpam");
    }

    protected UndoPreparedListener getUndoMove() {
        return getUndoLoggerListener("Move");
    }

    protected UndoPreparedListener getUndoDeleteFromBin() {
        return getUndoLoggerListener("DeleteFromBin");
    }

    protected UndoPreparedListener getUndoDelete() {
        return getUndoLoggerListener("Delete");
    }

    protected UndoPreparedListener getUndoArchive() {
        return getUndoLoggerListener("Archive");
    }

    public static abstract class UndoAnalyticLogAction implements UndoPreparedListener {
        private final String mAction;

        public UndoAnalyticLogAction(String action) {
            mAction = action;
        }

        protected String getAction() {
            return mAction;
        }

        /**
         * Left empty, so these listeners act only when an undo actually runs.
         */
        @Override
        public void onUndoPrepared() {

        }

        @Override
        public abstract void onUndoRun(@NonNull Context context);

        @Override
        public void onUndoCancelled() {

        }
    }
}
