/*
 * Decides whether to reload folders: for an empty list, for a list that SurelyFoldersChecker
 * rejects under the given sync status, or after a run of calls without a reload.
 */
package ru.pelraro.logic.content.impl;

import java.util.List;

import ru.pelraro.data.cmd.server.SurelyFoldersChecker;
import ru.pelraro.data.entities.MailBoxFolder;

class ReloadFoldersStrategy {

	private static final int MAX_RELOAD_COUNT = 20;
	private int reloadCount;

	public boolean shouldReloadFolders(List<MailBoxFolder> mailBoxFolders, boolean syncStatus) {
		// A reload is also forced once MAX_RELOAD_COUNT calls have passed without one
		boolean shouldReload = mailBoxFolders.size() == 0 || !checkFolders(mailBoxFolders, syncStatus) || isReloadLimitReached();
		if (shouldReload) {
			resetReloadCount();
		}
		// The count goes up after the reset, so a reload leaves it at 1. The 20th call after a
		// reload then forces the next one, while on a fresh instance the 21st call does.
		reloadCount += 1;
		return shouldReload;
	}

	private boolean checkFolders(List<MailBoxFolder> mailBoxFolders, boolean syncState) {
		return new SurelyFoldersChecker(mailBoxFolders, syncState).check();
	}

	private boolean isReloadLimitReached() {
		return reloadCount >= MAX_RELOAD_COUNT;
	}

	private void resetReloadCount() {
		reloadCount = 0;
	}
}
