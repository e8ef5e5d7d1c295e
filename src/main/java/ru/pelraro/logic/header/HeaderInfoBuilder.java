/*
 * Static factories that turn threads, messages, full message content, push notifications or
 * existing headers into HeaderInfo values. Each factory makes a fresh builder, assigns the fields
 * directly (through prefillFromThread, prefillFromMessage or copyWithCreator where sources
 * repeat), picks an intent creator and then calls the private build, which passes everything to
 * the HeaderInfo constructor. Builders never leave this class. Thread-based factories choose their
 * creator and several flags from whether the thread holds exactly one message. Copies wrap the new
 * creator around the original header.
 */
package ru.pelraro.logic.header;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ru.pelraro.data.entities.ColoredLabels;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.header.intent.IntentCreator;
import ru.pelraro.logic.header.intent.IntentCreatorWrapper;
import ru.pelraro.logic.header.intent.ReadCommonMessageIntentCreator;
import ru.pelraro.logic.header.intent.ReadFirstThreadMessageIntentCreator;
import ru.pelraro.logic.header.intent.ReadThreadMessageIntentCreator;
import ru.pelraro.logic.header.intent.SearchIntentCreator;
import ru.pelraro.logic.header.intent.ViewThreadIntentCreator;
import ru.pelraro.util.push.NewMailPush;

public class HeaderInfoBuilder {

    private String id;
    private String subject;
    private String from;
    private String to;
    private String cc;
    private MailItemTransactionCategory mailCategory;
    private long time;
    private boolean hasAttachments;
    private boolean flagged;
    private boolean isNew;
    private long folderId;
    private String accountName;
    private String threadId;
    private long sendDate;
    private boolean newsletter;
    private boolean comparableWithMailMessage;
    private boolean supportsTabletLandscape;
    private boolean hasMultipleMessages;
    private long reminderTime;
    private String mailPaymentsMeta;
    private String goToActionMeta;
    private String eventICSMeta;
    private String eventMLMeta;
    private Collection<ColoredLabels> coloredLabels;
    /**
     * Left null by the prefill helpers; every public factory assigns it before calling build.
     */
    private IntentCreator intentCreator;

    /**
     * Fields come from the thread. A single-message thread gets a ReadCommonMessageIntentCreator;
     * any other thread gets a ViewThreadIntentCreator that holds the thread itself.
     */
    public static HeaderInfo buildFromThread(MailThreadRepresentation mailThread) {
        final HeaderInfoBuilder builder = prefillFromThread(mailThread);
        builder.intentCreator = isSingleMessageThread(mailThread) ? new ReadCommonMessageIntentCreator() : new ViewThreadIntentCreator(mailThread);
        return builder.build();
    }

    /**
     * Builds a single-message header from full message content, with the thread id supplied by the
     * caller. Data the content lacks gets fixed defaults: not a newsletter, not multi-message, no
     * reminder (UNDEFINED_TIME), placeholder strings for the meta fields and an empty label list.
     */
    public static HeaderInfo fromMessageContent(MailMessageContent message, String threadId) {
        HeaderInfoBuilder builder = new HeaderInfoBuilder();
        builder.id = message.getId();
        builder.subject = message.getSubject();
        builder.from = message.getFromFull();
        builder.to = message.getTo();
        builder.cc = message.getCC();
        builder.mailCategory = message.getTransactionCategory();
        builder.time = message.getMillis();
        // Any non-zero attachment count means attachments: 2 gives true, 0 gives false.
        builder.hasAttachments = message.getAttachCount() != 0;
        builder.flagged = message.isFlagged();
        builder.isNew = message.isUnread();
        builder.folderId = message.getFolderId();
        builder.accountName = message.getAccount();
        builder.threadId = threadId;
        builder.sendDate = message.getSendDate();
        builder.newsletter = false;
        builder.comparableWithMailMessage = true;
        builder.supportsTabletLandscape = true;
        builder.hasMultipleMessages = false;
        builder.intentCreator = new ReadCommonMessageIntentCreator();
        builder.reminderTime = HeaderInfo.UNDEFINED_TIME;
        // Non-null placeholders stand in for meta data this source doesn't carry; the same values
        // are used by fromContentAndInfo and fromPush.
        builder.mailPaymentsMeta = "[]";
        builder.goToActionMeta = "{}";
        builder.eventICSMeta = "[]";
        builder.eventMLMeta = "[]";
        builder.coloredLabels = Collections.emptyList();
        return builder.build();
    }

    /**
     * Mixes two sources. Subject, addresses, times and attachments come from the content.
     * Category, flagged and unread state, folder, account, thread id and both event metas come
     * from the existing header. Payment and go-to metas fall back to placeholders, labels are
     * emptied, the reminder is reset, and the creator is always ReadCommonMessageIntentCreator
     * whatever the given header used.
     */
    public static HeaderInfo fromContentAndInfo(MailMessageContent messageContent, HeaderInfo info) {
        HeaderInfoBuilder builder = new HeaderInfoBuilder();
        builder.id = messageContent.getId();
        builder.subject = messageContent.getSubject();
        builder.from = messageContent.getFromFull();
        builder.to = messageContent.getTo();
        builder.cc = messageContent.getCC();
        builder.mailCategory = info.getMailCategory();
        builder.time = messageContent.getMillis();
        builder.hasAttachments = messageContent.getAttachCount() != 0;
        builder.flagged = info.isFlagged();
        builder.isNew = info.isNew();
        builder.folderId = info.getFolderId();
        builder.accountName = info.getAccountName();
        builder.threadId = info.getThreadId();
        builder.sendDate = messageContent.getSendDate();
        builder.newsletter = false;
        builder.comparableWithMailMessage = true;
        builder.supportsTabletLandscape = true;
        builder.hasMultipleMessages = false;
        builder.intentCreator = new ReadCommonMessageIntentCreator();
        builder.reminderTime = HeaderInfo.UNDEFINED_TIME;
        builder.mailPaymentsMeta = "[]";
        builder.goToActionMeta = "{}";
        builder.eventICSMeta = info.getEventICSMeta();
        builder.eventMLMeta = info.getEventMLMeta();
        builder.coloredLabels = Collections.emptyList();
        return builder.build();
    }

    /**
     * Message fields come from prefillFromMessage; the creator is always
     * ReadCommonMessageIntentCreator.
     */
    public static HeaderInfo fromMessage(MailMessage message) {
        HeaderInfoBuilder builder = prefillFromMessage(message);
        builder.intentCreator = new ReadCommonMessageIntentCreator();
        return builder.build();
    }

    /**
     * A push carries only a summary, so recipients become "" with a null cc, the header is
     * unflagged and new, and the send date is 0. The remaining gaps get the same defaults as
     * fromMessageContent.
     */
    public static HeaderInfo fromPush(NewMailPush push) {
        HeaderInfoBuilder builder = new HeaderInfoBuilder();
        builder.id = push.getMessageId();
        builder.subject = push.getSubject();
        builder.from = push.getSender();
        builder.to = "";
        builder.cc = null;
        builder.mailCategory = MailItemTransactionCategory.from(push.getMailCategory(), false);
        builder.time = push.getTimestamp();
        builder.hasAttachments = push.hasAttachments();
        builder.flagged = false;
        builder.isNew = true;
        builder.folderId = push.getFolderId();
        builder.accountName = push.getProfileId();
        builder.threadId = push.getThreadId();
        builder.sendDate = 0;
        builder.newsletter = false;
        builder.comparableWithMailMessage = true;
        builder.supportsTabletLandscape = true;
        // A push without a thread id never counts as multi-message, whatever its multi-message
        // flag says.
        builder.hasMultipleMessages = push.getThreadId() != null && push.isThreadHasMultipleMessages();
        builder.intentCreator = new ReadCommonMessageIntentCreator();
        builder.reminderTime = HeaderInfo.UNDEFINED_TIME;
        builder.mailPaymentsMeta = "[]";
        builder.goToActionMeta = "{}";
        builder.eventICSMeta = "[]";
        builder.eventMLMeta = "[]";
        builder.coloredLabels = Collections.emptyList();
        return builder.build();
    }

    /**
     * Same as buildFromThread except that a single-message thread gets a
     * ReadFirstThreadMessageIntentCreator.
     */
    public static HeaderInfo buildFromFirstThread(MailThreadRepresentation mailThread) {
        final HeaderInfoBuilder builder = prefillFromThread(mailThread);
        final boolean isSingleMessageThread = isSingleMessageThread(mailThread);
        builder.intentCreator = isSingleMessageThread ? new ReadFirstThreadMessageIntentCreator() : new ViewThreadIntentCreator(mailThread);
        return builder.build();
    }

    /**
     * Leaves intentCreator unset, so the caller must assign one before build. A null recipient
     * becomes "", cc is always null, the time is taken as epoch milliseconds from the message
     * date, and the snooze date becomes the reminder time. Labels are copied into a new list, so
     * later changes to the message's label collection don't reach the header.
     */
    private static HeaderInfoBuilder prefillFromMessage(MailMessage message) {
        HeaderInfoBuilder builder = new HeaderInfoBuilder();
        builder.id = message.getId();
        builder.subject = message.getSubject();
        builder.from = message.getFrom();
        builder.to = message.getTo() != null ? message.getTo() : "";
        builder.cc = null;
        builder.mailCategory = message.getTransactionCategory();
        builder.time = message.getDate().getTime();
        builder.hasAttachments = message.hasAttach();
        builder.flagged = message.isFlagged();
        builder.isNew = message.isUnread();
        builder.folderId = message.getFolderId();
        builder.accountName = message.getAccountName();
        builder.threadId = message.getMailThreadId();
        builder.sendDate = message.getSendDate();
        builder.newsletter = message.isNewsletter();
        builder.comparableWithMailMessage = true;
        builder.supportsTabletLandscape = true;
        builder.hasMultipleMessages = false;
        builder.reminderTime = message.getSnoozeDate();
        builder.mailPaymentsMeta = message.getMailPaymentsMeta();
        builder.goToActionMeta = message.getGoToActionMeta();
        builder.eventICSMeta = message.getEventICSMeta();
        builder.eventMLMeta = message.getEventMLMeta();
        builder.coloredLabels = new ArrayList<>(message.getLabels());
        return builder;
    }

    /**
     * The header takes the thread's last message id and reads account and thread id from the
     * underlying mail thread. It has no send date (0) and is marked not comparable with a mail
     * message. Tablet-landscape support and hasMultipleMessages are opposites derived from
     * isSingleMessageThread, so a thread with exactly one message supports landscape and is not
     * multi-message. intentCreator is left unset.
     */
    private static HeaderInfoBuilder prefillFromThread(MailThreadRepresentation mailThread) {
        HeaderInfoBuilder builder = new HeaderInfoBuilder();
        builder.id = mailThread.getLastMessageId();
        builder.subject = mailThread.getSubject();
        builder.from = mailThread.getFrom();
        builder.to = mailThread.getTo();
        builder.cc = mailThread.getCC();
        builder.mailCategory = mailThread.getTransactionCategory();
        builder.time = mailThread.getDate().getTime();
        builder.hasAttachments = mailThread.hasAttach();
        builder.flagged = mailThread.isFlagged();
        builder.isNew = mailThread.isUnread();
        builder.folderId = mailThread.getFolderId();
        builder.accountName = mailThread.getMailThread().getAccountName();
        builder.threadId = mailThread.getMailThread().getId();
        builder.sendDate = 0;
        builder.newsletter = mailThread.isNewsletter();
        builder.comparableWithMailMessage = false;
        builder.supportsTabletLandscape = isSingleMessageThread(mailThread);
        builder.hasMultipleMessages = !isSingleMessageThread(mailThread);
        builder.reminderTime = mailThread.getSnoozeDate();
        builder.mailPaymentsMeta = mailThread.getMailPaymentsMeta();
        builder.goToActionMeta = mailThread.getGoToActionMeta();
        builder.eventICSMeta = mailThread.getEventICSMeta();
        builder.eventMLMeta = mailThread.getEventMLMeta();
        builder.coloredLabels = new ArrayList<>(mailThread.getLabels());
        return builder;
    }

    /**
     * Copies every field of an existing header and wraps the new creator together with that header
     * in an IntentCreatorWrapper. The labels collection is shared, not copied. Callers may
     * overwrite fields before build, as withThreadId does. All results carry an
     * IntentCreatorWrapper, so copies of the same header made with different creators still
     * compare equal.
     */
    private static HeaderInfoBuilder copyWithCreator(HeaderInfo headerInfo, IntentCreator intentCreator) {
        HeaderInfoBuilder builder = new HeaderInfoBuilder();
        builder.id = headerInfo.getMailMessageId();
        builder.subject = headerInfo.getSubject();
        builder.from = headerInfo.getFrom();
        builder.to = headerInfo.getTo();
        builder.cc = headerInfo.getCc();
        builder.mailCategory = headerInfo.getMailCategory();
        builder.time = headerInfo.getTime();
        builder.hasAttachments = headerInfo.hasAttachments();
        builder.flagged = headerInfo.isFlagged();
        builder.isNew = headerInfo.isNew();
        builder.folderId = headerInfo.getFolderId();
        builder.accountName = headerInfo.getAccountName();
        builder.threadId = headerInfo.getThreadId();
        builder.sendDate = headerInfo.getSendDate();
        builder.newsletter = headerInfo.isNewsletter();
        builder.comparableWithMailMessage = headerInfo.isComparableWithMailMessage();
        builder.supportsTabletLandscape = headerInfo.supportMailViewTabletLandscape();
        builder.hasMultipleMessages = headerInfo.hasMultipleMessages();
        builder.intentCreator = new IntentCreatorWrapper(intentCreator, headerInfo);
        builder.reminderTime = headerInfo.getReminderTime();
        builder.mailPaymentsMeta = headerInfo.getMailPaymentsMeta();
        builder.goToActionMeta = headerInfo.getGoToActionMeta();
        builder.eventICSMeta = headerInfo.getEventICSMeta();
        builder.eventMLMeta = headerInfo.getEventMLMeta();
        builder.coloredLabels = headerInfo.getColoredLabels();
        return builder;
    }

    /**
     * For folders known to FolderGrantsManager the representation's own message count decides;
     * otherwise the underlying thread's actual count does. Only a count of exactly 1 gives true,
     * so a count of 0 or 3 gives false and the thread is treated as multi-message.
     */
    private static boolean isSingleMessageThread(MailThreadRepresentation mailThread) {
        boolean loadedFromThreadWithGrants = FolderGrantsManager.isKnownFolder(mailThread.getFolderId());
        if (loadedFromThreadWithGrants) {
            return mailThread.getMessagesCount() == 1;
        } else {
            return mailThread.getMailThread().getActualMessagesCount() == 1;
        }
    }

    /**
     * Copy of the header whose creator carries the search parameters and the threads flag.
     */
    public static HeaderInfo withSearch(HeaderInfo header, MailboxSearch searchParams, boolean searchThreads) {
        return copyWithCreator(header, new SearchIntentCreator(searchParams, searchThreads)).build();
    }

    /**
     * The thread id is overwritten after the copy, so the given value replaces the original one;
     * all other fields stay as copied.
     */
    public static HeaderInfo withThreadId(HeaderInfo header, String threadId) {
        final HeaderInfoBuilder builder = copyWithCreator(header, new ReadThreadMessageIntentCreator());
        builder.threadId = threadId;
        return builder.build();
    }

    /**
     * Arguments must follow the constructor's order exactly. Several neighbours share a type (the
     * String meta fields, the long times), so swapping two of them would still compile while
     * silently mixing up the values.
     */
    private HeaderInfo build() {
        return new HeaderInfo(id,
                subject,
                from,
                to,
                cc,
                mailCategory,
                time,
                hasAttachments,
                flagged,
                isNew,
                folderId,
                accountName,
                threadId,
                sendDate,
                newsletter,
                comparableWithMailMessage,
                supportsTabletLandscape,
                hasMultipleMessages,
                intentCreator,
                reminderTime,
                mailPaymentsMeta,
                goToActionMeta,
                eventICSMeta,
                eventMLMeta,
                coloredLabels);
    }

    /**
     * Like withThreadId but keeps the header's own thread id.
     */
    public static HeaderInfo copyForThreadRead(HeaderInfo headerInfo) {
        return copyWithCreator(headerInfo, new ReadThreadMessageIntentCreator()).build();
    }

}
