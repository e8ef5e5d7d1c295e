/*
 * Builds one mail list from three sources, plain messages, thread representations and meta
 * threads. It merges them by descending message id up to a limit. Each source is wrapped in a
 * cursor that shows its head id and can advance, and onExecute repeatedly takes the source whose
 * head id is greatest. When the folder has threads enabled, messages already covered by a listed
 * thread are filtered out first, so a mail does not show up twice.
 */
package ru.pelraro.logic.cmd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class UnionMailEntitiesInListCommand extends Command<UnionMailEntitiesInListCommand.Params, List<MailListItem<?>>> {

    /**
     * A thread ranks by its last message's id, so it sorts among plain messages by its newest
     * mail.
     */
    private static class FromThreadsIdSelector extends FromEntityIdSelector<MailThreadRepresentation> {

        FromThreadsIdSelector(@NonNull List<MailThreadRepresentation> values) {
            super(values);
        }

        @Override
        protected String extractId(@NonNull MailThreadRepresentation item) {
            return item.getLastMessageId();
        }
    }

    private static class FromMessagesIdSelector extends FromEntityIdSelector<MailMessage> {

        FromMessagesIdSelector(@NonNull List<MailMessage> values) {
            super(values);
        }

        @Override
        protected String extractId(@NonNull MailMessage item) {
            return item.getMailMessageId();
        }
    }

    /**
     * One-item lookahead cursor: the constructor primes current, next returns the held item and
     * advances, so the first next yields the list's first element.
     */
    private static abstract class FromEntityIdSelector<T extends MailListItem<?>> implements MessageIdSelector {

        private Iterator<T> iterator;
        private T current;

        FromEntityIdSelector(@NonNull List<T> values) {
            iterator = values.iterator();
            next();
        }

        @NonNull
        @Override
        public String peekId() {
            // An exhausted cursor reports "" which is never strictly greater than the starting
            // maximum "", so it cannot win the merge.
            if (current == null) {
                return "";
            }
            return extractId(current);
        }

        @Nullable
        @Override
        public MailListItem<?> next() {
            T oldItem = current;
            if (iterator.hasNext()) {
                current = iterator.next();
            } else {
                current = null;
            }
            // After the list runs out, next keeps returning null.
            return oldItem;
        }

        protected abstract String extractId(@NonNull T item);
    }

    private static class FromMetaThreadsIdSelector extends FromEntityIdSelector<MetaThread> {
        FromMetaThreadsIdSelector(@NonNull List<MetaThread> values) {
            super(values);
        }

        @Override
        protected String extractId(@NonNull MetaThread item) {
            return item.getLastMessageId();
        }
    }


    private interface MessageIdSelector {
        @NonNull
        String peekId();

        @Nullable
        MailListItem<?> next();
    }

    protected UnionMailEntitiesInListCommand() {
        super(null);
    }

    /**
     * Drops a message if its thread is in the thread list or its id is some thread's last message
     * id. For example, with thread T whose last message is M5, both M5 and any message with thread
     * id T are removed.
     */
    private List<MailMessage> filterMessages() {
        List<MailMessage> messages = getParams().getMessages();
        Set<String> gotThreadId = collectThreadIds();
        Set<String> lastMessageIds = collectLastMessageIds();
        List<MailMessage> result = new ArrayList<>(messages.size());
        for (MailMessage message: messages) {
            // Both sets are built once before the loop, so each check is a hash lookup.
            if (!gotThreadId.contains(message.getMailThreadId()) && !lastMessageIds.contains(message.getId())) {
                result.add(message);
            }
        }
        return result;
    }

    private Set<String> collectThreadIds() {
        Set<String> gotThreadId = new HashSet<>();
        for (MailThreadRepresentation thread: getParams().getThreads()) {
            gotThreadId.add(thread.getMailThread().getId());
        }
        return gotThreadId;
    }

    private Set<String> collectLastMessageIds() {
        Set<String> lastMessages = new HashSet<>();
        for (MailThreadRepresentation thread: getParams().getThreads()) {
            lastMessages.add(thread.getLastMessageId());
        }
        return lastMessages;
    }

    @Nullable
    @Override
    protected List<MailListItem<?>> onExecute(ExecutorSelector executorSelector) {
        List<MailListItem<?>> resultList = new LinkedList<>();

        // Without threading the thread list is ignored and messages are taken unfiltered; meta
        // threads take part in both cases.
        List<MessageIdSelector> selectors =
                MailBoxFolder.isThreadEnabled(getParams().folder) ? Arrays.asList(
                        new FromMessagesIdSelector(filterMessages()),
                        new FromThreadsIdSelector(getParams().getThreads()),
                        new FromMetaThreadsIdSelector(getParams().getMetaThreads())) :
                        Arrays.asList(new FromMessagesIdSelector(getParams().getMessages()),
                                new FromMetaThreadsIdSelector(getParams().getMetaThreads()));
        // merge the sources, always taking the item with the greatest id first
        while (resultList.size() < getParams().getLimit() || getParams().getLimit() == 0) {
            String maxCurrentId = "";
            MessageIdSelector messageIdSelector = null;
            for (MessageIdSelector selector: selectors) {
                String currentMailListItem = selector.peekId();
                // Ids compare as strings, so "9" ranks above "10". On a tie the earlier selector
                // in the list wins because only a strictly greater id replaces the pick. Each
                // source must already be in descending id order for the output to be descending.
                if (currentMailListItem.compareTo(maxCurrentId) > 0) {
                    messageIdSelector = selector;
                    maxCurrentId = currentMailListItem;
                }
            }
            // No selector had a non-empty head, meaning all sources are exhausted.
            if (messageIdSelector == null) {
                return resultList;
            }
            // Advancing only the chosen cursor lets the other heads compete again next round.
            resultList.add(messageIdSelector.next());
        }
        return resultList;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Runs on the executor registered under "DATABASE".
        return selector.getExecutor("DATABASE");
    }

    /**
     * Input for the merge; limit caps the result size and folder decides whether thread handling
     * applies.
     */
    public static class Params {
        private List<MailMessage> messages;
        private List<MailThreadRepresentation> threads;
        private List<MetaThread> metaThreads;
        private long limit;
        private long folder;

        List<MetaThread> getMetaThreads() {
            return metaThreads;
        }

        long getLimit() {
            return limit;
        }

        List<MailMessage> getMessages() {
            return messages;
        }

        List<MailThreadRepresentation> getThreads() {
            return threads;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params params = (Params) o;
            // Equality covers every field, including folder, which has no getter here.
            return limit == params.limit &&
                    folder == params.folder &&
                    Objects.equals(messages, params.messages) &&
                    Objects.equals(threads, params.threads) &&
                    Objects.equals(metaThreads, params.metaThreads);
        }

        @Override
        public int hashCode() {
            return Objects.hash(messages, threads, metaThreads, limit, folder);
        }
    }
}
