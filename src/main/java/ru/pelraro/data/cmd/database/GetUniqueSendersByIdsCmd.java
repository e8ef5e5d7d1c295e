/*
 * Collects the distinct From values of the mail items found for one mail id and lists of folder
 * and thread ids in an account. It runs GetMailsAndThreadRepresentaionsByIds as a nested command
 * through executeCommand and reduces the returned items to a set of senders. Params bundles the
 * lookup keys and defines equality over all four of them.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ru.pelraro.logic.content.MailItem;
import ru.pelraro.mailbox.cmd.CompositeCommand;

public class GetUniqueSendersByIdsCmd extends CompositeCommand<Set<String>> {

    private final Context context;
    private final Params params;

    public GetUniqueSendersByIdsCmd(Context context, Params params) {
        this.context = context;
        this.params = params;
    }

    @NonNull
    @Override
    protected Set<String> onExecuteCommands() {

        // The single mail id is wrapped in a one-element list, and the nested result is cast to a
        // list of mail items.
        List<? extends MailItem> mailItems = (List<? extends MailItem>) executeCommand(new GetMailsAndThreadRepresentaionsByIds(getContext(), new GetMailsAndThreadRepresentaionsByIds.Params(
                getSendersParams().getAccount(),
                Collections.singletonList(getSendersParams().getMailId()),
                getSendersParams().getFolderIds(),
                getSendersParams().getThreadIds()))).getObj();
        Set<String> senders = new HashSet<>();
        if (mailItems != null && !mailItems.isEmpty()) {
            for (MailItem item : mailItems) {
                senders.add(item.getFrom());
            }
        } else {
            // A null or empty result gives an immutable empty set, while found items give a
            // mutable HashSet.
            return Collections.emptySet();
        }
        return senders;
    }

    private Context getContext() {
        return context;
    }

    private Params getSendersParams() {
        return params;
    }

    public static class Params {
        private final String account;
        private final long mailId;

        private final List<String> folderIds;
        private final List<String> threadIds;

        public Params(String account, long mailId, List<String> folderIds, List<String> threadIds) {
            this.account = account;
            this.mailId = mailId;
            this.folderIds = folderIds;
            this.threadIds = threadIds;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            // mailId is compared by value and the other fields with Objects.equals, so two null
            // lists compare equal.
            return mailId == params.mailId && Objects.equals(account, params.account) && Objects.equals(folderIds, params.folderIds) && Objects.equals(threadIds, params.threadIds);
        }

        public String getAccount() {
            return account;
        }

        public long getMailId() {
            return mailId;
        }

        public List<String> getFolderIds() {
            return folderIds;
        }

        public List<String> getThreadIds() {
            return threadIds;
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields that equals compares, which keeps the two consistent.
            return Objects.hash(account, mailId, folderIds, threadIds);
        }
    }
}
