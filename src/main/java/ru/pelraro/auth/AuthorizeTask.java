package ru.pelraro.auth;

import android.os.Bundle;

import java.util.concurrent.ExecutionException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Runs the sign-in commands of the strategies to the end on the calling (authenticator) thread.
 */
@LogConfig(logTag = "AuthorizeTask", logLevel = Level.V)
public final class AuthorizeTask {

    private static final Log LOG = Log.getLog(AuthorizeTask.class);

    private AuthorizeTask() {
    }

    /**
     * @return the command's status, or null when it ended without one (interrupted or failed)
     */
    public static CommandStatus<?> executeCommand(Command<?, ?> command, Bundle params) {
        attachProgress(command, params);
        try {
            Object result = command.execute(ExecutorSelectors.getSelector()).getOrThrow();
            return result instanceof CommandStatus ? (CommandStatus<?>) result : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            LOG.w("Interrupted while executing " + command);
        } catch (ExecutionException e) {
            LOG.e("Failed to execute " + command, e);
        }
        return null;
    }

    public static CommandStatus<?> executeAuthCommand(Command<?, ?> command, Bundle params) {
        return executeCommand(command, params);
    }

    public static CommandStatus<?> executeRequest(Command<?, ?> command, Bundle params) {
        return executeCommand(command, params);
    }

    /**
     * Marks in the params which command the sign-in is waiting for, so a screen showing progress can
     * tell the steps apart.
     */
    public static void attachProgress(Command<?, ?> command, Bundle params) {
        if (params != null && command != null) {
            params.putString("auth_progress_step", command.getClass().getSimpleName());
        }
    }
}
