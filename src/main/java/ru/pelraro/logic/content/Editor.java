package ru.pelraro.logic.content;

import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;

/**
 * Editor whose with-methods return T, so calls chain on the concrete editor type; actions return
 * an Undoable.
 */
public interface
        Editor<T extends Editor<?>> extends ActionBuilder<T> {
    T withAccessChecks() throws AccessibilityException;

    T withUndoPreparedListener(UndoPreparedListener onUndoPreparedListener);

    Undoable move(long folderId) throws AccessibilityException;

    Undoable delete() throws AccessibilityException;

    T withSearchContext(boolean isSearchContext);

    Undoable moveToFolder() throws AccessibilityException;

    T withCompleteCallback(DataManager.Callback<DataManager.OnCompleteListener> callback);

    Undoable mark(MarkOperation markOperation) throws AccessibilityException;

    T withCommandSubmitter(EditorCommandSubmitter submitter);

    Undoable restore() throws AccessibilityException;
}
