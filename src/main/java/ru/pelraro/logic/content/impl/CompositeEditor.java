/*
 * Fans one edit action (move, archive, mark, spam, no-spam) out to a list of child editors and
 * gathers their undoables into one UndoableGroup. Each child gets this object as its command
 * submitter, so its commands come back through submit, which runs them with a listener that counts
 * completions. When the count reaches the number of editors times the commands per editor, the
 * composite either cancels its pending undo delay task (if no command succeeded) or announces that
 * undo is ready, and then reports completion. Configuration calls such as withAccessCallBack are
 * forwarded only to children already added.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.DelayTask;
import ru.pelraro.data.cmd.database.UndoHolder;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.cmd.Undoable;
import ru.pelraro.logic.cmd.UndoableGroup;
import ru.pelraro.logic.cmd.UndoableImpl;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Editor;
import ru.pelraro.logic.content.EditorCommandSubmitter;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.Priority;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "CompositeEditor", logLevel = Level.D)
public class CompositeEditor extends BaseEditor<CompositeEditor> implements EditorCommandSubmitter {

    private static final Log log = Log.getLog(CompositeEditor.class);
    /**
     * Stores the children returned by withCommandSubmitter, so their commands are routed to
     * submit.
     */
    private final List<Editor<?>> editors = new ArrayList<>();
    @NonNull
    private UndoableGroup undoGroup;
    /**
     * Counts completed child commands. It is compared with the number of editors times the number
     * of commands each editor submits.
     */
    private int completedCount;
    /**
     * moveToFolder raises this to 2 when a mark-unread follows the move, because each child then
     * submits two commands.
     */
    private int commandsPerEditor = 1;
    @Nullable
    private Cancelable cancelable;
    /**
     * Becomes true once any child command succeeds.
     */
    private boolean hasSuccess;

    public CompositeEditor(Context context, CommonDataManager commonDataManager) {
        super(context, commonDataManager);
        undoGroup = new UndoableGroup(getContext());
        // The listener cancels the delay task when undo is cancelled.
        undoGroup.registerObserver(new UndoGroupListener());
    }

    public void addEditor(@NonNull Editor<? extends Editor<?>> editor) {
        // An editor added after a with... call does not receive that earlier configuration.
        editors.add(editor.withCommandSubmitter(this));
    }

    private Cancelable getOrCreateCancelable() {
        if (cancelable == null) {
            // When undo is prepared, a DelayTask with the user's undo delay starts on the request
            // arbiter and its cancel method is kept; otherwise cancel does nothing.
            if (isUndoPrepared()) {
                cancelable = new DelayTask(BaseSettingsActivity.getUndoDelay(getContext()))
                        .execute(Locator.locate(getContext(), RequestArbiter.class))::cancel;
            } else {
                cancelable = new EmptyCancelable();
            }
        }
        return cancelable;
    }

    private void notifyCompleted() {
        DataManager.Callback<DataManager.OnCompleteListener> listenerCallback = getCallback();
        if (listenerCallback != null) {
            listenerCallback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                @Override
                public void call(DataManager.OnCompleteListener onCompleteListener) {
                    onCompleteListener.onCompleted();
                }
            });
        }
    }

    private void notifyUndoPrepared() {
        UndoPreparedListener listener = getUndoPreparedListener();
        if (listener != null) {
            listener.onUndoPrepared();
        }
    }

    private void onEditorCompleted(CompletionStatus status) {
        // The |= keeps the flag true once any child has succeeded, so later failures cannot clear
        // it.
        hasSuccess |= status == CompletionStatus.OK;
        // Uses == rather than >=, so extra completions beyond the expected count never trigger a
        // second notification.
        if (++completedCount == editors.size() * commandsPerEditor) {
            // Example: two editors moving from folder 500017 into a child-allowed folder expect 2
            // × 2 = 4 completions. If all four failed, the delay task is cancelled; otherwise the
            // undo listener is told. Completion is reported in both cases.
            if (!hasSuccess) {
                getOrCreateCancelable().cancel();
            } else {
                notifyUndoPrepared();
            }
            notifyCompleted();
        }
    }

    /**
     * Pairs each submitted command with the undoable that will receive its undo holder.
     */
    private UndoPrepareCommandCompletedListener createUndoListener(UndoableImpl<?> undoable) {
        return new UndoPrepareCommandCompletedListener(getAccessCallBackHolder(), getMailboxContext().getProfile(), getDataManager(),
                undoable);
    }

    @Override
    public CompositeEditor unsubscribe() throws AccessibilityException {
        // Sends the analytics event once, then forwards the call to every child.
        MailAppDependencies.analytics(getContext()).sendUnsubscribeAnalytics();
        for (Editor<?> editor : editors) {
            editor.unsubscribe();
        }
        return this;
    }

    @Override
    public CompositeEditor withAccessCallBack(AccessCallBackHolder callBackHolder) {
        super.withAccessCallBack(callBackHolder);
        for (Editor<?> editor : editors) {
            editor.withAccessCallBack(callBackHolder);
        }
        return this;
    }

    @Override
    public CompositeEditor withCustomProfile(MailboxProfile profile) {
        super.withCustomProfile(profile);
        for (Editor<?> editor : editors) {
            editor.withCustomProfile(profile);
        }
        return this;
    }

    @Override
    public CompositeEditor withUndoListener(UndoPreparedListener undoPreparedListener) {
        // The group is registered with the undo controller only when a listener is given. A null
        // listener is still passed on to the base.
        if (undoPreparedListener != null) {
            getDataManager().getUndoController().register(undoGroup);
        }
        return super.withUndoListener(undoPreparedListener);
    }

    @Override
    public CompositeEditor withoutAccessCheck(long folderId) {
        super.withoutAccessCheck(folderId);
        for (Editor<?> editor : editors) {
            editor.withoutAccessCheck(folderId);
        }
        return this;
    }

    @Override
    public Undoable moveToFolder(long folderId) throws AccessibilityException {
        // Moves to trash and to -1 (delete) send different analytics events; other targets send
        // none.
        if (folderId == MailBoxFolder.trashFolderId()) {
            MailAppDependencies.analytics(getContext()).sendMoveToBinAnalytics(MailBoxFolder.trashFolderType().getType());
        } else {
            if (folderId == -1L) {
                MailAppDependencies.analytics(getContext()).sendDeleteAnalytics();
            }
        }
        // Only a move out of folder 500017 into a folder that isChildAllowedFolder accepts adds a
        // follow-up unread mark.
        boolean markUnread = getMailboxContext().getFolderId() == 500017L && MailBoxFolder.isChildAllowedFolder(folderId);
        if (markUnread) {
            // Set before any child runs, so the completion target already counts the extra mark
            // commands.
            commandsPerEditor = 2;
        }
        for (Editor<?> editor : editors) {
            undoGroup.addUndoable(editor.moveToFolder(folderId));
        }
        if (markUnread) {
            // mark adds the children's mark undoables to the same group, so one undo reverts both
            // the move and the mark.
            mark(MarkOperation.UNREAD_SET);
        }
        return undoGroup;
    }

    @Override
    public Undoable markNoSpam() throws AccessibilityException {
        MailAppDependencies.analytics(getContext()).sendMarkNoSpamAnalytics();
        for (Editor<?> editor : editors) {
            undoGroup.addUndoable(editor.markNoSpam());
        }
        return undoGroup;
    }

    @Override
    public Undoable archive() throws AccessibilityException {
        MailAppDependencies.analytics(getContext()).sendArchiveAnalytics();
        for (Editor<?> editor : editors) {
            undoGroup.addUndoable(editor.archive());
        }
        return undoGroup;
    }

    @Override
    public Undoable mark(MarkOperation op) throws AccessibilityException {
        for (Editor<?> editor : editors) {
            undoGroup.addUndoable(editor.mark(op));
        }
        return undoGroup;
    }

    @Override
    public <T> Undoable submit(Command<?, ?> command, Class<T> undoHolderClass) {
        // The returned undoable has no holder until the command succeeds and the listener sets it.
        UndoableImpl<T> holderUndoable = new UndoableImpl<>(getContext(), undoHolderClass);
        // Called for its side effect: the first submit starts the undo delay task before any
        // command runs.
        getOrCreateCancelable(); //NOSONAR
        getDataManager().runCommandWithCallback(command, createUndoListener(holderUndoable));
        return holderUndoable;
    }

    @Override
    public Undoable markSpam() throws AccessibilityException {
        MailAppDependencies.analytics(getContext()).sendMarkSpamAnalytics();
        for (Editor<?> editor : editors) {
            undoGroup.addUndoable(editor.markSpam());
        }
        return undoGroup;
    }

    @Override
    public Undoable spam() throws AccessibilityException {
        // The spam edit operation (the remove-after-spam confirmation) asks for it by this name
        return markSpam();
    }

    private enum CompletionStatus {
        OK,
        FAILED
    }

    /**
     * Used when no undo is prepared, so callers of cancel need no null check.
     */
    private static class EmptyCancelable implements Cancelable {
        @Override
        public void cancel() {
        }
    }

    private class UndoGroupListener implements UndoPreparedListener {

        private static final long serialVersionUID = 4334801952315451904L;

        @Override
        public void onUndoCancelled() {
            log.d("onUndoCancelled");
            // Stops the pending delayed task and detaches this listener from the group so it is
            // not called again.
            getOrCreateCancelable().cancel();
            undoGroup.unregisterObserver(this);
        }

        @Override
        public void onUndoPrepared() {
            log.d("onUndoPrepared");
        }

        @Override
        public void onUndoRun(@NonNull Context context) {
            log.d("onUndoRun");
        }
    }

    private class UndoPrepareCommandCompletedListener extends DefaultDataManagerImpl.OnAuthCommandCompletedWithListener {

        private final UndoableImpl<?> undoable;

        public UndoPrepareCommandCompletedListener(AccessCallBackHolder accessCallBackHolder,
                                                   MailboxProfile profile, DataManager dataManager, UndoableImpl<?> undoable) {
            super(accessCallBackHolder, profile, dataManager, null);
            this.undoable = undoable;
        }

        @Override
        public void onCommandCompleted(Command command) {
            // Casts the result to CommandStatus; any other result type throws ClassCastException.
            CommandStatus status = (CommandStatus) command.getResult();
            if (status instanceof CommandStatus.OK) {
                // The holder is set before counting, so if this is the last completion, the
                // undoable already holds its data when undo readiness is announced.
                undoable.setHolder((UndoHolder) status.getData());
                CompositeEditor.this.onEditorCompleted(CompletionStatus.OK);
            } else {
                CompositeEditor.this.onEditorCompleted(CompletionStatus.FAILED);
            }
            // The base handling runs after the composite's bookkeeping.
            super.onCommandCompleted(command);
        }
    }
}
