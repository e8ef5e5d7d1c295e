/*
 * Completion dialog that applies a MarkOperation to the entities described by its EditorFactory.
 * newInstance stores the operation as a serializable argument beside the factory arguments.
 * executeCommand dispatches a MarkEvent through the accessor component. Once access is granted,
 * the event builds an editor from the data manager and marks with that operation. Both completion
 * and cancellation dismiss the dialog while allowing state loss.
 */
package ru.pelraro.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FragmentAccessEvent;

public class MarkCompleteDialog extends EntityEditorCompleteDialog {

    private static final String EXTRA_OPERATION = "extra_operation";

    public static MarkCompleteDialog newInstance(@NonNull EditorFactory editorFactory, MarkOperation operation) {
        MarkCompleteDialog dialog = new MarkCompleteDialog();
        Bundle args = createArguments(editorFactory);
        args.putSerializable(EXTRA_OPERATION, operation);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The cast holds because newInstance stores a MarkOperation under this key.
     */
    private MarkOperation getOperation() {
        return (MarkOperation) getArguments().getSerializable(EXTRA_OPERATION);
    }

    @Override
    protected void executeCommand() {
        getAccessorComponent().dispatchEvent(new MarkEvent(this));
    }

    /**
     * Static, so the event reaches its dialog only through the owner accessors and not through an
     * implicit outer reference.
     */
    private static class MarkEvent extends FragmentAccessEvent<MarkCompleteDialog, DataManager.OnCompleteListener> {

        private static final long serialVersionUID = -2750844330886274326L;

        protected MarkEvent(MarkCompleteDialog dialog) {
            super(dialog);
        }

        @Override
        public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
            MarkCompleteDialog dialog = getOwnerOrThrow();
            // getOwnerOrThrow and getDataManagerOrThrow throw AccessibilityException when the
            // dialog or data manager is no longer available.
            dialog.getEditorFactory().edit(getDataManagerOrThrow()).withCompleteCallback(this).mark(dialog.getOperation());
        }

        @Override
        public boolean onCancelled() {
            MarkCompleteDialog dialog = getOwner();
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            // Reports the cancel as handled even when the dialog is already gone.
            return true;
        }

        @NonNull
        @Override
        protected DataManager.OnCompleteListener getCallHandler(@NonNull final MarkCompleteDialog dialog) {
            return new DataManager.OnCompleteListener() {
                @Override
                public void onCompleted() {
                    // The dialog is dismissed before the event signals completion.
                    dialog.dismissAllowingStateLoss();
                    MarkEvent.this.onEventComplete();
                }
            };
        }
    }

}
