/*
 * Receives each kind of access failure, together with the callback of the access that failed.
 * Where the case has one, it also gets the object involved: data manager, permissions, profile,
 * folder or folder id. AccessCallBackHolder calls these methods through its weak reference.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;

public interface AccessibilityErrorDelegate {

    void onActivityNotResumed(@Nullable AccessCallBack accessCallBack);

    void onDataManagerNotReady(@Nullable AccessCallBack accessCallBack, DataManager mailsManager);

    void onPermissionDenied(@Nullable AccessCallBack accessCallBack, List<Permission> permissions);

    void onAuthAccessDenied(@Nullable AccessCallBack accessCallBack, @Nullable MailboxProfile profile);

    void onFolderAccessDenied(@Nullable AccessCallBack accessCallBack, @Nullable MailBoxFolder folder);

    void onCannotResolveFolder(@Nullable AccessCallBack accessCallBack, long id);

    void onAccessibilityException(@Nullable AccessCallBack accessCallBack);

}
