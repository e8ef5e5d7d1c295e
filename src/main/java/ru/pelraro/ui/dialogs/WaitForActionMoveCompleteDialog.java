/*
 * A completion dialog that moves mail to a target folder and supports undo. newInstance stores the
 * editor factory, undo string provider and undo listener through
 * UndoableCompleteDialog.createArguments, then adds the folder id to the same Bundle.
 * executeCommand builds the undo message for that folder and dispatches a MoveMailsInThreadEvent.
 * That event's getUndoableAction makes an edit from the fragment's EditorFactory and returns the
 * Undoable that moveToFolder produces.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import ru.pelraro.logic.cmd.UndoPreparedCompositeListener;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;
import ru.pelraro.util.sound.Sound;

public class WaitForActionMoveCompleteDialog extends MoveCompleteDialog {
    public static BaseCommandCompleteDialog newInstance(long folderId, EditorFactory editorFactory, UndoStringProvider undoStringProvider, UndoPreparedListener undoPreparedListener) {
        WaitForActionMoveCompleteDialog dialog = new WaitForActionMoveCompleteDialog();
        Bundle arguments = UndoableCompleteDialog.createArguments(editorFactory, undoStringProvider, undoPreparedListener);
        // The folder id is added after createArguments, so it shares one Bundle with the undo
        // arguments instead of replacing them.
        arguments.putLong("folder_id", folderId);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * The event is typed on MoveCompleteDialog, not this subclass, so it relies only on
     * getEditorFactory and getFolderId.
     */
    private static class MoveMailsInThreadEvent extends UndoableDialogAccessEvent<MoveCompleteDialog> {

        private static final long serialVersionUID = 7710123174357416531L;

        protected MoveMailsInThreadEvent(MoveCompleteDialog fragment, String undoString, Sound undoSound, UndoPreparedListener undoPreparedListener) {
            super(fragment, undoString, undoSound, undoPreparedListener);
        }

        @Override
        Undoable getUndoableAction(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
            // The event registers itself as the completion callback, so it learns when the move
            // finishes.
            final MoveCompleteDialog fragment = getOwnerOrThrow();
            // The undo listener is a composite of the event's listeners, so every registered
            // listener hears when undo is prepared. The items move to the dialog's
            // folder id.
            return fragment.getEditorFactory().edit(getDataManagerOrThrow())
                    .withAccessCallBack(accessCallBackHolder)
                    .withCompleteCallback(this)
                    .withUndoPreparedListener(new UndoPreparedCompositeListener(getUndoListeners()))
                    .moveToFolder(fragment.getFolderId());
        }
    }

    @Override
    protected void executeCommand() {
        // The undo message is worked out before dispatch from the provider, data manager and
        // folder id. It is passed into the event together with the undo sound and listener.
        getAccessorComponent().dispatchEvent(new MoveMailsInThreadEvent(this, getUndoMessage(getUndoStringProvider(), getDataManager(), getFolderId()),
                getUndoSound(), getUndoPreparedListener()));
    }
}
