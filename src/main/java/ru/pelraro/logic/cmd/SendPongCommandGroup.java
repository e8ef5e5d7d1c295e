/*
 * Works through the stored pong urls one at a time. Each pass polls one url from the database and
 * sends a pong to it. On failure, it stores the url again with its retry count raised by one. The
 * loop ends when the poll does not succeed or returns no url.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.InsertPongUrlCommand;
import ru.pelraro.data.cmd.database.PollPongUrlCommand;
import ru.pelraro.data.cmd.server.PingPongHostProvider;
import ru.pelraro.data.cmd.server.SendPongCmd;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompositeCommand;
import ru.pelraro.util.config.MigrateToPostUtils;

public class SendPongCommandGroup extends CompositeCommand<Unit> {
    private final Context context;

    public SendPongCommandGroup(Context context) {
        this.context = context;
    }

    private SendPongCmd createSendCommand(PongUrl pongUrl) {
        // The host provider gets the pong url and whether ping-pong has been migrated.
        PingPongHostProvider hostProvider = new PingPongHostProvider(context, Uri.parse(pongUrl.getUrl()),
                MigrateToPostUtils.isPingPongMigrated(context));
        SendPongCmd.PongCommandParams pongParams = new SendPongCmd.PongCommandParams(pongUrl);
        return new SendPongCmd(context, pongParams, hostProvider);
    }

    private boolean sendNextPong() {
        // Returning false stops the loop in onExecuteCommands.
        AsyncDbHandler.CommonResponse response = executeCommand(new PollPongUrlCommand(context));
        if(!DatabaseCommandBase.statusOK(response)) {
            return false;
        }
        PongUrl pongUrl = (PongUrl) response.getObj();
        if(pongUrl == null) {
            return false;
        }
        SendPongCmd sendPongCmd = createSendCommand(pongUrl);

        CommandStatus result = executeCommand(sendPongCmd);

        // Any status other than OK counts as a failed send.
        if(!(result instanceof CommandStatus.OK)) {
            retryPong(pongUrl);
        }
        // Returns true even after a failed send, so one bad url does not stop the remaining ones.
        return true;
    }

    private void retryPong(PongUrl pongUrl) {
        // Example: a url at 0 retries is stored again with 1, while one already at 3 is not stored
        // again.
        if(pongUrl.getRetries() < 3) {
            PongUrl pong = new PongUrl(pongUrl.getUrl(), pongUrl.getRetries() + 1);
            executeCommand(new InsertPongUrlCommand(context, pong));
        }
    }

    @NotNull
    @Override
    protected Unit onExecuteCommands() {
        // Keep sending until no stored pong url is left
        while (sendNextPong()) {

        }
        return Unit.INSTANCE;
    }
}
