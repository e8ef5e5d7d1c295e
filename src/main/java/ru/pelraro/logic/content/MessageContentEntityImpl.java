/*
 * Immutable holder of a message's addresses, subject, id, bodies, date and two flags, exposed
 * through MessageContentEntity getters. Instances come from the constructor, from the
 * linked-message fields of SendMessageParams, or as an all-empty placeholder. Equality and hashing
 * look at only some of the fields, as noted at those methods.
 */
package ru.pelraro.logic.content;

import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity;

public class MessageContentEntityImpl implements MessageContentEntity {
    private final String fromFull;
    private final String from;
    private final String to;
    private final String cc;
    private final String bcc;
    private final String bodyPlain;
    private final long fullDate;
    private final String subject;
    private final String id;
    private final String bodyHtml;
    private final boolean hasInlineAttachesFlag;
    private final boolean hasExternalLinkWarningFlag;

    /**
     * Arguments are positional and their order differs from the field order: subject, id, HTML
     * body and plain body come before the date, so swapped string arguments still compile.
     */
    public MessageContentEntityImpl(String fromFull, String from, String to, String cc, String bcc, String subject, String id, String bodyHtml, String bodyPlain, long fullDate, boolean hasInlineAttachesFlag, boolean hasExternalLinkWarningFlag) {
        this.fromFull = fromFull;
        this.from = from;
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
        this.bodyPlain = bodyPlain;
        this.fullDate = fullDate;
        this.subject = subject;
        this.id = id;
        this.bodyHtml = bodyHtml;
        this.hasInlineAttachesFlag = hasInlineAttachesFlag;
        this.hasExternalLinkWarningFlag = hasExternalLinkWarningFlag;
    }

    /**
     * The id comes from the sending-mode message id and the external-link warning is always false;
     * every other value is the linked message's counterpart.
     */
    public static MessageContentEntity fromSendMessageParams(SendMessageParams p) {
        return new MessageContentEntityImpl(
                p.getLinkedFromFull(),
                p.getLinkedFrom(),
                p.getLinkedTo(),
                p.getLinkedCc(),
                p.getLinkedBcc(),
                p.getLinkedSubject(),
                p.getSendingModeMessageId(),
                p.getLinkedHtmlBody(),
                p.getLinkedHtmlBodyPlain(),
                p.getLinkedDate(),
                p.isHasInlineAttaches(),
                false
        );
    }

    /**
     * Two entities are equal when date, full sender, to, cc, subject, id, both bodies and the
     * external-link flag match, two nulls counting as equal; from, bcc and the inline-attachments
     * flag are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageContentEntityImpl)) {
            return false;
        }

        MessageContentEntityImpl that = (MessageContentEntityImpl) o;

        if (fullDate != that.fullDate) {
            return false;
        }
        if (fromFull != null ? !fromFull.equals(that.fromFull) : that.fromFull != null) {
            return false;
        }
        if (to != null ? !to.equals(that.to) : that.to != null) {
            return false;
        }
        if (cc != null ? !cc.equals(that.cc) : that.cc != null) {
            return false;
        }
        if (subject != null ? !subject.equals(that.subject) : that.subject != null) {
            return false;
        }
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (bodyPlain != null ? !bodyPlain.equals(that.bodyPlain) : that.bodyPlain != null) {
            return false;
        }
        if (hasExternalLinkWarningFlag != that.hasExternalLinkWarningFlag) {
            return false;
        }
        return !(bodyHtml != null ? !bodyHtml.equals(that.bodyHtml) : that.bodyHtml != null);
    }

    /**
     * Hashes a subset of the fields equals compares, leaving out the external-link flag, so equal
     * entities always hash alike.
     */
    @Override
    public int hashCode() {
        int result = fromFull != null ? fromFull.hashCode() : 0;
        result = 31 * result + (to != null ? to.hashCode() : 0);
        result = 31 * result + (cc != null ? cc.hashCode() : 0);
        // Folds the 64-bit date into an int by XOR of its high and low halves, the value
        // Long.hashCode gives; for example 1 and 4294967296 both fold to 1.
        result = 31 * result + (int) (fullDate ^ (fullDate >>> 32));
        result = 31 * result + (subject != null ? subject.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (bodyPlain != null ? bodyPlain.hashCode() : 0);
        result = 31 * result + (bodyHtml != null ? bodyHtml.hashCode() : 0);
        return result;
    }

    /**
     * Prints only full sender, to, cc, date and subject, so bodies and ids stay out of log output.
     */
    @Override
    public String toString() {
        return "MessageContentEntityImpl{" +
                "mFromFull='" + fromFull + '\'' +
                ", mTo='" + to + '\'' +
                ", mCC='" + cc + '\'' +
                ", mFullDate=" + fullDate +
                ", mSubj='" + subject + '\'' +
                '}';
    }

    /**
     * A placeholder with every field null, date 0 and both flags false; any two placeholders are
     * equal.
     */
    public static MessageContentEntityImpl createEmpty() {
        return new MessageContentEntityImpl(
                null, null, null, null, null, null, null, null, null, 0, false, false
        );
    }

    @Override
    public String getBcc() {
        return bcc;
    }

    @Override
    public String getBodyHTML() {
        return bodyHtml;
    }

    @Override
    public String getBodyPlain() {
        return bodyPlain;
    }

    @Override
    public String getCC() {
        return cc;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String getFromFull() {
        return fromFull;
    }

    @Override
    public long getFullDate() {
        return fullDate;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public boolean hasExternalLinkWarning() {
        return hasExternalLinkWarningFlag;
    }

    @Override
    public boolean hasInlineAttaches() {
        return hasInlineAttachesFlag;
    }
}
