/*
 * Confirms moving threads that have meta threads into a folder, then hands the move to a
 * MoveToFolderCompleteDialog. The message, folder id and editor factory go into the arguments.
 * After OK, onAfterOk passes the factory and folder id on. The result reaches the target fragment
 * under RequestCode.MOVE_WITH_META_THREADS. The confirmation has no checkbox.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.RequestCode;

public class MoveWithMetaThreadsDialog extends RepeatingDialog {

    private static Bundle createArguments(String message, EditorFactory editor, long folder) {
        Bundle arguments = createBundleBuilder()
                .setTitleRes(R.string.mapp_move_dialog_title)
                .setFolderId(folder)
                .setEditorFactory(editor)
                .build();
        arguments.putString("extra_message", message);
        return arguments;
    }

    public static MoveWithMetaThreadsDialog newInstance(@NonNull String message, @NonNull EditorFactory editorFactory, long folderId) {
        MoveWithMetaThreadsDialog dialog = new MoveWithMetaThreadsDialog();
        dialog.setArguments(createArguments(message, editorFactory, folderId));
        return dialog;
    }

    @Override
    protected void onAfterOk() {
        // The folder id read back from the arguments becomes the destination of the move.
        ResultReceiverDialog moveComplete = MoveToFolderCompleteDialog.newInstance(getEditorFactory(), getFolderId());
        moveComplete.setTargetFragmentWithCode(getTargetFragment(), RequestCode.MOVE_WITH_META_THREADS);
        getFragmentManager().beginTransaction().add(moveComplete, "MoveWithMetaThreadsComplete").commitAllowingStateLoss();
    }

    private long getFolderId() {
        // Reads the "folder_id" argument; getLong returns 0 when the key is missing.
        return getArguments().getLong("folder_id");
    }

    @Override
    protected String getMessage() {
        return getArguments().getString("extra_message");
    }

    @Override
    public boolean isCheckboxVisible() {
        return false;
    }
}
