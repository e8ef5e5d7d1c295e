/*
 * Runs login commands as a group and reports staged progress to listeners while it waits for each
 * command's future. Each wait is bounded by the current ProgressStep's timeout in seconds, and
 * when that expires the step moves to its successor and the wait resumes. mCurrentStep is shared
 * across every future the group resolves and is never reset here, so a later future starts at
 * whatever step an earlier one reached. A result is passed to setResult; cancellation or failure
 * stores a CANCELLED or ERROR status and removes the remaining commands.
 */
package ru.pelraro.authorizesdk.auth.request;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

import ru.pelraro.mailbox.cmd.CancelledException;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.ProgressObservable;

public class ProgressLoginCmd extends CommandGroup implements ProgressObservable<ProgressStep> {

    /**
     * Starts at the head of the step chain; it is advanced on each timeout and becomes null once
     * the chain runs out.
     */
    private ProgressStep mCurrentStep = ProgressStep.CONNECTING;
    /**
     * Copy-on-write lets notifyObservers iterate a snapshot while listeners are added or removed
     * from other threads.
     */
    private final CopyOnWriteArrayList<ProgressListener<ProgressStep>> mProgressObservers = new CopyOnWriteArrayList<>();

    /**
     * Commands are added in argument order; an empty call gives an empty group.
     */
    public ProgressLoginCmd(Command<?, ?>... commands) {
        this();
        for (Command<?, ?> command : commands) {
            addCommand(command);
        }
    }

    public ProgressLoginCmd() {}

    @Nullable
    private <T> T getResultFromAuthorizeRequest(final ObservableFuture<T> future, @Nullable final ProgressStep step) throws ExecutionException, InterruptedException {
        final T result;
        try {
            // A null step means the chain is used up, so the wait falls back to the superclass
            // method with no step timeout and no notification.
            result = step == null ? super.<T>getResultFromFuture(future) : getFutureResultWithTimeout(future, step);
        } catch (TimeoutException e) {
            // Step timed out: move on to the next step and keep waiting
            return getResultFromAuthorizeRequest(future, mCurrentStep = step.getNextStep());
        }
        return result;
    }


    private <T> T getFutureResultWithTimeout(ObservableFuture<T> future, ProgressStep step) throws TimeoutException, ExecutionException, InterruptedException {
        // Listeners hear the step before the wait starts, so they show it for the whole timeout.
        notifyObservers(step);
        return future.getOrThrow(step.getTimeout(), TimeUnit.SECONDS);
    }

    /**
     * Clearing the commands after recording the status stops the group from going on after a
     * failure.
     */
    private void setErrorResult(CommandStatus<?> errorStatus, Exception e) {
        e.printStackTrace();
        setResult(errorStatus);
        removeAllCommands();
    }

    public void addObservers(Collection<ProgressListener<ProgressStep>> observers) {
        for (ProgressListener<ProgressStep> observer : observers) {
            addObserver(observer);
        }

    }

    @Nullable
    @Override
    protected <T> T getResultFromFuture(ObservableFuture<T> future) {
        T result = null;
        try {
            result = getResultFromAuthorizeRequest(future, mCurrentStep);
            // Reached only when no exception was thrown, so failures never overwrite their error
            // status here.
            setResult(result);
        } catch (CancelledException | CancellationException e) {
            setErrorResult(new CommandStatus.CANCELLED<>(), e);
        } catch (InterruptedException | ExecutionException e) {
            setErrorResult(new CommandStatus.ERROR<>(e), e);
        }
        // Null after a cancellation or error, which callers must handle.
        return result;
    }

    @Override
    public void addObserver(ProgressListener<ProgressStep> observer) {
        mProgressObservers.add(observer);
    }

    @Override
    public void notifyObservers(ProgressStep progress) {
        for (ProgressListener<ProgressStep> progressObserver : mProgressObservers) {
            // Null entries in the list are skipped rather than called.
            if (progressObserver != null) {
                progressObserver.updateProgress(progress);
            }
        }
    }

    @Override
    public List<ProgressListener<ProgressStep>> getObservers() {
        // This is the live list, so changes made through it affect later notifications.
        return mProgressObservers;
    }

    @Override
    public void removeObserver(ProgressListener<ProgressStep> observer) {
        mProgressObservers.remove(observer);
    }
}
