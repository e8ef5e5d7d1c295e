/*
 * Orders mail messages by comparing their getDate values, giving ascending date order; it is
 * serializable so it can be stored with serializable sorted collections.
 */
package ru.pelraro.data.cmd.imap;

import java.io.Serializable;
import java.util.Comparator;

import ru.pelraro.data.entities.MailMessage;

class DateComparator implements Comparator<MailMessage>, Serializable {
    private static final long serialVersionUID = -7419784767770692539L;

    @Override
    public int compare(MailMessage lhs, MailMessage rhs) {
        return lhs.getDate().compareTo(rhs.getDate());
    }
}
