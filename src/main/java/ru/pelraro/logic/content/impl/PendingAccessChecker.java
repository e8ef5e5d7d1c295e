/*
 * Collects access rules and folder ids, then checks them against the mailbox context in one
 * checkAccess call. Folder ids come from three sets: included ids persist, additional ids last for
 * a single check, and excluded ids are removed from both. The resulting folders are resolved once
 * and cached until one of the sets changes. runChecks applies the data manager check, the
 * permissions, auth and the folders in that order, and each of these except the permissions sits
 * behind a flag that a disable method turns off.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.Permission;

public class PendingAccessChecker extends MailboxAccessChecker {

	public interface FolderResolver {
		MailBoxFolder resolveFolder(long folderId) throws FolderResolveException;
	}

	private final PendingAccessChecker.FolderResolver folderResolver;

	private Set<Long> includedFolderIds = new HashSet<>();
	private Set<Long> additionalFolderIds = new HashSet<>();
	private Set<Long> excludedFolderIds = new HashSet<>();

	private List<MailBoxFolder> resolvedFolders = new ArrayList<>();
	private List<Permission> permissions = new ArrayList<>();

	/**
	 * Set by every change to the folder sets and by clearing a non-empty set of additional ids;
	 * while it is false, checkResolvedFolders reuses resolvedFolders without calling the resolver.
	 */
	private boolean needsFolderRebuild = true;
	private boolean baseCheckEnabled = true;
	private boolean folderCheckEnabled = true;
	private boolean mailboxCheckEnabled = true;

	public PendingAccessChecker(Context context, MailboxContext mailboxContext, DataManager dataManager, PendingAccessChecker.FolderResolver folderResolver) {
		super(context, mailboxContext, dataManager);
		this.folderResolver = folderResolver;
	}

	private void checkResolvedFolders() throws AccessibilityException {
		if (needsFolderRebuild) {
			resolvedFolders.clear();
			if (hasFolderIds()) {
				Set<Long> folderIds = new HashSet<>();
				folderIds.clear();
				folderIds.addAll(includedFolderIds);
				folderIds.addAll(additionalFolderIds);
				// Example: included {1, 2}, additional {3} and excluded {2} give {1, 3}, so only
				// folders 1 and 3 are resolved and checked.
				folderIds.removeAll(excludedFolderIds);

				for (Long folderId : folderIds) {
					MailBoxFolder folder = folderResolver.resolveFolder(folderId);
					// Ids that the resolver maps to null are skipped rather than failing the
					// check.
					if (null != folder) {
						resolvedFolders.add(folder);
					}
				}
			}

			// Reached only after every id has resolved. If resolveFolder throws, the flag stays
			// true, and the partial list is cleared and rebuilt on the next call.
			needsFolderRebuild = false;
		}

		for (MailBoxFolder folder : resolvedFolders) {
			super.checkFolders(folder);
		}
	}

	private void runChecks() throws AccessibilityException {

		if (mailboxCheckEnabled) {
			checkDataManager();
		}
		if (null != permissions) {
			checkPermissionList(permissions);
		}
		if (baseCheckEnabled) {
			super.checkAuth();
		}
		if (folderCheckEnabled) {
			checkResolvedFolders();
		}
	}

	@Override
	protected void setMailboxContext(MailboxContext mailboxContext) {
		super.setMailboxContext(mailboxContext);
		// A new mailbox context turns the auth check back on even if disableBaseCheck was called
		// earlier.
		baseCheckEnabled = true;
	}

	public PendingAccessChecker addIncludedFolderIds(long... folderIds) {
		for (long folderId : folderIds) {
			includedFolderIds.add(folderId);
		}
		needsFolderRebuild = true;
		return this;
	}

	/**
	 * Queues one folder for the next checkAccess, which the managers run before submitting their
	 * command; returns this checker so several folders can be chained.
	 */
	public PendingAccessChecker checkFolder(long folderId) {
		return addAdditionalFolderIds(folderId);
	}

	public PendingAccessChecker addAdditionalFolderIds(long... folderIds) {
		for (long folderId : folderIds) {
			additionalFolderIds.add(folderId);
		}
		needsFolderRebuild = true;
		return this;
	}

	/**
	 * Additional folder ids are cleared even when a check throws. If any were cleared, the cached
	 * folders are resolved again on the next call.
	 */
	public void checkAccess() throws AccessibilityException {
		try {
			runChecks();
		} finally {
			clearAdditionalFolderIds();
		}
	}

	public PendingAccessChecker excludeFolder(long excludedId) {
		excludedFolderIds.add(excludedId);
		needsFolderRebuild = true;
		return this;
	}

	private void clearAdditionalFolderIds() {
		if (!additionalFolderIds.isEmpty()) {
			needsFolderRebuild = true;
		}
		additionalFolderIds.clear();
	}

	/**
	 * Excluded ids are ignored here, so a checker that has only exclusions resolves nothing.
	 */
	private boolean hasFolderIds() {
		return !includedFolderIds.isEmpty() || !additionalFolderIds.isEmpty();
	}

	public PendingAccessChecker addPermission(Permission permission) {
		this.permissions.add(permission);
		return this;
	}

	public void disableFolderCheck() {
		folderCheckEnabled = false;
	}

	void disableBaseCheck() {
		baseCheckEnabled = false;
	}

	void disableMailboxCheck() {
		mailboxCheckEnabled = false;
	}

}
