package ru.pelraro.mailbox.cmd;

import androidx.annotation.Nullable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * A command that runs other commands from plain code in onExecuteCommands(), waiting for each
 * through executeCommand().
 */
@LogConfig(logLevel = Level.D, logTag = "CompositeCommand")
public abstract class CompositeCommand<V> extends Command<Void, V> {

    private static final Log LOG = Log.getLog(CompositeCommand.class);

    private ExecutorSelector mSelector;

    public CompositeCommand() {
        super(null);
    }

    protected abstract V onExecuteCommands();

    /**
     * Executes the command and waits for its result; null when it failed or was cancelled.
     */
    @Nullable
    protected <T> T executeCommand(Command<?, T> command) {
        try {
            return command.execute(mSelector).getOrThrow();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            cancel();
            return null;
        } catch (ExecutionException e) {
            LOG.e("Command " + command + " failed", e.getCause());
            return null;
        } catch (CancellationException e) {
            return null;
        }
    }

    @Override
    protected V onExecute(ExecutorSelector selector) {
        mSelector = selector;
        return onExecuteCommands();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getGroupExecutor();
    }
}
