/*
 * Fetches translations from the server; it supports loading only. load returns a
 * TranslationsCommand, which runs an RBTranslationsCommand with the same executor selector, waits
 * for its result and unwraps the data when the status is OK.
 */
package ru.pelraro.config.translations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;

import ru.pelraro.data.cmd.server.RBTranslationsCommand;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.config.MigrateToPostUtils;

public class RemoteTranslationsStorage implements TranslationsStorage {

    private Context context;

    public RemoteTranslationsStorage(Context context) {
        this.context = context;
    }

    @Override
    public Command<?, Translations> load() {
        return new TranslationsCommand(this.context);
    }

    @Override
    public Command<?, Boolean> save(Translations translations) {
        // Saving is unsupported and always throws IllegalStateException.
        throw new IllegalStateException("not implemented");
    }

    private static class TranslationsCommand extends Command<Void, Translations> {

        private Context context;

        public TranslationsCommand(Context context) {
            // The command takes no parameters, so null is passed as its params.
            super(null);
            this.context = context;
        }

        @Nullable
        @Override
        protected Translations onExecute(ExecutorSelector executorSelector) {
            try {
                // The migration flag read from the context is passed on to the server request.
                RBTranslationsCommand translationsCommand = new RBTranslationsCommand(context, MigrateToPostUtils.isMigrationFlag7(context));
                // getOrThrow waits for the nested command; the cast assumes its result is a
                // CommandStatus.
                CommandStatus<?> status = (CommandStatus<?>) translationsCommand.execute(executorSelector).getOrThrow();
                if (NetworkCommand.statusOK(status)) {
                    return (Translations) status.getData();
                }
            } catch (InterruptedException ignored) {
            } catch (ExecutionException ignored) {
            }
            // A non-OK status, an interruption and an execution failure all end here with null, so
            // callers cannot tell them apart.
            return null;
        }

        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            // Runs on the selector's default executor.
            return selector.getDefaultExecutor();
        }
    }
}
