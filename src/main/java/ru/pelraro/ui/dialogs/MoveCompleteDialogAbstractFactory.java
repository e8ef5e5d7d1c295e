/*
 * Serializable factory that creates the completion dialog for a move, from the folder id, editor
 * factory, undo text provider and undo listener.
 */
package ru.pelraro.ui.dialogs;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

public interface MoveCompleteDialogAbstractFactory extends Serializable {

    BaseCommandCompleteDialog createMoveCompleteDialog(long folderId, EditorFactory editorFactory, UndoStringProvider undoStringProvider, UndoPreparedListener undoPreparedListener);


}
