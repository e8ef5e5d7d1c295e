/*
 * Removes every cached folder, message, thread representation, thread and filter that belongs to
 * one account from a DoubledObjectCache. The cache lock is held across all five removals, so other
 * code that takes the same lock sees either all of the account's entries or none of them. The
 * command runs on the "DATABASE" executor and returns null.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.cache.DoubledObjectCache;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "RemoveAccountDataFromCacheCommand")
public class RemoveAccountDataFromCacheCommand extends Command<String, Void> {

    private static Log log = Log.getLog(RemoveAccountDataFromCacheCommand.class);

    @NonNull
    private final DoubledObjectCache cache;

    public RemoveAccountDataFromCacheCommand(@NonNull final DoubledObjectCache cache, final @NonNull String accountName) {
        super(accountName);
        this.cache = cache;
    }

    @Nullable
    @Override
    protected Void onExecute(ExecutorSelector executorSelector) {
        final String accountName = getParams();
        // Lock before the first removal and unlock only after the last, so the five removeIf calls
        // act as one step for other lock holders.
        cache.lock();
        cache.removeIf(MailBoxFolder.class, new DoubledObjectCache.CacheRemoveCondition<MailBoxFolder>() {
            @Override
            public boolean matches(MailBoxFolder mailBoxFolder) {
                // Calling equals on the parameter means entries with a null account name simply do
                // not match; the account name itself must be non-null.
                return accountName.equals(mailBoxFolder.getAccountName());
            }
        });
        cache.removeIf(MailMessage.class, new DoubledObjectCache.CacheRemoveCondition<MailMessage>() {
            @Override
            public boolean matches(MailMessage mailMessage) {
                return accountName.equals(mailMessage.getAccountName());
            }
        });
        cache.removeIf(MailThreadRepresentation.class, new DoubledObjectCache.CacheRemoveCondition<MailThreadRepresentation>() {
            @Override
            public boolean matches(MailThreadRepresentation threadRepresentation) {
                // Representations carry no account name of their own, so they are matched through
                // their mail thread's account.
                return accountName.equals(threadRepresentation.getMailThread().getAccountName());

            }
        });
        cache.removeIf(MailThread.class, new DoubledObjectCache.CacheRemoveCondition<MailThread>() {
            @Override
            public boolean matches(MailThread mailMessage) {
                return accountName.equals(mailMessage.getAccountName());
            }
        });
        cache.removeIf(Filter.class, new DoubledObjectCache.CacheRemoveCondition<Filter>() {
            @Override
            public boolean matches(Filter filter) {
                return accountName.equals(filter.getAccountName());
            }
        });
        cache.unlock();
        return null;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
