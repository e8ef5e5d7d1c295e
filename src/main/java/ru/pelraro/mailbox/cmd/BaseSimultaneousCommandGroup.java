package ru.pelraro.mailbox.cmd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Starts all its commands at once and, when every one has finished, builds the group result from
 * the collected results.
 */
public abstract class BaseSimultaneousCommandGroup<V> extends Command<Void, V> {

    private final List<Command<?, ?>> mCommands = new ArrayList<>();

    public BaseSimultaneousCommandGroup(Command<?, ?>... initialCommands) {
        super(null);
        Collections.addAll(mCommands, initialCommands);
    }

    public BaseSimultaneousCommandGroup() {
        super(null);
    }

    private Scheduler mCallbackScheduler;
    private SingleCommandCallback mSingleCommandCallback;

    public synchronized void addCommand(Command<?, ?> command) {
        mCommands.add(command);
    }

    /**
     * The callback hears each command's result, on the given scheduler, as soon as that command
     * has finished.
     */
    public synchronized void setSingleCommandCallback(Scheduler scheduler, SingleCommandCallback callback) {
        mCallbackScheduler = scheduler;
        mSingleCommandCallback = callback;
    }

    @SuppressWarnings("unchecked")
    private void notifySingleResult(final Command<?, ?> command, final Object result) {
        final Scheduler scheduler;
        final SingleCommandCallback callback;
        synchronized (this) {
            scheduler = mCallbackScheduler;
            callback = mSingleCommandCallback;
        }
        if (callback != null && scheduler != null) {
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    callback.onCommandResult((Command<?, Object>) command, result);
                }
            });
        }
    }

    /**
     * Cancelling the group cancels every one of its commands.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        final List<Command<?, ?>> commands;
        synchronized (this) {
            commands = new ArrayList<>(mCommands);
        }
        for (Command<?, ?> command : commands) {
            command.cancel();
        }
    }

    protected abstract V collectResults(Map<Command<?, ?>, ResultHolder> results);

    @Override
    protected V onExecute(ExecutorSelector selector) {
        final List<Command<?, ?>> commands;
        synchronized (this) {
            commands = new ArrayList<>(mCommands);
        }
        Map<Command<?, ?>, ObservableFuture<?>> futures = new LinkedHashMap<>();
        for (Command<?, ?> command : commands) {
            futures.put(command, command.execute(selector));
        }
        Map<Command<?, ?>, ResultHolder> results = new LinkedHashMap<>();
        for (Map.Entry<Command<?, ?>, ObservableFuture<?>> entry : futures.entrySet()) {
            if (isCancelled()) {
                // Cancelled group: its commands are cancelled too (onCancelled); stop waiting.
                return null;
            }
            try {
                Object result = entry.getValue().getOrThrow();
                results.put(entry.getKey(), new ResultHolder(result, null));
                notifySingleResult(entry.getKey(), result);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                cancel();
                return null;
            } catch (ExecutionException e) {
                results.put(entry.getKey(), new ResultHolder(null, e.getCause()));
            } catch (CancellationException e) {
                results.put(entry.getKey(), new ResultHolder(null, e));
            }
        }
        return collectResults(results);
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getGroupExecutor();
    }

    /**
     * The outcome of one command: its result, or the failure that ended it.
     */
    public static class ResultHolder {
        private final Object result;
        private final Throwable error;

        ResultHolder(Object result, Throwable error) {
            this.result = result;
            this.error = error;
        }

        public Object getResult() {
            return result;
        }

        public Throwable getError() {
            return error;
        }
    }
}
