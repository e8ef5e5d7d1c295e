/*
 * Contract for a fluent editor that applies marks and moves to mail content and returns an
 * Undoable for each change. The with* methods configure the editor and return it as T so calls
 * chain, and mark and the action methods then perform the change. Every default that returns an
 * Undoable leads, directly or through other defaults, to move, spam, unspam, archive or
 * deleteFromDb. Those throw UnsupportedOperationException with the runtime class name unless an
 * implementation overrides them, so overriding one also enables every default that reaches it.
 */
package ru.pelraro.logic.content;

import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.data.entities.MailBoxFolder;

/**
 * T is meant to be the implementing editor, so chained with* calls keep its concrete type.
 */
public interface
        Editor<T extends Editor<?>> extends ActionBuilder<T> {

    T withUndoPreparedListener(UndoPreparedListener onUndoPreparedListener);

    T withSearchContext(boolean isSearchContext);

    T withCompleteCallback(DataManager.Callback<DataManager.OnCompleteListener> callback);

    T withCommandSubmitter(EditorCommandSubmitter submitter);

    Undoable mark(MarkOperation markOperation) throws AccessibilityException;

    // The actions below carry one name for callers and another for some editors; each default hands
    // on to the name an editor implements, and an action no editor of the kind supports throws.

    @SuppressWarnings("unchecked")
    default T withAccessChecks() throws AccessibilityException {
        // The default adds no checks and returns this as is; the cast is unchecked and holds only
        // when T is the implementing class.
        return (T) this;
    }

    default T withUndoListener(UndoPreparedListener undoPreparedListener) {
        return withUndoPreparedListener(undoPreparedListener);
    }

    default T unsubscribe() throws AccessibilityException {
        return withAccessChecks();
    }

    default Undoable moveToFolder(long folderId) throws AccessibilityException {
        return moveTo(folderId);
    }

    default Undoable moveTo(long folderId) throws AccessibilityException {
        return move(folderId);
    }

    default Undoable move(long folderId) throws AccessibilityException {
        throw new UnsupportedOperationException("move is not supported by " + getClass().getSimpleName());
    }

    default Undoable moveToFolder() throws AccessibilityException {
        return archive();
    }

    default Undoable delete() throws AccessibilityException {
        return markNoSpam();
    }

    /**
     * Reaches move through moveToFolder(long) and moveTo, so an editor without a move override
     * throws here with move named in the message.
     */
    default Undoable moveToTrash() throws AccessibilityException {
        return moveToFolder(MailBoxFolder.trashFolderId());
    }

    default Undoable deleteFromDb() throws AccessibilityException {
        throw new UnsupportedOperationException("deleteFromDb is not supported by " + getClass().getSimpleName());
    }

    default Undoable markSpam() throws AccessibilityException {
        return spam();
    }

    default Undoable spam() throws AccessibilityException {
        throw new UnsupportedOperationException("spam is not supported by " + getClass().getSimpleName());
    }

    default Undoable markNoSpam() throws AccessibilityException {
        return unspam();
    }

    default Undoable unspam() throws AccessibilityException {
        throw new UnsupportedOperationException("unspam is not supported by " + getClass().getSimpleName());
    }

    default Undoable restore() throws AccessibilityException {
        return markSpam();
    }

    default Undoable archive() throws AccessibilityException {
        throw new UnsupportedOperationException("archive is not supported by " + getClass().getSimpleName());
    }
}
