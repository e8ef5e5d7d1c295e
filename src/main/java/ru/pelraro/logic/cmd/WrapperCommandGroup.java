/*
 * Command group that keeps the latest non-null sub-command result as its own result and remembers
 * which command class ran last.
 */
package ru.pelraro.logic.cmd;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class WrapperCommandGroup extends CommandGroup {
    private Class<?> lastCommandClass;

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(command, executorSelector);
        setResult(result);
        // Recorded even when the result was null, so it can name a command whose result was not
        // kept.
        lastCommandClass = command.getClass();
        return result;
    }

    @Override
    public synchronized void setResult(Object result) {
        // Null results are dropped, so an earlier non-null result stays in place.
        if (result != null) {
            super.setResult(result);
        }
    }

    public Class<?> getLastCommandClass() {
        return lastCommandClass;
    }
}
