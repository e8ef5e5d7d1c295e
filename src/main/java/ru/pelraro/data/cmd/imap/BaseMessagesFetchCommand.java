/*
 * Base for IMAP commands that pull message data from a folder and map it to MailMessage records.
 * Subclasses call one of the fetch helpers to batch-load the items they need. fetchMessages loads
 * UID, internal date, flags, envelope, content info and the X-Priority and Date headers in one
 * fetch call, then maps each message. The mapping builds an id from folder name, received date and
 * UID via the ImapValuesConverter, copies addresses and flags, parses the priority and walks the
 * MIME tree for attachments. Attachment detection recurses through nested multiparts.
 */
package ru.pelraro.data.cmd.imap;

import android.text.TextUtils;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPMessage;
import com.sun.mail.imap.IMAPStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.BodyPart;
import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.UIDFolder;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailPriority;

abstract class BaseMessagesFetchCommand<P, V> extends ImapCommand<P, V> {
    /**
     * Captures the first character only when it is a digit. For example, "1 (Highest)" gives group
     * 1 = "1", while "High" does not match.
     */
    private static final Pattern priorityPattern = Pattern.compile("(\\d).*");

    private MailMessage toMailMessage(IMAPMessage message, MailBoxFolder folder) throws MessagingException {
        ImapValuesConverter valuesConverter = getValuesConverter();
        MailMessage mailMessage = new MailMessage();
        Date sentDate = message.getSentDate();
        IMAPFolder imapFolder = (IMAPFolder) message.getFolder();
        // The sent date from the Date header is preferred, and the server's received date is the
        // fallback.
        if (sentDate != null) {
            mailMessage.setDate(sentDate);
        } else {
            mailMessage.setDate(message.getReceivedDate());
        }
        // The id is built from the received date and the folder UID, whichever date was stored
        // above. fetchMessages loads both in its batch before this runs.
        mailMessage.setId(valuesConverter.formatKey(imapFolder.getFullName(), message.getReceivedDate().getTime(), imapFolder.getUID(message)));
        mailMessage.setAccountName(folder.getAccountName());
        mailMessage.setFolderId(folder.getId());
        mailMessage.setSubject(message.getSubject() == null ? "" : message.getSubject().trim());
        mailMessage.setFrom(valuesConverter.joinAddresses(message.getFrom()));
        mailMessage.setTo(valuesConverter.joinAddresses(message.getRecipients(Message.RecipientType.TO)));
        // Unread is the inverse of the SEEN flag.
        mailMessage.setUnread(!message.isSet(Flags.Flag.SEEN));
        mailMessage.setFlagged(message.isSet(Flags.Flag.FLAGGED));
        mailMessage.setReplied(message.isSet(Flags.Flag.ANSWERED));
        mailMessage.setPriority(parsePriority(message));
        mailMessage.setHasAttaches(hasAttachments(message));
        mailMessage.setMetaData("{From BaseMessagesFetchCommand}");
        return mailMessage;
    }

    private List<MailMessage> toMailMessages(Message[] messages, MailBoxFolder folder) throws MessagingException {
        List<MailMessage> result = new ArrayList<MailMessage>(messages.length);
        for (Message message : messages) {
            // Each message is cast to IMAPMessage, so the array has to come from an IMAP folder.
            result.add(toMailMessage((IMAPMessage) message, folder));
        }
        return result;
    }

    private boolean hasAttachmentPart(BodyPart bp) throws IOException, MessagingException {
        // Nested multiparts are searched recursively, so an attachment at any depth counts.
        if (bp.isMimeType(MimeType.multipart.toString())) {

            return hasAttachmentInMultipart((Multipart) bp.getContent());

        } else {

            String disposition = bp.getDisposition();

            // only attachment parts that carry a file name count
            return "attachment".equalsIgnoreCase(disposition)
                    && !TextUtils.isEmpty(bp.getFileName());

        }
    }

    private boolean hasAttachmentInMultipart(Multipart mp) throws MessagingException, IOException {
        // Returns true at the first matching part. An empty multipart gives false.
        for (int i = 0; i < mp.getCount(); i++) {
            if (hasAttachmentPart(mp.getBodyPart(i))) {
                return true;
            }
        }

        return false;
    }

    private MailPriority parsePriority(IMAPMessage message) throws MessagingException {
        final MailPriority priority;
        final String[] header = message.getHeader("X-Priority");
        if (header != null && header.length > 0) {
            // Only the first X-Priority value is examined. A missing header, or a value not
            // starting with a digit, gives NORMAL.
            final Matcher matcher = priorityPattern.matcher(header[0]);
            if (matcher.matches()) {
                // The captured group is a single digit, so parseInt always receives a value from 0
                // to 9.
                priority = new MailPriority.Parser().fromImageCode(Integer.parseInt(matcher.group(1)));
            } else {
                priority = MailPriority.NORMAL;
            }
        } else {
            priority = MailPriority.NORMAL;
        }
        return priority;
    }

    /**
     * Batch-loads only the server internal date for all given messages in one fetch call.
     */
    protected void fetchInternalDate(final Folder folder, final Message[] messages) throws MessagingException {
        final FetchProfile fp = new FetchProfile();
        fp.add(IMAPFolder.FetchProfileItem.INTERNALDATE);
        folder.fetch(messages, fp);
    }

    protected void fetchUidAndInternalDate(final Folder folder, final Message[] messages) throws MessagingException {
        final FetchProfile fp = new FetchProfile();
        fp.add(UIDFolder.FetchProfileItem.UID);
        fp.add(IMAPFolder.FetchProfileItem.INTERNALDATE);
        folder.fetch(messages, fp);
    }

    /**
     * folder.fetch fills the message objects first, then toMailMessages reads the loaded values.
     * The returned list keeps the order of the input array.
     */
    protected List<MailMessage> fetchMessages(Folder folder, MailBoxFolder mailboxFolder, Message[] messages) throws MessagingException {
        final FetchProfile fp = new FetchProfile();
        fp.add(UIDFolder.FetchProfileItem.UID);
        fp.add(IMAPFolder.FetchProfileItem.INTERNALDATE);
        fp.add(FetchProfile.Item.FLAGS);
        fp.add(FetchProfile.Item.ENVELOPE);
        fp.add(FetchProfile.Item.CONTENT_INFO);
        fp.add("X-Priority");
        fp.add("Date");
        folder.fetch(messages, fp);
        return toMailMessages(messages, mailboxFolder);
    }

    protected void fetchUid(final Folder folder, final Message[] messages) throws MessagingException {
        final FetchProfile fp = new FetchProfile();
        fp.add(UIDFolder.FetchProfileItem.UID);
        folder.fetch(messages, fp);
    }

    public boolean hasAttachments(final Message message) throws MessagingException {
        try {
            // Single-part messages always report false.
            if (message.isMimeType(MimeType.multipart.toString())) {
                return hasAttachmentInMultipart((Multipart) message.getContent());
            } else {
                return false;
            }
        } catch (MessagingException cause) {
            // unreadable content is treated as having no attachments
            return false;
        } catch (IOException e) {
            // An IOException while reading content is rethrown wrapped in a MessagingException, so
            // callers see a single checked exception type.
            throw new MessagingException("Cannot get content of message", e);
        }
    }

    public BaseMessagesFetchCommand(P params, IMAPStore store) {
        super(params, store);
    }
}
