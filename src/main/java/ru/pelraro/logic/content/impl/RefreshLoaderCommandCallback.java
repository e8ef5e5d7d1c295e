/*
 * Routes the command results of a simultaneous command group to a refresh loader. Results are
 * ignored once the command or its group has been cancelled.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.SimultaneousCommandGroup;
import ru.pelraro.mailbox.cmd.SingleCommandCallback;

class RefreshLoaderCommandCallback implements SingleCommandCallback {
    /**
     * There is no constructor; all four package-private fields have to be assigned before any
     * result is delivered.
     */
    SimultaneousCommandGroup commandGroup;
    Command commandToExecute;
    LoadMailsParams params;
    BaseEntityManager.RefreshLoader loader;

    @Override
    public <T> void onCommandResult(Command<?, T> command, T result) {
        if (!command.isCancelled() && !this.commandGroup.isCancelled()) {
            // Identity comparison: only the exact load command instance ends in
            // onLoadCommandFinished.
            if (command == this.commandToExecute) {
                this.loader.onLoadCommandFinished(this.params, this.commandToExecute);
                return;
            }
            // Any other command reaches the loader only if it is a database command whose common
            // response carries no exception.
            if ((command instanceof DatabaseCommandBase) && (result instanceof AsyncDbHandler.CommonResponse) && !((AsyncDbHandler.CommonResponse) result).hasException()) {
                this.loader.onDatabaseResponse(this.params, result);
            }
        }
    }
}
