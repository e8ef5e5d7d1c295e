package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

import ru.pelraro.logic.cmd.MarkOperation;

/**
 * Builds click listeners for mail list items. The adapterId is passed where the listener needs the
 * list position identity as well as the mail id.
 */
public interface MailsActionsFactory {
    View.OnClickListener createSelectListener(String mailId, long adapterId);
    View.OnClickListener createTapListener(String mailId);
    View.OnClickListener createMarkListener(MarkOperation mark, String mailId);
    View.OnClickListener createUnmarkListener(MarkOperation mark, String mailId);
    View.OnClickListener createLongSelectListener(String mailId, long adapterId);
    View.OnClickListener createLongTapListener(String mailId);
    View.OnClickListener createDeleteListener(String mailId, long adapterId);
    View.OnClickListener createSwipeListener(String mailId);
    View.OnClickListener createMenuListener(String mailId);
}
