/*
 * Turns the result of a folder-change command into calls on DataManager.ChangeFolderListener
 * through the stored callback. An OK status calls onSuccess, ERROR_FOLDER_NOT_EXIST calls
 * onFolderNotExist, and any other failure calls onError with a message built by
 * CommandResultLogEvaluator.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.util.CommandResultLogEvaluator;

class OnChangeFolderCompleted implements OnCommandCompleted {
    /**
     * Must be set before the command completes, because it is used without a null check.
     */
    DataManager.Callback callback;

    @Override
    public void onCommandCompleted(Command command) {
        if (NetworkCommand.statusOK(command.getResult())) {
            callback.handle(new DataManager.Call<DataManager.ChangeFolderListener>() {
                @Override
                public void call(DataManager.ChangeFolderListener listener) {
                    listener.onSuccess();
                }
            });
        } else {
            // Computed once, outside the listener calls, and shared by both failure branches.
            final String errorMessage = new CommandResultLogEvaluator().evaluate(command);
            if (command.getResult() instanceof MailCommandStatus.ERROR_FOLDER_NOT_EXIST) {
                callback.handle(new DataManager.Call<DataManager.ChangeFolderListener>() {
                    @Override
                    public void call(DataManager.ChangeFolderListener listener) {
                        listener.onFolderNotExist(errorMessage);
                    }
                });
            } else {
                callback.handle(new DataManager.Call<DataManager.ChangeFolderListener>() {
                    @Override
                    public void call(DataManager.ChangeFolderListener listener) {
                        listener.onError(errorMessage);
                    }
                });
            }
        }
    }
}
