/*
 * Progress dialog that archives through the accessor component. When the dialog is first created
 * it dispatches one ArchiveEvent carrying the archive status text from the undo string provider
 * and the undo-prepared listener. The event opens an Editor from the dialog's EditorFactory, sets
 * itself as the complete callback, combines the undo listeners and runs moveToFolder, and returns
 * the resulting Undoable.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import ru.pelraro.logic.cmd.UndoPreparedCompositeListener;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

public class ArchiveCompeteDialog
        extends UndoableCompleteDialog {

    public static BaseCommandCompleteDialog newInstance(long folderId,
                                                        EditorFactory editorFactory,
                                                        UndoStringProvider undoStringProvider,
                                                        UndoPreparedListener undoPreparedListener) {
        ArchiveCompeteDialog dialog = new ArchiveCompeteDialog();
        Bundle args = UndoableCompleteDialog.createArguments(editorFactory, undoStringProvider, undoPreparedListener);
        // folder_id goes into the same bundle as the undo arguments.
        args.putLong("folder_id", folderId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void executeCommand() {
        // BaseCommandCompleteDialog calls this only when there is no saved state, so a recreated
        // dialog does not archive a second time.
        getAccessorComponent().dispatchEvent(new ArchiveEvent(this,
                getUndoStringProvider().getArchiveMessage(getContext()), getUndoPreparedListener()));
    }

    private static class ArchiveEvent extends UndoableDialogAccessEvent<ArchiveCompeteDialog> {

        /**
         * The fixed id keeps the serialized form of the event compatible as long as the class
         * stays compatible.
         */
        private static final long serialVersionUID = 4635499085190084154L;

        @Override
        Undoable getUndoableAction(AccessCallBackHolder callBackHolder) throws AccessibilityException {
            // Needs both the owning dialog and the data manager; the AccessibilityException in the
            // signature goes to the caller.
            Editor editor = (Editor) getOwnerOrThrow().getEditorFactory().edit(getDataManagerOrThrow())
                    .withAccessCallBack(callBackHolder);
            // Every undo listener the event holds is wrapped into one composite, so each one is
            // notified when the undo is prepared.
            return editor.withCompleteCallback(this)
                    .withUndoPreparedListener(new UndoPreparedCompositeListener(getUndoListeners()))
                    .moveToFolder();
        }

        protected ArchiveEvent(ArchiveCompeteDialog owner, String statusMessage, UndoPreparedListener undoListener) {
            super(owner, statusMessage, undoListener);
        }
    }

}
