package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Watches one undoable edit of an account's mail: once its undo data is ready the editor's caller
 * hears that the edit is done and the account's local changes are queued for the server (the sync
 * waits on the sync executor behind the undo delay, so an undone edit is never sent), and after an
 * undo the account's lists and folders reload.
 */
public class JustUndoPreparedListener implements UndoPreparedListener {

    private static final long serialVersionUID = 1L;

    @Nullable
    private final transient DataManager dataManager;
    private final String login;
    private final boolean undoForced;
    @Nullable
    private final transient DataManager.Callback<DataManager.OnCompleteListener> completeCallback;

    public JustUndoPreparedListener(DataManager dataManager, String login, boolean undoForced,
                                    @Nullable DataManager.Callback<DataManager.OnCompleteListener> completeCallback) {
        this.dataManager = dataManager;
        this.login = login;
        this.undoForced = undoForced;
        this.completeCallback = completeCallback;
    }

    public JustUndoPreparedListener(DataManager dataManager, String login, boolean undoForced, boolean dataManagerCheckDisabled) {
        this(dataManager, login, undoForced, (DataManager.Callback<DataManager.OnCompleteListener>) null);
    }

    public boolean isUndoForced() {
        return undoForced;
    }

    @Override
    public void onUndoPrepared() {
        if (dataManager != null && login.equals(MailboxContextUtil.getLogin(dataManager.getCurrentContext()))) {
            dataManager.executeCommand(SyncCommandBuilder.from(dataManager.getApplicationContext())
                    .withRequestInitiator(RequestInitiator.BACKGROUND)
                    .createLocalChangesCommand(dataManager.getCurrentContext()));
        }
        if (completeCallback != null) {
            completeCallback.handle(DataManager.OnCompleteListener::onCompleted);
        }
    }

    @Override
    public void onUndoCancelled() {
    }

    @Override
    public void onUndoRun(@NonNull Context context) {
        CommonDataManager dataManager = CommonDataManager.getInstance(context);
        dataManager.notifyResourceChanged(MailMessage.getContentUri(login), MailBoxFolder.CONTENT_URI);
    }
}
