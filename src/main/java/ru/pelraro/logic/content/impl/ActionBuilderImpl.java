/*
 * A fluent builder that gathers access-check settings in a PendingAccessChecker and then runs
 * those checks before an action. Each with/without call changes the checker or the builder's own
 * fields and returns this, cast to the subclass type T, so a chain keeps the subclass's methods.
 * runAction and doAction(Callable) both call performChecks first, so an AccessibilityException
 * stops the action before it runs. The builder also acts as the checker's folder resolver.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import java.util.concurrent.Callable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActionBuilder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.Permission;

public class ActionBuilderImpl<T extends ActionBuilderImpl<?>> implements ActionBuilder<T>, PendingAccessChecker.FolderResolver {

	private final Context mContext;
	private final PendingAccessChecker mAccessChecker;
	private AccessCallBackHolder mAccessCallBackHolder;
	private MailboxContext mMailboxContext;
	private final CommonDataManager mDataManager;

	public ActionBuilderImpl(Context context, CommonDataManager dataManager) {
		mContext = context;
		mDataManager = dataManager;
		// Starts with the data manager's current mailbox context; withCustomProfile can replace it
		// later.
		mMailboxContext = dataManager.getCurrentContext();
		// Because this builder is passed as the FolderResolver, folder lookups by the checker go
		// through resolveFolder. resolveFolder reads the callback holder and mailbox context as
		// they are at lookup time.
		mAccessChecker = new PendingAccessChecker(context, mMailboxContext, dataManager, this);
	}

	public ActionBuilder doAction(AccessAction action) throws AccessibilityException {
		return runAction(action);
	}

	@Override
	public MailBoxFolder resolveFolder(long id) throws FolderResolveException {
		// mAccessCallBackHolder stays unset until withAccessCallBack is called.
		return mDataManager.getFoldersManager().getFolderForProfile(mAccessCallBackHolder, id, mMailboxContext.getProfile());
	}

	public ActionBuilder withoutAllFoldersAccessCheck() {
		return applyWithoutAllFoldersAccessCheck();
	}

	public ActionBuilder withoutDataManagerCheck() {
		return applyWithoutDataManagerCheck();
	}

	public T runAction(AccessAction action) throws AccessibilityException {
		performChecks();
		action.run();
		return thisImpl();
	}

	@Override
	public T withAccessCallBack(AccessCallBackHolder holder) {
		mAccessCallBackHolder = holder;
		return thisImpl();
	}

	@Override
	public T withCustomProfile(MailboxProfile customProfile) {
		mMailboxContext = new BaseMailboxContext(customProfile);
		// The checker keeps its own reference to the mailbox context, so it is updated here too;
		// otherwise checks would still use the previous profile.
		mAccessChecker.setMailboxContext(mMailboxContext);
		return thisImpl();
	}

	@Override
	public T withFolderAccessCheck(long id) {
		mAccessChecker.addIncludedFolderIds(id);
		return thisImpl();
	}

	@Override
	public T withPendingAccessCheck(long id) {
		mAccessChecker.addAdditionalFolderIds(id);
		return thisImpl();
	}

	@Override
	public T withPermissionCheck(Permission permission) {
		mAccessChecker.addPermission(permission);
		return thisImpl();
	}

	@Override
	public T withoutAccessCheck(long id) {
		mAccessChecker.excludeFolder(id);
		return thisImpl();
	}

	public T applyWithoutAllFoldersAccessCheck() {
		mAccessChecker.disableFolderCheck();
		return thisImpl();
	}

	@Override
	public T withoutAuthorizedAccessCheck() {
		mAccessChecker.disableBaseCheck();
		return thisImpl();
	}

	public T applyWithoutDataManagerCheck() {
		mAccessChecker.disableMailboxCheck();
		return thisImpl();
	}

	public <R> R doAction(Callable<R> callable) throws AccessibilityException {
		// Checks run before the callable; an AccessibilityException propagates and the callable is
		// not called.
		performChecks();
		R result = null;
		// Any exception from the callable is printed and swallowed, so a null return can mean
		// either a null result or a failure.
		try {
			result = callable.call();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected AccessCallBackHolder getAccessCallBackHolder() {
		return mAccessCallBackHolder;
	}

	protected PendingAccessChecker getAccessChecker() {
		return mAccessChecker;
	}

	protected Context getContext() {
		return mContext;
	}

	public CommonDataManager getDataManager() {
		return mDataManager;
	}

	protected MailboxContext getMailboxContext() {
		return mMailboxContext;
	}

	@Override
	public void performChecks() throws AccessibilityException {
		mAccessChecker.checkAccess();
	}

	/**
	 * The unchecked cast holds only when a subclass binds T to its own type, as MetaThreadEditor
	 * does with BaseEditor<MetaThreadEditor>.
	 */
	@SuppressWarnings("unchecked")
	protected T thisImpl() {
		return (T) this;
	}
}
