/*
 * Runs an undoable data operation on behalf of a dialog fragment and reports undo readiness and
 * completion back to it. access stores the Undoable that the subclass's getUndoableAction returns.
 * The event is also an undo listener: onUndoPrepared hands handleAction a runnable that calls the
 * owner's onUndoShown with that Undoable, message and sound, and onUndoCancelled hands it one that
 * calls onUndoDismissed and then ends the event. When the data manager completes, handle passes
 * the owner to onComplete. onComplete builds a result Intent, registers this event for an undo id,
 * dismisses the dialog, detaches and sends the result.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.logic.cmd.UndoListener;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.util.DetachableRegistryImpl;
import ru.pelraro.util.sound.Sound;

/**
 * Base class for commands executed in UndoableDialog
 *
 * @param <T> type of fragment
 */
public abstract class UndoableDialogAccessEvent<T extends DialogFragment & AccessorComponentProvider & AccessibilityErrorDelegateProvider>
        extends TransitionAccessEvent<T, UndoListener, DataManager.OnCompleteListener> implements UndoPreparedListener {

    private static final long serialVersionUID = 2405211726753899154L;
    private final UndoPreparedListener mExtraListener;
    private final String mMessage;
    private final Sound mSound;
    /**
     * Transient, so it lives only in memory and is null in a deserialized event.
     */
    private transient Undoable undoable;

    /**
     * @param fragment fragment dispatcher of event
     * @param message  message, that will be shown in UI feedback
     * @param listener additional undo listener
     */
    protected UndoableDialogAccessEvent(T fragment,
                                        String message,
                                        UndoPreparedListener listener) {
        this(fragment, message, null, listener);
    }

    /**
     * @param fragment fragment dispatcher of event
     * @param message  message, that will be shown in UI feedback
     * @param sound    sound, that will be passed to UI when undo is ready
     * @param listener additional undo listener
     */
    protected UndoableDialogAccessEvent(T fragment, String message,
                                        Sound sound,
                                        UndoPreparedListener listener) {
        super(fragment);
        mMessage = message;
        mSound = sound;
        mExtraListener = listener;
    }

    @NonNull
    protected Intent getResultIntent() {
        Intent data = new Intent();
        // The owner must be an UndoableCompleteDialog, otherwise this cast throws
        // ClassCastException.
        EditorFactory editorFactory = ((UndoableCompleteDialog) getOwnerOrThrow()).getEditorFactory();
        data.putExtra("editor_factory", editorFactory);
        // "extra_folder_from" holds the editor factory's folders, and "extra_folder_to" holds the
        // dialog's folder id.
        data.putExtra("extra_folder_from", editorFactory.getFolders());
        data.putExtra("extra_folder_to", ((UndoableCompleteDialog) getOwnerOrThrow()).getFolderId());
        return data;
    }

    @NonNull
    @Override
    protected DataManager.OnCompleteListener getCallHandler(@NonNull final T oof) {
        // The lambda keeps the owner passed in here rather than looking it up again when it runs.
        return () -> dispatchComplete(oof);
    }

    protected List<UndoPreparedListener> getUndoListeners() {
        // The event itself is always in the list, so its prepared and cancelled callbacks reach
        // the fragment. With an extra listener the list has two entries; without one it has one.
        if (mExtraListener != null) {
            return Arrays.asList(this, mExtraListener);
        }
        return Collections.singletonList(this);
    }

    @Override
    public UndoListener getFragmentAsInterface(Fragment fragment) {
        return (UndoListener) fragment;
    }

    private void dispatchComplete(DialogFragment fragment) {
        onComplete((T) fragment);
    }

    abstract Undoable getUndoableAction(AccessCallBackHolder callBack) throws AccessibilityException;

    @Override
    public void access(AccessCallBackHolder callBack) throws AccessibilityException {
        undoable = getUndoableAction(callBack);
    }

    // Callbacks
    @Override
    public void handle(DataManager.Call<DataManager.OnCompleteListener> call) {
        final DialogFragment owner = getOwner();
        // If the owner is gone, the call is dropped and onComplete never runs.
        if (owner != null) {
            call.call(getCallHandler((T) owner));
        }
    }

    /**
     * Handle success complete event
     */
    protected void onComplete(@NonNull T oof) {
        // default complete action. Override for change behavior
        final Intent data = getResultIntent();

        Context context = getAppContext();
        if (context != null) {
            // Registers this event and stores the returned Integer id, as a string, under
            // "extra_undo"; with no app context the Intent goes out without that extra.
            final String extraId = String.valueOf(DetachableRegistryImpl.getRegistry(context).register(this).intValue());
            data.putExtra("extra_undo", extraId);
        }

        // Allowing state loss lets the dismiss go through even after the fragment's state has been
        // saved.
        oof.dismissAllowingStateLoss();

        // Detaches before the result is sent; sendResult still works because it uses the oof
        // reference held in this call.
        onDetach();

        // resend result to parent UI entity
        if (oof instanceof ResultReceiverDialog) {
            ((ResultReceiverDialog) oof).sendResult(Activity.RESULT_OK, data);
        }
    }

    @Override
    public final void onUndoCancelled() {
        // simple dispatch back result
        handleAction(new UndoCancelledPending());
        // A cancelled undo finishes the event, while a prepared undo leaves it running.
        onEventComplete();
    }

    @Override
    public final void onUndoPrepared() {
        handleAction(new UndoReadyPending(undoable, mMessage, mSound));
    }

    @Override
    public void onUndoRun(@NonNull Context context) {
    }

    @Override
    public boolean onCancelled() {
        final DialogFragment dialogFragment = getOwner();
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        return true;
    }

    private class UndoCancelledPending implements SerializableRunnable {

        private static final long serialVersionUID = -4986168142268952406L;

        @Override
        public void run() {
            // Looks up the owner when the runnable runs, not when it is created.
            getFragmentAsInterface(getOwner()).onUndoDismissed();
        }
    }

    private class UndoReadyPending implements SerializableRunnable {

        private static final long serialVersionUID = 6505389667963956874L;
        /**
         * Transient like the outer field, so a deserialized pending carries a null Undoable.
         */
        private final transient Undoable mUndoable;
        private final String mMessage;
        private final Sound mSound;

        private UndoReadyPending(Undoable undoable, String message, Sound sound) {
            mUndoable = undoable;
            mMessage = message;
            mSound = sound;
        }

        @Override
        public void run() {
            getFragmentAsInterface(getOwner()).onUndoShown(mUndoable, mMessage, mSound);
        }
    }
}
