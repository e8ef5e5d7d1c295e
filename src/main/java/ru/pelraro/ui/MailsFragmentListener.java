package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Callbacks from a mail list fragment to its host: list events plus selection and paging queries.
 */
public interface MailsFragmentListener {
	void onGetMessage(MailViewFragment.GetMessageEvent getMessageEvent);
	
	void onListScrolled();
	
	void onFolderChanged();
	
	void onRefresh();
	
	boolean hasMoreMessages();
	
	boolean isSelectionMode();
	
	int getSelectedCount();
	
	int getPosition();
}
