/*
 * Copies a message's remote attaches and then inserts its send-message parameters, as an ordered
 * command group. The copy command is queued before the insert command. If the copy fails, the
 * remaining commands are dropped and nothing is inserted. If the insert succeeds, its result
 * becomes the group's result.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.CopyRemoteAttachesCmd;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.InsertSendMessageParamsCmd;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "PrepareAndInsertMessageParamsCmd", logLevel = Level.D)
public class PrepareAndInsertMessageParamsCmd extends CommandGroup {

    private static final Log log = Log.getLog(PrepareAndInsertMessageParamsCmd.class);

    /**
     * The order of the two addCommand calls is the order of execution, so the attaches are copied
     * before the row is stored.
     */
    public PrepareAndInsertMessageParamsCmd(Context context, SendMessagePersistParamsImpl sendMessagePersistParams) {
        super();
        addCommand(new CopyRemoteAttachesCmd(sendMessagePersistParams.getAttachInfos(), context));
        addCommand(new InsertSendMessageParamsCmd(context, sendMessagePersistParams));
    }

    /**
     * Each command's result is logged at debug level before the branch decisions.
     */
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector commandExecutorFactory) throws JSONException {
        T result = super.onExecuteCommand(command, commandExecutorFactory);
        log.d("On execute command : " + command + " with result : " + result);
        // Removing the queued insert keeps a parameter row from being saved without its copied
        // attaches.
        if (command instanceof CopyRemoteAttachesCmd && !NetworkCommand.statusOK(result)) {
            removeAllCommands();
        } else if (command instanceof InsertSendMessageParamsCmd && DatabaseCommandBase.statusOK(result)) {
            // The group result is set only on a successful insert, so a failed copy or a failed
            // insert leaves it unset.
            setResult(result);
        }
        return result;
    }
}
