/*
 * Implements MoveCompleteDialogAbstractFactory by passing all four arguments unchanged to
 * WaitForActionMoveCompleteDialog.newInstance. Callers choose this dialog type by choosing this
 * factory.
 */
package ru.pelraro.ui.dialogs;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

public class WaitForActionDialogComplereFactory implements MoveCompleteDialogAbstractFactory {

    private static final long serialVersionUID = -8865714712434190084L;

    @Override
    public BaseCommandCompleteDialog createMoveCompleteDialog(long folderId, EditorFactory editorFactory, UndoStringProvider undoStringProvider, UndoPreparedListener undoPreparedListener) {
        return WaitForActionMoveCompleteDialog.newInstance(folderId, editorFactory, undoStringProvider, undoPreparedListener);
    }
}
