/*
 * Undoable completion dialog whose arguments hold the editor factory, an undo string provider and
 * an undo-prepared listener. executeCommand dispatches a MarkNoSpamEvent carrying the provider's
 * unspam message as its undo text. In getUndoableAction, the event builds an editor from the
 * factory and data manager. It attaches the access callback, itself as the completion callback and
 * a composite of the undo listeners, then calls delete and returns that Undoable.
 */
package ru.pelraro.ui.dialogs;

import ru.pelraro.logic.cmd.UndoPreparedCompositeListener;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MarkNoSpamCompleteDialog")
public class MarkNoSpamCompleteDialog extends UndoableCompleteDialog {

    private static final Log LOG = Log.getLog(MarkNoSpamCompleteDialog.class);

    /**
     * Declared to return the base dialog type, so callers only use it as a
     * BaseCommandCompleteDialog.
     */
    public static BaseCommandCompleteDialog newInstance(EditorFactory editorFactory, UndoStringProvider stringProvider,
                                                        UndoPreparedListener listener) {
        MarkNoSpamCompleteDialog dialog = new MarkNoSpamCompleteDialog();
        dialog.setArguments(createArguments(editorFactory, stringProvider, listener));
        return dialog;
    }

    @Override
    protected void executeCommand() {
        UndoStringProvider undoStringProvider = getUndoStringProvider();
        // The undo text is resolved now, with the current context, and travels inside the event.
        getAccessorComponent().dispatchEvent(new MarkNoSpamEvent(this, undoStringProvider.getUnspamMessage(getContext()), getUndoPreparedListener()));
    }

    private static class MarkNoSpamEvent extends UndoableDialogAccessEvent<MarkNoSpamCompleteDialog> {

        private static final long serialVersionUID = 79420433756377028L;

        protected MarkNoSpamEvent(MarkNoSpamCompleteDialog dialog, String undoString, UndoPreparedListener listener) {
            super(dialog, undoString, listener);
        }

        @Override
        Undoable getUndoableAction(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
            // All undo listeners are wrapped in one UndoPreparedCompositeListener, so each of them
            // hears when the undo is prepared.
            return ((Editor) getOwnerOrThrow().getEditorFactory().edit(getDataManagerOrThrow())
                            .withAccessCallBack(accessCallBackHolder))
                            .withCompleteCallback(this)
                            .withUndoPreparedListener(new UndoPreparedCompositeListener(getUndoListeners()))
                            .delete();
        }

    }

}
