package ru.pelraro.util.push;

import android.content.Context;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.push.component.PushComponent;
import ru.pelraro.utils.Locator;

/**
 * Makes sure every push service has a token: services without one are checked again.
 */
public class PushTokenCheckCommand extends Command<Void, CommandStatus<?>> {

    private final Context context;

    public PushTokenCheckCommand(Context context) {
        super(null);
        this.context = context.getApplicationContext();
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        for (PushMessagesTransport transport : Locator.locate(context, PushComponent.class).getPushMessagesTransports()) {
            if (!transport.isRegistered()) {
                transport.launchPushUpdater();
            }
        }
        return new CommandStatus.OK<>();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("NETWORK");
    }
}
