/*
 * Runs a single SelectMTRCommand as a CommandGroup and stores its item after execution, so callers
 * can read it through getRepresentation once the group has run.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class SelectMTRCmd extends CommandGroup {

    /**
     * This stays null until the command has run, and it also stays null when no matching
     * representation exists.
     */
    private MailThreadRepresentation representation;

    public SelectMTRCmd(Context context, String threadId, long folderId) {
        addCommand(new SelectMTRCommand(context, new SelectMTRCommand.Params(threadId, folderId)));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The superclass runs the command first. The type check and cast happen only after that,
        // and any other command type then throws IllegalStateException.
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof SelectMTRCommand) {
            representation = ((AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>) result).getItem();
        } else {
            throw new IllegalStateException("use only for SelectMTRCommand");
        }
        return result;
    }

    public MailThreadRepresentation getRepresentation() {
        return representation;
    }
}
