/*
 * Builds a search limited to the given folder that matches only unread messages, as one
 * SearchFactory strategy.
 */
package ru.pelraro.ui.fragments.mailbox.filter.searchfactory;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxSearch;

public class UnreadFilterFactory implements SearchFactory {

	@Override
	public MailboxSearch createSearch(MailBoxFolder folder) {
		return new MailboxSearch.Builder().setFolder(folder).setUnread(true).build();
	}
}
