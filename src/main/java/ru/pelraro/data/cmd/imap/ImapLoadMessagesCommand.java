/*
 * Loads a requested window of messages from one IMAP folder and returns them with a folder entity
 * carrying live total and unread counts. executeOnStore skips folders that cannot hold messages or
 * are empty. Otherwise it builds the folder info, opens the folder read-only, and lets
 * fetchMessagesInRange pick a batch of message numbers from the end of the folder. That method
 * fetches internal dates for the batch, and UIDs only for messages sharing a date, then sorts the
 * batch and copies out the requested slice, which the base class fetchMessages converts. Both exit
 * paths call deactivate on the activation provider.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPStore;
import com.sun.mail.imap.MessageDateAndUidComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Loads {@see MailMessage}s from specified folder and range.
 */
@LogConfig(logTag = "ImapLoadMessagesCommand")
class ImapLoadMessagesCommand extends BaseMessagesFetchCommand<ImapLoadMessagesCommand.Params, ImapLoadMessagesCommand.Result> {
    private static final Log log = Log.getLog(ImapLoadMessagesCommand.class);

    private final ImapActivationStateProvider activationStateProvider;

    public ImapLoadMessagesCommand(Params params, IMAPStore store, ImapActivationStateProvider activationStateProvider) {
        super(params, store);
        this.activationStateProvider = activationStateProvider;
    }

    /**
     * Returns every message whose received date occurs more than once in the input, in input
     * order, so UIDs are fetched only where the date alone cannot order messages. For example,
     * dates A, B, A, C yield the first and third messages. A null date is treated like any other
     * set key.
     */
    private Message[] filterDuplicateDateMessages(Message[] messages) throws MessagingException {
        // collects the messages whose received date is shared with another message
        Set<Date> datesVisited = new HashSet<>();
        Set<Date> datesWithDuplicates = new HashSet<>();

        for (Message msg : messages) {

            final Date receivedDate = msg.getReceivedDate();
            if (datesVisited.contains(receivedDate)) {
                datesWithDuplicates.add(receivedDate);
            } else {
                datesVisited.add(receivedDate);
            }
        }

        // The capacity is a lower bound, since each duplicated date belongs to at least two
        // messages.
        ArrayList<Message> result = new ArrayList<>(datesWithDuplicates.size() * 2);

        for (Message msg : messages) {
            final Date receivedDate = msg.getReceivedDate();
            if (datesWithDuplicates.contains(receivedDate)) {
                result.add(msg);
            }
        }

        return result.toArray(new Message[result.size()]);
    }

    /**
     * Both ranges are clipped to the folder first, so a selection past the end shrinks instead of
     * failing. The last selected index is rounded up to whole batches of 500: a selection ending
     * at index 49 loads (49/500 + 1) * 500 = 500 messages. The batch is then shifted so that it
     * ends at the folder's last message number; with 1200 messages, a batch ending at number 500
     * moves by 700. The requested offsets are therefore counted among the newest messages after
     * sorting, not as raw message numbers.
     */
    private Message[] fetchMessagesInRange(Folder imapFolder, Range selectRange) throws MessagingException {
        int totalMessages = imapFolder.getMessageCount();

        Range folderRange = Range.ofOffsetAndLength(0, totalMessages);
        Range adjSelectRange = selectRange.intersect(folderRange);

        // load whole batches of 500 messages
        Range rangeToLoad = Range.ofOffsetAndLength(0, ((adjSelectRange.getLastIndex() / 500) + 1) * 500)
            .intersect(folderRange)
            .shift(1); // message numbers start at 1
        // move the range to the end of the folder, where the latest messages are
        Range reverseOrderRange = rangeToLoad.shift(folderRange.getLength() - rangeToLoad.getLastIndex());

        final long timeTableFetchStart = System.currentTimeMillis();
        Message[] messages = imapFolder.getMessages(reverseOrderRange.getStart(), reverseOrderRange.getLastIndex());

        // The internal dates must be present before the duplicate check and the sort below, which
        // both read the received date of every message.
        fetchInternalDate(imapFolder, messages);

        Message[] idsToFetch = filterDuplicateDateMessages(messages);
        fetchUid(imapFolder, idsToFetch);

        // The sort uses the dates and UIDs fetched above, and the selection start is an index into
        // this sorted batch, so the copy must come after the sort.
        Arrays.sort(messages, new MessageDateAndUidComparator());

        final int selectSize = adjSelectRange.getLength();
        Message[] selectedMessages = new Message[selectSize];
        System.arraycopy(messages, adjSelectRange.getStart(), selectedMessages, 0, selectSize);

        final long timeTableFetchFinish = System.currentTimeMillis();
        final long timeTableFetchElapsed = timeTableFetchFinish - timeTableFetchStart;
        // The float division does not throw when the batch is empty; it yields a non-numeric value
        // that only reaches the log.
        final float itemTimeElapsed = ((float) timeTableFetchElapsed /  (float) messages.length);
        final String logMessage = String.format("Time table fetch took %dms. Approx. %sms per item. %d items fetched.", timeTableFetchElapsed, itemTimeElapsed, messages.length);
        log.d(logMessage);

        return selectedMessages;
    }

    /**
     * Copies the requested folder's fields into a new entity, then overwrites both counts with the
     * values the server reports. It runs before the folder is opened.
     */
    private MailBoxFolder buildFolderInfo(Folder imapFolder) throws MessagingException {
        MailBoxFolder folderEntity = new MailBoxFolder();
        MailBoxFolder.map(getParams().folder, folderEntity);
        folderEntity.setMessagesCount(imapFolder.getMessageCount());
        folderEntity.setUnreadMessagesCount(imapFolder.getUnreadMessageCount());
        return folderEntity;
    }

    @Override
    protected Result executeOnStore(IMAPStore store) throws MessagingException, CancelledException {
        MailBoxFolder requestedFolder = getParams().getFolder();
        // The INBOX fallback appears only in the log message below.
        String requestedFolderPath = requestedFolder.getFullName() != null ? requestedFolder.getFullName() : "INBOX";

        String logMessage = String.format("Processing request for messages range %d:%d in folder %s", getParams().getRange().getStart(), getParams().getRange().getLastIndex(), requestedFolderPath);
        log.d(logMessage);
        final Folder imapFolder = store.getFolder(getParams().getFolder().getFullName());

        // The bit test excludes folders that can hold only subfolders. These folders, and empty
        // folders, take the path that returns the requested folder entity unchanged with no
        // messages.
        if ((Folder.HOLDS_MESSAGES & imapFolder.getType()) != 0 && imapFolder.getMessageCount() > 0) {
            try {
                MailBoxFolder folderEntity = buildFolderInfo(imapFolder);
                imapFolder.open(Folder.READ_ONLY);
                Message[] messages = fetchMessagesInRange(imapFolder, getParams().getRange());
                // A cancellation requested during the range fetch stops here, before fetchMessages
                // runs on the selected messages.
                throwIfCancelled();
                List<MailMessage> mailMessages = fetchMessages(imapFolder, getParams().folder, messages);
                return new Result(folderEntity, mailMessages);

            } finally {
                // Runs on success and on any exception, so the folder is closed and the provider
                // deactivated on every path through the try block.
                closeFolder(imapFolder);
                activationStateProvider.deactivate();
            }
        }

        activationStateProvider.deactivate();
        return new Result(getParams().folder, Collections.<MailMessage>emptyList());
    }

    /**
     * Immutable request holding the folder and the selection range. equals and hashCode read both
     * fields, so neither may be null.
     */
    public static class Params {
        private final MailBoxFolder folder;
        private final Range mSelectRange;

        public Params(MailBoxFolder folder, Range range) {
            this.folder = folder;
            this.mSelectRange = range;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            if (!folder.equals(params.folder)) return false;
            if (!mSelectRange.equals(params.mSelectRange)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = folder.hashCode();
            result = 31 * result + mSelectRange.hashCode();
            return result;
        }

        public MailBoxFolder getFolder() {
            return folder;
        }

        public Range getRange() {
            return mSelectRange;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "mSelectRange=" + mSelectRange +
                    '}';
        }
    }

    /**
     * Pairs the folder entity with the converted messages; on the skip path the list is empty.
     */
    public static class Result {
        private final MailBoxFolder folder;

        private final List<MailMessage> messages;

        public Result(MailBoxFolder folder, List<MailMessage> messages) {
            this.folder = folder;
            this.messages = messages;
        }

        public MailBoxFolder getFolder() {
            return folder;
        }

        public List<MailMessage> getMessages() {
            return messages;
        }
    }
}
