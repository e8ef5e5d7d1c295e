package ru.pelraro.ui;

import ru.pelraro.ui.navigation.DrawerDelegate;

/**
 * Lets a screen control the navigation drawers of its host. Hosts differ in which drawers they
 * have (a side drawer, or account, folder and action sheets), so each call has a default that
 * hands on to the closest call a host does implement, or does nothing.
 */
public interface NavDrawerResolver {
	default void setDrawerLocked(Boolean lock) {
	}

	default void openDrawer() {
	}

	default void closeDrawer() {
	}

	DrawerDelegate getDrawerDelegate();

	default void updateDrawer() {
	}

	default void onDrawerStateChanged() {
	}

	default void resetDrawer() {
	}

	/** Told when a drawer sheet has gone from the screen. */
	default void onSheetHidden() {
	}

	default void updateNavDrawer() {
		updateDrawer();
	}

	default void openActionsDrawer() {
		openDrawer();
	}

	default void closeActionsDrawerAnimated(boolean withAnimation) {
		closeDrawer();
	}

	default void openAccountDrawer() {
	}

	default void closeAccountDrawer() {
	}

	default void openFoldersDrawer() {
	}

	default void closeFoldersDrawer() {
	}

	default void showActionsDrawer() {
		openActionsDrawer();
	}

	default void showAccountsDrawer() {
		openAccountDrawer();
	}

	default void dismissAccountsDrawer() {
		closeAccountDrawer();
	}

	default void showFoldersDrawer() {
		openFoldersDrawer();
	}

	/** The folders drawer's account header was tapped: the accounts drawer opens. */
	default void onDrawerHeaderClicked() {
		showAccountsDrawer();
	}

	/** Closes whichever drawer is open. */
	default void closeNavDrawer(boolean withAnimation) {
		closeActionsDrawerAnimated(withAnimation);
		closeAccountDrawer();
		closeFoldersDrawer();
	}

	default void hideNavDrawer() {
		closeNavDrawer(true);
	}

	/** Closes the drawer after an action; the host may show that action's snackbar afterwards. */
	default void closeAndShowSnackbar(boolean withAnimation) {
		closeNavDrawer(withAnimation);
	}
}
