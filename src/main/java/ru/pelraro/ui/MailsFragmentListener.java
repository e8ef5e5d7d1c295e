package ru.pelraro.ui;

import android.view.ViewGroup;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Callbacks from a mail list fragment to its host: list events plus selection and paging queries.
 * Hosts differ in what they support, so every callback has a neutral default ("nothing to do",
 * false, 0) and a host overrides the ones it handles.
 */
public interface MailsFragmentListener {
	default void onGetMessage(MailViewFragment.GetMessageEvent getMessageEvent) {
		onGetMessageEvent(getMessageEvent);
	}

	default void onGetMessageEvent(MailViewFragment.GetMessageEvent event) {
	}

	default void onMessageNotOpened() {
	}

	default void onListScrolled() {
	}

	default void onFolderChanged() {
	}

	default void onRefresh() {
	}

	default boolean hasMoreMessages() {
		return false;
	}

	default boolean isSelectionMode() {
		return isEditModeActive();
	}

	default int getSelectedCount() {
		return 0;
	}

	default int getPosition() {
		return -1;
	}

	default boolean isEditModeActive() {
		return isEditMode();
	}

	default boolean isEditMode() {
		return false;
	}

	default void onMailsFragmentReset() {
	}

	default void onMailsLoaded() {
	}

	/**
	 * The list's content is ready once its fragment has resumed: the host's content-ready hook (where
	 * the slide stack screen takes its list fragment) runs then.
	 */
	default void onMailsFragmentResumed() {
		onContentReady();
	}

	default void onMailsFragmentAction() {
	}

	default boolean hasMailsFragment() {
		return false;
	}

	default int getMailsListMode() {
		return 0;
	}

	default boolean isLoading() {
		return false;
	}

	default int unreadCount() {
		return 0;
	}

	default int currentFolderId() {
		return -1;
	}

	default boolean isFolderSelectionEnabled() {
		return false;
	}

	default boolean isTwoPaneMode() {
		return false;
	}

	/**
	 * Hosts without a navigation drawer show a back arrow instead of the menu icon.
	 */
	default boolean useArrowAsNavIcon() {
		return isMetaThreadsMode();
	}

	/**
	 * A meta thread list is entered from another list, so its host shows the back arrow.
	 */
	default boolean isMetaThreadsMode() {
		return false;
	}

	default int getCustomViewWidth() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	default void onNoConnection() {
	}

	default void onHomeClicked() {
		handleHomePressed();
	}

	default void handleHomePressed() {
	}

	/**
	 * The list starts below the host's toolbar.
	 */
	default int getTopOffset() {
		return getToolbarHeight();
	}

	default int getToolbarHeight() {
		return 0;
	}

	default void onContentReady() {
	}

	default void showBottomBar() {
	}

	/**
	 * -1 when the host has no bottom navigation.
	 */
	default int getBottomNavigationState() {
		return -1;
	}

	/**
	 * The search list asks its host to close the search; hosts that are not a search screen
	 * ignore it.
	 */
	default void closeSearch() {
	}
}
