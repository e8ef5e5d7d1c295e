/*
 * Confirms a mark operation on threads that carry meta threads, then hands the work on. The
 * message, editor factory and MarkOperation are stored in the arguments, the operation as a
 * Serializable. After OK, onAfterOk starts a MarkCompleteDialog with the same factory and
 * operation. The result reaches the target fragment under RequestCode.MARK_WITH_META_THREADS.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.RequestCode;

public class MarkWithMetaThreadsDialog extends RepeatingDialog {

    private static Bundle createArguments(String message, EditorFactory editor, MarkOperation operation) {
        Bundle arguments = createBundleBuilder()
                .setTitleRes(R.string.mapp_mark_dialog_title)
                .setEditorFactory(editor)
                .build();
        arguments.putString("extra_message", message);
        arguments.putSerializable("extra_operation", operation);
        return arguments;
    }

    public static MarkWithMetaThreadsDialog newInstance(@NonNull String message, @NonNull EditorFactory editorFactory, MarkOperation operation) {
        MarkWithMetaThreadsDialog dialog = new MarkWithMetaThreadsDialog();
        dialog.setArguments(createArguments(message, editorFactory, operation));
        return dialog;
    }

    @Override
    protected void onAfterOk() {
        ResultReceiverDialog markComplete = MarkCompleteDialog.newInstance(getEditorFactory(), getOperation());
        // The fixed request code lets the target fragment tell this flow's result apart from other
        // dialogs' results.
        markComplete.setTargetFragmentWithCode(getTargetFragment(), RequestCode.MARK_WITH_META_THREADS);
        getFragmentManager().beginTransaction().add(markComplete, "MarkWithMetaThreadsComplete").commitAllowingStateLoss();
    }

    private MarkOperation getOperation() {
        // getArguments is null if the dialog was not made through newInstance, which causes a
        // NullPointerException here.
        return (MarkOperation) getArguments().getSerializable("extra_operation");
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
