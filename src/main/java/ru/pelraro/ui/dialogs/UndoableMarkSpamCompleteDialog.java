/*
 * Dialog that dispatches an undoable mail action through the data manager, using the spam message
 * and the spam sound. newInstance stores the target folder, editor factory, string provider and
 * optional extra listener in the arguments. executeCommand dispatches a MarkSpamEvent. The event
 * builds an editor from the factory, sets itself as the completion callback, sets a composite of
 * itself and the extra listener as the undo listener, and calls restore. The Undoable that restore
 * returns is kept for the undo UI.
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
import ru.pelraro.util.sound.Sounds;

/**
 * Move given list of mails to spam<br/>
 * Can be canceled by undo action
 */
public class UndoableMarkSpamCompleteDialog extends UndoableCompleteDialog {

    public static UndoableMarkSpamCompleteDialog newInstance(long folderId,
                                                             EditorFactory editorFactory,
                                                             UndoStringProvider stringProvider,
                                                             UndoPreparedListener listener) {
        UndoableMarkSpamCompleteDialog dialog = new UndoableMarkSpamCompleteDialog();
        Bundle bundle = UndoableCompleteDialog.createArguments(editorFactory, stringProvider, listener);
        // Read back by getFolderId, which the event puts into the result as "extra_folder_to".
        bundle.putLong("folder_id", folderId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void executeCommand() {
        // The spam message is resolved here, while the dialog has a context, and passed into the
        // event as a plain string.
        getAccessorComponent().dispatchEvent(new MarkSpamEvent(this, getUndoStringProvider().getSpamMessage(getContext()), getUndoPreparedListener()));
    }

    private static class MarkSpamEvent extends UndoableDialogAccessEvent<UndoableMarkSpamCompleteDialog> {

        private static final long serialVersionUID = -3272148085021006818L;

        protected MarkSpamEvent(UndoableMarkSpamCompleteDialog undoableMarkSpamCompleteDialog, String message,
                                UndoPreparedListener listener) {
            // Always uses the spam sound, which reaches onUndoShown once the undo is ready.
            super(undoableMarkSpamCompleteDialog, message, Sounds.getSpamSound(), listener);
        }

        @Override
        Undoable getUndoableAction(AccessCallBackHolder callBack) throws AccessibilityException {
            // Completion comes back through this event's handle, and the undo callbacks come
            // through the composite built from getUndoListeners.
            return ((Editor) getOwnerOrThrow().getEditorFactory().edit(getDataManagerOrThrow())
                    .withCompleteCallback(this).withAccessCallBack(callBack))
                    .withUndoPreparedListener(new UndoPreparedCompositeListener(getUndoListeners()))
                    .restore();
        }
    }
}
