/*
 * Pairs a found message with its folder so that results from several folders can be sorted
 * together and compared.
 */
package ru.pelraro.data.cmd.imap;

import androidx.annotation.NonNull;

import com.sun.mail.imap.MessageDateAndUidComparator;

import java.util.Date;

import javax.mail.Message;
import javax.mail.MessagingException;

import ru.pelraro.data.entities.MailBoxFolder;

class SearchItem implements Comparable<SearchItem> {

    private static final MessageDateAndUidComparator comparator = new MessageDateAndUidComparator();
    private final MailBoxFolder folder;
    private final Message message;

    public SearchItem(MailBoxFolder folder, Message message) {
        this.folder = folder;
        this.message = message;
    }

    @Override
    public int compareTo(@NonNull SearchItem searchItem) {
        // Order comes from the mail library's date-and-UID comparator; messages it ranks equal are
        // ordered by folder full name.
        int value = comparator.compare(message, searchItem.message);
        if (value == 0) {
            return folder.getFullName().compareTo(searchItem.folder.getFullName());
        }
        return value;
    }

    /**
     * MessagingException is rethrown unchecked so the date can serve equals and hashCode.
     */
    public Date getReceivedDate() {
        try {
            return message.getReceivedDate();
        } catch (MessagingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchItem that = (SearchItem) o;

        // Equality and hashCode rest on the message number, folder and received date, not on the
        // comparator used by compareTo.
        if (getMessageNumber() != that.getMessageNumber()) {
            return false;
        }
        if (!getFolder().equals(that.getFolder())) {
            return false;
        }
        return getReceivedDate().equals(that.getReceivedDate());
    }

    @Override
    public int hashCode() {
        int result = getFolder().hashCode();
        result = 31 * result + getReceivedDate().hashCode();
        result = 31 * result + getMessageNumber();
        return result;
    }

    public MailBoxFolder getFolder() {
        return folder;
    }

    public int getMessageNumber() {
        return message.getMessageNumber();
    }
}
