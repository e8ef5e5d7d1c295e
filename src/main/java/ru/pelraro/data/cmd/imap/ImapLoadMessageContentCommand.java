/*
 * Fetches one message's content from IMAP and assembles a MailMessageContent. executeOnStore opens
 * the message's folder read-only, finds the message by UID and parses its MIME tree into a
 * MessageStructure. HTML and plain alternatives, the formatted body, CC, BCC, reply-to and
 * reply-all lists come from the server, while date, flags, subject, from and to are copied from
 * the MailMessage in params. Attachments are then classified from the structure entries, each
 * tagged with a part id built from the message id and its MIME path.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;
import android.text.TextUtils;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.imap.IMAPMessage;
import com.sun.mail.imap.IMAPStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.HtmlFormatter;
import ru.pelraro.logic.content.HtmlFormatterWithAsserter;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ImapLoadMessageContentCommand")
class ImapLoadMessageContentCommand extends ImapCommand<ImapLoadMessageContentCommand.Params, MailMessageContent> {

    /**
     * Wraps the message to load; equals and hashCode are null-safe and depend on the message
     * alone.
     */
    public static class Params {
        private final MailMessage message;

        public Params(MailMessage message) {
            this.message = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            return !(message != null ? !message.equals(params.message) : params.message != null);

        }

        public MailMessage getMessage() {
            return message;
        }

        @Override
        public int hashCode() {
            return message != null ? message.hashCode() : 0;
        }
    }

    /**
     * Compiled once and shared by all instances. Used with matches(), so it must cover the whole
     * string, and the group keeps everything between the outer brackets.
     */
    private final static Pattern bracketPattern = Pattern.compile("<(.*)>");

    private static final Log log = Log.getLog(ImapLoadMessageContentCommand.class);
    private final Context context;
    /**
     * Built once per command from the configured base URI and used when formatting the HTML body.
     */
    private final HtmlFormatter.FormatterParams formatterParams;

    public ImapLoadMessageContentCommand(Context context, IMAPStore store, Params imapLoadContentParams) {
        super(imapLoadContentParams, store);
        String baseUri = ConfigurationRepository.from(context).getConfiguration().getBaseUri();
        formatterParams = new HtmlFormatter.FormatterParams(context, baseUri, true);
        this.context = context;
    }

    /**
     * Fills an Attach from one structure entry and links it to messageContent, copying its
     * account, so messageContent must already have its account set. If the attach reports no full
     * name after the file name is set, the content id is used as its name. The part id joins the
     * message id and the entry's MIME path through the same values converter whose parsePartId
     * ImapLoadAttachCommand uses.
     */
    private Attach createAttach(MessageStructure.Entry entry, MailMessageContent messageContent)
            throws MessagingException {

        Attach attach = new Attach();
        attach.setMessageContent(messageContent);
        attach.setAttachName(entry.getFileName());
        attach.setAccountName(messageContent.getAccount());
        attach.setAttachBodyLength(entry.getSize());
        attach.setAttachContentType(entry.getContentType());

        if (attach.getFullName() == null) {
            attach.setAttachName(entry.getContentId());
        }

        attach.setPartId(getValuesConverter().formatPartId(getParams().getMessage().getId(), entry.getPath()));
        attach.setPrefetchPath(AttachmentHelper.getMessageAttachPath(this.context, messageContent, attach));
        return attach;
    }

    /**
     * Each entry lands in at most one branch. A non-inline entry with a file name becomes an
     * ATTACHMENT. Otherwise an inline entry, or an image under a multipart/related ancestor,
     * becomes INLINE, but only if it has a content id; because && binds tighter than ||, the
     * ancestor check applies only to the image test. Entries matching neither, such as a
     * non-inline part with no file name that is not such an image, are left out.
     */
    private List<Attach> collectAttaches(MessageStructure structure,
                                         MailMessageContent messageContent)
            throws MessagingException {

        List<Attach> attaches = new ArrayList<>();

        for (MessageStructure.Entry entry : structure.getEntries()) {
            if (!entry.isInline() && entry.hasFileName()) {
                Attach attach = createAttach(entry, messageContent);
                attach.setDisposition(Attach.Disposition.ATTACHMENT);
                attaches.add(attach);
            } else if (entry.isInline() || entry.isMimeType(MimeType.image)
                    && entry.isMimeTypeInAncestors(MimeType.multipartRelated)) {
                if (entry.hasContentId()) {
                    Attach attach = createAttach(entry, messageContent);
                    attach.setDisposition(Attach.Disposition.INLINE);
                    attach.setCid(extractCid(entry));
                    attaches.add(attach);
                }
            }
        }

        return attaches;
    }

    /**
     * Builds reply-all targets: the reply addresses first, then recipients of the given type
     * except the account's own address.
     */
    private Address[] collectRecipients(IMAPMessage message, Message.RecipientType type) throws MessagingException {
        List<Address> addrs = new ArrayList<>();
        // The reply address (Reply-To, or From when there is none) is added even when it is the
        // account itself; only recipients are filtered.
        Collections.addAll(addrs, message.getReplyTo());
        Address[] addresses = message.getRecipients(type);
        if (addresses != null) {
            for (Address addr : addresses) {
                // The comparison is exact, case-sensitive string equality with the account name of
                // the message in params.
                if (!((InternetAddress) addr).getAddress().equals(getParams().message.getAccountName())) {
                    addrs.add(addr);
                }
            }
        }
        return addrs.toArray(new Address[addrs.size()]);
    }

    /**
     * Strips one pair of enclosing angle brackets: '<logo@host>' gives 'logo@host'. A value
     * without them, an empty value or null is returned unchanged.
     */
    private String extractCid(MessageStructure.Entry entry) throws MessagingException {
        String cid = entry.getContentId();
        if (!TextUtils.isEmpty(cid)) {
            Matcher matcher = bracketPattern.matcher(cid);
            if (matcher.matches()) {
                cid = matcher.group(1);
            }
        }
        return cid;
    }

    @Override
    protected MailMessageContent executeOnStore(IMAPStore store) throws MessagingException, IOException {
        ImapValuesConverter converter = getValuesConverter();
        ImapMessageId msgId = converter.parseMessageId(getParams().getMessage().getId());
        IMAPFolder folder = (IMAPFolder) store.getFolder(msgId.getFolderName());
        try {
            folder.open(IMAPFolder.READ_ONLY);
            MailMessage message = getParams().getMessage();
            IMAPMessage msg = (IMAPMessage) folder.getMessageByUID(msgId.getUid());
            MailMessageContent mailMessageContent = new MailMessageContent();
            MessageStructure structure = new MessageStructure(msg);
            MessageStructure.ContentAlternatives alternatives = structure.getAlternatives();
            mailMessageContent.setBodyHTML(alternatives.getHtml());
            mailMessageContent.setBodyPlain(alternatives.getPlainText());
            // The formatted body is derived from the HTML alternative just set on the content.
            mailMessageContent.setFormattedBody(new HtmlFormatterWithAsserter(context, formatterParams).format(mailMessageContent.getBodyHTML()).getBody());
            mailMessageContent.setMailMessageId(message.getMailMessageId());
            mailMessageContent.setAccount(message.getAccountName());
            mailMessageContent.setFullDate(message.getDate().getTime());
            mailMessageContent.setIsRead(!message.isUnread());
            mailMessageContent.setIsFlagged(message.isFlagged());
            mailMessageContent.setIsReplied(message.isReplied());
            mailMessageContent.setIsForwarded(message.isForwarded());
            mailMessageContent.setSubject(message.getSubject());
            mailMessageContent.setFrom(message.getFrom());
            mailMessageContent.setFromFull(message.getFrom());
            mailMessageContent.setTo(message.getTo());
            mailMessageContent.setCc(converter.joinAddresses(msg.getRecipients(Message.RecipientType.CC)));
            mailMessageContent.setBcc(converter.joinAddresses(msg.getRecipients(Message.RecipientType.BCC)));
            mailMessageContent.setReplyTo(converter.joinAddresses(msg.getReplyTo()));
            mailMessageContent.setReplyAllTo(converter.joinAddresses(collectRecipients(msg, Message.RecipientType.TO)));
            mailMessageContent.setReplyAllCC(converter.joinAddresses(collectRecipients(msg, Message.RecipientType.CC)));
            // Cloud attachments and attachment links start as empty lists; only regular
            // attachments are collected here.
            mailMessageContent.setAttachmentsCloud(new ArrayList<>());
            mailMessageContent.setAttachLinks(new ArrayList<>());
            mailMessageContent.setAttachments(collectAttaches(structure, mailMessageContent));
            return mailMessageContent;
        } finally {
            // The folder is closed whether content assembly succeeds or throws.
            closeFolder(folder);
        }
    }
}
