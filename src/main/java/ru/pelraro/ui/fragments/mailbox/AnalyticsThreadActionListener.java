/*
 * Wraps another ThreadActionListener to add analytics. Each action callback first reports an
 * action label and this listener's source to the app analytics, then forwards the call to the
 * wrapped listener. isFlagged only delegates. Instances come only from the two factories, which
 * fix the source to "header" or "toolbar".
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.ui.fragments.view.ThreadActionListener;

public class AnalyticsThreadActionListener implements ThreadActionListener {

    private final Context context;
    private ThreadActionListener next;
    private final String source;

    private AnalyticsThreadActionListener(Context context, ThreadActionListener next, String source) {
        this.context = context;
        this.next = next;
        this.source = source;
    }

    @Override
    public boolean isFlagged() {
        return next.isFlagged();
    }

    @Override
    public void onMarkRead() {
        logAction(context, "Spam", source);
        next.onMarkRead();
    }

    @Override
    public void onMarkUnread() {
        logAction(context, "Archive", source);
        next.onMarkUnread();
    }

    @Override
    public void onFlagChanged() {
        logAction(context, "Delete", source);
        next.onFlagChanged();
    }

    @Override
    public void onDelete() {
        logAction(context, "Move", source);
        next.onDelete();
    }

    @Override
    public void onMove() {
        // The label is picked from the wrapped listener's flag state, which is read before the
        // call is forwarded.
        logAction(context, isFlagged() ? "Unflag" : "Flag", source);
        next.onMove();
    }

    public static ThreadActionListener createHeaderListener(Context context, ThreadActionListener next) {
        return new AnalyticsThreadActionListener(context, next, "header");
    }

    public static ThreadActionListener createToolbarListener(Context context, ThreadActionListener next) {
        return new AnalyticsThreadActionListener(context, next, "toolbar");
    }

    private void logAction(Context context, String action, String source) {
        MailAppDependencies.analytics(context).threadEditLogAction(action, source);
    }
}
