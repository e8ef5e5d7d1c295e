/*
 * Base for filter-dialog access events that closes the owning dialog when access cannot go ahead.
 * When auth is denied or the data manager is not ready, the inherited handling runs first and the
 * owner is then dismissed. Subclasses must implement access.
 */
package ru.pelraro.ui.dialogs;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;

abstract class FilterDialogFragmentAccessEvent<T extends BaseCommandCompleteDialog, C> extends FragmentAccessEvent<T, C> {

    protected FilterDialogFragmentAccessEvent(T context) {
        super(context);
    }

    @Override
    public void onAuthAccessDenied(AccessCallBack provider, MailboxProfile accountName) {
        super.onAuthAccessDenied(provider, accountName);
        getOwnerOrThrow().dismissAllowingStateLoss();
    }

    @Override
    public void onDataManagerNotReady(AccessCallBack accessCallBack, DataManager lastDataManager) {
        super.onDataManagerNotReady(accessCallBack, lastDataManager);
        getOwnerOrThrow().dismissAllowingStateLoss();
    }

    @Override
    public boolean onCancelled() {
        // Unlike the two handlers above, this one copes with a missing owner by using getOwner and
        // a null check, and it returns true either way.
        BaseCommandCompleteDialog dialog = getOwner();
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        return true;
    }

    @Override
    public abstract void access(AccessCallBackHolder accessCallBack) throws AccessibilityException;
}
