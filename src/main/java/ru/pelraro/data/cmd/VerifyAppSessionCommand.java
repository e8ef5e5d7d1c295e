/*
 * Asks the SessionTracker obtained from a Context to verify the current app session, running the
 * check on the FILE_IO executor. Its parameter is the command's own Class object, so every
 * instance carries identical params.
 */
package ru.pelraro.data.cmd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.analytics.SessionTracker;

public class VerifyAppSessionCommand extends Command<Class<VerifyAppSessionCommand>, Void> {

    @NonNull
    private final SessionTracker sessionTracker;

    public VerifyAppSessionCommand(@NonNull Context context) {
        super(VerifyAppSessionCommand.class);
        // The tracker is obtained once from the given Context when the command is built, not when
        // it runs.
        sessionTracker = SessionTracker.getInstance(context);
    }

    @Nullable
    @Override
    protected Void onExecute(ExecutorSelector executors) {
        sessionTracker.verifySession();
        return null;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executors) {
        return executors.getExecutor("FILE_IO");
    }
}
