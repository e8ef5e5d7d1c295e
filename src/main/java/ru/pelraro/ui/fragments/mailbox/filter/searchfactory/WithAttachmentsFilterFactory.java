/*
 * Builds a search limited to the given folder that keeps only messages with attachments, as one
 * SearchFactory strategy.
 */
package ru.pelraro.ui.fragments.mailbox.filter.searchfactory;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxSearch;

public class WithAttachmentsFilterFactory implements SearchFactory {
	@Override
	public MailboxSearch createSearch(MailBoxFolder folder) {
		return new MailboxSearch.Builder().setFolder(folder).setWithAttachments().build();
	}
}
