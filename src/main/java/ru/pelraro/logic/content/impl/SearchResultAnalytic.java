/*
 * Sends one search result analytics event for a single search. sendResultAnalytics reads each
 * label from the base class getters and adds the folder query value. It then passes all of them to
 * the app analytics in one call.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailboxSearch;

public class SearchResultAnalytic extends SearchAnalyticBase {

	private final MailboxSearch search;

	public SearchResultAnalytic(MailboxSearch search) {
		this.search = search;
	}

	public void sendResultAnalytics(Context context) {
		MailAppAnalytics analytics = MailAppDependencies.analytics(context);
		boolean hasResult = hasResult();
		String tab = getTab();
		boolean unread = getUnread();
		boolean attach = getAttach();
		String date = getDate();
		boolean folder = getFolder();
		// A null search gives an empty query value here.
		String queryValue = (search == null ? "" : search.getFolderQueryValue());
		String category = getCategory();
		analytics.sendMailboxSearchResultAnalytics(hasResult, tab, unread, attach, date, folder, queryValue, category);
	}

	@Override
	protected MailboxSearch getSearch() {
		return search;
	}
}
