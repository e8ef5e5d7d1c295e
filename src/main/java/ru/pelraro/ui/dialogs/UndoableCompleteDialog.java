/*
 * Base for command dialogs whose action can be undone. It keeps the undo listener, the undo string
 * provider and the folder id in its arguments Bundle and gives subclasses typed getters for them.
 * The UndoListener callbacks are left empty here for subclasses to fill in.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import ru.pelraro.logic.cmd.UndoListener;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;
import ru.pelraro.util.sound.Sound;

public abstract class UndoableCompleteDialog extends EntityEditorCompleteDialog implements UndoListener {

    /**
     * Builds on the parent's editor-factory arguments. The folder id is not added here; a subclass
     * puts "folder_id" itself, as the mark-spam dialog does.
     */
    public static Bundle createArguments(EditorFactory editorFactory, UndoStringProvider stringProvider, UndoPreparedListener undoPreparedListener) {
        Bundle bundle = createBaseArguments(editorFactory, stringProvider);
        bundle.putSerializable("extra_undo_prepared_listener", undoPreparedListener);
        return bundle;
    }

    private static Bundle createBaseArguments(EditorFactory editorFactory, UndoStringProvider stringProvider) {
        Bundle bundle = EntityEditorCompleteDialog.createArguments(editorFactory);
        bundle.putSerializable("undo_messages_provider", stringProvider);
        return bundle;
    }

    @Override
    public void onUndoShown(Undoable undoable, String string, Sound sound) {

    }

    @Override
    public void onUndoDismissed() {

    }

    protected UndoPreparedListener getUndoPreparedListener() {
        // Cast back from Serializable; it yields null if a null listener was passed to
        // createArguments.
        return (UndoPreparedListener) getArguments().getSerializable("extra_undo_prepared_listener");
    }

    protected UndoStringProvider getUndoStringProvider() {
        return (UndoStringProvider) getArguments().getSerializable("undo_messages_provider");
    }

    protected long getFolderId() {
        // getLong returns 0 if "folder_id" was never put into the arguments.
        return getArguments().getLong("folder_id");
    }
}
