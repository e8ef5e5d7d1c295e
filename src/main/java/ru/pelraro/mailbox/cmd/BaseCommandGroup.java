package ru.pelraro.mailbox.cmd;

import androidx.annotation.Nullable;

import org.json.JSONException;

import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Runs its commands one after another on the group executor. Each finished command is handed to
 * onExecuteCommand, where subclasses look at the result, add more commands and set the group
 * result. Cancelling the group cancels the running command and stops the queue.
 */
@LogConfig(logLevel = Level.D, logTag = "CommandGroup")
public abstract class BaseCommandGroup<V> extends Command<Void, V> {

    private static final Log LOG = Log.getLog(BaseCommandGroup.class);

    private final LinkedList<Command<?, ?>> mCommands = new LinkedList<>();
    @Nullable
    private volatile Command<?, ?> mCurrentCommand;

    protected BaseCommandGroup() {
        super(null);
    }

    public synchronized void addCommand(Command<?, ?> command) {
        mCommands.add(command);
    }

    public synchronized void addCommandAtFront(Command<?, ?> command) {
        mCommands.addFirst(command);
    }

    public synchronized void removeAllCommands() {
        mCommands.clear();
    }

    public synchronized boolean hasMoreCommands() {
        return !mCommands.isEmpty();
    }

    @Nullable
    protected synchronized Command<?, ?> pollCommand() {
        return mCommands.poll();
    }

    @Nullable
    public Command<?, ?> getCurrentCommand() {
        return mCurrentCommand;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Command<?, ?> current = mCurrentCommand;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    protected V onExecute(ExecutorSelector selector) throws JSONException {
        Command<?, ?> command;
        while (!isCancelled() && (command = pollCommand()) != null) {
            mCurrentCommand = command;
            try {
                onExecuteCommand(command, selector);
            } finally {
                mCurrentCommand = null;
            }
        }
        return getResult();
    }

    /**
     * Executes one command of the group and waits for it. A failed, cancelled or interrupted
     * command gives null.
     */
    @Nullable
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        return getResultFromFuture(command.execute(selector));
    }

    /**
     * Waits for one command's future; groups override it to wait differently (with timeouts, or
     * reporting progress). A failed, cancelled or interrupted command gives null.
     */
    @Nullable
    protected <T> T getResultFromFuture(ObservableFuture<T> future) {
        try {
            return future.getOrThrow();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            cancel();
            return null;
        } catch (ExecutionException e) {
            LOG.e("Command of " + this + " failed", e.getCause());
            return null;
        } catch (CancellationException e) {
            return null;
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getGroupExecutor();
    }
}
