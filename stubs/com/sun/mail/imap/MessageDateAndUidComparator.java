// Stand-in for the maker's addition to JavaMail's IMAP package (not in any published android-mail build).
package com.sun.mail.imap;

import java.util.Comparator;
import java.util.Date;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.UIDFolder;

/**
 * Orders messages newest first by received date; messages of the same date by UID, higher first.
 * Dates (and UIDs for tied dates) must have been fetched beforehand.
 */
public class MessageDateAndUidComparator implements Comparator<Message> {

    @Override
    public int compare(Message lhs, Message rhs) {
        try {
            Date lhsDate = lhs.getReceivedDate();
            Date rhsDate = rhs.getReceivedDate();
            if (lhsDate != null && rhsDate != null) {
                int byDate = rhsDate.compareTo(lhsDate);
                if (byDate != 0) {
                    return byDate;
                }
            }
            return Long.compare(uid(rhs), uid(lhs));
        } catch (MessagingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long uid(Message message) throws MessagingException {
        return message.getFolder() instanceof UIDFolder
                ? ((UIDFolder) message.getFolder()).getUID(message) : message.getMessageNumber();
    }
}
