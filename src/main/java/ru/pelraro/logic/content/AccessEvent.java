/*
 * One object that plays every role in the access flow: the action that performs the access, the
 * callback told of its outcome, the error delegate that handles each failure case, and a
 * Detachable bound to a target of type T. It only redeclares inherited methods and adds none of
 * its own, so an implementation answers the access, outcome and failure calls itself.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;

public interface AccessEvent<T> extends AccessCallBack, AccessibilityAction, AccessibilityErrorDelegate, Detachable<T> {

    @Override
    void access(AccessCallBackHolder accessHolder) throws AccessibilityException;

    @Override
    boolean isEmpty();

    @Override
    void onAccessDenied();

    @Override
    void onAccessed();

    @Override
    void onAccessibilityException(@Nullable AccessCallBack accessCallBack);

    @Override
    void onActivityNotResumed(@Nullable AccessCallBack accessCallBack);

    @Override
    void onAttach(T target);

    @Override
    void onAuthAccessDenied(@Nullable AccessCallBack accessCallBack, @Nullable MailboxProfile profile);

    @Override
    boolean onCancelled();

    @Override
    void onCannotResolveFolder(@Nullable AccessCallBack accessCallBack, long id);

    @Override
    void onDataManagerNotReady(@Nullable AccessCallBack accessCallBack, DataManager mailsManager);

    @Override
    void onDetach();

    @Override
    void onFolderAccessDenied(@Nullable AccessCallBack accessCallBack, @Nullable MailBoxFolder folder);

    @Override
    void onPermissionDenied(@Nullable AccessCallBack accessCallBack, List<Permission> permissions);
}
