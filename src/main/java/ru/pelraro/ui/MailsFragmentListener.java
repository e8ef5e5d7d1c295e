package ru.pelraro.ui;

import android.view.ViewGroup;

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

	/**
	 * Hosts without a navigation drawer show a back arrow instead of the menu icon.
	 */
	default boolean useArrowAsNavIcon() {
		return false;
	}

	default int getCustomViewWidth() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	default void onMailsFragmentResumed() {
	}

	default void onNoConnection() {
	}

	default void onHomeClicked() {
	}

	default int getTopOffset() {
		return 0;
	}

	default boolean isTwoPaneMode() {
		return false;
	}

	/**
	 * The search list asks its host to close the search; hosts that are not a search screen
	 * ignore it.
	 */
	default void closeSearch() {
	}
}
