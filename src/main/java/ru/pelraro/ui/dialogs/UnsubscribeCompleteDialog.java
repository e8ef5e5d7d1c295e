/*
 * Runs an unsubscribe for the mails described by an editor factory through the data manager and
 * returns the outcome to the caller. createInstance stores the factory under "editor_factory".
 * executeCommand dispatches an UnsubscribeMailEvent, whose access builds an editor, sets the event
 * as the completion callback and calls unsubscribe. On completion the handler dismisses the dialog
 * and sends RESULT_OK with the same editor factory. If the event is cancelled, the dialog is only
 * dismissed and no result is sent.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UnsubscribeCompleteDialog")
public class UnsubscribeCompleteDialog extends InvisibleCompleteDialog {

    private static final Log LOG = Log.getLog(UnsubscribeCompleteDialog.class);

    /**
     * Declared to return the wider BaseCommandCompleteDialog type.
     */
    public static BaseCommandCompleteDialog createInstance(EditorFactory editorFactory) {
        UnsubscribeCompleteDialog fragment = new UnsubscribeCompleteDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("editor_factory", editorFactory);
        fragment.setArguments(bundle);
        return fragment;
    }

    private EditorFactory getEditorFactory() {
        // The same factory builds the editor and is echoed back in the result Intent.
        return (EditorFactory) getArguments().getSerializable("editor_factory");
    }

    @Override
    protected void executeCommand() {
        getAccessorComponent().dispatchEvent(new UnsubscribeMailEvent(this));
    }

    private static class UnsubscribeMailEvent extends FragmentAccessEvent<UnsubscribeCompleteDialog, DataManager.OnCompleteListener> {
        private static final long serialVersionUID = -7140088876642732299L;

        protected UnsubscribeMailEvent(UnsubscribeCompleteDialog dialog) {
            super(dialog);
        }

        @Override
        @NonNull
        protected DataManager.OnCompleteListener getCallHandler(@NonNull final UnsubscribeCompleteDialog dialog) {
            // The handler keeps the dialog passed in by the event and uses it when the operation
            // completes.
            return new DataManager.OnCompleteListener() {
                @Override
                public void onCompleted() {
                    // The dialog is dismissed before the result is sent; allowing state loss lets
                    // the dismiss go through after the state has been saved.
                    dialog.dismissAllowingStateLoss();
                    dialog.sendResult(Activity.RESULT_OK, new Intent().putExtra("editor_factory", dialog.getEditorFactory()));
                }
            };
        }

        @Override
        public void access(AccessCallBackHolder callBack) throws AccessibilityException {
            ((Editor) getOwnerOrThrow().getEditorFactory().edit(getDataManagerOrThrow()).withCompleteCallback(this)
                    .withAccessCallBack(callBack)).unsubscribe();
        }

        /**
         * Returns true in every case; it dismisses the owner only if the owner is still there.
         */
        @Override
        public boolean onCancelled() {
            final UnsubscribeCompleteDialog dialogFragment = getOwner();
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
            return true;
        }
    }

}
