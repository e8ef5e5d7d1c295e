/*
 * Command that checks a PIN code against AccountManagerPinStorage and returns the resulting
 * CheckPinStatus.
 */
package ru.pelraro.data.cmd.pin;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinStatus;

public class CheckPinCommand extends Command<PinCode, CheckPinStatus> {

    private AccountManagerPinStorage pinStorage;

    public CheckPinCommand(AccountManagerPinStorage pinStorage, PinCode params) {
        super(params);
        this.pinStorage = pinStorage;
    }

    @Override
    protected CheckPinStatus onExecute(ExecutorSelector extra) {
        // The PIN passed to the constructor is the command's params, so getParams() hands it
        // straight to the storage check.
        return pinStorage.checkPin(getParams());
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The selector chooses the executor by the "IPC" key, the same key SavePinCommand uses.
        return selector.getExecutor("IPC");
    }
}
