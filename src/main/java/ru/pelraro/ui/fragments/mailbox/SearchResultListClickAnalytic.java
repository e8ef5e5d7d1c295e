/*
 * Reports a click in the search result list to analytics. It passes the tab, unread, attachment,
 * date, folder and category values, which the base class derives from the search returned by
 * getSearch. Here that search is the one given to the constructor.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.impl.SearchAnalyticBase;

public class SearchResultListClickAnalytic extends SearchAnalyticBase {

    private final MailboxSearch mailboxSearch;
    private final MailAppAnalytics analytics;

    public SearchResultListClickAnalytic(@NonNull MailboxSearch mailboxSearch, @NonNull MailAppAnalytics analytics) {
        this.mailboxSearch = mailboxSearch;
        this.analytics = analytics;
    }

    public void reportResultClick() {
        analytics.searchResultListClickAction(getTab(), getUnread(), getAttach(), getDate(), getFolder(), getCategory());
    }

    @Override
    protected MailboxSearch getSearch() {
        return mailboxSearch;
    }
}
