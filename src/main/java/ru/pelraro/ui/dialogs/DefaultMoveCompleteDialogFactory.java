/*
 * Forwards the target folder id, editor factory, undo string provider and undo listener unchanged
 * to MoveCompleteDialog.newInstance. It keeps no state of its own and declares a serialVersionUID
 * for serialization.
 */
package ru.pelraro.ui.dialogs;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

public class DefaultMoveCompleteDialogFactory implements MoveCompleteDialogAbstractFactory {

    private static final long serialVersionUID = -1636604148578336902L;

    @Override
    public BaseCommandCompleteDialog createMoveCompleteDialog(long selectedFolderId, EditorFactory editorFactory, UndoStringProvider stringProvider, UndoPreparedListener undoPreparedListener) {
        return MoveCompleteDialog.newInstance(selectedFolderId, editorFactory, stringProvider, undoPreparedListener);
    }
}
