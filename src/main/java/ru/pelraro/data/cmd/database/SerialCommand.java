/*
 * Wraps another command so that it is scheduled on the SERIAL executor and waits there for the
 * wrapped command's result. The wrapped command gets a RestrictedSelector, which hands out the
 * default executors for every other name but refuses SERIAL.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.mailbox.cmd.ReusePolicy;

public class SerialCommand<R> extends Command<Void, Object> {

    private final Command<?, R> command;

    /**
     * The params are null because the wrapper has no input of its own. wrap is the public entry
     * point and accepts only commands whose params type is Void.
     */
    SerialCommand(Command<?, R> command) {
        super(null);
        this.command = command;
    }

    // Runs the wrapped command synchronously with a selector that forbids the serial pool.
    @Nullable
    @Override
    protected Object onExecute(ExecutorSelector selector) {
        ExecutorSelector restrictedSelector = createRestrictedSelector();
        try {
            // getOrThrow blocks the SERIAL thread until the wrapped command finishes. An
            // interruption or a failure in the wrapped command becomes an ERROR status instead of
            // propagating.
            return command.execute(restrictedSelector).getOrThrow();
        } catch (InterruptedException | ExecutionException e) {
            return new CommandStatus.ERROR<>();
        }
    }

    public static <R> SerialCommand<R> wrap(Command<Void, R> command) {
        return new SerialCommand<>(command);
    }

    @NonNull
    @Override
    protected ReusePolicy getReusePolicy() {
        return new ReusePolicy.Unique();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("SERIAL");
    }

    @NonNull
    protected ExecutorSelector createRestrictedSelector() {
        return new RestrictedSelector();
    }

    protected static class RestrictedSelector implements ExecutorSelector {

        @Override
        public CommandExecutor getExecutor(String s) {
            // A request for SERIAL from inside the wrapped command fails at once, because that
            // executor is already occupied waiting for this command.
            if ("SERIAL".equals(s)) {
                throw new IllegalStateException("Don't use Pools.SERIAL inside of this command because of deadlock");
            }
            return ExecutorSelectors.getDefault().getExecutor(s);
        }

        @Override
        public CommandExecutor getDefaultExecutor() {
            return ExecutorSelectors.getDefault().getDefaultExecutor();
        }
    }
}
