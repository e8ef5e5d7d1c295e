package ru.pelraro.auth.request;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Runs one sign-in command; the group's result is that command's status.
 */
public class AuthorizeRequest<C extends Command<?, ?>> extends CommandGroup {

    private final Context context;

    public AuthorizeRequest(Context context, C command) {
        this.context = context;
        addCommand(command);
    }

    public Context getContext() {
        return context;
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(command, executorSelector);
        setResult(result);
        return result;
    }
}
