/*
 * Reports a name-change command's result to DataManager.ChangeNameListener through the stored
 * callback: onSuccess for an OK status, onError with the status text otherwise.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.network.NetworkCommand;

class OnChangeNameCompleted implements OnCommandCompleted {
    DataManager.Callback callback;

    @Override
    public void onCommandCompleted(Command command) {
        Object status = command.getResult();
        if (NetworkCommand.statusOK(status)) {
            callback.handle(new DataManager.Call<DataManager.ChangeNameListener>() {
                @Override
                public void call(DataManager.ChangeNameListener listener) {
                    listener.onSuccess();
                }
            });
        } else {
            // The error text is the status's own toString, unlike the folder variant, which uses
            // CommandResultLogEvaluator.
            final String errorMessage = status.toString();
            callback.handle(new DataManager.Call<DataManager.ChangeNameListener>() {
                @Override
                public void call(DataManager.ChangeNameListener listener) {
                    listener.onError(errorMessage);
                }
            });
        }
    }
}
