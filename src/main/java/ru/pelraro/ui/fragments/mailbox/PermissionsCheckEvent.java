/*
 * Base access event that checks the permissions given to its constructor for the owning fragment;
 * subclasses fix the fragment type and the permission list.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;

public abstract class PermissionsCheckEvent<T extends AbstractAccessFragment, C> extends FragmentAccessEvent<T, C> {

    private static final long serialVersionUID = -1570792137325310619L;

    private final Permission[] mPermissions;

    protected PermissionsCheckEvent(T event, Permission... permissions) {
        super(event);
        mPermissions = permissions;
    }

    @Override
    public void access(AccessCallBackHolder callback) throws AccessibilityException {
        Fragment owner = getOwnerOrThrow();
        CommonDataManager dataManager = getDataManagerOrThrow();
        // A new checker is built on every access from the fragment's activity, the data manager's
        // current context and the data manager itself, and it then checks mPermissions. If no
        // permissions were passed, the varargs array is empty.
        MailboxAccessChecker checker = new MailboxAccessChecker(owner.getActivity(), dataManager.getCurrentContext(), dataManager);
        checker.checkPermissions(mPermissions);
    }
}
