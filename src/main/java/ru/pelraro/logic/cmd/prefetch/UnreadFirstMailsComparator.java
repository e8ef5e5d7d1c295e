package ru.pelraro.logic.cmd.prefetch;

import java.io.Serializable;
import java.util.Comparator;

import ru.pelraro.data.entities.MailMessage;

/**
 * Order: unread first, then messages in the given folder, then newest date first.
 */
public class UnreadFirstMailsComparator implements Comparator<MailMessage>, Serializable {

    private final long mFolderId;

    public UnreadFirstMailsComparator(long folderId) {
        mFolderId = folderId;
    }

    @Override
    public int compare(MailMessage lhs, MailMessage rhs) {
        // XOR is true only when exactly one side is unread, so ties fall through to the next key.
        if (lhs.isUnread() ^ rhs.isUnread()) {
            return lhs.isUnread() ? -1 : 1;
        } else if (lhs.getFolderId() == mFolderId ^ rhs.getFolderId() == mFolderId) {
            return lhs.getFolderId() == mFolderId ? -1 : 1;
        }
        // Arguments are swapped so later dates sort first; a null date would throw.
        return rhs.getDate().compareTo(lhs.getDate());
    }
}
