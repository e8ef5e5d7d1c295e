/*
 * A callback group that copies each child command's status into the group result and halts the run
 * on an error, a cancellation or a null result.
 */
package ru.pelraro.logic.cmd;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;

public class NetworkCallbackCommandGroup extends CallbackCommandGroup {

    protected class ExtractResultCallback implements Callback {

        @Override
        public void onResult(Host host, Command command, Object result) {
            if (result instanceof CommandStatus) {
                setResult(result);
                if (!(result instanceof CommandStatus.OK) || command.isCancelled()) {
                    host.stop();
                }
            } else if (command.isCancelled() || result == null){
                host.stop();
            }
        }
    }

    public NetworkCallbackCommandGroup() {
        //noinspection unchecked
        registerCallback(Command.class, new ExtractResultCallback());
    }

}
