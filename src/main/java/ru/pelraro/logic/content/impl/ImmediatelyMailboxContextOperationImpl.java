/*
 * Delivers a mailbox operation's result at once: executing it sends RESULT_OK with the stored
 * editor factory to either a target fragment or a result receiver, and then calls a subclass hook.
 * All operation data lives in an arguments Bundle, which a chain of static helpers assembles by
 * each adding one key on top of the previous helper's bundle. The nested Builder collects
 * settings, checks that the result has somewhere to go, builds that bundle, and hands it with the
 * routing fields to the subclass's createOperation.
 */
package ru.pelraro.logic.content.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.ImmediatelyMailboxContextOperation;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.MoveCompleteDialogAbstractFactory;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;

public abstract class ImmediatelyMailboxContextOperationImpl implements ImmediatelyMailboxContextOperation {
    /**
     * When the Builder creates it, this bundle holds folder_id, editor_factory,
     * undo_messages_provider, move_dialog_factory and extra_undo_prepared_listener. getArguments
     * returns this same object, not a copy.
     */
    @NotNull
    private final Bundle extras;
    @NotNull
    private final RequestCode requestCode;
    /**
     * Null when no target was set. A target whose request code is null is treated like no target
     * when the result is delivered.
     */
    @Nullable
    private final TargetFragAndCode targetFragAndCode;
    @Nullable
    private final ResultReceiverDialog.DialogResultReceiver resultReceiver;
    /**
     * Nullable here, but build rejects a null fragment manager, so operations made by build carry
     * one.
     */
    @Nullable
    private final FragmentManager fragmentManager;

    protected ImmediatelyMailboxContextOperationImpl(@NotNull Bundle extras,
                                                     @NotNull RequestCode requestCode,
                                                     @Nullable TargetFragAndCode targetFragAndCode,
                                                     @Nullable ResultReceiverDialog.DialogResultReceiver resultReceiver,
                                                     @Nullable FragmentManager fragmentManager) {
        this.extras = extras;
        this.requestCode = requestCode;
        this.targetFragAndCode = targetFragAndCode;
        this.resultReceiver = resultReceiver;
        this.fragmentManager = fragmentManager;
    }

    /**
     * This is the base of the bundle chain: each helper below calls the next smaller one and adds
     * its own key, so createUndoPreparedBundle yields all five keys.
     */
    protected static Bundle createFolderBundle(long folderId) {
        Bundle extras = new Bundle();
        extras.putLong("folder_id", folderId);
        return extras;
    }

    protected static Bundle createEditorBundle(long folderId, EditorFactory editorFactory) {
        Bundle extras = createFolderBundle(folderId);
        extras.putSerializable("editor_factory", editorFactory);
        return extras;
    }

    protected static Bundle createUndoBundle(long folderId, EditorFactory editorFactory, UndoStringProvider undoStringProvider) {
        Bundle extras = createEditorBundle(folderId, editorFactory);
        extras.putSerializable("undo_messages_provider", undoStringProvider);
        return extras;
    }

    /**
     * Builds on createMoveDialogBundle rather than createUndoBundle, so the move dialog factory is
     * included too. A null listener or factory is stored as a null entry.
     */
    protected static Bundle createUndoPreparedBundle(long folderId, EditorFactory editorFactory, UndoStringProvider undoStringProvider, UndoPreparedListener undoPreparedListener, MoveCompleteDialogAbstractFactory moveDialogFactory) {
        Bundle extras = createMoveDialogBundle(folderId, editorFactory, undoStringProvider, moveDialogFactory);
        extras.putSerializable("extra_undo_prepared_listener", undoPreparedListener);
        return extras;
    }

    protected static Bundle createMoveDialogBundle(long folderId, EditorFactory editorFactory, UndoStringProvider undoStringProvider, MoveCompleteDialogAbstractFactory moveDialogFactory) {
        Bundle extras = createUndoBundle(folderId, editorFactory, undoStringProvider);
        extras.putSerializable("move_dialog_factory", moveDialogFactory);
        return extras;
    }

    /**
     * Final so that every subclass follows the same order: the result goes out first, and
     * onResultDelivered runs only after delivery returns.
     */
    @Override
    public final void execute() {
        final Bundle bundle = getArguments();
        // If editor_factory is missing, the Intent extra is simply null. Operations from build
        // always have it, because build rejects a null editor factory.
        final Serializable object = bundle.getSerializable("editor_factory");
        final Intent data = new Intent().putExtra("editor_factory", object);
        deliverResult(Activity.RESULT_OK, data, resultReceiver);
        onResultDelivered();
    }

    @Nullable
    public Fragment getTargetFragment() {
        return targetFragAndCode == null ? null : targetFragAndCode.fragment;
    }

    /**
     * The receiver path reports this operation's own requestCode, while the target path reports
     * the id of the target's request code, so the two routes can carry different codes.
     */
    protected void deliverResult(int resultCode, Intent data, ResultReceiverDialog.DialogResultReceiver resultReceiver) {
        // A target fragment with a request code takes priority over the receiver. With no target and
        // no receiver, the result is silently dropped.
        if (getTargetFragment() == null || targetFragAndCode.requestCode == null) {
            if (resultReceiver != null) {
                resultReceiver.onResult2(requestCode, resultCode, data);
            }
        } else {
            getTargetFragment().onActivityResult(getTargetRequestId(), resultCode, data);
        }
    }

    private int getTargetRequestId() {
        // Only called for a target with a request code; a target without one falls back to the
        // receiver, which build then requires.
        return targetFragAndCode.requestCode.id();
    }


    @NonNull
    public Bundle getArguments() {
        return extras;
    }

    /**
     * May return null, because build does not require a move dialog factory.
     */
    protected MoveCompleteDialogAbstractFactory getMoveDialogFactory() {
        return (MoveCompleteDialogAbstractFactory) getArguments().getSerializable("move_dialog_factory");
    }

    protected EditorFactory getEditorFactory() {
        return (EditorFactory) getArguments().getSerializable("editor_factory");
    }

    /**
     * Throws NullPointerException if the arguments lack an editor factory; bundles from build
     * always contain one.
     */
    protected EntityAction.Entity getEntity2() {
        final EditorFactory factory = getEditorFactory();
        return factory.getEntity();
    }

    @Nullable
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    protected void onResultDelivered() {
    }

    /**
     * Pairs a target fragment with the request code it expects. Either part may be null, because
     * setTargetFragment accepts nulls.
     */
    protected static class TargetFragAndCode {
        private final Fragment fragment;
        private final RequestCode requestCode;

        private TargetFragAndCode(Fragment fragment, RequestCode requestCode) {
            this.fragment = fragment;
            this.requestCode = requestCode;
        }
    }

    /**
     * Setters may be called in any order, each call replaces the earlier value, and nothing is
     * checked until build. folderId stays 0 if it is never set.
     */
    public static abstract class Builder<T extends ImmediatelyMailboxContextOperationImpl> {
        private EditorFactory editorFactory;
        private long folderId;
        private UndoStringProvider undoStringProvider;
        private UndoPreparedListener undoPreparedListener;
        @NotNull
        private RequestCode requestCode;
        @Nullable
        private TargetFragAndCode targetFragAndCode;
        @Nullable
        private ResultReceiverDialog.DialogResultReceiver resultReceiver;
        @Nullable
        private FragmentManager fragmentManager;
        private MoveCompleteDialogAbstractFactory moveDialogFactory;

        public Builder() {
        }

        /**
         * A request code must come from somewhere, either from the builder itself or from the
         * target. For example, setTargetFragment(fragment, code) with no setRequestCode passes,
         * while setTargetFragment(fragment, null) alone throws NullPointerException.
         */
        private static void checkRequestTarget(RequestCode requestCode, TargetFragAndCode targetFragAndCode) {
            if (requestCode == null && (targetFragAndCode == null || targetFragAndCode.requestCode == null)) {
                throw new NullPointerException("");
            }

        }

        /**
         * Requires a result route: either a receiver, or a target that has a request code. The
         * boolean it returns is always true, and build ignores it.
         */
        private static boolean checkReceiverOrTarget(ResultReceiverDialog.DialogResultReceiver resultReceiver, TargetFragAndCode targetFragAndCode) {
            if(resultReceiver == null && (targetFragAndCode == null || targetFragAndCode.requestCode == null)) {
                throw new NullPointerException("");
            } else {
                return true;
            }
        }

        /**
         * The checks run in a fixed order, so the first missing piece decides which
         * NullPointerException is thrown. The undo prepared listener and the move dialog factory
         * are optional.
         */
        public final ImmediatelyMailboxContextOperation build() {
            checkReceiverOrTarget(resultReceiver, targetFragAndCode);
            checkNotNull(fragmentManager);
            checkNotNull(editorFactory);
            checkNotNull(undoStringProvider);
            checkRequestTarget(requestCode, targetFragAndCode);
            final Bundle args = createUndoPreparedBundle(folderId, editorFactory, undoStringProvider, undoPreparedListener, moveDialogFactory);
            return createOperation(args, requestCode, targetFragAndCode, resultReceiver, fragmentManager);
        }

        /**
         * Wraps Objects.requireNonNull, so a null argument throws NullPointerException with a
         * fixed message; the returned true is unused.
         */
        private static <T> boolean checkNotNull(T var) {
            Objects.requireNonNull(var, "variable must be not null");
            return true;
        }

        protected abstract T createOperation(Bundle args, RequestCode requestCode, TargetFragAndCode targetFragAndCode, ResultReceiverDialog.DialogResultReceiver resultReceiver, FragmentManager fragmentManager);

        public Builder<T> setMoveDialogFactory(MoveCompleteDialogAbstractFactory moveDialogFactory) {
            this.moveDialogFactory = moveDialogFactory;
            return this;
        }

        public Builder<T> setResultReceiver(@Nullable ResultReceiverDialog.DialogResultReceiver resultReceiver) {
            this.resultReceiver = resultReceiver;
            return this;
        }

        public Builder<T> setEditorFactory(EditorFactory editorFactory) {
            this.editorFactory = editorFactory;
            return this;
        }

        public Builder<T> setFolderId(long folderId) {
            this.folderId = folderId;
            return this;
        }

        public Builder<T> setFragmentManager(@Nullable FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder<T> setUndoStringProvider(UndoStringProvider undoStringProvider) {
            this.undoStringProvider = undoStringProvider;
            return this;
        }

        public Builder<T> setRequestCode(@NotNull RequestCode requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Always creates a new holder, even for two nulls, and replaces any earlier target.
         */
        public Builder<T> setTargetFragment(@Nullable Fragment fragment, @Nullable RequestCode requestCode) {
            this.targetFragAndCode = new TargetFragAndCode(fragment, requestCode);
            return this;
        }

        public Builder<T> setUndoPreparedListener(UndoPreparedListener undoPreparedListener) {
            this.undoPreparedListener = undoPreparedListener;
            return this;
        }
    }
}
