/*
 * Completion dialog that, once access is granted, calls restore on an Editor built from its
 * EditorFactory, with the event itself as the completion callback. When that completes, it plays
 * the spam sound, dismisses the dialog, detaches the event and sends RESULT_OK with an intent that
 * carries the editor factory under "editor_factory". Cancelling only dismisses the dialog.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;

public class MarkSpamAddressBookCompleteDialog extends EntityEditorCompleteDialog {

    private void playSound() {
        // Needs the dialog's context, so it is called while the dialog is still attached.
        SoundService soundService = SoundService.from(getContext());
        soundService.play(Sounds.getSpamSound());
    }

    @Override
    protected void executeCommand() {
        getAccessorComponent().dispatchEvent(new MarkSpamAbEvent(this));
    }

    private static class MarkSpamAbEvent extends FragmentAccessEvent<MarkSpamAddressBookCompleteDialog, DataManager.OnCompleteListener> {

        private static final long serialVersionUID = 5286813588533230142L;

        MarkSpamAbEvent(MarkSpamAddressBookCompleteDialog dialog) {
            super(dialog);
        }

        @Override
        public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
            MarkSpamAddressBookCompleteDialog dialog = getOwnerOrThrow();
            ((Editor) dialog.getEditorFactory().edit(getDataManagerOrThrow())
                    .withCompleteCallback(this)
                    .withAccessCallBack(accessCallBackHolder))
                    .restore();
        }

        /**
         * Reads the owner through getOwnerOrThrow, so it throws AccessibilityException once the
         * owner is gone.
         */
        protected Intent getResultIntent() {
            Intent intent = new Intent();
            intent.putExtra("editor_factory", getOwnerOrThrow().getEditorFactory());
            return intent;
        }

        @Override
        public boolean onCancelled() {
            MarkSpamAddressBookCompleteDialog dialog = getOwner();
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            // Reports the cancel as handled even when the dialog is already gone; no result is
            // sent.
            return true;
        }

        @NonNull
        @Override
        protected DataManager.OnCompleteListener getCallHandler(@NonNull final MarkSpamAddressBookCompleteDialog dialog) {
            return new DataManager.OnCompleteListener() {
                @Override
                public void onCompleted() {
                    dialog.playSound();
                    // Built before dismiss and onDetach run, because getResultIntent reaches the
                    // dialog through getOwnerOrThrow.
                    Intent result = getResultIntent();
                    dialog.dismissAllowingStateLoss();
                    MarkSpamAbEvent.this.onDetach();
                    // The result goes out last, after the sound, the dismiss and the detach.
                    dialog.sendResult(Activity.RESULT_OK, result);
                }
            };
        }
    }

}
