/*
 * Java counterpart of the schedule SQL order: ascending send date with 0 placed last, and
 * descending id when send dates are equal.
 */
package ru.pelraro.data.cmd.database;

import java.io.Serializable;
import java.util.Comparator;

import ru.pelraro.data.entities.MailMessage;

public class OutboxMessageComparator implements Comparator<MailMessage>, Serializable {
    private static final long serialVersionUID = 763598691710242967L;

    @Override
    public int compare(MailMessage l, MailMessage r) {
        final long leftSendDate = l.getSendDate();
        final long rightSendDate = r.getSendDate();

        // Equal dates, including two zeros, are decided by id, compared as r against l so that the
        // higher id comes first.
        if (leftSendDate == rightSendDate) {
            return r.getId().compareTo(l.getId()); //by id
        }
        if (leftSendDate == 0) {
            return 1;
        }
        if (rightSendDate == 0) {
            return -1;
        }
        //both has sendDates
        if (leftSendDate < rightSendDate) {
            return -1;
        } else {
            return 1;
        }
    }
}
