/*
 * Assembles an outgoing MimeMessage from values set through chained setters, then build. The
 * result is a mixed multipart: first the body, then one part per regular attachment. When there
 * are inline attachments, the body becomes multipart/related, holding the text body followed by
 * the inline parts. The text body is one part, or multipart/alternative when both plain and HTML
 * text are set. Content-IDs and cid: references in the HTML both go through format, so they come
 * out in the same form.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import ru.pelraro.logic.content.HtmlFormatter;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;
import ru.pelraro.utils.streams.StringUtils;

class MimeMessageBuilder implements Formatter {

    public enum TextType {
        PLAIN(MimeType.textPlain.getSubtype()),
        HTML(MimeType.textHtml.getSubtype());

        private final String mMimeSubType;

        TextType(String mimeSubType) {
            mMimeSubType = mimeSubType;
        }
    }

    public enum RecipientType {
        TO(Message.RecipientType.TO),
        CC(Message.RecipientType.CC),
        BCC(Message.RecipientType.BCC);

        private final Message.RecipientType mWrappedType;

        RecipientType(Message.RecipientType wrappedType) {
            mWrappedType = wrappedType;
        }
    }

    /**
     * Holds one address string per recipient type; calling addRecipient again with the same type
     * replaces the earlier string.
     */
    private final Map<RecipientType, String> recipients = new HashMap<RecipientType, String>();
    private final Map<TextType, String> texts = new EnumMap<TextType, String>(TextType.class);
    private final List<MailAttacheEntry> attachments = new ArrayList<MailAttacheEntry>();
    private final List<MailAttacheEntry> inlineAttachments = new ArrayList<MailAttacheEntry>();
    private String from;
    private String subject;
    private Date sentDate;

    /**
     * Throws IllegalStateException if the sender is empty or no text was set. The headers are
     * applied before the multipart content is built and set.
     */
    public MimeMessage build(Session session, Context context) throws MessagingException {
        requireValue("from", from);
        requireNotEmpty("texts", texts);
        MimeMessage message = new MimeMessage(session);
        applyFrom(message);
        applySubject(message);
        applySentDate(message);
        applyRecipients(message);
        message.setContent(createMixedMultipart(context));
        return message;
    }

    private void applySentDate(MimeMessage message) throws MessagingException {
        if (sentDate != null) {
            message.setSentDate(sentDate);
        }
    }

    private void applyRecipients(MimeMessage message) throws MessagingException {
        for (Map.Entry<RecipientType, String> recipientType : recipients.entrySet()) {
            message.addRecipients(recipientType.getKey().mWrappedType, parseAddresses(recipientType.getValue()));
        }
    }

    private void requireValue(String name, String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalStateException("Value '" + name + "' must be set");
        }
    }

    /**
     * Used to require at least one body text, which setEmptyPlainText supplies when the message
     * has no text.
     */
    private void requireNotEmpty(String name, Map collection) {
        if (collection.isEmpty()) {
            throw new IllegalStateException("Map of " + name + " must be not empty");
        }
    }

    @NonNull
    private MimeBodyPart createAttachmentPart(Context context, MailAttacheEntry entry, String disposition) throws MessagingException {
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(new AttachEntryDataSource(entry, context)));
        part.setFileName(entry.getDisplayName());
        part.setDisposition(disposition);
        if (!TextUtils.isEmpty(entry.getCid())) {
            part.setContentID(format(entry.getCid()));
        }
        return part;
    }

    @NonNull
    private MimeMultipart createMixedMultipart(Context context) throws MessagingException {
        MimeMultipart mixedPart = new MimeMultipart();
        mixedPart.addBodyPart(createBody(context));
        for (MailAttacheEntry entry : attachments) {
            mixedPart.addBodyPart(createAttachmentPart(context, entry, Part.ATTACHMENT));
        }
        return mixedPart;
    }

    /**
     * Only HTML is rewritten, and only when there are inline attachments: cid: references matching
     * buildCidPattern are passed to format. The charset argument is null, so JavaMail picks one.
     */
    private MimeBodyPart createTextPart(final TextType textType, final String text) throws MessagingException {
        final MimeBodyPart textPartAlternative = new MimeBodyPart();
        textPartAlternative.setText(textType == TextType.HTML && !inlineAttachments.isEmpty() ?
                HtmlFormatter.formatByPattern(text, buildCidPattern(), this) : text, null, textType.mMimeSubType);
        return textPartAlternative;
    }

    @NonNull
    private MimeBodyPart createTextBody() throws MessagingException {
        // A single text becomes a plain part; two texts become multipart/alternative in TextType
        // order (the EnumMap keeps it), plain first and HTML last, so clients show the HTML part.
        if (texts.size() == 1) {
            Map.Entry<TextType, String> textType = texts.entrySet().iterator().next();
            return createTextPart(textType.getKey(), textType.getValue());
        }
        // The alternative multipart is wrapped in a body part so it can sit inside the related or
        // mixed multipart.
        MimeBodyPart alternativePart = new MimeBodyPart();
        MimeMultipart mp = new MimeMultipart(MimeType.multipartAlternative.getSubtype());
        for (Map.Entry<TextType, String> textType : texts.entrySet()) {
            mp.addBodyPart(createTextPart(textType.getKey(), textType.getValue()));
        }
        alternativePart.setContent(mp);
        return alternativePart;
    }

    private MimeBodyPart createBody(Context context) throws MessagingException {
        if (inlineAttachments.isEmpty()) {
            return createTextBody();
        }
        MimeMultipart mp = new MimeMultipart(MimeType.multipartRelated.getSubtype());
        mp.addBodyPart(createTextBody());
        for (MailAttacheEntry entry : inlineAttachments) {
            mp.addBodyPart(createAttachmentPart(context, entry, Part.INLINE));
        }
        MimeBodyPart alternativePart = new MimeBodyPart();
        alternativePart.setContent(mp);
        return alternativePart;
    }

    @NonNull
    private InternetAddress[] parseAddresses(String addresses) throws AddressException {
        List<InternetAddress> addressList = new ArrayList<>();
        for (Rfc822Token token : Rfc822Tokenizer.tokenize(addresses)) {
            final CharsetEncoder asciiEncoder =
                    Charset.forName("US-ASCII").newEncoder();
            if (!asciiEncoder.canEncode(token.getName())) {
                token.setName(null);
            }
            if (!asciiEncoder.canEncode(token.getComment())) {
                token.setComment(null);
            }
            addressList.add(new InternetAddress(token.toString()));
        }
        return addressList.toArray(new InternetAddress[addressList.size()]);
    }

    /**
     * Each cid has the characters ^ $ + . * { } ? | and \ wrapped in brackets so they match
     * literally. The cids "a.b" and "c" give ^cid:(a[.]b|c)$. Every cid here is non-null, since
     * addAttachments only adds entries whose cid is set.
     */
    private String buildCidPattern() {
        StringBuilder builder = new StringBuilder("^cid:(");
        int lastIndex = inlineAttachments.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            String name = inlineAttachments.get(i).getCid().replaceAll("([\\^$+.*{}?|\\\\])", "[$1]");
            builder.append(name);
            if(i < lastIndex) {
                builder.append("|");
            }
        }
        return builder.append(")$").toString();
    }

    @Override
    public String format(String content) {
        boolean hasCidScheme = false;
        if(content.startsWith("cid:")) {
            hasCidScheme = true;
            content = content.substring(4);
        }
        content = StringUtils.toHex(Base64.decode(content, Base64.DEFAULT));
        if(hasCidScheme) {
            content = "cid:" + content;
        }
        return content;
    }

    public MimeMessageBuilder setFrom(String from) {
        this.from = from;
        return this;
    }

    private void applyFrom(MimeMessage message) throws MessagingException {
        message.setFrom(from);
    }

    public MimeMessageBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    private void applySubject(MimeMessage message) throws MessagingException {
        message.setSubject(subject);
    }

    public MimeMessageBuilder setSentDate(Date sentDate) {
        this.sentDate = sentDate;
        return this;
    }

    /**
     * Needed for messages with no body text, because setPlainText ignores empty strings and build
     * refuses an empty text map.
     */
    public MimeMessageBuilder setEmptyPlainText() {
        texts.put(TextType.PLAIN, "");
        return this;
    }

    public MimeMessageBuilder setPlainText(String text) {
        if(!TextUtils.isEmpty(text)) {
            texts.put(TextType.PLAIN, text);
        }
        return this;
    }

    public MimeMessageBuilder setHtmlText(String text) {
        if(!TextUtils.isEmpty(text)) {
            texts.put(TextType.HTML, text);
        }
        return this;
    }

    /**
     * Entries with a cid go to the related inline list; all others become regular mixed
     * attachments.
     */
    public MimeMessageBuilder addAttachments(List<MailAttacheEntry> entries) {
        for (MailAttacheEntry entry : entries) {
            if(entry.getCid() != null) {
                inlineAttachments.add(entry);
            } else {
                attachments.add(entry);
            }
        }
        return this;
    }

    public MimeMessageBuilder addRecipient(RecipientType type, String recipient) {
        if(!TextUtils.isEmpty(recipient)) {
            recipients.put(type, recipient);
        }
        return this;
    }
}
