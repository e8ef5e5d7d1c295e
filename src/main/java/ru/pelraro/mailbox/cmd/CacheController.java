package ru.pelraro.mailbox.cmd;

import java.util.concurrent.Future;

/**
 * Decides how long the task of a reused command (ReusePolicy.ByCommand) stays cached. The
 * executor reports start and finish; the default on finish drops the cached task.
 */
public interface CacheController {

    /**
     * Lets a controller run commands and drop the cached task of its command.
     */
    interface ExecutorApi {
        void executeCommand(Command<?, ?> command);

        void remove();
    }

    default void onCommandStarted(Command<?, ?> command, Future<?> future) {
        onBeforeExecute(command, future);
    }

    default void onCommandFinished(Command<?, ?> command, Future<?> future, ExecutorApi executorApi) {
        onAfterExecute(command, future, executorApi);
    }

    default void onBeforeExecute(Command<?, ?> command, Future<?> future) {
    }

    default void onAfterExecute(Command<?, ?> command, Future<?> future, ExecutorApi executorApi) {
        onCommandComplete(command, future, executorApi);
    }

    default void onCommandComplete(Command<?, ?> command, Future<?> future, ExecutorApi executorApi) {
        removeCachedCommand(command, future, executorApi);
    }

    void removeCachedCommand(Command<?, ?> command, Future<?> future, ExecutorApi executorApi);

    void onRelease(Command<?, ?> command, Future<?> future);
}
